/*
 * Inflates the placeholder layout used for empty data or no network and fills in its message and
 * picture; without a context it returns null and inflates nothing.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivik.mai.R;

/**
 * 空数据/无网络时的占位界面
 */
public class ResetNetViewFactory {

    private ResetNetViewFactory() {
    }

    public static View createResetNetView(Context context, String text, Drawable drawable) {
        if (context == null) {
            return null;
        }
        // Inflated with a null parent, so the layout params of the XML root only take effect once
        // the caller adds the view to a container.
        View view = LayoutInflater.from(context).inflate(R.layout.global_item_view_two, null);
        ((TextView) view.findViewById(R.id.reset_net_tv)).setText(text);
        ((ImageView) view.findViewById(R.id.reset_net_image)).setImageDrawable(drawable);
        return view;
    }
}
