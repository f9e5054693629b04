/*
 * Base for sticker panel pages that tracks whether a page counts as showing: true only while the
 * panel is shown and the fragment is not paused. Panel show and dismiss, keyboard show, and the
 * resume and pause callbacks all update the same three flags. Subclasses read currentPageIsShowing
 * and the stored OnStickerListener.
 */
package com.app.tideswing.ui.fragment.sticker

import androidx.databinding.ViewDataBinding
import com.app.tideswing.base.fragment.BaseFragment
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.widget.stickerview.OnStickerListener

abstract class BaseStickerFragment<B : ViewDataBinding> : BaseFragment<B>() {

    /** 监听器 */
    protected var mListener: OnStickerListener? = null

    /** 贴纸面板是否正在显示 */
    private var stickerPanelIsShow = false

    /** 当前页面是否已经显示 */
    protected var currentPageIsShowing = false

    /** 当前页面是否已经处于暂停的状态 */
    private var currentPageIsStop = false

    /** 贴纸面板显示了 */
    open fun onStickerPanelShow() {
        stickerPanelIsShow = true
        // If the panel opens while the page is paused, the page stays not showing until onResume.
        currentPageIsShowing = !currentPageIsStop
    }

    /** 贴纸面板关闭了 */
    open fun onStickerPanelDismiss() {
        stickerPanelIsShow = false
        currentPageIsShowing = false
    }

    /** 键盘显示了 */
    open fun onKeyboardShow() {
        // Opening the keyboard is treated the same as closing the panel.
        stickerPanelIsShow = false
        currentPageIsShowing = false
    }

    /** 结束引导 */
    open fun dismissGuide() {
    }

    /** 设置贴纸事件监听器 */
    fun setOnStickerListener(mListener: OnStickerListener?) {
        this.mListener = mListener
    }

    override fun onResume() {
        super.onResume()
        currentPageIsStop = false
        // Resuming restores showing only when the panel is still marked as shown.
        if (stickerPanelIsShow) {
            currentPageIsShowing = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always clears showing, whatever the panel state.
        currentPageIsStop = true
        currentPageIsShowing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 更新互动贴纸任务事件
     */
    open fun updateInteractionStickerTaskEvent(interactionStickerBeans: List<InteractionStickerBean>) {
    }

}
