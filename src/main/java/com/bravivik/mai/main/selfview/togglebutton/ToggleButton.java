/*
 * Draws a two-state switch itself and keeps the state in one boolean. Every change writes that
 * boolean and invalidates the view, so onDraw repaints the new color and knob side. Only a tap,
 * toggle, toggleOn and toggleOff go on to call notifyChanged. The notifying methods report even
 * when the state was already the requested one.
 */
package com.bravivik.mai.main.selfview.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch drawn as a rounded track with a round knob. A tap flips it and tells the listener.
 * toggleOn/toggleOff set the state and tell the listener; setToggleOn/setToggleOff and
 * turnOn/turnOff only set the state.
 */
public class ToggleButton extends View {
    private static final int ON_COLOR = Color.parseColor("#4ebb7f");
    private static final int OFF_COLOR = Color.parseColor("#dadbda");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChangedListener listener;

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers its own click listener, so a later setOnClickListener call from
        // outside replaces the tap-to-flip behavior.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        notifyChanged();
    }

    public void toggleOn() {
        setToggleOn();
        notifyChanged();
    }

    public void toggleOff() {
        setToggleOff();
        notifyChanged();
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOff() {
        setToggleOn(false);
    }

    public void setToggleOn(boolean on) {
        toggleOn = on;
        invalidate();
    }

    public void turnOn() {
        setToggleOn(true);
    }

    public void turnOff() {
        setToggleOn(false);
    }

    /**
     * With no listener, changes are still drawn but not reported.
     */
    private void notifyChanged() {
        if (listener != null) {
            listener.onToggleChanged(toggleOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50 by 30 dp, which is 100 by 60 pixels at density 2; resolveSize keeps that
        // unless the parent's spec is exact or smaller.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A corner radius of half the height makes the track's ends semicircles. The knob's center
        // sits that same distance from the chosen end, and its radius is 2 px smaller so it stays
        // inside the track.
        float radius = height / 2;
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = toggleOn ? width - radius : radius;
        canvas.drawCircle(knobX, radius, radius - 2, paint);
    }
}
