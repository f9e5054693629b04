package com.app.tideswing.utils

import android.content.Context

/**
 * Screen size in pixels and the px/dp conversions that go with it.
 */
object ScreenUtil {

    @JvmStatic
    fun widthPixels(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun heightPixels(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Height over width of the screen, e.g. 2340 / 1080 = 2.17. */
    @JvmStatic
    fun getScreenRatio(context: Context): Float {
        val metrics = context.resources.displayMetrics
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        return if (shortSide == 0) 0f else longSide.toFloat() / shortSide
    }

    @JvmStatic
    fun px2dp(context: Context, px: Int): Int {
        val density = context.resources.displayMetrics.density
        return (px / density + 0.5f).toInt()
    }
}

