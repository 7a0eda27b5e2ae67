/*
 * Draws a small rounded red counter and attaches it over another view. The constructor fixes the
 * style and the top-end gravity. setTargetView places the badge in a FrameLayout with the target,
 * wrapping the target if needed, and setBadgeCount updates the text and the visibility. A target
 * with no parent gets no badge.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravivik.mai.utils.DisplayUtils;

/**
 * A red count badge over the top right corner of a target view. Hidden while the count is 0.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dp2px(context, 4);
        setPadding(padding, 0, padding, 0);
        // A 16 dp minimum with an 8 dp corner radius makes a circle for one digit; longer counts
        // stretch it into a pill.
        setMinWidth(DisplayUtils.dp2px(context, 16));
        setMinHeight(DisplayUtils.dp2px(context, 16));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtils.dp2px(context, 8));
        background.setColor(Color.RED);
        setBackground(background);
        // The END|TOP gravity only takes effect inside a FrameLayout, which setTargetView
        // provides.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(params);
        setBadgeCount(0);
    }

    /**
     * Puts the target and the badge into one FrameLayout at the target's place in its parent.
     */
    public void setTargetView(View target) {
        // Leaving the old parent first lets the badge move to a new target; a null target just
        // removes it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // Inside a FrameLayout the badge is added last, so it draws over its siblings.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) target.getParent();
            // The wrapper takes the target's index and layout params, so the parent lays it out
            // exactly where the target was; the target then fills the wrapper.
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            parentContainer.addView(badgeContainer, index, targetParams);
            badgeContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            badgeContainer.addView(this);
        }
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
