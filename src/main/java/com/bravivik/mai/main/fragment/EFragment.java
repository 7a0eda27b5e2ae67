/*
 * Shows a fixed message screen in the global_item_view_two layout: initView puts the bound
 * integral_undispark string into reset_net_tv and the bound drawable into reset_net_image. Neither
 * response callback does anything.
 */
package com.bravivik.mai.main.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;

public class EFragment extends BaseFragment {
    @BindString(R.string.integral_undispark)
    String integral_undispark;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;

    @BindView(R.id.reset_net_tv)
    TextView reset_net_tv;
    @BindView(R.id.reset_net_image)
    ImageView reset_net_image;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.global_item_view_two;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Needs the bound fields to be filled before this runs; otherwise both views and resources
        // are still null here.
        reset_net_tv.setText(integral_undispark);
        reset_net_image.setImageDrawable(drawable);
    }

    @Override
    public void CheckResponseData(String response, String code) {

    }

    @Override
    public void RequestError() {

    }
}
