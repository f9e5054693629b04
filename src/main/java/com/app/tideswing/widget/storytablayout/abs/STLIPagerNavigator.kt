/*
 * Navigator callbacks that receive a pager's scroll offset, its selected page and scroll-state
 * changes.
 */
package com.app.tideswing.widget.storytablayout.abs

interface STLIPagerNavigator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
