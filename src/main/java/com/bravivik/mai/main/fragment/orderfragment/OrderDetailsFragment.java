/*
 * Hosts the order detail screen and switches between a wash detail fragment and a repair detail
 * fragment inside one container. On setup it reads the order and the count of amend entries from
 * the host activity, which must be OdersDertailsActivity. The radio group is shown and made active
 * only when that count is above zero. The amend payment status chooses the first child fragment,
 * and getCurrShowFragment exposes whichever child was committed most recently.
 */
package com.bravivik.mai.main.fragment.orderfragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.main.activity.OdersDertailsActivity;
import com.bravivik.mai.main.addtionservice.view.RepairDetailsFragment;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.fragment.WashDetailsFragment;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ViewUtils;

public class OrderDetailsFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener
{
    @BindView( R.id.detail_container )
    LinearLayout detail_container;
    @BindView( R.id.radio_group_details )
    RadioGroup   radio_group_details;
    @BindView( R.id.wash_btn )
    RadioButton wash_btn;
    @BindView( R.id.repair_btn )
    RadioButton repair_btn;
    private BaseFragment baseFragment;

    @Override
    public void initView( View view , Bundle savedInstanceState )
    {
        //查询当前的订单是否有补洗补烫
        OdersDertailsActivity activity = (OdersDertailsActivity) getActivity();
        OrderDetails orderDetails = ( (OdersDertailsActivity) activity ).getOrderDetails();
        int orderAendListSize = ( (OdersDertailsActivity) activity ).getOrderAendListSize();
        L.d("此订单下是否有修补的衣物" + orderAendListSize + "   ====>>>" + orderDetails.getAmendPaymentStatus());
        // With no amend entries there is nothing to switch to, so the group is hidden and no
        // listener is attached.
        if (orderAendListSize > 0) {
            radio_group_details.setOnCheckedChangeListener(this);
        } else {
            radio_group_details.setVisibility(View.GONE);
        }

        String amendPaymentStatus = orderDetails.getAmendPaymentStatus();
        if (StringUtils.notEmpty(amendPaymentStatus)) {
            // Status "-2" opens the repair details; any other non-empty status opens the wash
            // details, e.g. "0" checks wash_btn and shows WashDetailsFragment.
            if (amendPaymentStatus.equals("-2")) {
                // The listener is attached above before this call, so when the count is positive
                // and the checked button changes here, onCheckedChanged also runs and commits its
                // own replace.
                repair_btn.setChecked(true);
                RepairDetailsFragment detailsFragment = (RepairDetailsFragment) ViewUtils.createFragment(RepairDetailsFragment.class, false);
                FragmentTransaction trans = getChildFragmentManager().beginTransaction();
                trans.replace(R.id.detail_container, detailsFragment);
                trans.commit();
                baseFragment = detailsFragment;
            } else {
                wash_btn.setChecked(true);
                WashDetailsFragment detailsFragment = (WashDetailsFragment) ViewUtils.createFragment(WashDetailsFragment.class, false);
                FragmentTransaction trans = getChildFragmentManager().beginTransaction();
                trans.replace(R.id.detail_container, detailsFragment);
                trans.commit();
                baseFragment = detailsFragment;
            }
        } else {
            // An empty status falls back to the wash details without checking either radio button.
            WashDetailsFragment detailsFragment = (WashDetailsFragment) ViewUtils.createFragment(WashDetailsFragment.class, false);
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.replace(R.id.detail_container, detailsFragment);
            trans.commit();
            baseFragment = detailsFragment;
        }
    }

    /**
     * Returns the child committed last, or null if initView has not run yet.
     */
    public BaseFragment getCurrShowFragment()
    {
        return baseFragment;
    }

    @Override
    public int getFragmentLayoutId()
    {
        return R.layout.fragment_orderdetails;
    }

    @Override
    public void CheckResponseData( String code , String data )
    {

    }

    @Override
    public void RequestError()
    {

    }

    @Override
    public void onCheckedChanged( RadioGroup group , int checkedId )
    {
        // Each selection builds a new child fragment and replaces the container contents, so the
        // previous child's state is not carried over; ids other than the two buttons are ignored.
        switch ( checkedId )
        {
            case R.id.wash_btn:
            {
                WashDetailsFragment detailsFragment = (WashDetailsFragment) ViewUtils.createFragment( WashDetailsFragment.class , false );
                FragmentTransaction trans = getChildFragmentManager().beginTransaction();
                trans.replace( R.id.detail_container , detailsFragment );
                trans.commit();
                baseFragment = detailsFragment;
                break;
            }
            case R.id.repair_btn:
            {
                RepairDetailsFragment fragment = (RepairDetailsFragment) ViewUtils.createFragment( RepairDetailsFragment.class , false );
                FragmentTransaction trans = getChildFragmentManager().beginTransaction();
                trans.replace( R.id.detail_container , fragment );
                trans.commit();
                baseFragment = fragment;
                break;
            }
        }
    }
}
