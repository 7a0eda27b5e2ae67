/*
 * Builds tab pages from their titles. getItem maps a title to a fragment class by comparing it
 * with the R.string.mine and R.string.main strings, falling back to No_NetWorkFragment. setTitles
 * has to run before the pager counts pages. setCurrentPosition marks the page whose fragment
 * instantiateItem swaps for a freshly built one under the same tag. Since getItemPosition always
 * returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page, which, together
 * with that swap, replaces the current tab's fragment. setPrimaryItem records the page on screen
 * in currentFragment.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.main.fragment.AFragment;
import com.bravivik.mai.main.fragment.No_NetWorkFragment;
import com.bravivik.mai.main.mine.BFragment;
import com.bravivik.mai.utils.FragmentFactory;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;

/**
 * Fragment适配器
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    private String[] titles;

    private int currentPosition;

    private FragmentManager fragmentManager;

    public TabFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragmentByTitle(titles[position]);
    }

    /**
     * Titles are compared exactly; any title matching neither resource string gets the
     * No_NetWorkFragment page, and a null title throws on equals.
     */
    private Fragment createFragmentByTitle(String title) {
        if (title.equals(ResourceUtils.getString(context, R.string.mine))) {
            return FragmentFactory.createFragment(BFragment.class, false);
        } else if (title.equals(ResourceUtils.getString(context, R.string.main))) {
            return FragmentFactory.createFragment(AFragment.class, false);
        } else {
            return FragmentFactory.createFragment(No_NetWorkFragment.class, false);
        }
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


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base call can hand back a fragment the manager already holds under this position's
        // tag. For the current position, that one is removed and a new instance is added to the
        // container under the same tag in one transaction, so later lookups by tag find the new
        // one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        String fragmentTag = fragment.getTag();
        LogUtils.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.0fragmentTag=" + fragmentTag);
        // 当前页面的Fragment用同一个tag替换成新建的实例
        if (currentPosition == position) {
            LogUtils.error("fragmentTag=" + fragmentTag);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment = createFragmentByTitle(titles[position]);
            ft.add(container.getId(), fragment, fragmentTag);
            ft.show(fragment);
            ft.commit();
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Assumes every page fragment extends BaseFragment; any other object fails this cast.
        currentFragment = ((BaseFragment) object);
        super.setPrimaryItem(container, position, object);
    }

    public Fragment currentFragment;

    /**
     * 返回POSITION_NONE，notifyDataSetChanged时ViewPager会重新创建页面
     *
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
