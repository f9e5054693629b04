/*
 * Maps a vertical scroll value to one of three phases and calls a hook for each. The hooks are
 * beforeChange at or below alphaValue, changing with a fraction inside the band, and changeOver at
 * or above alpha0Value. Subclasses override the hooks to fade title views, and doNotHaveBg is
 * never called from this class.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import com.app.tideswing.BaseApp
import com.app.tideswing.baselib.util.ScreenUtil
import com.app.tideswing.extends_.dp2px
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.LogUtil

open class BaseBgdImageScrollListener {
    protected var lastMoveY = 0
        private set
    private val screenWidth = ScreenUtil.getScreenWidth(BaseApp.getContext())

    /** 状态栏高度 */
    private val statusBarHeight: Int = AppUtil.getStatusBarHeight(BaseApp.getContext())

    /** 透明度从0 - 1的对应数值 */
    val alphaValue = screenWidth - 272f.dp2px() - statusBarHeight

    /**
     * Both thresholds subtract the same status bar height, so the fade band is the pixel size of
     * 272dp minus that of 152dp.
     */
    val alpha0Value = screenWidth - 152f.dp2px() - statusBarHeight

    /**
     * Replays lastMoveY through onScrolled so that the hook for the current phase runs again.
     */
    open fun resetLastState() {
        onScrolled(0, lastMoveY)
    }

    open fun onScrolled(dx: Int, currentValue: Int) {
        lastMoveY = currentValue
        LogUtil.info("onScrolled", "currentValue: $currentValue   $alphaValue   $alpha0Value")
        when {
            currentValue <= alphaValue -> {
                beforeChange()
            }
            currentValue in alphaValue + 1 until alpha0Value -> {
                // For example, with alphaValue 500 and alpha0Value 860, a value of 680 gives (680
                // - 500) / 360 = 0.5.
                changing((currentValue - alphaValue * 1f) / (alpha0Value - alphaValue))
            }
            currentValue >= alpha0Value -> {
                changeOver()
            }
        }
    }

    open fun onScrollStateChanged(newState: Int) {}

    /**
     * 变化之前
     */
    open fun beforeChange() {

    }

    /**
     * 变化中
     */
    open fun changing(scale: Float) {}

    /**
     * 变化完成，后显示两个标题全部显示
     */
    open fun changeOver() {}

    /**
     * 设置没有背景的状态
     */
    open fun doNotHaveBg() {}

}
