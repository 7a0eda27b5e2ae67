/*
 * Lays out a large-image feed ad card: the title at the top, one full-width image below it, and
 * the description and a right-aligned label in a row beneath. measureCard reserves a fixed 135dp
 * for the image plus the title, description and padding heights. layoutCard gives the image
 * whatever height remains and writes the title, image, label and description bounds into the
 * inherited fields, using measured sizes from the earlier measure pass.
 */
package cn.veltelio.advertisement.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.veltelio.FeedAdView;
import cn.veltelio.MWConfiguration;
import cn.veltelio.common.util.DensityUtil;

/**
 * 大图模式
 */

public class AdViewWithBottomPic extends FeedAdView {

    public AdViewWithBottomPic(Context context) {
        super(context);
    }

    public AdViewWithBottomPic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewWithBottomPic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        super.initViews();
        img0View = new ImageView(getContext());

        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams imgMarginParams = new ViewGroup.MarginLayoutParams(imgParams);

        //图片
        addView(img0View, imgMarginParams);
    }

    @Override
    public void layoutCard(int l, int t, int r, int b) {

        int cardHeight = b - t;  //测量的卡片总高度
        int cardWidth = r - l;  //测量的卡片总宽度

        // Four top paddings, one bottom padding and the company padding come off the height. For
        // example, 400 - 20 - 20 - 50 - 40 - 60 - 10 = 200 for a 400px card with 20px padding, a
        // 50px title, a 40px description and 10px company padding.
        imgHeight = cardHeight - getPaddingTop() - getPaddingBottom() - titleView.getMeasuredHeight() - descView.getMeasuredHeight()
                - getPaddingTop() * 3 - getCompanyPaddingBottom();
        imgWidth = cardWidth - getPaddingLeft() - getPaddingRight();

        //大图模式图片满宽，两侧留出左右padding

        titleLeft = getPaddingLeft();
        titleTop = getPaddingTop();
        titleRight = r;
        titleBottom = titleTop + titleView.getMeasuredHeight();
        //图片在标题底部
        img0Left = l + getPaddingLeft();
        img0Top = titleBottom + getPaddingTop();
        img0Right = img0Left + imgWidth;
        // The image bottom adds a bottom padding below its height. With those numbers the title
        // ends at 70, the image spans 90 to 310, and the label row starts at 330.
        img0Bottom = img0Top + imgHeight + getPaddingBottom();
        // The scale type is set at layout time rather than in initViews, so the bitmap is
        // stretched to fill its bounds.
        img0View.setScaleType(ImageView.ScaleType.FIT_XY);

        labelTop = img0Bottom + getPaddingTop();
        labelBottom = labelTop + labelView.getMeasuredHeight();
        labelRight = r - getPaddingRight() - labelView.getPaddingRight() * 2;
        float textWidth = labelView.getPaint().measureText(labelView.getText().toString());
        // The label hugs its text at the right edge, and the description ends before the label's
        // left edge.
        labelLeft = (int) (labelRight - textWidth - labelView.getPaddingRight() - labelView.getPaddingLeft());

        descLeft = titleLeft;
        descTop = img0Bottom + getPaddingTop();
        descBottom = descTop + descView.getMeasuredHeight();
        descRight = labelLeft - getPaddingRight() - descView.getPaddingRight();

    }


    /**
     * Width sums the visible children side by side plus padding. Height adds the 135dp image
     * allowance, the image's own vertical padding, the title and description heights with their
     * paddings, two rounds of card padding and the company padding.
     */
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
        //图片默认高度 + 标题 + 描述 + 上下padding
        measuredCardHeight += DensityUtil.dip2px(MWConfiguration.getContext(), 135) + img0View.getPaddingTop() + img0View.getPaddingBottom();
        measuredCardHeight += titleView.getMeasuredHeight() + titleView.getPaddingTop() + titleView.getPaddingBottom();
        measuredCardHeight += descView.getMeasuredHeight() + descView.getPaddingTop() + descView.getPaddingBottom();
        measuredCardHeight += getPaddingTop() + getPaddingBottom() + getPaddingTop() + getPaddingBottom();
        measuredCardHeight += getCompanyPaddingBottom();
    }

}
