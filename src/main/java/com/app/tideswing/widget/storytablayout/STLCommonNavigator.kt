package com.app.tideswing.widget.storytablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.app.tideswing.widget.storytablayout.abs.STLIPagerNavigator
import com.app.tideswing.widget.storytablayout.abs.STLIPagerTitleView

/**
 * The story tab strip's navigator: a horizontally scrolling row of the adapter's title views. The
 * selected page's title is told it is selected and the one before deselected, the two titles the
 * pager scrolls between are told how far it leaves and enters, and the row scrolls to keep the
 * selected title in the middle.
 */
class STLCommonNavigator @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, set, defStyleAttr), STLIPagerNavigator {

    /**
     * The number of titles and each title's view.
     */
    abstract class Adapter {
        abstract fun getCount(): Int

        abstract fun getTitleView(context: Context, index: Int): STLIPagerTitleView
    }

    var adapter: Adapter? = null

    private var scrollView: HorizontalScrollView? = null

    private var titleContainer: UnRequestLayoutLLayout? = null

    private var selectedIndex = -1

    /**
     * Builds the row again from the adapter; nothing is selected until onPageSelected.
     */
    fun onAttachToMagicIndicator() {
        removeAllViews()
        selectedIndex = -1
        val scroll = HorizontalScrollView(context)
        scroll.isHorizontalScrollBarEnabled = false
        scroll.isFillViewport = true
        val container = UnRequestLayoutLLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER
        scroll.addView(container, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(scroll, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        scrollView = scroll
        titleContainer = container
        val adapter = adapter ?: return
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i)
            if (title is View) {
                (title.parent as? ViewGroup)?.removeView(title)
                container.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    private fun title(index: Int): STLIPagerTitleView? {
        val container = titleContainer ?: return null
        if (index < 0 || index >= container.childCount) return null
        return container.getChildAt(index) as? STLIPagerTitleView
    }

    private fun scrollToSelected() {
        val scroll = scrollView ?: return
        val child = titleContainer?.getChildAt(selectedIndex) ?: return
        // Before the first layout the widths are 0, so the scroll waits for it.
        scroll.post {
            scroll.smoothScrollTo(child.left + child.width / 2 - scroll.width / 2, 0)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val count = adapter?.getCount() ?: return
        title(position)?.onLeave(position, count, positionOffset, true)
        title(position + 1)?.onEnter(position + 1, count, positionOffset, true)
    }

    override fun onPageSelected(position: Int) {
        val count = adapter?.getCount() ?: return
        if (position != selectedIndex) {
            title(selectedIndex)?.onDeselected(selectedIndex, count)
            title(position)?.onSelected(position, count)
            selectedIndex = position
        }
        scrollToSelected()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // The titles follow onPageScrolled and onPageSelected; the state itself changes nothing.
    }
}
