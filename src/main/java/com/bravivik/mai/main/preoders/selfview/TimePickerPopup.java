/*
 * Bottom popup for picking a date tab and then a time slot on it. setTabData builds one tab per
 * title, each tagged with its index, and copies that tab's times into currentItems. currentItems
 * is the same list the adapter was built over, so it is refilled in place on every tab switch.
 * Picking a time records the tab as the date, and TimeAdapter's static map holds the time. Confirm
 * reads that single map entry and passes "date time" to selectCallback. setTabData must run before
 * the popup is used, because the tab listener, confirm and selectedDate depend on the data it
 * sets.
 */
package com.bravivik.mai.main.preoders.selfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.listener.OnViewActionListener;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TimePickerPopup extends PopupWindow implements OnItemTouchListener<String> {
    private TabLayout tabFindFragmentTitle;
    private List<String> tabTitles; // 标题数据
    private List<List<String>> tabItems; // RecyclerView数据
    /**
     * Refilled in place by loadItems and never replaced, so the adapter and the popup keep
     * pointing at one list.
     */
    private List<String> currentItems = new ArrayList<>(); // 当前显示的RecyclerView内容
    private int currentTabIndex = 0; // 当前选中的 Tab Index
    private OnViewActionListener<String> selectCallback;
    private Context mContext;
    private TimeAdapter adapter;
    private TextView timeText;


    /**
     * The full tab title of the tab where the last time was clicked, not necessarily the tab being
     * viewed when confirm is pressed.
     */
    private String selectedDate;
    private String selectedTime;
    private String currentTab;

    /**
     * Confirm calls this callback directly, so it has to be set before the user can confirm.
     */
    public void setSelectCallback(OnViewActionListener<String> selectCallback) {
        this.selectCallback = selectCallback;
    }

    public TimePickerPopup(final Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_time, null);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);
        timeText = view.findViewById(R.id.time_text);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tabFindFragmentTitle = (TabLayout) view.findViewById(R.id.tab_FindFragment_title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty map, for example right after setTabData clears it, shows a toast
                // instead. The loop just reads the one value.
                if (TimeAdapter.map.size() == 1) {
                    for (String s : TimeAdapter.map.values()) {
                        selectedTime = s;
                    }
                    // Reports the date title, a single space, then the time text, e.g. title + " "
                    // + "09:00".
                    selectCallback.onViewAction(v, selectedDate + " " + selectedTime);
                    dismiss();
                } else {
                    ToastUtils.show(context, "请先选择时间");
                }

            }
        });
        // Touches above the top of pop_layout dismiss the popup when the finger lifts. Returning
        // true consumes every touch that reaches the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(DisplayUtils.dp2px(context,240));
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置点击弹出窗体外部可关闭
        this.setOutsideTouchable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.contextMenuAnim);


        tabFindFragmentTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabFindFragmentTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The tag is the index set in setTabData. Items are reloaded before setItems and
                // the tab index is updated, so highlight keys match the new tab.
                currentTabIndex = (Integer) tab.getTag();
                currentTab = tabTitles.get(currentTabIndex);
                loadItems(currentTabIndex);
                adapter.setTabIndex(currentTabIndex);
                adapter.setItems(currentItems);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Two columns. Vertical scrolling is turned off, so the grid does not scroll by itself
        // inside the popup.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Built over the still-empty currentItems; cells appear only after setTabData or a tab
        // switch fills that list.
        adapter = new TimeAdapter(context, currentItems);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceDecoration(0));

        // The adapter calls onItemClick after it has already stored the new selection.
        adapter.setClickListener(this);


    }

    /**
     * tabIndex must be a valid index into tabItems. The list is cleared and refilled, not
     * reassigned, so the adapter's reference stays valid.
     */
    private void loadItems(int tabIndex) {
        currentItems.clear();
        currentItems.addAll(tabItems.get(tabIndex));
    }

    public TimeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(View view, int pos, String id) {
        // Styles the clicked cell right away with the same look bindItem gives a selected cell,
        // then records the current tab as the chosen date.
        view.setBackground(ResourceUtils.getDrawable(mContext,R.drawable.ripple_btn_app));
        ((TextView)view).setTextColor(ResourceUtils.getColor(mContext, R.color.white));
        selectedDate = currentTab;
    }

    @Override
    public void onItemLongClick(View view, int pos, String id) {

    }
    /**
     *设置添加屏幕的背景透明度
     * @param alpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float alpha) {
        // Casts the context to Activity, so the popup must be constructed with an Activity or this
        // throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * tabTitles must not be empty, because index 0 is read. Each title needs at least five
     * characters, because the label uses its last five. For a 10-character title, the label is
     * characters 6 to 10, then " | ", then the weekday text from DateUtils.
     */
    public void setTabData(List<String> tabTitles, List<List<String>> tabItems) {
        this.tabTitles = tabTitles;
        this.tabItems = tabItems;

        currentTabIndex = 0; // 重置选中 Tab
        // Drops any earlier selection, so confirm shows the toast until a time is picked again.
        TimeAdapter.map.clear();


        tabFindFragmentTitle.removeAllTabs();

        // 设置 TabLayout
        for (int i = 0; i < tabTitles.size(); i++) {
            String tab = tabTitles.get(i);
            String week = DateUtils.getChineseWeekday(tab);
            String day = tab.substring(tab.length() - 5);
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(day + " | " + week).setTag(i));
        }

        currentTab = tabTitles.get(currentTabIndex);
        // The first tab is the default date, used until a time is clicked on another tab.
        selectedDate = currentTab;

        // 填充第一个 Tab 的 RecyclerView 数据
        loadItems(currentTabIndex);
        adapter.setTabIndex(currentTabIndex);
        adapter.setItems(currentItems);
        adapter.notifyDataSetChanged();
    }

    public void setTimeText(String text) {
        if (timeText != null) {
            timeText.setText(text);
        }
    }

}
