package com.bravivik.mai.config;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 自定义估值器，按二次贝塞尔曲线计算插值点
 */

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    PointF mPointF;
    PointF control;

    /**
     * Instantiates a new Point f type evaluator.
     *
     * @param p the control point
     */
    public PointFTypeEvaluator(PointF p) {
        // One PointF is reused for every frame, so each call returns the same object; copy it if
        // it must be kept.
        mPointF = new PointF();
        this.control = p;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        return getBezierPoint(startValue, endValue, control, t);
    }

    /**
     * 取二次贝塞尔曲线上的点.
     * B（t）= P0 * (1 - t) ^ 2 + 2 * t * (1 - t) * P1 + t ^ 2 * P2
     *
     * @param start    起点
     * @param end      终点
     * @param control1 控制点
     * @param t        the t
     * @return point
     */
    private PointF getBezierPoint(PointF start, PointF end, PointF control1, float t) {
        // Start (0,0), control (50,100), end (100,0) at t = 0.5 gives (50,50). t = 0 gives the
        // start point and t = 1 gives the end point.
        mPointF.x = start.x * (1 - t) * (1 - t) + 2 * t * (1 - t) * control1.x + t * t * end.x;
        mPointF.y = start.y * (1 - t) * (1 - t) + 2 * t * (1 - t) * control1.y + t * t * end.y;
        return mPointF;

    }
}
