/*
 * Keeps fixed margins on its single CardView child: 80dp plus the status bar height on top, and
 * 80dp at the bottom. It also switches the card's gravity: TOP when the card does not fit between
 * those margins, so it scrolls, and CENTER when it does. After adjusting the layout params it
 * measures again, but only if a margin or the gravity actually changed.
 */
package com.app.tideswing.widget.shareactivities

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import com.app.tideswing.utils.AppUtil

class AutoScaleNTScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): NestedScrollView(context, attrs, defStyleAttr) {

    private val minPaddingTop = AppUtil.dp2px(80f) + AppUtil.getStatusBarHeight(context)
    private val minPaddingBottom = AppUtil.dp2px(80f)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 0){
            // Requires the first child to be a CardView with FrameLayout.LayoutParams; anything
            // else throws ClassCastException.
            val subView = getChildAt(0) as CardView
            val cvHeight = subView.measuredHeight

            // For example, a 2000px view with margins of 300px and 240px leaves 1460px. A 1500px
            // card then gets TOP, and a 1000px card gets CENTER.
            val maxHeight = measuredHeight - minPaddingTop - minPaddingBottom

            if (maxHeight <= cvHeight) {
                val layoutParams = subView.layoutParams as FrameLayout.LayoutParams
                val changed = layoutParams.topMargin != minPaddingTop || layoutParams.bottomMargin != minPaddingBottom || layoutParams.gravity != Gravity.TOP
                layoutParams.topMargin = minPaddingTop
                layoutParams.bottomMargin = minPaddingBottom
                layoutParams.gravity = Gravity.TOP
                // The second measure picks up the new margins. The change check keeps steady-state
                // passes to a single measure.
                if (changed) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }else{
                val layoutParams = subView.layoutParams as FrameLayout.LayoutParams
                val changed = layoutParams.topMargin != minPaddingTop || layoutParams.bottomMargin != minPaddingBottom || layoutParams.gravity != Gravity.CENTER
                layoutParams.topMargin = minPaddingTop
                layoutParams.bottomMargin = minPaddingBottom
                layoutParams.gravity = Gravity.CENTER
                if (changed) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }

        }

    }
}
