/*
 * View holder for a header row holding a Fresco image and a text view; ButterKnife binds both from
 * the given item view when the holder is built.
 */
package com.bravivik.mai.config;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ItemHolder;

public class HeadViewHolder extends ItemHolder {

    @BindView(R.id.single_image_head)
    public SimpleDraweeView single_image_head;

    @BindView(R.id.content_tv)
    public TextView content_tv;


    public HeadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
