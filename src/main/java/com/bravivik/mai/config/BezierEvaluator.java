/*
 * Animates a PointF along a quadratic Bézier curve from the start value to the end value, bent
 * toward the control point given at construction.
 */
package com.bravivik.mai.config;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    /**
     * One PointF is reused, so every evaluate call overwrites and returns this same object;
     * callers must copy it to keep a value.
     */
    PointF result = new PointF();
    PointF controlPoint;

    public BezierEvaluator(PointF pointF) {
        controlPoint = pointF;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        return bezierPoint(startValue, endValue, controlPoint, t);
    }

    private PointF bezierPoint(PointF beginPoint, PointF endPoint, PointF controlPoint, float progress) {
        result = this.result;
        float count1 = (1 - progress);
        float count11 = count1 * count1;
        // Quadratic Bézier (1-t)²·P0 + 2t(1-t)·C + t²·P1; e.g. t=0.5, P0.x=0, C.x=100, P1.x=0
        // gives 0 + 0.5·100 + 0 = 50.
        float controlX = beginPoint.x * count11 + controlPoint.x * 2 * progress * count1 + endPoint.x * progress * progress;
        float controlY = beginPoint.y * count11 + controlPoint.y * 2 * progress * count1 + endPoint.y * progress * progress;
        this.result.x = controlX;
        this.result.y = controlY;
        return result;
    }
}
