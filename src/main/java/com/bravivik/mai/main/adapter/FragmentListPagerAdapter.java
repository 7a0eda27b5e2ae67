/*
 * Gives a ViewPager a fixed list of fragments with separate page titles, built by the caller and
 * set later through setTitles. Pages are shown and hidden through the supplied FragmentManager
 * rather than detached: instantiateItem shows the fragment the superclass finds or creates, and
 * destroyItem hides it, so each fragment stays in the manager between swipes.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravivik.mai.utils.LogUtils;

import java.util.List;

/**
 * Title: FragmentListPagerAdapter
 * <p>
 * Description:
 * 使用给定碎片列表的分页适配器
 * </p>
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private Context context;
    private List<Fragment> list;
    /**
     * The same manager given to the superclass; instantiateItem and destroyItem use it to commit
     * show and hide transactions.
     */
    public FragmentManager fragmentManager;


    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragmentManager=fm;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }


    /**
     * 碎片的数量
     *
     * @return
     */
    @Override
    public int getCount() {
        // setTitles must have been called before the pager asks for a count, because the count is
        // read from titles, not from list.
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
        // The modulo wraps any position into the titles range; with three titles, position 5 gives
        // titles[2].
        int realPositon = position % titles.length;
        return titles[realPositon];
    }
    @Override
     public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment already in the manager for this position, or one
        // from getItem; showing it undoes an earlier hide from destroyItem.
        Fragment fragment=(Fragment)super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        LogUtils.e("instantiateItem========="+fragment.getClass().getSimpleName());
        return fragment;

    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is taken from list by position rather than from object, and is only hidden.
        Fragment fg= list.get(position);
        LogUtils.e("destroyItem========="+fg.getClass().getSimpleName());
        fragmentManager.beginTransaction().hide(fg).commit();
    }
}
