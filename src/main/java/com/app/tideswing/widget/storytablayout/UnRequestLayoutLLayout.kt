/*
 * A LinearLayout whose addViewUnRequestLayout adds children through addViewInLayout, which skips
 * the layout request that addView triggers.
 */
package com.app.tideswing.widget.storytablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class UnRequestLayoutLLayout @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, set, defStyleAttr) {

    /**
     * The new child is placed and measured only on a later layout pass, so the caller must trigger
     * one.
     */
    fun addViewUnRequestLayout(child: View, index: Int, params: LayoutParams) {
        addViewInLayout(
            child,
            index,
            params
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun addViewInLayout(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?
    ): Boolean {
        return super.addViewInLayout(
            child,
            index,
            params
        )
    }
}
