/*
 * Serves a fixed array of fragments to a ViewPager, with page titles supplied separately through
 * setTitles. The page count comes from the titles array, so setTitles must be called before the
 * pager asks for a count, and the fragments array needs at least that many entries. Beyond the
 * base class behaviour, instantiateItem commits an attach of each fragment it returns, and
 * destroyItem commits a detach of the fragment at that position, logging both.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravivik.mai.utils.LogUtils;

/**
 * Fragment数组适配器
 */
public class FragmentArrayAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private Context context;
    private Fragment[] fragments;
    private String[] titles;

    public FragmentArrayAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any position inside the titles array; with three titles, position 4
        // reads titles[1].
        return titles[position % titles.length];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().attach(fragment).commit();
        LogUtils.error("instantiateItem=========" + fragment.getClass().getSimpleName());
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments[position];
        LogUtils.error("destroyItem=========" + fragment.getClass().getSimpleName());
        fragmentManager.beginTransaction().detach(fragment).commit();
    }

}
