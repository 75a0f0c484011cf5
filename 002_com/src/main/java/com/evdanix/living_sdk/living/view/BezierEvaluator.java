/*
 * An animator evaluator that moves a PointF along a cubic Bezier curve. The curve runs from the
 * animation's start value to its end value and is bent by the two control points given at
 * construction.
 */
package com.evdanix.living_sdk.living.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线应用
 *
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF pointA, PointF pointD) {
        // Cubic Bernstein weights: t=0 gives pointA and t=1 gives pointD. At t=0.5 the four
        // weights are 0.125, 0.375, 0.375 and 0.125.
        float oneMinusT = 1 - t;
        // A new point is made on each call, so returned values are never shared between frames.
        PointF point = new PointF();
        point.x = oneMinusT * oneMinusT * oneMinusT * pointA.x
                + 3 * oneMinusT * oneMinusT * t * pointF1.x
                + 3 * oneMinusT * t * t * pointF2.x
                + t * t * t * pointD.x;
        point.y = oneMinusT * oneMinusT * oneMinusT * pointA.y
                + 3 * oneMinusT * oneMinusT * t * pointF1.y
                + 3 * oneMinusT * t * t * pointF2.y
                + t * t * t * pointD.y;
        return point;
    }
}
