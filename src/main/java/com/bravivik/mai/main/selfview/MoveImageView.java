/*
 * Moves an image view from animator-supplied points, applying each point's x and y as the view's
 * position within its parent.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.graphics.PointF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture that flies into the cart. An ObjectAnimator moves it through the "mPointF"
 * property.
 */
public class MoveImageView extends AppCompatImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
