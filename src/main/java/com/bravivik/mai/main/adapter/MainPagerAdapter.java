/*
 * Supplies ViewPager pages from an array of titles, matching each title against string resources
 * to pick the fragment class built through FragmentFactory. setTitle must be called before the
 * pager asks for a count or an item. To rebuild a page, call updateFragment with its position and
 * then notify the adapter. Because getItemPosition marks every page as changed, instantiateItem
 * runs again and swaps in a new fragment.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.main.fragment.AFragment;
import com.bravivik.mai.main.fragment.No_NetWorkFragment;
import com.bravivik.mai.main.mine.BFragment;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.FragmentFactory;

/**
 * 主界面底部
 * fragment 适配器
 */

public class MainPagerAdapter extends FragmentPagerAdapter{

    private Context context;
    private String[] list_Title;
    public Fragment currentFragment;
    private FragmentManager fm;
    /**
     * Position whose fragment instantiateItem replaces; it starts at 0, so the first page is
     * rebuilt on each instantiation until another position is set.
     */
    private int updatePosition;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {

        return createFragment(list_Title[position]);
    }

    /**
     * Compares the title with the localized mine and main strings; any other title falls back to
     * the no-network fragment.
     */
    private Fragment createFragment(String str){
        Fragment fragment=null;
        if (str.equals(ResourceUtils.getString(context,R.string.mine))) {
            fragment=FragmentFactory.createFragment(BFragment.class, false);
        }else if (str.equals(ResourceUtils.getString(context,R.string.main))) {
            fragment=FragmentFactory.createFragment(AFragment.class, false);
        }else {
            fragment=FragmentFactory.createFragment(No_NetWorkFragment.class, false);
        }

        return fragment;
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

        // The modulo wraps the index, e.g. with 2 titles position 3 reads index 1.
        return list_Title[position % list_Title.length];
    }

    public void updateFragment(int position){
        this.updatePosition=position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        String fragmentTag = fragment.getTag();
        LogUtils.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.0fragmentTag="+fragmentTag);
        // Removes the cached fragment and adds a fresh one under the same tag, so later tag
        // lookups by the base adapter find the replacement.
        if(updatePosition == position) {
            LogUtils.e("fragmentTag="+fragmentTag);
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            fragment = createFragment(list_Title[position]);
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            ft.commit();
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every page object must be a BaseFragment or this cast throws.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object){
        // Reporting every page as changed makes notifyDataSetChanged re-run instantiateItem for
        // all pages.
        return POSITION_NONE;
    }

}
