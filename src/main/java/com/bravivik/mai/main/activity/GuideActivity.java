/*
 * Shows four full-screen guide images in a ViewPager. onCreate first sets the "isFirstStart" flag
 * in "GPreferences" to true and then builds one image view for each resource. Tapping the last
 * image returns RESULT_OK to the caller and finishes. Back finishes without a result, so the
 * caller gets RESULT_CANCELED.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.main.adapter.ImagePagerAdapter;
import com.bravivik.mai.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager vp;
    private Context context;
    /**
     * The order of the list is the page order, so index 3 is the last page.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.welcome;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The flag is written as soon as the screen opens, whether or not the user reaches the
        // last page.
        SharedPrefsUtil.putBoolean(context, "GPreferences", "isFirstStart", true);

        initImageViews();
    }

    private void initImageViews() {
        int[] resids = {R.mipmap.icon_lead_one, R.mipmap.icon_lead_two, R.mipmap.icon_lead_three, R.mipmap.icon_lead_four};
        for (int resid : resids) {
            ImageView imageView = new ImageView(context);
            // Each image fills the page, and CENTER_CROP scales it to cover the page and crops the
            // overflow.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(resid);
            imageViews.add(imageView);
        }
        pagerAdapter = new ImagePagerAdapter(imageViews, GuideActivity.this);
        vp.setAdapter(pagerAdapter);
        // Index 3 is hard-coded as the last of the four resources; changing the length of resids
        // means changing this index.
        imageViews.get(3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The SplashActivity intent is only handed back as result data; setResult does not
                // start it.
                Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void CheckResponseData(String requestUrl, String data) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }
}
