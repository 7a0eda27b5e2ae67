/*
 * Builds a tabbed order-list screen with one fragment per entry of the order_type title array,
 * paired to a TabLayout through a ViewPager. onCreate reads dv and sid from preferences, takes the
 * page size from cached master data and opens the tab given by the orderStatus intent extra.
 * Fragments read these values and the shared progress dialog through the public getters. When a
 * child screen returns RESULT_OK, onActivityResult refreshes one list at once and flags another to
 * refresh in its own onResume, chosen by request code and the "number" extra.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.main.adapter.OrderPagerAdapter;
import com.bravivik.mai.main.fragment.OrderTypeFragment;
import com.bravivik.mai.main.fragment.OrderTypeFragment0;
import com.bravivik.mai.main.fragment.OrderTypeFragment2;
import com.bravivik.mai.main.fragment.OrderTypeFragment4;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.PareDataUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {


    @BindArray(R.array.order_type)
    String[] list_title;
    @BindColor(R.color.order_btn_yellow)
    int order_btn_yellow;
    @BindColor(R.color.text_color_two)
    int text_color_two;
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;
    private List<Fragment> list = new ArrayList<>();
    private Context context;
    private String dv;
    private String sid;
    private CustomProgressDialog customProgressDialog;
    /**
     * Index of the page shown first; replaced by the orderStatus intent extra when present.
     */
    private int orderStatus = 0; //默认显示第一个fragment
    /**
     * Replaced in onCreate by getLoadNumber, so 20 holds only until then.
     */
    private int loadNumber = 20; //设定默认的每页加载的条数.
    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oder_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void CheckResponseData(String uri, String result) {

    }

    @Override
    public void RequestError(Throwable ex) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ToolBarOptions options = new ToolBarOptions();
        options.isShowLogo = false;
        options.isShowTitleId = false;
        options.isShowNavigate = false;
        setToolBar(R.id.toolbar, options);
        // Values are cached in fields here; getDv and getSid re-read preferences if these are
        // empty.
        dv = PreferencesUtils.getString(context, "GPreferences", "dv", default_dv);
        sid = PreferencesUtils.getString(context, "GPreferences", "sid", default_sid);
        //获取每页加载的条数
        loadNumber = getLoadNumber();
        customProgressDialog = new CustomProgressDialog(context, "正在加载", R.drawable.animation_list);
        if (getIntent().hasExtra("orderStatus")) {
            orderStatus = getIntent().getIntExtra("orderStatus", 0);
        }
        // Each index maps to a fixed fragment class; the casts in onActivityResult depend on slots
        // 0, 1 and 3 holding OrderTypeFragment0, OrderTypeFragment and OrderTypeFragment4.
        for (int i = 0; i < list_title.length; i++) {
            BaseFragment fragment = null;
            switch (i) {
                case 0:
                    fragment = new OrderTypeFragment0();
                    break;
                case 1:
                    fragment = new OrderTypeFragment();
                    break;
                case 2:
                    fragment = new OrderTypeFragment2();
                    break;
                case 3:
                    fragment = new OrderTypeFragment4();
                    break;
            }
            list.add(fragment);
        }
        tabFindFragmentTitle.setTabGravity(TabLayout.GRAVITY_FILL);
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), list);
        pagerAdapter.setTitle(list_title);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because this creates one tab per adapter page and the loop below
        // reads them with getTabAt.
        tabFindFragmentTitle.setupWithViewPager(viewPager);
        // Replaces each tab's default look with the single_textview layout showing the same title,
        // and tags each tab with its position index.
        for (int i = 0; i < list_title.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.single_textview, null);
            TextView textView = (TextView) view.findViewById(R.id.recycler_view_item_tv);
            textView.setText(list_title[i]);
            TabLayout.Tab tag = tabFindFragmentTitle.getTabAt(i).setTag(i);
            tag.setCustomView(view);

        }
        L.d("     显示的fragment=="+orderStatus);
        // ViewPager keeps the index within its page range, so an orderStatus beyond the last tab
        // opens the last tab.
        viewPager.setCurrentItem(orderStatus);

    }

    /**
     * 获取每页加载的条数
     */
    private int getLoadNumber() {
        // Parses the cached version-check data into key/value pairs and reads "page_step"; for
        // example "30" gives 30 rows per page, while a missing or empty value gives 20.
        String value = PareDataUtils.getValueByKey("page_step", ParseDataKeyValue.parseFreightData(getMasterData()));
        if (StringUtils.notEmpty(value)) {
            return Integer.parseInt(value);
        } else {
            return 20;
        }
    }

    /**
     * 每页加载的条数
     *
     * @return int
     */
    public int getMoreNumber() {
        return loadNumber;
    }

    public String getDv() {
        // Uses the value cached in onCreate and falls back to preferences, with the inherited
        // default, only if it is empty.
        return StringUtils.notEmpty(dv) ? dv : PreferencesUtils.getString(context, "GPreferences", "dv", default_dv);
    }

    public String getSid() {
        return StringUtils.notEmpty(sid) ? sid : PreferencesUtils.getString(context, "GPreferences", "sid", default_sid);
    }

    /**
     * 获取版本检测数据
     *
     * @return String
     */
    public String getMasterData() {
        // Reads stored data saved under the version-check request path; it holds the page_step
        // setting.
        return readStorageData("c/resource/and/ver-check.do");
    }

    /**
     * 获取自定义的加载dialog
     *
     * @return CustomProgressDialog
     */
    public CustomProgressDialog getCustomProgressDialog() {
        // Returns the dialog created in onCreate, which is null before onCreate has run.
        return customProgressDialog != null ? customProgressDialog : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelled child screens trigger no refresh.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 100 links tabs 0 and 1: the list named by "number" reloads now and the
                // other is marked to reload when it resumes.
                case 100:
                    // A missing "number" extra counts as 1, so tab 1 reloads; values other than 0
                    // and 1 do nothing.
                    int number = data.getIntExtra("number", 1);
                    if (number == 1) {
                        //刷新第二页，第一页在onResume时刷新
                        OrderTypeFragment fragment = (OrderTypeFragment) list.get(1);
                        L.d(">>>>>>>>>>>>>"+fragment.getClass().getSimpleName());
                        fragment.recyclerView.refresh();
                        OrderTypeFragment0 fragment0 = ((OrderTypeFragment0) list.get(0));
                        // Tab 0 is not reloaded here; this flag makes it reload in its own
                        // onResume.
                        fragment0.isOnresumeFresh=true;


                    }
                    if (number == 0) {
                        //刷新第一页，第二页在onResume时刷新
                        OrderTypeFragment0 fragment0 = ((OrderTypeFragment0) list.get(0));
                        L.d("================"+fragment0.getClass().getSimpleName());
                        fragment0.recyclerView.refresh();
                        OrderTypeFragment fragment = (OrderTypeFragment) list.get(1);
                        fragment.isOnresumeFresh=true;

                    }
                    break;
                // Code 444 links tabs 0 and 3 in the same way as code 100.
                case 444:
                    // A missing "number" extra counts as 3, so tab 3 reloads; values other than 0
                    // and 3 do nothing.
                    int number2 = data.getIntExtra("number", 3);
                    if (number2 == 3) {
                        //刷新第四页，第一页在onResume时刷新
                        OrderTypeFragment4 fragment = (OrderTypeFragment4) list.get(3);
                        L.d(">>>>>>>>>>>>>"+fragment.getClass().getSimpleName());
                        fragment.recyclerView.refresh();
                        OrderTypeFragment0 fragment0 = ((OrderTypeFragment0) list.get(0));
                         // The refresh flag is set only while the fragment is attached to an
                         // activity.
                         if(fragment0.getActivity()!=null){
                             fragment0.isOnresumeFresh = true;
                         }

                    }
                    if (number2 == 0) {
                        //刷新第一页，第四页在onResume时刷新
                        OrderTypeFragment0 fragment0 = ((OrderTypeFragment0) list.get(0));
                        L.d("================"+fragment0.getClass().getSimpleName());
                        fragment0.recyclerView.refresh();
                        OrderTypeFragment4 fragment = (OrderTypeFragment4) list.get(3);
                        // As above, the deferred refresh is flagged only if tab 3 is currently
                        // attached.
                        if(fragment.getActivity()!=null) {
                            fragment.isOnresumeFresh = true;
                        }

                    }
                    break;
            }
        }

    }
}
