/*
 * Indicator callbacks that mirror pager scroll and selection events, plus a list of per-tab
 * position rectangles to draw against.
 */
package com.app.tideswing.widget.storytablayout.abs

import com.app.tideswing.widget.storytablayout.model.STLPositionData

interface STLIPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)

    fun onPositionDataProvide(dataList: List<STLPositionData>)
}
