/*
 * Serves a caller-built list of fragments to a ViewPager, taking the page count and titles from a
 * separately set title array. Pages are not torn down: instantiateItem shows the fragment returned
 * by the base class, and destroyItem only hides it. Once created, each fragment therefore stays
 * added to the FragmentManager. setTitle must be called before the pager asks for the count.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bravivik.mai.utils.LogUtils;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    public FragmentManager fm;
    private List<Fragment> list;
    private String[] list_Title;
    private Context context;


    public OrderPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fm = fm;
        this.list = list;
    }


    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }


    @Override
    public int getCount() {
        // The count comes from the titles, not the fragment list, so the list needs at least as
        // many fragments as there are titles, or getItem throws.
        return list_Title.length;
    }

    public void setTitle(String[] list_Title) {
        this.list_Title = list_Title;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  list_Title[position % list_Title.length];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
         fm.beginTransaction().show(fragment).commit();
        LogUtils.e("instantiateItem=========" + fragment.getClass().getSimpleName());
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = list.get(position);
        LogUtils.e("destroyItem=========" + fragment.getClass().getSimpleName());
        fm.beginTransaction().hide(fragment).commit();
    }
}
