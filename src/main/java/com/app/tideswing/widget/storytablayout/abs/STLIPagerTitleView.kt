/*
 * Per-tab title callbacks for selection changes and for fractional enter or leave progress as the
 * pager scrolls between tabs.
 */
package com.app.tideswing.widget.storytablayout.abs

interface STLIPagerTitleView {

    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)

    //乘积因子,动画时间持续过程中获取的百分比
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)

    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)

}
