/*
 * Draws a row of faint dots and, while an infinite ValueAnimator runs, fades a highlight from one
 * dot to the next. startSwitch creates the animator, and its update listener turns each restart of
 * the 0→1 value into a step of currentIndex before calling invalidate. onDraw then reads
 * currentIndex and currentValue to fade the current dot in and the previous dot out. stopSwitch,
 * which also runs when the view is hidden, cancels the animator and puts the index back to 0.
 */
package com.app.tideswing.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.app.tideswing.R

class InputIngView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {
    
    private var checkColor = 0                     // 选中颜色
    private var defaultColor = 0                 // 默认颜色
    private var radius = 12f                // 圆点半径
    private var circleMargin = 24f                // 圆点间隔
    private var circleCount = 3                   // 圆点总数
    /**
     * Ranges from 0 to circleCount inclusive; the value equal to circleCount is a phase in which
     * only the last dot fades out.
     */
    private var currentIndex = 0                  // 当前圆点索引
    /**
     * Progress of the current step, from 0 to 1, copied from the animator on each frame.
     */
    private var currentValue = 0f                 // 当前动画值
    private var paint: Paint? = null
    private var switchAnimator: ValueAnimator? = null
    /**
     * Length of one step in milliseconds, so a full cycle of 3 dots takes 4 steps, about 1040 ms.
     */
    private var animDuration = 260L

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputIngView, 0, 0)
        checkColor = typedArray.getColor(R.styleable.InputIngView_ii_check_color, resources.getColor(R.color.y_eb))
        defaultColor = typedArray.getColor(R.styleable.InputIngView_ii_default_color, resources.getColor(R.color.y_y3))
        radius = typedArray.getDimension(R.styleable.InputIngView_ii_radius, 12f)
        typedArray.getFloat(R.styleable.InputIngView_ii_speed, 0.5f)
        circleMargin = typedArray.getDimension(R.styleable.InputIngView_ii_circle_margin, 24f)
        circleCount = typedArray.getInt(R.styleable.InputIngView_ii_circle_count, 3)
        typedArray.recycle()
        paint = Paint()
        paint?.isAntiAlias = true
        paint?.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width: Int
        val height: Int
        // The size ignores the measure specs; for example, radius 12, margin 24 and count 3 give
        // 12*2*3 + 24*2 = 120 by 24 px.
        width = (radius * 2F * circleCount + circleMargin * (circleCount - 1)).toInt()
        height = (radius * 2F).toInt()
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(circleCount <= 0){
            return
        }
        //未选中
        canvas?.let {
            paint?.color = defaultColor
            // Alpha is set after color because setColor also replaces the alpha with that of the
            // color.
            paint?.alpha = 51
            // 绘制圆点
            for (i in 0 until circleCount) {
                // 计算圆心坐标（圆点间距为 radius * 2 + circleMargin）
                val centerX = radius + i * (radius * 2 + circleMargin)
                val centerY = radius  // 垂直居中
                canvas.drawCircle(centerX, centerY, radius, paint!!)
            }
            //选中
            if(currentIndex < circleCount){
                paint?.color = checkColor
                // The current dot fades in from alpha 0 to 102 as currentValue goes from 0 to 1.
                paint?.alpha = (currentValue * 102F).toInt()
                val centerX0 = radius + currentIndex * (radius * 2 + circleMargin)
                val centerY0 = radius  // 垂直居中
                canvas.drawCircle(centerX0, centerY0, radius, paint!!)
            }
            //过度
            val preIndex = currentIndex - 1
            if(preIndex >= 0 && circleCount > preIndex){
                // The paint keeps the last color set: checkColor normally, but defaultColor when
                // currentIndex equals circleCount because the block above was skipped.
                paint?.alpha = (102F *(1 - currentValue)).toInt()
                val centerX = radius + preIndex * (radius * 2 + circleMargin)
                val centerY = radius  // 垂直居中
                canvas.drawCircle(centerX, centerY, radius, paint!!)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if(visibility != View.VISIBLE){
            stopSwitch()
        }
    }
    
    fun startSwitch() {
        // With one dot or none there is nothing to move between.
        if(circleCount <= 1){
            return
        }
        if (switchAnimator?.isRunning == true) {
            return // 动画已在运行中
        }
        // Each run starts from the first dot. preValue is local, so every new animator compares
        // against its own last value.
        currentIndex = 0
        var preValue = 0f
        switchAnimator = ValueAnimator.ofFloat(0f, 1f)
        switchAnimator?.apply {
            duration = animDuration
            repeatCount = ValueAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                currentValue = animation.animatedValue as Float
                // 动画值重新开始时切换到下一个圆点
                if(currentValue < preValue){
                    // With INFINITE repeat the value drops from near 1 back to near 0, so
                    // currentValue < preValue marks a new step. With 3 dots the index runs 0,1,2,3
                    // and then wraps to 0.
                    currentIndex ++
                    if(currentIndex > circleCount){
                        currentIndex = 0
                    }
                }
                preValue = currentValue
                invalidate() // 重绘视图
            }
            start()
        }
    }
    
    fun stopSwitch() {
        // Nothing is redrawn here, so the last frame stays on screen until the next invalidate.
        currentIndex = 0
        if (switchAnimator?.isRunning == true) {
            switchAnimator?.cancel()
        }
    }
}
