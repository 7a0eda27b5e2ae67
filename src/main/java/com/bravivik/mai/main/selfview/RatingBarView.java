/*
 * Builds a horizontal row of star ImageViews from styled attributes and lights stars up to the one
 * the user taps. A tap turns the star's child index into a 1-based rating, redraws the row through
 * setRating and, if a listener is set, reports that rating along with the bound object.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravivik.mai.R;

/**
 * 自定义星级评分控件
 * 增加点击动画
 */
public class RatingBarView extends LinearLayout {

    private Drawable starFillDrawable; // 实心星图片
    private Drawable starEmptyDrawable; // 空心星图片
    private float starSize; // 星图片大小
    private int starCount; // 星总数量
    private int rating; // 已经点亮星的数量
    private OnRatingListener ratingListener; // 评分监听
    private boolean clickable = true; // 是否响应用户点击
    private Object bindObject; // 绑定一个对象

    public interface OnRatingListener {
        public void onRate(Object bindObject, int rating);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        // Attributes are read by position in the styleable array: 0 is the star count (default 5),
        // 1 the empty drawable, 2 the filled drawable and 3 the size (default 20 px).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        starSize = ta.getDimension(3, 20);
        starCount = ta.getInteger(0, 5);
        starEmptyDrawable = ta.getDrawable(1);
        starFillDrawable = ta.getDrawable(2);
        ta.recycle();
        // fill
        for (int i = 0; i < starCount; i++) {
            // Stars are added in order, so a star's child index is its position; tapping the third
            // star gives index 2 and rating 3.
            ImageView imageView = createStarView(context, attrs);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        rating = indexOfChild(v) + 1;
                        setRating(rating, true);
                        if (ratingListener != null) {
                            ratingListener.onRate(bindObject, rating);
                        }
                    }
                }
            });
            addView(imageView);
        }
    }

    /**
     * Overrides View's method but only stores the flag that the star click handlers check; View's
     * own clickable state is left unchanged.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    private ImageView createStarView(Context context, AttributeSet attrs) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(starSize), Math.round(starSize)));
        imageView.setPadding(0, 0, 40, 0);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMaxWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * Clamps the rating to 0..starCount, then shows the filled drawable on the first rating
     * children and the empty one on the rest. With 5 stars, rating 7 fills all five, and rating 2
     * fills children 0 and 1 and empties 4 down to 2. Only the images change; the rating field
     * stays as it was.
     */
    public void setRating(int rating, boolean scale) {
        if (rating > starCount) {
            rating = starCount;
        }
        if (rating < 0) {
            rating = 0;
        }
        for (int i = 0; i < rating; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
            if (scale) {
                ScaleAnimation myAnim = new ScaleAnimation(
                        0.0f, 0.0f,
                        1f, 1f);
                getChildAt(i).startAnimation(myAnim);
            }
        }
        for (int i = starCount - 1; i >= rating; i--) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }

    }

    /**
     * Returns the rating field, which only a star tap updates; calling setRating directly does not
     * change it.
     */
    public int getStarCount() {
        return this.rating;
    }

    /**
     * Only stores the drawable; stars already on screen keep their image until the next setRating
     * call.
     */
    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarCount(int i) {
        this.starCount = starCount;
    }

    public void setStarImageSize(float starImageSize) {
        this.starSize = starImageSize;
    }

    public void setBindObject(Object bindObject) {
        this.bindObject = bindObject;
    }

    public void setOnRatingListener(OnRatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }
}
