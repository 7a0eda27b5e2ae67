/*
 * Lays out a right-image feed ad card: the image fills the card height at the right edge, the
 * title runs from the left edge to the image at the top, and the description and label share a
 * line aligned to the image bottom. measureCard fixes the height at 120dp plus vertical padding.
 * layoutCard rebalances the card's vertical padding, fills the bounds fields from the image's
 * clamped aspect, and then layoutViews re-adds the title, description, label and image.
 */
package cn.veltelio.advertisement.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.veltelio.FeedAdView;
import cn.veltelio.common.util.DensityUtil;

/**
 * 右图模式
 */

public class AdViewWithRightPic extends FeedAdView {
    public AdViewWithRightPic(Context context) {
        super(context);
    }

    public AdViewWithRightPic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewWithRightPic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();
        img0View = new ImageView(getContext());
        img0View.setScaleType(ImageView.ScaleType.FIT_XY);

        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams imgMarginParams = new ViewGroup.MarginLayoutParams(imgParams);
        //图片
        addView(img0View , imgMarginParams);
    }

    @Override
    public void measureCard(int widthMeasureSpec, int heightMeasureSpec) {
        measuredCardWidth = 0;
        measuredCardHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // 测量子元素（含margin）
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // 确定宽
                measuredCardWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        measuredCardWidth += getPaddingLeft() + getPaddingRight();
        measuredCardHeight += DensityUtil.dip2px(getContext(), 120) + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public void layoutCard(int l, int t, int r, int b) {
        int cardHeight = b - t;  //测量的卡片总高度
        int itemWidth = img0View.getMeasuredWidth(); //原始图片宽度
        int itemHeight = img0View.getMeasuredHeight();  //原始图片高度

        // 宽高比限制在1.0到1.5之间
        float ratio = 1.0f;
        if (itemHeight != 0 && itemWidth != 0) {
            // Width over height, clamped to 1.0..1.5; before the image has a measured size the
            // ratio stays 1.0, giving a square image.
            ratio = itemWidth / (itemHeight*1f);
            if (ratio > 1.5)
                ratio = 1.5f;
            else if (ratio < 1.0)
                ratio = 1.0f;
        }

        imgHeight = cardHeight - getPaddingTop() - getPaddingBottom();
        imgWidth = (int) (imgHeight * ratio);

        // This splits the vertical padding evenly between top and bottom and keeps the horizontal
        // paddings, so later passes see the same total.
        int verticalPadding = cardHeight - imgHeight;
        // This changes the card's own padding: 30 top and 10 bottom becomes 20 and 20, and an odd
        // total of 41 becomes 20 and 21. The getPaddingTop() call just below already reads the new
        // value.
        setPadding(getPaddingLeft(), verticalPadding / 2, getPaddingRight(), verticalPadding - verticalPadding / 2);


        img0Top = getPaddingTop();
        img0Right = r - getPaddingRight();
        img0Left = img0Right - imgWidth;
        img0Bottom = img0Top + imgHeight;

        // Image padding is reapplied on every layout pass, insetting the bitmap inside these
        // bounds.
        img0View.setPadding(getImg0Padding(), getImg0Padding(), getImg0Padding(), getImg0Padding());
        titleLeft = getPaddingLeft();
        titleTop = img0Top + getTitlePaddingTop();
        titleRight = img0Left - getPaddingRight();
        titleBottom = titleTop + titleView.getMeasuredHeight();
        descLeft = titleLeft;
        // The description bottom sits the company padding above the image bottom, and the label
        // shares that bottom.
        descBottom = img0Bottom - getCompanyPaddingBottom();
        descTop = descBottom - descView.getMeasuredHeight();
        labelBottom = descBottom;
        labelTop = labelBottom - labelView.getMeasuredHeight();
        // The label sits left of the image, inset by the right padding and the title left padding,
        // so the description ends before it.
        labelRight = img0Left - getPaddingRight() - getTitlePaddingLeft() ;
        float textWidth = labelView.getPaint().measureText(labelView.getText().toString());
        labelLeft = (int) (labelRight - textWidth - labelView.getPaddingRight() - labelView.getPaddingLeft());
        descRight = labelLeft - getPaddingRight() - descView.getPaddingRight();

        layoutViews();
    }

    /**
     * Must run inside a layout pass, because children are removed and re-added without requesting
     * layout. It ends with exactly the title, description, label and image as children, and the
     * title and description params carry the computed bounds as exact sizes for the next measure.
     */
    protected void layoutViews() {
        removeAllViewsInLayout();
        MarginLayoutParams titleParams = new MarginLayoutParams(titleRight - titleLeft, titleBottom - titleTop);
        titleParams.rightMargin = getPaddingLeft();
        addViewInLayout(titleView, -1, titleParams);
        MarginLayoutParams descParams = new MarginLayoutParams(descRight - descLeft, descBottom - descTop);
        descParams.rightMargin = getPaddingLeft();
        addViewInLayout(descView, -1, descParams);
        addViewInLayout(labelView, -1, labelView.getLayoutParams());
        addViewInLayout(img0View, -1, img0View.getLayoutParams());
    }
}
