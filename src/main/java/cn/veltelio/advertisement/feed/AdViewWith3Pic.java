/*
 * Lays out a feed ad card with the title on top, a row of three equal-width images under it, and
 * the description beside a right-aligned label beneath. initViews calls super.initViews() and then
 * adds the three ImageViews. measureCard sizes the card from a fixed 120dp image band plus the
 * title and description heights. layoutCard then sizes the images from the card bounds and writes
 * the title, image, label and description rectangles into fields inherited from FeedAdView. It
 * reads measured child sizes, so it depends on measureCard having run first.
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
 *
 * 3张图模板
 */

public class AdViewWith3Pic extends FeedAdView {


    public AdViewWith3Pic(Context context) {
        super(context);
    }

    public AdViewWith3Pic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewWith3Pic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        super.initViews();
        img0View = new ImageView(getContext());
        img0View.setScaleType(ImageView.ScaleType.FIT_XY);

        img1View = new ImageView(getContext());
        img1View.setScaleType(ImageView.ScaleType.FIT_XY);

        img2View = new ImageView(getContext());
        img2View.setScaleType(ImageView.ScaleType.FIT_XY);

        // One MarginLayoutParams instance is shared by all three images, so a change to its size
        // or margins applies to all of them. measureCard casts every visible child's params to
        // MarginLayoutParams.
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams imgMarginParams = new ViewGroup.MarginLayoutParams(imgParams);

        //图片
        addView(img0View , imgMarginParams);
        addView(img1View , imgMarginParams);
        addView(img2View , imgMarginParams);

    }

    @Override
    public void layoutCard(int l, int t, int r, int b) {

        int cardHeight = b - t;  //测量的卡片总高度
        int cardWidth = r - l;  //测量的卡片总宽度

        // Image width starts as the height left after the title, the description and two top
        // paddings. For example, a 360px card with a 60px title, a 50px description and 20px
        // padding gives 360 - 60 - 50 - 40 = 210.
        imgWidth = cardHeight - titleView.getMeasuredHeight() - descView.getMeasuredHeight() - getPaddingTop() * 2;
        // If three such images plus left padding would overflow, the width becomes a third of what
        // is left after six left paddings. On a 600px-wide card, (210 + 20) * 3 = 690 > 600, so
        // the width becomes (600 - 120) / 3 = 160.
        if ((imgWidth + getPaddingLeft()) * 3 > cardWidth) {
            imgWidth = ((cardWidth - getPaddingLeft() * 6) / 3);
        }

        // Height follows the first image's measured height/width, clamped to 0.5..1.5. A 300x200
        // (w x h) image gives 0.667, so height is 140 for width 210. A zero side keeps the ratio
        // at 1.
        int imgOriginalHeight = img0View.getMeasuredHeight();
        int imgOriginalWidth = img0View.getMeasuredWidth();
        float ratio = 1.0f;
        if (imgOriginalHeight != 0 && imgOriginalWidth != 0) {
            ratio = imgOriginalHeight / (imgOriginalWidth*1f);

            if (ratio > 1.5) {
                ratio = 1.5f;
            } else if (ratio < .5) {
                ratio = 0.5f;
            }
        }

        imgHeight = (int) (imgWidth * ratio);

        //剩余宽度分为6份间距：左侧2份，图片之间各1份
        int imgGap = (cardWidth - imgWidth * 3) / 6;

        // 标题布局
        titleLeft = imgGap * 2;
        // The title, the image row and the label are centred vertically, with two top paddings as
        // the gaps between them. With the numbers above and a 40px label, (360 - 140 - 40 - 60 -
        // 40) / 2 = 40.
        titleTop = ((cardHeight - imgHeight - 2 * getPaddingTop() - titleView.getMeasuredHeight() - labelView.getMeasuredHeight())) / 2;
        titleRight = r;
        titleBottom = titleTop + titleView.getMeasuredHeight();

        // 三张图片依次排列
        img0Left = titleLeft;
        img0Top = titleBottom + getPaddingTop();
        img0Right = img0Left + imgWidth;
        img0Bottom = img0Top + imgHeight;

        // Each image steps right by the image width plus the gap. On a 1080px card, the gap is
        // (1080 - 630) / 6 = 75, which puts the images at 150, 435 and 720 and leaves 150px after
        // the last one.
        img1Left = img0Right + imgGap;
        img1Top = img0Top;
        img1Right = img1Left + imgWidth;
        img1Bottom = img1Top + imgHeight;

        img2Left = img1Right + imgGap;
        img2Top = img0Top;
        img2Right = img2Left + imgWidth;
        img2Bottom = img1Top + imgHeight;


        labelTop = img0Bottom + getPaddingTop();
        labelBottom = labelTop + labelView.getMeasuredHeight();
        labelRight = r - getPaddingRight() - labelView.getPaddingRight() * 2;
        float textWidth = labelView.getPaint().measureText(labelView.getText().toString());
        // The label box is anchored at the right and is exactly its text width plus its own
        // paddings wide. The description ends left of it, so longer label text narrows the
        // description.
        labelLeft = (int) (labelRight - textWidth - labelView.getPaddingRight() - labelView.getPaddingLeft());

        descLeft = titleLeft;
        descTop = labelTop;
        descBottom = descTop + descView.getMeasuredHeight();
        descRight = labelLeft - getPaddingRight() - descView.getPaddingRight();


    }

    /**
     * Width adds up every non-GONE child's width and horizontal margins as if the children sat
     * side by side. Height uses a fixed 120dp for the images instead of their measured height.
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
        measuredCardHeight += DensityUtil.dip2px(MWConfiguration.getContext(), 120) + img0View.getPaddingTop() + img0View.getPaddingBottom();
        //图片+标题+描述

        measuredCardHeight += titleView.getMeasuredHeight() + titleView.getPaddingTop() + titleView.getPaddingBottom();
        measuredCardHeight += descView.getMeasuredHeight() + descView.getPaddingTop() + descView.getPaddingBottom();
        measuredCardHeight += getPaddingTop() + getPaddingBottom();
    }

}
