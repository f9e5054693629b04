/*
 * A ReplacementSpan that draws its text range in its own size and colour on a rounded rectangle,
 * with horizontal padding inside the box and margins outside it. getSize and draw measure the text
 * the same way, so the reserved width matches the drawn box.
 */
package com.app.tideswing.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan
import com.app.tideswing.utils.AppUtil

class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val textSize: Float,
    private val cornerRadius: Float,
    private val bgHeight: Float,
    private val paddingHorizontal: Int,
    private val marginLeft: Int,
    private val marginRight: Int
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        paint.textSize = textSize
        // Example: 40 px of text, padding 6 and margins 4 and 2 reserve 40 + 12 + 6 = 58 px. fm is
        // left unchanged, so the line height stays the same.
        return paint.measureText(text, start, end).toInt() + paddingHorizontal * 2 + marginLeft + marginRight
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

        paint.textSize = textSize
        val width = paint.measureText(text, start, end)

        val count = canvas.save()
        val l = x + marginLeft
        var t = top.toFloat()
        val r = x + marginLeft + width + paddingHorizontal * 2
        var b = bottom.toFloat()
        val baSB = -AppUtil.dp2px(2f)

        // A line shorter than bgHeight grows the box equally up and down: a 40 px line and a
        // bgHeight of 50 give 5 px on each side.
        if ((b - t) < bgHeight) {
            val h = ((bgHeight - (b - t)) / 2).toFloat()
            t -= h
            b += h
        }

        val path = Path().apply {
            addRoundRect(l, t, r, b, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        // The shared paint keeps these colour and size changes after draw, because canvas save and
        // restore do not reset it.
        paint.color = backgroundColor
        canvas.drawPath(path, paint)

        paint.color = textColor
        // baSB is negative, so the baseline is drawn above y by that amount.
        canvas.drawText(text, start, end, x + paddingHorizontal + marginLeft, y + baSB.toFloat(), paint)

        canvas.restoreToCount(count)
    }
}
