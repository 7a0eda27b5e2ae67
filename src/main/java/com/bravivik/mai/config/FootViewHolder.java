/*
 * View holder for a footer row that shows one Fresco image; ButterKnife fills single_image from
 * the given item view when the holder is built.
 */
package com.bravivik.mai.config;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ItemHolder;

public class FootViewHolder extends ItemHolder {

    @BindView(R.id.single_image)
    public SimpleDraweeView single_image;


    public FootViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
