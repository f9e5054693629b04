/*
 * Draws a ring of three arc segments separated by gaps, filling in segments to show progress from
 * 0 to 3. init reads the colors, stroke width and gap angle from XML attributes once and derives
 * the angle of each segment from them. onMeasure records the size to draw into. setProgress clamps
 * the count and requests a redraw, and onDraw paints all three base arcs and then overlays the
 * filled ones with progressPaint.
 */
package com.app.tideswing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.app.tideswing.R

class EncounterTaskProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val bgPaint = Paint()
    private val progressPaint = Paint()

    /**
     * These are defaults until the XML is read; contentWidth and contentHeight are replaced by the
     * measured size before the first draw.
     */
    private var strokeWidth: Float = 6f
    private var contentWidth: Float = 180f
    private var contentHeight: Float = 180f

    private var progressMarginAngle = 4 //each sub progress margin angle :degree
    /**
     * This is fixed at 3; onDraw and setProgress hard-code three segments rather than reading it.
     */
    private var maxProgress: Int = 3
    private var currentProgress = 0

    private var bgColor = 0
    private var progressColor = 0
    private var oneProgressAngle = 0f

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EncounterTaskProgressView,
            0,
            0
        )
        bgColor = typedArray.getColor(
            R.styleable.EncounterTaskProgressView_bgProgressColor,
            context.resources.getColor(R.color.color_cfd7df)
        )
        progressColor = typedArray.getColor(
            R.styleable.EncounterTaskProgressView_progressColor,
            context.resources.getColor(R.color.color_007aff)
        )
        // getDimension returns pixels, so the 6f fallback means 6 px, not 6 dp.
        strokeWidth = typedArray.getDimension(R.styleable.EncounterTaskProgressView_strokeWidth, 6f)
        progressMarginAngle = typedArray.getInt(R.styleable.EncounterTaskProgressView_progressMarginAngle, 4)

        typedArray.recycle()

        // Each segment gets an equal share of what remains after the gaps: with a 4° gap, (360 - 4
        // * 3) / 3 = 116°.
        oneProgressAngle = (360 - progressMarginAngle * maxProgress).toFloat() / maxProgress

        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.STROKE
        bgPaint.color = bgColor
        bgPaint.strokeWidth = strokeWidth

        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        contentWidth = measuredWidth.toFloat()
        contentHeight = measuredHeight.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.apply {
            //bg progress
            drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2,oneProgressAngle,false,bgPaint)
            drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2 + oneProgressAngle + progressMarginAngle,oneProgressAngle,false,bgPaint)
            drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2 + oneProgressAngle * 2 + progressMarginAngle * 2,oneProgressAngle,false,bgPaint)

            // Progress redraws the same arcs in progressPaint, filling clockwise from the top; the
            // else branch covers 3, the only other value setProgress allows.
            when (currentProgress) {
                0 -> {}

                1 -> {
                    drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2,oneProgressAngle,false,progressPaint)
                }

                2 -> {
                    drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2,oneProgressAngle,false,progressPaint)
                    drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2 + oneProgressAngle + progressMarginAngle,oneProgressAngle,false,progressPaint)
                }

                else -> {
                    drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2,oneProgressAngle,false,progressPaint)
                    drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2 + oneProgressAngle + progressMarginAngle,oneProgressAngle,false,progressPaint)
                    drawArc(strokeWidth /2,strokeWidth /2,contentWidth -strokeWidth /2,contentHeight -strokeWidth /2,-90.0f + progressMarginAngle / 2 + oneProgressAngle * 2 + progressMarginAngle * 2,oneProgressAngle,false,progressPaint)
                }
            }
        }
    }

    fun setProgress(progress:Int){
        // A negative value is ignored with no redraw, and anything above 3 is clamped, so 5 shows
        // a full ring.
        if(progress < 0) return
        if(progress > 3) {
            currentProgress = 3
        }else {
            currentProgress = progress
        }
        invalidate()
    }

}
