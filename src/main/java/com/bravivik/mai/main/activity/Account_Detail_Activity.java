/*
 * Shows account details as three swipeable pages, CFragment, DFragment and EFragment, tied to a
 * fixed-width TabLayout whose tabs use custom views. onCreate sets up the toolbar and a right-hand
 * button that opens BigClientActivity. It then reads the optional "title" and "content" extras and
 * calls initView. initView labels each tab from one colon-separated part of "content" and opens
 * the page whose resource title equals "title". In onActivityResult, an OK for request 100 makes
 * the first fragment reload, and any other outcome ends this screen with OK.
 */
package com.bravivik.mai.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.MainActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.main.adapter.AccountPagerAdapter;
import com.bravivik.mai.main.fragment.CFragment;
import com.bravivik.mai.main.fragment.DFragment;
import com.bravivik.mai.main.fragment.EFragment;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.StringUtils;

public class Account_Detail_Activity extends BaseActivity {

    private AccountPagerAdapter pagerAdapter;

    @BindString(R.string.exchange)
    String exchange;//转大客户
    private Context context;
    /**
     * Resource titles for the pager; initView reads entries 0 and 1, so the array needs at least
     * two.
     */
    @BindArray(R.array.account)
    String[] list_title;
    @BindColor(R.color.white)
    int white;
    @BindView(R.id.right)
    TextView right;//转大客户
    /**
     * Index order is the tab order, and onActivityResult relies on index 0 being a CFragment.
     */
    private Fragment[] listFragment = {new CFragment(), new DFragment(), new EFragment()};
    private String titles;
    /**
     * Starts empty so that, without a "title" extra, every length check in initView fails and the
     * tabs keep their layout text.
     */
    private String[] split = new String[0];
    @BindView(R.id.title)
    ImageView title;
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the anonymous listener below, where this refers to the listener rather than the
        // activity.
        context = this;
        ToolBarOptions option = new ToolBarOptions();
        option.isShowLogo = false;
        option.isShowTitleId = false;
        option.isShowNavigate = false;
        setToolBar(R.id.toolbar, option);
        right.setVisibility(View.VISIBLE);
        right.setTextColor(white);
        right.setText(exchange);
        //转大客户
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BigClientActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        // Only "title" is checked; a caller that sends it must also send "content", since split is
        // called on that extra directly.
        if (getIntent().hasExtra("title")) {
            titles = getIntent().getStringExtra("title");
            // The -1 limit keeps trailing empty parts: "5:3:" gives ["5","3",""], so the third tab
            // keeps its layout text instead of the array being cut to two entries.
            split = getIntent().getStringExtra("content").split(":", -1);
        }

        L.e("titles=" + titles);
        L.e("split=" + split);

        initView();
    }

    private void initView() {
        View tabView1 = LayoutInflater.from(context).inflate(R.layout.tab_view, null);
        View tabView2 = LayoutInflater.from(context).inflate(R.layout.tab_view1, null);
        View tabView3 = LayoutInflater.from(context).inflate(R.layout.tab_view2, null);

        TextView center = (TextView) tabView1.findViewById(R.id.data);
        TextView down = (TextView) tabView2.findViewById(R.id.data);
        TextView present = (TextView) tabView3.findViewById(R.id.data);

        tabFindFragmentTitle.setTabGravity(TabLayout.GRAVITY_FILL);
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);

        pagerAdapter = new AccountPagerAdapter(context,getSupportFragmentManager(), listFragment);
        pagerAdapter.setTitle(list_title);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom views below must be
        // set after it, and the adapter must report at least three pages for getTabAt(2).
        tabFindFragmentTitle.setupWithViewPager(viewPager);

        tabFindFragmentTitle.getTabAt(0).setCustomView(tabView1);
        tabFindFragmentTitle.getTabAt(1).setCustomView(tabView2);
        tabFindFragmentTitle.getTabAt(2).setCustomView(tabView3);

        // A missing or empty part keeps the layout's own text
        // for that tab.
        if (split.length > 0 && StringUtils.notEmpty(split[0])) {
            center.setText(split[0]);
        }
        if (split.length > 1 && StringUtils.notEmpty(split[1])) {
            down.setText(split[1]);
        }
        if (split.length > 2 && StringUtils.notEmpty(split[2])) {
            present.setText(split[2]);
        }

        // A null titles, or one matching neither of the first two entries, falls through to page
        // 2.
        if (list_title[0].equals(titles)) {
            viewPager.setCurrentItem(0);
        } else if (list_title[1].equals(titles)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(2);
        }



    }

    public String getData() {
        return readStorageData("c/client/info.do");
    }

    @Override
    public void CheckResponseData(String data, String url) {
    }

    @Override
    public void RequestError(Throwable e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any non-OK result, for any request code, reports OK to this screen's caller and closes
        // it, so backing out of BigClientActivity closes this screen too.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    ((CFragment) listFragment[0]).loadData();
                    break;
            }
        } else {
            L.d("requestCode==" + resultCode + "==333");
            setResult(Activity.RESULT_OK, new Intent(this, MainActivity.class));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
