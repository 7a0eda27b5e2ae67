/*
 * Shows an order's details as either a washing or a repair detail fragment in one container, with
 * a radio group to switch between them. initView picks the first fragment from the order's amend
 * payment status. It shows the switch only when the host activity reports repair clothes.
 * onCheckedChanged swaps in a new fragment on each switch. Every swap records the new fragment in
 * currentDetailFragment, so getDetailFragment returns whatever was last placed in the container.
 */
package com.bravivik.mai.main.orderinfo.orderfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.main.addtionservice.view.RepairDetailsFragment;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.utils.FragmentFactory;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.StringUtils;

public class OrderDetailsFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.detail_container)
    LinearLayout detail_container;
    @BindView(R.id.radio_group_details)
    RadioGroup radio_group_details;
    @BindView(R.id.wash_btn)
    RadioButton wash_btn;
    @BindView(R.id.repair_btn)
    RadioButton repair_btn;
    /**
     * This is set right after commit, which only schedules the transaction, so it can refer to a
     * fragment that is not yet attached.
     */
    private BaseFragment currentDetailFragment;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_orderdetails;
    }

    @Override
    public void RequestError() {
    }

    @Override
    public void CheckResponseData(String response, String action) {
    }

    /**
     * Fragment进入activity后执行的操作
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The cast requires OdersDertailsActivity as the host.
        OdersDertailsActivity activity = (OdersDertailsActivity) getActivity();
        OrderDetails orderDetails = activity.getOrderDetails();
        int repairCount = activity.getRepairClotheCount();
        LogUtils.debug("此订单下是否有修补的衣物" + repairCount + "   ====>>>" + orderDetails.getAmendPaymentStatus());//判断是否有修补衣物，有显示切换RadioButton
        // With no repair clothes, the radio group is hidden and has no listener, so the user
        // cannot leave the washing view.
        if (repairCount > 0) {
            radio_group_details.setOnCheckedChangeListener(this);
        } else {
            radio_group_details.setVisibility(View.GONE);
        }
        String amendPaymentStatus = orderDetails.getAmendPaymentStatus();
        if (StringUtils.isNotEmpty(amendPaymentStatus)) {
            // Status -2 opens on the repair details; any other non-empty status, and an empty or
            // null one below, opens on the washing details.
            if (amendPaymentStatus.equals("-2")) {
                // If the listener is attached and this changes the checked button,
                // onCheckedChanged also swaps in a repair fragment; the replace below then decides
                // the final one.
                repair_btn.setChecked(true);
                RepairDetailsFragment fragment = (RepairDetailsFragment) FragmentFactory.createFragment(RepairDetailsFragment.class, false);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.detail_container, fragment);
                transaction.commit();
                currentDetailFragment = fragment;
            } else {
                wash_btn.setChecked(true);
                WashDetailsFragment washDetails = (WashDetailsFragment) FragmentFactory.createFragment(WashDetailsFragment.class, false);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.detail_container, washDetails);
                transaction.commit();
                currentDetailFragment = washDetails;
            }
        } else {
            WashDetailsFragment washDetails = (WashDetailsFragment) FragmentFactory.createFragment(WashDetailsFragment.class, false);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.detail_container, washDetails);
            transaction.commit();
            currentDetailFragment = washDetails;
        }
    }

    /**
     * 获取当前显示的Fragment
     */
    public BaseFragment getDetailFragment() {
        return currentDetailFragment;
    }

    /**
     * 标题的RadioButton的选择事件监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change builds a fresh fragment through FragmentFactory and replaces whatever is in
        // detail_container; ids other than the two buttons are ignored.
        switch (checkedId) {
            case R.id.repair_btn://选择修补单标题
                RepairDetailsFragment repairDetails = (RepairDetailsFragment) FragmentFactory.createFragment(RepairDetailsFragment.class, false);
                FragmentTransaction manager_1 = getChildFragmentManager().beginTransaction();
                manager_1.replace(R.id.detail_container, repairDetails);
                manager_1.commit();
                currentDetailFragment = repairDetails;
                break;
            case R.id.wash_btn://选择洗衣单标题
                WashDetailsFragment washDetails = (WashDetailsFragment) FragmentFactory.createFragment(WashDetailsFragment.class, false);
                FragmentTransaction manager_2 = getChildFragmentManager().beginTransaction();
                manager_2.replace(R.id.detail_container, washDetails);
                manager_2.commit();
                currentDetailFragment = washDetails;
                break;
        }
    }
}
