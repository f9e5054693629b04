/*
 * Computes a vertical scroll offset from measured item heights instead of the default estimate.
 * Each call stores the first visible item's height under its position. It then adds the stored
 * heights of all earlier positions to the part of that item scrolled out of view.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomeOffsetLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /** 已出现过的item位置与高度 */
    private val heightMap= mutableMapOf<Int,Int>()
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        var scrollY = 0
        if (childCount == 0) {
            return scrollY
        } else {
            try {
                val firstVisibleItemPosition = findFirstVisibleItemPosition()
                //获取第一个可见的item的高度 包括获取到不可见的部分高度,因为要加上一个负值
                val findViewByPosition = findViewByPosition(firstVisibleItemPosition)
                if (findViewByPosition != null) {
                    heightMap.put(firstVisibleItemPosition,findViewByPosition.height)
                    // For example, if position 2 is first visible at y = -30 and positions 0 and 1
                    // have stored heights 200 and 150, the offset is 30 + 350 = 380. Positions
                    // never stored add 0.
                    scrollY = -findViewByPosition.y.toInt()
                    repeat(firstVisibleItemPosition){
                        val height = heightMap[it] ?: 0
                        scrollY += height
                    }
                } else {
                    scrollY = super.computeVerticalScrollOffset(state)
                }
            } catch (e: Exception) {
                scrollY = super.computeVerticalScrollOffset(state)
            }
        }
        return scrollY
    }
}
