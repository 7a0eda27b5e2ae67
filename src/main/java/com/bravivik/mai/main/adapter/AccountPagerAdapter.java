/*
 * Feeds a fixed array of fragments to a view pager, taking the page count and titles from a title
 * array set separately. Pages leaving range are hidden instead of removed, and are shown again
 * when instantiated, so each fragment keeps its state. setTitle must run before the pager asks for
 * count or titles.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bravivik.mai.utils.LogUtils;

public class AccountPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private Fragment[] listFragment;
    private String[] list_Title;
    private FragmentManager fm;


    public AccountPagerAdapter(Context context, FragmentManager fm, Fragment[] listFragment) {
        super(fm);
        this.context = context;
        this.listFragment = listFragment;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment[position];
    }

    @Override
    public int getCount() {
        // The count follows the title array, so titles and fragments are expected to have the same
        // length.
        return list_Title.length;
    }

    public void setTitle(String[] list_Title) {
        this.list_Title = list_Title;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the position: position 5 with 3 titles gives title 2.
        return list_Title[position % list_Title.length];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container,position);

        //每次加载立即显示
        fm.beginTransaction().show(fragment).commit();
        LogUtils.e("instantiateItem=========" +  fragment.getClass().getSimpleName());
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁，只隐藏
        Fragment fragment = listFragment[position];
        LogUtils.e("destroyItem=========" +  fragment.getClass().getSimpleName());
        // super.destroyItem is not called, so the fragment stays attached and is only hidden.
        fm.beginTransaction().hide(fragment).commit();
    }
}
