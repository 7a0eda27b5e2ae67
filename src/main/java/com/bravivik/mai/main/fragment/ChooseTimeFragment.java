/*
 * Shows a bottom sheet for picking a time, with one scrollable tab per entry of yearDate and a
 * two-column grid of the time strings for the selected tab. Tab i shows timeDate.get(i).
 * setShopData must run before the view is created, because initView reads both lists at once. The
 * grid's list curTime is the same object held by TimeAdapter, so selecting a tab refills it in
 * place and notifies the adapter rather than replacing it.
 */
package com.bravivik.mai.main.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.adapter.TimeAdapter;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimeFragment extends BottomSheetDialogFragment {


    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    private TimeAdapter adapter;

    private List<String> yearDate;
    private List<List<String>> timeDate;
    private List<String> curTime;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog dialog_ = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the Material container that holds the sheet content;
                // setting STATE_EXPANDED on show opens the sheet fully instead of stopping at its
                // peek height.
                FrameLayout bottomSheet = (FrameLayout) dialog_.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return bottomSheetDialog;

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_time, container, false);
        //绑定注解
        ButterKnife.bind(this, rootView);
        // The inflated view is detached from any parent before it is returned, because a view that
        // already has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        initView();
        return rootView;
    }

    private void initView() {

        //动态添加tab选项卡
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each tab's tag is its index, read back in onTabSelected to pick the matching list; an
        // empty yearDate gives no tabs.
        for (int i = 0; i < yearDate.size(); i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(yearDate.get(i)).setTag(i));
        }
        //选项卡选择监听
        tabFindFragmentTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag was set as an int above, so this cast unboxes the stored Integer.
                int tabIndex = (int) tab.getTag();
                //在tab被选中时，设置相应下标的数据
                curTime.clear();
                curTime.addAll(getCurTime(tabIndex));
                LogUtils.d("curTime==" + curTime.toString());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The grid has two columns, and vertical scrolling is turned off so it does not scroll
        // inside the sheet.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_view.setLayoutManager(staggeredGridLayoutManager);
        // This copies timeDate.get(0), so clearing curTime later leaves timeDate intact; it throws
        // if timeDate is null or empty.
        curTime = new ArrayList<>(getCurTime(0));
        adapter = new TimeAdapter(getActivity(), curTime);
        recycler_view.setAdapter(adapter);

        // The base spacing is 0 dp converted to pixels, and setLeftOrRight sets the left and right
        // spacing to 5 each.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtils.dp2px(getActivity(), 0));
        decoration.setLeftOrRight(5, 5);
        recycler_view.addItemDecoration(decoration);

    }


    /***
     * 设置数据源
     * @param yearDate
     * @param timeDate
     */
    public void setShopData(List<String> yearDate, List<List<String>> timeDate) {
        // The lists are stored as given, without copying, and are first read when the view is
        // created.
        this.yearDate = yearDate;
        this.timeDate = timeDate;

    }
    /**
     * 获取当前时间数据源
     * @param index
     */
    private List<String> getCurTime(int index) {

        // This returns the stored inner list itself, and index must lie within timeDate's range.
        return timeDate.get(index);
    }


}
