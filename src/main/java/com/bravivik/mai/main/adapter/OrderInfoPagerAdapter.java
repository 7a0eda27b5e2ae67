/*
 * Builds the pages of an order-information pager from a title array set through setTitles. Each
 * title is matched against two localized strings, order details and logistics status, and gets a
 * new fragment of the matching class; the same titles supply the tab labels.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravivik.mai.R;
import com.bravivik.mai.main.orderinfo.orderfragment.LogisticsFragment;
import com.bravivik.mai.main.orderinfo.orderfragment.OrderDetailsFragment;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.FragmentUtils;

/**
 * Title: OrderInfoPagerAdapter
 * <p>
 * Description:
 * 订单详情（包括物流）和物流的父适配器
 * </p>
 */
public class OrderInfoPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private Context context;


    public OrderInfoPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index straight into titles, so titles must be set first and the position must
        // be within its length.
        String title = titles[position];
        return getFragmentForTitle(title);

    }

    /**
     * Compares with resources read through context at call time, so titles must use the same
     * localized text; any other title yields null.
     */
    private Fragment getFragmentForTitle(String title) {
        if (title.equals(ResourceUtils.getString(context,R.string.order_details))) {
            return FragmentUtils.createFragment(OrderDetailsFragment.class,false);
        }else if(title.equals(ResourceUtils.getString(context,R.string.logistics_status))){
            return FragmentUtils.createFragment(LogisticsFragment.class,false);
        }
        return null;
    }


    /**
     * 碎片的数量
     *
     * @return
     */
    @Override
    public int getCount() {
        // Counts titles, so the pager has exactly one page per title.
        return titles.length;
    }

    /**
     * 设置数据源
     *
     * @param titles
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Wraps the position into range; with two titles, position 3 gives titles[1].
        int realPositon = position % titles.length;
        return titles[realPositon];
    }
}
