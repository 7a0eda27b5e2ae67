/*
 * Bottom popup that lets the user pick one time slot for one of several dates and returns the
 * chosen date and time. The dates become scrollable tabs, and times at index i holds the slots for
 * dates at index i, shown in a two-column grid by a TimeAdapter. Switching tabs updates tabIndex,
 * currentDay and the adapter's items. Confirm reads the selection from TimeAdapter.map, a static
 * map, and sends the day and time joined by a space to the select listener. The constructor also
 * dims the host window, so the context must be an Activity.
 */
package com.bravivik.mai.main.selfview;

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
import com.bravivik.mai.main.adapter.TimeAdapter;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.List;

/**
 * Registers itself as the adapter's click listener so it can restyle the tapped slot.
 */
public class TimePopup extends PopupWindow implements OnItemTouchListener<String> {
    private TimeAdapter adapter;
    private Context mContext;
    private View view;
    private TextView cancelButton;
    private TextView confirmButton;
    private OnViewActionListener<String> selectListener;
    private TextView timeText;
    /**
     * Index of the selected tab, also used to index dates and timeGroups, so both lists must have
     * the same length and the same order.
     */
    private int tabIndex = 0;
    private List<List<String>> timeGroups;
    private List<String> currentTimes;
    private String currentDay;
    /**
     * Filled only on confirm, from the single value in TimeAdapter.map.
     */
    private String selectedTime;


    /**
     * dates must be non-empty, and each entry must be at least five characters long, because the
     * first entry becomes currentDay and every entry is cut for its tab label.
     */
    public TimePopup(Context context, List<String> dates, List<List<String>> times) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_time, null);
        cancelButton =  view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);
        timeText = view.findViewById(R.id.time_text);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        TabLayout tabLayout = view.findViewById(R.id.tab_FindFragment_title);
        timeGroups = times;
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one entry must be selected; with none or several, a toast is shown and
                // the popup stays open. The loop keeps that single value, and selectListener must
                // be set by then.
                if (TimeAdapter.map.size() == 1) {
                    for (String time : TimeAdapter.map.values()) {
                        selectedTime = time;
                    }
                    selectListener.onViewAction(v, currentDay + " " + selectedTime);
                    dismiss();
                } else {
                    ToastUtils.show(context, "请先选择时间");
                }
            }
        });

        // A released touch above the top of pop_layout, measured in the root view's coordinates,
        // closes the popup. Returning true consumes every touch that reaches the root view.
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

        this.setContentView(this.view);
        // The height is fixed at 240 dp through DisplayUtils, and the width matches the parent.
        this.setHeight(DisplayUtils.dp2px(context, 240));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        setOutsideTouchable(true);
        // Semi-transparent black backdrop; with the popup focusable and outside-touchable, taps
        // outside it dismiss it.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Dims the activity window as soon as the popup is constructed, not when it is shown.
        setBackgroundAlpha(0.5f);
        setAnimationStyle(R.style.contextMenuAnim);

        //设置可以滚动
        tabLayout.setTabMode(0);
        //获取当前日期
        currentDay = dates.get(tabIndex);
        //动态添加TabLayout的Tab
        for (int i = 0; i < dates.size(); i++) {
            String date = dates.get(i);
            String weekday = DateUtils.getChineseWeekday(date);
            // The label takes the last five characters and adds the weekday, so a date written as
            // yyyy-MM-dd shows its MM-dd part.
            String shortDate = date.substring(date.length() - 5);
            // The tag stores the tab's index, which onTabSelected reads back.
            tabLayout.addTab(tabLayout.newTab().setText(shortDate + " | " + weekday).setTag(i));
        }

        //TabLayout的选项卡监听器
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set at creation gives the index into both dates and timeGroups.
                tabIndex =(int) tab.getTag();
                currentDay = dates.get(tabIndex);
                currentTimes =  getTimesForTab(tabIndex);
                // The adapter gets the new index before the new items. notifyDataSetChanged is
                // needed because BaseRecyclerAdapter.setItems does not refresh the view.
                adapter.setIndex(tabIndex);
                adapter.setItems(currentTimes);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });

        //RecyclerView的瀑布流布局
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            // Grid scrolling is turned off, so slots beyond the popup's fixed height cannot be
            // reached by scrolling.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The tab listener was attached after addTab had already selected the first tab, so it
        // never fired for it; the first slot list is therefore loaded here by hand.
        currentTimes = getTimesForTab(tabIndex);
        adapter = new TimeAdapter(context, currentTimes);
        adapter.setIndex(tabIndex);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceDecoration(0));
        // Row taps come back to onItemClick below.
        adapter.setClickListener(this);
    }


    public void setSelectListener(OnViewActionListener<String> selectListener) {
        this.selectListener = selectListener;
    }

    private List<String> getTimesForTab(int index) {
        return timeGroups.get(index);
    }


    public TimeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only restyles the tapped view with the app button background and white text, so that view
     * must be a TextView. The selection itself is not recorded here; confirm reads TimeAdapter.map
     * instead.
     */
    @Override
    public void onItemClick(View view, int index, String item) {
        view.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.ripple_btn_app));
        ((TextView) view).setTextColor(ResourceUtils.getColor(mContext, R.color.white));
    }

    @Override
    public void onItemLongClick(View view, int index, String item) {

    }


    public void setBackgroundAlpha(float bgAlpha) {
        // Casts mContext to Activity; the alpha applies to the whole activity window behind the
        // popup.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void setTimeText(String day) {
        // Skips the update when the layout has no time_text view.
        if (timeText!=null)
        timeText.setText(day);
    }
}
