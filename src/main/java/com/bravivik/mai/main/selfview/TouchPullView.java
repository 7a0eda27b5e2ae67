/*
 * Draws a filled shape hanging from the top edge: two quadratic curves from the top corners down
 * to a circle, joined by a bottom line, plus the circle and an optional drawable clipped to the
 * circle's square. Progress is the only changing input. setProgress re-measures, since the
 * preferred height follows it, then rebuilds the path and circle center in updatePath and redraws,
 * while onDraw just paints what was last computed. startRelease animates progress from its current
 * value down to 0 over 400 ms. Sizes, angle, drawable and color come from styled attributes read
 * once in initAttributes.
 */
package com.bravivik.mai.main.selfview;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.bravivik.mai.R;

public class TouchPullView extends View {

    private Paint pathPaint;
    private Paint circlePaint;
    private float radius = 50;
    private float progress;
    private float circleX;
    private float circleY;
    private Interpolator progressInterpolator = new DecelerateInterpolator();
    private Interpolator curveInterpolator;

    private int height = 300;//高度
    private int mTargetWidth = 400;//宽度

    private Path path = new Path();

    private ValueAnimator releaseAnimator;
    private int waveHeight = 10;//水面线
    private int maxAngle = 105;

    private Drawable mDrawable = null;//头像
    private int inset = 0;

    public TouchPullView(Context context) {
        super(context);
        initAttributes(null);
    }

