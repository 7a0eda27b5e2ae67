/*
 * Supplies a pager with fragments from a caller-given list, titling pages from a separately set
 * title array. When a page leaves, its fragment is hidden rather than removed, and it is shown
 * again when the page returns, so the fragment keeps its views and state.
 */
package com.bravivik.mai.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bravivik.mai.utils.LogUtils;

import java.util.List;

@SuppressWarnings("all")
public class DiscountCouponPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    public FragmentManager fm;
    private String[] list_Title;

    public DiscountCouponPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the title array, not the fragment list, so setTitle must run
        // before the pager first asks for the count.
        return list_Title.length;
    }

    public void setTitle(String[] list_Title) {
        this.list_Title = list_Title;
    }

    //提供每页的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index, so with three titles position 5 gets the title at index 2.
        return list_Title[position % list_Title.length];
    }

    //页面只做显示与隐藏，不销毁Fragment
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Showing the fragment reverses the hide done in destroyItem when this page was last left.
        fm.beginTransaction().show(fragment).commit();
        LogUtils.e("instantiateItem=========" + fragment.getClass().getSimpleName());
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = list.get(position);
        LogUtils.e("destroyItem=========" + fragment.getClass().getSimpleName());
        // This hides the fragment instead of calling super, so the fragment is never detached.
        fm.beginTransaction().hide(fragment).commit();
    }
}
