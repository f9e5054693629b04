/*
 * Draws a row of filled circles, one per template page, and repaints the one at currentIndex in a
 * second colour. Colours, radius and gap come from styled attributes at construction.
 * setPointCount sizes the row, and bindViewpager feeds ViewPager2 page selections into
 * currentIndex. onMeasure and onDraw use the same spacing of 2*radius + circleMargin per dot.
 */
package com.app.tideswing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.app.tideswing.R

/**
 * 分享 图片模板 指示器 背景色 选中色 半径 间隔
 */
class ShareTemplateIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var pointCount: Int = 0//总数
    private val mPaint: Paint? = Paint()
    private var radius: Float = 6.0f//指示器半径
    private var circleMargin = 24f//指示器间隔
    private var currentIndex = -1//当前坐标
    private var bgColor = 0//指示器背景色
    private var checkColor = 0//指示器选中色背景色
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (pointCount <= 0) return
        canvas ?: return
        mPaint ?: return
        //绘制默认背景圆点
        mPaint?.color = bgColor
        for (i in 0 until pointCount) {
            // Centre x of dot i is i*(2*radius + circleMargin) + radius; radius 12 and margin 24
            // put three dots at 12, 60 and 108.
            canvas.drawCircle(2 * radius * i + radius + circleMargin * i, radius, radius, mPaint!!)
        }
        //绘制选中圆点
        // currentIndex stays -1 until a page is selected, so no dot is highlighted. An index at or
        // past pointCount is also ignored.
        if (currentIndex >= 0 && pointCount > currentIndex) {
            mPaint?.color = checkColor
            canvas.drawCircle(2 * radius * currentIndex + radius + circleMargin * currentIndex, radius, radius, mPaint!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is n dots plus n-1 gaps, whatever the parent allowed: three dots of radius 12 with
        // margin 24 measure 72 + 48 = 120 by 24.
        if (pointCount <= 0)
            setMeasuredDimension(0, 0)
        else
            setMeasuredDimension((2 * radius * pointCount + (pointCount - 1) * circleMargin).toInt(), (2 * radius).toInt())
    }

    //绑定viewpage
    fun bindViewpager(pager: ViewPager2?) {
        pager ?: return
        // The count is not read from the pager, so setPointCount must still be called to match its
        // item count.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentIndex(position)
            }
        })
    }

    fun setPointCount(c: Int) {
        this.pointCount = c
        // Width depends on the count, so a new layout pass is needed before the redraw.
        requestLayout()
        invalidate()
    }

    private fun setCurrentIndex(i: Int) {
        currentIndex = i
        invalidate()
    }

    init {
        // Attributes are read by index: 0 background colour, 1 selected colour, 2 gap, 3 radius;
        // the dimension fallbacks are in pixels.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShareTemplateIndicator, 0, 0)
        this.bgColor = ta.getColor(0, context.resources.getColor(R.color.general_text_quaternary_1))
        this.checkColor = ta.getColor(1, context.resources.getColor(R.color.general_text_tertiary_1))
        this.radius = ta.getDimension(3, 12f)
        this.circleMargin = ta.getDimension(2, 24f)
        ta.recycle()
        mPaint?.isAntiAlias = true
        mPaint?.style = Paint.Style.FILL
        mPaint?.color = bgColor
    }

}
