// Stand-in for the VelteLio ad SDK, which no registry serves: the base card of the feed ad templates (title, description, label and images laid out by the subclass's measureCard/layoutCard).
package cn.veltelio;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veltelio.advertisement.domain.AdViewApi;
import cn.veltelio.common.util.DensityUtil;

public abstract class FeedAdView extends ViewGroup implements AdViewApi {

    protected TextView titleView;
    protected TextView descView;
    protected TextView labelView;
    protected ImageView img0View;
    protected ImageView img1View;
    protected ImageView img2View;

    protected int titleLeft, titleTop, titleRight, titleBottom;
    protected int descLeft, descTop, descRight, descBottom;
    protected int labelLeft, labelTop, labelRight, labelBottom;
    protected int img0Left, img0Top, img0Right, img0Bottom;
    protected int img1Left, img1Top, img1Right, img1Bottom;
    protected int img2Left, img2Top, img2Right, img2Bottom;
    protected int imgWidth, imgHeight;
    protected int measuredCardWidth, measuredCardHeight;

    public FeedAdView(Context context) {
        this(context, null);
    }

    public FeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        descView = new TextView(getContext());
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView = new TextView(getContext());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        labelView.setText("广告");
        addView(titleView);
        addView(descView);
        addView(labelView);
    }

    public abstract void measureCard(int widthMeasureSpec, int heightMeasureSpec);

    public abstract void layoutCard(int l, int t, int r, int b);

    protected int getCompanyPaddingBottom() {
        return DensityUtil.dip2px(getContext(), 4);
    }

    protected int getImg0Padding() {
        return 0;
    }

    protected int getTitlePaddingLeft() {
        return DensityUtil.dip2px(getContext(), 10);
    }

    protected int getTitlePaddingTop() {
        return DensityUtil.dip2px(getContext(), 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureCard(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(measuredCardWidth, widthMeasureSpec),
                resolveSize(measuredCardHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutCard(0, 0, r - l, b - t);
        place(titleView, titleLeft, titleTop, titleRight, titleBottom);
        place(descView, descLeft, descTop, descRight, descBottom);
        place(labelView, labelLeft, labelTop, labelRight, labelBottom);
        place(img0View, img0Left, img0Top, img0Right, img0Bottom);
        place(img1View, img1Left, img1Top, img1Right, img1Bottom);
        place(img2View, img2Left, img2Top, img2Right, img2Bottom);
    }

    private void place(View view, int l, int t, int r, int b) {
        if (view != null && view.getParent() == this) {
            view.layout(l, t, r, b);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FeedAdView setTitleTextSize(float size) {
        titleView.setTextSize(size);
        return this;
    }

    @Override
    public FeedAdView setCompanyTextSize(float size) {
        descView.setTextSize(size);
        return this;
    }

    @Override
    public FeedAdView setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    @Override
    public FeedAdView setCompanyTextColor(int color) {
        descView.setTextColor(color);
        return this;
    }
}
