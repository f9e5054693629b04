/*
 * Connects a BaseActivity to page-state and layout helpers: one relays integer state codes from a
 * view model to a PageState, the other pads the root view below the status bar.
 */
package com.app.tideswing.extends_

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.base.state.BaseUiStateViewModel
import com.app.tideswing.base.state.PageState

import xyz.doikki.videoplayer.util.PlayerUtils

inline fun <T : ViewDataBinding> BaseActivity<T>.setDefaultUiObserve(
    model: BaseUiStateViewModel,
    pageState: PageState,
) {
    // The activity is the observer's owner. Codes outside 1 to 7 fall through the when and change
    // nothing.
    model.stateNotify.observe(this, Observer<Int> {
        when (it) {
            1 -> pageState.showLoading()
            2 -> pageState.hideLoading()
            3 -> pageState.showEmpty()
            4 -> pageState.hideEmpty()
            5 -> pageState.showError()
            6 -> pageState.hideError()
            7 -> pageState.hide()
        }
    })
}

/**
 * 根布局顶部留出状态栏高度
 */
fun <T : ViewDataBinding> BaseActivity<T>.setStatusBarPadding() {
    // Does nothing while binding is null. The top padding is replaced, not added to, so a repeated
    // call leaves the same height.
    binding?.root?.run {
        setPadding(
            paddingLeft, PlayerUtils.getStatusBarHeight(context).toInt(),
            paddingRight, paddingBottom
        )
    }
}
