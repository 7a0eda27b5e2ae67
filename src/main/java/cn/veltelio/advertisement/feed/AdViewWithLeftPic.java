/*
 * Lays out a left-image feed ad card: the image fills the card height at the left, the title
 * starts to its right at the top, and the description and a right-aligned label share a line
 * aligned to the image bottom. measureCard fixes the height at 120dp plus vertical padding.
 * layoutCard derives the image width from its measured aspect and fills the bounds fields.
 * layoutViews then re-adds the title, description, label and image with the title and description
 * sized to those bounds.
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
 * 左图模式
 */

public class AdViewWithLeftPic extends FeedAdView {
    public AdViewWithLeftPic(Context context) {
        super(context);
    }

    public AdViewWithLeftPic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewWithLeftPic(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The ratio is width over height, clamped to 1.0..1.5. A 400x200 image gives 2.0, which is
        // cut to 1.5, and a zero measured side leaves 1.0.
        if (itemHeight != 0 && itemWidth != 0) {
            ratio = itemWidth  / (itemHeight*1f) ;
            if (ratio > 1.5)
                ratio = 1.5f;
            else if (ratio < 1.0)
                ratio = 1.0f;
        }

        imgHeight = cardHeight - getPaddingTop() - getPaddingBottom();
        // On a 300px-high card with 20px padding top and bottom, height 260 and ratio 1.5 give
        // width 390.
        imgWidth = (int) (imgHeight * ratio);

        // The top offset is half the removed height (here 20); the card's own padding is kept.
        int imgTopOffset = (cardHeight - imgHeight) / 2;

        // The image top is half of the total vertical padding. Padding of 30 top and 10 bottom
        // therefore places the image at 20, centred rather than at the top padding.
        img0Left = getPaddingLeft();
        img0Top = imgTopOffset;
        img0Right = img0Left + imgWidth;
        img0Bottom = img0Top + imgHeight;

        // Image padding is reapplied on every layout pass, which insets the FIT_XY bitmap inside
        // the computed bounds.
        img0View.setPadding(getImg0Padding(), getImg0Padding(), getImg0Padding(), getImg0Padding());
        titleLeft = img0Right + getTitlePaddingLeft();
        titleTop = img0Top + getTitlePaddingTop();
        titleRight = r - getPaddingRight() - titleView.getPaddingRight();
        titleBottom = titleTop + titleView.getMeasuredHeight();
        // The label and description bottoms sit the company padding above the image bottom, and
        // the description ends left of the label.
        labelBottom = img0Bottom - getCompanyPaddingBottom();
        labelTop = labelBottom - labelView.getMeasuredHeight();
        labelRight = r - getPaddingRight() - labelView.getPaddingRight() * 2;
        float textWidth = labelView.getPaint().measureText(labelView.getText().toString());
        labelLeft = (int) (labelRight - textWidth - labelView.getPaddingRight() - labelView.getPaddingLeft());
        descLeft = titleLeft;
        descBottom = labelBottom;
        descTop = descBottom - descView.getMeasuredHeight();
        descRight = labelLeft - getPaddingRight() - descView.getPaddingRight();

        layoutViews();
    }

    /**
     * Runs inside a layout pass, and the InLayout remove and add calls do not request another
     * layout. Afterwards the only children are the title, description, label and image, in that
     * order. The title and description sizes set here fix how large those views measure on the
     * next measure pass.
     */
    public void layoutViews() {
        // Title and description get explicit sizes from the computed bounds; the label and image
        // keep the params they were first added with.
        removeAllViewsInLayout();
        MarginLayoutParams titleParams = new MarginLayoutParams(titleRight - titleLeft, titleBottom - titleTop);
        // This right margin is counted by measureChildWithMargins and added to the summed width in
        // measureCard.
        titleParams.rightMargin = getPaddingLeft();
        addViewInLayout(titleView, -1, titleParams);
        MarginLayoutParams descParams = new MarginLayoutParams(descRight - descLeft, descBottom - descTop);
        descParams.rightMargin = getPaddingLeft();
        addViewInLayout(descView, -1, descParams);
        addViewInLayout(labelView, -1, labelView.getLayoutParams());
        addViewInLayout(img0View, -1, img0View.getLayoutParams());
    }
}
