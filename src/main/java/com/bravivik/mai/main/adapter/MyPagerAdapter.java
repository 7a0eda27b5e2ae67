/*
 * Supplies a ViewPager with order pages chosen by title. setTitle stores the title array, and the
 * other methods read it. getItem builds a fragment by matching the title at a position against the
 * order-details or logistics-status string resource. setTitle must run before the pager queries
 * the adapter.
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
import com.bravivik.mai.utils.FragmentFactory;

public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * This stays null until setTitle is called, and getCount, getItem and getPageTitle all
     * dereference it.
     */
    private String[] list_Title;
    private Context context;

    public MyPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        return createFragment(list_Title[position]);
    }

    /**
     * Titles are compared with the resource strings resolved at call time, so they must be those
     * same strings; any other title yields null.
     */
    private Fragment createFragment(String s) {
        if (s.equals(ResourceUtils.getString(context, R.string.order_details))) {
            return FragmentFactory.createFragment(OrderDetailsFragment.class, false);
        } else if (s.equals(ResourceUtils.getString(context, R.string.logistics_status))){
            return FragmentFactory.createFragment(LogisticsFragment.class, false);
        }
        return null;
    }

    @Override
    public int getCount() {
        return list_Title.length;
    }

    public void setTitle(String[] list_Title) {
        this.list_Title = list_Title;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions past the end; for example, position 3 with two titles reads
        // index 1.
        return  list_Title[position % list_Title.length];
    }
}
