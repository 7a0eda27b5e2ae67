/*
 * Shows a list of ImageViews as ViewPager pages. Each page's key object is the ImageView itself,
 * added to the pager on instantiation and removed on destruction.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private Context context;
    public ImagePagerAdapter(List<ImageView> imageViews, Context context) {
        this.imageViews = imageViews;
        this.context = context;
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(imageViews.get(position));
    }
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(imageViews.get(position));
        // Returning the view as its own key is what lets isViewFromObject match pages by identity.
        return imageViews.get(position);
    }
    @Override
    public int getCount() {
        return imageViews.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works only because instantiateItem returns the very view it added.
        return view==object;
    }
}
