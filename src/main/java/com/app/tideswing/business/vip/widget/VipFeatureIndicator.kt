package com.app.tideswing.business.vip.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.app.tideswing.R

/**
 * Row of dots under a ViewPager: one dot per page, the current page's dot highlighted.
 */
class VipFeatureIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val radius = 3f * resources.displayMetrics.density
    private val margin = 8f * resources.displayMetrics.density
    private val normalColor = ContextCompat.getColor(context, R.color.vip_disable)
    private val selectedColor = ContextCompat.getColor(context, R.color.vip_title)
    private var count = 0
    private var current = 0

    /**
     * Takes the page count from the pager's adapter, so the adapter must be set first.
     */
    fun setViewPager(pager: ViewPager) {
        count = pager.adapter?.count ?: 0
        current = pager.currentItem
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count > 0) (2 * radius * count + margin * (count - 1)).toInt() else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        val total = 2 * radius * count + margin * (count - 1)
        val left = (width - total) / 2
        for (i in 0 until count) {
            paint.color = if (i == current) selectedColor else normalColor
            canvas.drawCircle(left + radius + i * (2 * radius + margin), height / 2f, radius, paint)
        }
    }
}
