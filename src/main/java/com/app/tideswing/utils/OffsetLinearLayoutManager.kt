/*
 * Reports a vertical scroll offset for a LinearLayoutManager from remembered item heights. After
 * each layout pass, onLayoutCompleted stores the height of each visible child in heightMap, keyed
 * by adapter position. computeVerticalScrollOffset adds up the stored heights above the first
 * visible position and subtracts that child's top. Positions never laid out count as zero, and
 * stored heights stay until the same position is laid out again.
 */
package com.app.tideswing.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OffsetLinearLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var offsetVertical = 0
    private val heightMap = HashMap<Int, Int>()

    /**
     * 当调用onLayoutCompleted时，所有的子View均已填充完毕
     * 这里主要是用来存储每个位置的高度
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        // super runs first so the visible-position lookups below see the finished layout.
        super.onLayoutCompleted(state)
        var firstPosition = findFirstVisibleItemPosition()
        val lastPosition = findLastVisibleItemPosition()
        // Either lookup returns -1 when nothing is visible, for example with an empty adapter.
        if (firstPosition < 0 || lastPosition < 0) return
        if (lastPosition < firstPosition) return
        while (firstPosition<=lastPosition){
            val child = findViewByPosition(firstPosition)
            child?.let {
                // 这个高度仅仅是刚显示的子View高度
                heightMap[firstPosition] = it.height
            }
            firstPosition++
        }
    }

    /**
     * 根据已记录的各位置高度计算纵向滚动偏移量
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        // With no children attached there is nothing to measure, so the offset is 0.
        if (childCount == 0) return 0
        var offset = 0
        try {
            // 计算已显示子View的总高度
            // 首先findFirstVisibleItemPosition()获取当前第一个显示的子View
            // 当然，这个子View的顶部可能不在父View的可视区域内，是不完整的
            val findFirstVisibleItemPosition = findFirstVisibleItemPosition()
            val childView = findViewByPosition(findFirstVisibleItemPosition)
            // 以防一万，先赋值为0
            offsetVertical = 0
            // 然后把之前显示的子View全部累加进子View总高度内
            for (i in 0 until findFirstVisibleItemPosition) {
                offsetVertical += heightMap[i] ?: 0
            }
            // 减去第一个显示的子View的顶部，即在父View显示区域之外的部分
            offsetVertical -= childView?.top ?: 0
            offset = offsetVertical
        } catch (e: Exception) {
        }
        return offset
    }
}
