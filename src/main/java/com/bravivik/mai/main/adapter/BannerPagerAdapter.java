/*
 * Pages a fixed list of image views in a ViewPager, looping when there are more than three:
 * getCount then reports Integer.MAX_VALUE and each position maps to an image by position modulo
 * the list size. Because one view object serves many positions, instantiateItem removes it from
 * any parent before adding it to the container.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<SimpleDraweeView> photos;

    public BannerPagerAdapter(List<SimpleDraweeView> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        if (photos == null || photos.size() == 0) {
            return 0;
        }
        if (photos.size() > 3) {
            return Integer.MAX_VALUE;
        }
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With five photos, position 7 shows photos.get(7 % 5), the third image.
        SimpleDraweeView view = photos.get(position % photos.size());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(photos.get((position % photos.size())));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