    public TouchPullView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public TouchPullView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchPullView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TouchPullView);
        // Attributes are read by position: 0 color, 4 radius, 3 height, 5 maxAngle, 7 target
        // width, 6 wave height, 1 drawable and 2 inset, with the field values as defaults. The one
        // color fills both the circle and the path, so they read as a single shape.
        int backgroundColor = a.getColor(0, 0x20000000);
        radius = a.getDimension(4, radius);
        height = a.getDimensionPixelOffset(3, height);
        maxAngle = a.getInteger(5, maxAngle);
        mTargetWidth = a.getDimensionPixelOffset(7, mTargetWidth);
        waveHeight = a.getDimensionPixelOffset(6, waveHeight);
        mDrawable = a.getDrawable(1);
        inset = a.getDimensionPixelOffset(2, inset);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        circlePaint = paint;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        pathPaint = paint;
        // With the defaults the control point is (100 / 300, 90 / 105) ≈ (0.33, 0.86).
        curveInterpolator = PathInterpolatorCompat.create(radius * 2 / height, 90f / maxAngle);//贝塞尔插补器  插补器是根据时间流逝的百分比来计算出当前属性值改变的百分比
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int sc = canvas.save();
        // With a 1080 px wide view, target 400 and progress 0.5, the shape is 740 px wide and
        // shifted (1080 − 740) / 2 = 170 px, which centers the path updatePath built for that same
        // width.
        canvas.translate((getWidth() - lerp(getWidth(), mTargetWidth, progress)) / 2, 0);//将画布平移，所有的操作都在平移后，原点(0,0)坐标下
        canvas.drawPath(path, pathPaint);//绘制贝塞尔path

        canvas.drawCircle(circleX, circleY, radius, circlePaint);//绘制圆背景

        if (mDrawable != null) {
            canvas.save();
            canvas.clipRect(mDrawable.getBounds());//剪切区域为bitmap所对应的范围
            mDrawable.draw(canvas);//将图片绘制到指定区域
            canvas.restore();
        }
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Preferred width is the circle's diameter plus padding; preferred height follows
        // progress, e.g. 150 plus padding for height 300 at progress 0.5.
        int preferWidth = (int) (radius * 2 + getPaddingLeft() + getPaddingRight());
        int preferHeight = (int) (height * progress + 0.5F) + getPaddingTop() + getPaddingBottom();
        int realWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : 0;
        int realHeight = 0;

        // EXACTLY keeps the spec size, AT_MOST takes the smaller of preferred and spec size, and
        // UNSPECIFIED takes the preferred size. At progress 0, a wrap_content height therefore
        // collapses to the padding alone.
        if (widthMode == MeasureSpec.EXACTLY) {
            realWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            realWidth = Math.min(preferWidth, widthSize);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            realWidth = preferWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            realHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            realHeight = Math.min(preferHeight, heightSize);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            realHeight = preferHeight;
        }

        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * 当控件大小改变时被调用，默认实现是什么都不做，需要具体的view来实现该方法
     * @param w    当前的宽度
     * @param h    当前的高度
     * @param oldw 原来的宽度
     * @param oldh 原来的高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt here and in setProgress, whose size may stay the same.
        updatePath();
    }

    public void setProgress(float progress) {
        Log.i("TAG", "progress = " + progress);
        this.progress = progress;
        // requestLayout is needed because the measured height depends on progress; the path is
        // then rebuilt for the new value before the redraw.
        requestLayout();
        updatePath();
        invalidate();
    }

    /**
     * 根据当前progress计算path
     */
    private void updatePath() {
        // At progress 1 with the defaults (radius 50, height 300, target 400, wave 10, maxAngle
        // 105): fraction is 1, width 400 and the circle center (200, 250). The angle is 105°, so x
        // ≈ 48.3 and y ≈ −12.9, and the left curve ends at (151.7, 237.1) with control height 10.
        float fraction = progressInterpolator.getInterpolation(progress);
        float width = lerp(getWidth(), mTargetWidth, progress);
        float cHeight = lerp(0, height, progress);
        float dx = width / 2;
        //FIXME: 圆半径需要考虑progress
        float oy = cHeight - radius;//圆心y
        float orig = waveHeight;
        circleX = dx;
        circleY = oy;
        android.graphics.Path path = this.path;
        path.reset();
        path.moveTo(0, 0);
        float maxAngleFraction = curveInterpolator.getInterpolation(fraction);
        float angle = maxAngle * maxAngleFraction;
        // The angle is scaled by fraction once more before conversion. At progress 1 it is the
        // full maxAngle, while smaller pulls give a smaller angle than the curve interpolator
        // alone would.
        double radians = Math.toRadians(lerp(0, angle, fraction));//所有三角函数运算之前都应该转化为弧度
        float x = (float) (radius * Math.sin(radians));//沿x轴向左的偏移量
        float y = (float) (radius * Math.cos(radians));//沿y轴向下的偏移量
        float cx = dx - x;//左端点控制点x
        float nextProgress = y;
        float cy = lerp(0,orig,fraction);
        float lastProgress = nextProgress + oy - cy;
        float bottomY = oy + y;//最下端点y
        // The control x is where the circle's tangent at the end point, slope tan(radians),
        // crosses y = cy, so the curve meets the circle without a corner. In the example, 227.1 /
        // tan(105°) ≈ −60.8 puts it at x ≈ 212.5.
        float myPx = cx - (float) (lastProgress / Math.tan(radians));
        cx = myPx;
        path.quadTo(cx, cy, dx - x, bottomY);//绘制贝塞尔曲线
        // The bottom edge ends at dx + x, the mirror of the left end point about the circle's
        // center line.
        path.lineTo(dx + (dx - (dx - x)), bottomY);//绘制底边
        // The right curve mirrors the left, with control x at 2·dx − cx, and closes at the
        // top-right corner (width, 0).
        path.quadTo(dx - cx + dx, cy, width, 0);//绘制右侧贝塞尔曲线
        setDrawableBounds(dx, oy, radius);
    }

    /**
     * 根据绘制圆的范围计算图片的范围
     */
    private void setDrawableBounds(float cx, float cy, float radius) {
        if (mDrawable != null) {
            // The drawable's bounds are the circle's bounding square shrunk by inset per side;
            // radius 50, inset 5 and center (200, 250) give (155, 205, 245, 295).
            mDrawable.setBounds((int) (cx - radius + inset), (int) (cy - radius + inset), (int) (cx + radius - inset), (int) (cy + radius - inset));
        }
    }

    private void release() {
        // The animator is created once; later calls cancel it and reset its start value to the
        // current progress, so repeated releases continue from the shape's present state.
        if (releaseAnimator == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(progress, 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object value = animator.getAnimatedValue();
                    if (value instanceof Float) {
                        setProgress((float) value);//刷新
                    }
                }
            });
            releaseAnimator = animator;
        } else {
            releaseAnimator.cancel();//取消动画
            releaseAnimator.setFloatValues(progress, 0);
        }
        releaseAnimator.start();//开始动画 值由progress->0
    }

    public void startRelease() {
        release();
    }

    private float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
