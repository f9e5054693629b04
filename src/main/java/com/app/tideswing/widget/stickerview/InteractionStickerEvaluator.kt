/*
 * Evaluates a cubic Bézier curve for a PointF ValueAnimator, with start and end points from the
 * animator and two control points fixed at construction.
 */
package com.app.tideswing.widget.stickerview

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 贝塞尔曲线公式
 */
class InteractionStickerEvaluator(private val mControlP1: PointF, private val mControlP2: PointF) :
    TypeEvaluator<PointF> {
    /**
     * Uses Bernstein weights and allocates a new PointF each call. At t=0.5 the weights are 0.125,
     * 0.375, 0.375 and 0.125.
     */
    override fun evaluate(t: Float, p0: PointF, p3: PointF): PointF {
        val oneMinusT = 1 - t
        val point = PointF()
        //计算公式
        val c0 = oneMinusT * oneMinusT * oneMinusT
        val c1 = 3 * oneMinusT * oneMinusT * t
        val c2 = 3 * oneMinusT * t * t
        val c3 = t * t * t
        point.x = c0 * p0.x + c1 * mControlP1.x + c2 * mControlP2.x + c3 * p3.x
        point.y = c0 * p0.y + c1 * mControlP1.y + c2 * mControlP2.y + c3 * p3.y
        return point
    }
}
