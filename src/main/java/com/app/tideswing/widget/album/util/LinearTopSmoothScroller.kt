package com.app.tideswing.widget.album.util

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroll that ends with the target row at the top of the list; with fast set it moves
 * four times quicker than the default 25 ms per inch.
 */
class LinearTopSmoothScroller(context: Context, private val fast: Boolean) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val perInch = if (fast) 25f / 4 else 25f
        return perInch / displayMetrics.densityDpi
    }
}
