/*
 * Serves a list of fragments to a ViewPager, paired with a titles array set through setTitles.
 * getCount returns the number of titles, so setTitles has to run before the pager is bound, and
 * the list must hold at least as many fragments as there are titles. Each instantiated fragment
 * gets an extra committed attach transaction, and each destroyed position gets a committed detach,
 * both logged.
 */
package com.bravivik.mai.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravivik.mai.utils.LogUtils;

import java.util.List;

/**
 * Fragment集合适配器
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Public, so callers can reach the same manager that the adapter commits its attach and detach
     * transactions through.
     */
    public FragmentManager fragmentManager;
    private List<Fragment> list;
    private String[] titles;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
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
        Fragment fragment = list.get(position);
        LogUtils.error("destroyItem=========" + fragment.getClass().getSimpleName());
        fragmentManager.beginTransaction().detach(fragment).commit();
    }


}
