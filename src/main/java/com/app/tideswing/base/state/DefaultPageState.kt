/*
 * Drives one bound page-state layout whose root starts hidden. Each show call makes the root
 * visible, reveals its own section and hides the other two sections through their hide methods.
 */
package com.app.tideswing.base.state

import android.view.View
import com.app.tideswing.databinding.ItemPageStateDefaultBinding

class DefaultPageState(val bind: ItemPageStateDefaultBinding) : PageState {

    val stateView: View
        get() = bind.root

    init {
        bind.root.visibility = View.GONE
    }

    override fun showLoading() {
        bind.root.visibility = View.VISIBLE
        bind.pageStateLoading.visibility = View.VISIBLE
        hideEmpty()
        hideError()
    }

    /**
     * Leaves the root visible and touches only the loading section.
     */
    override fun hideLoading() {
        bind.pageStateLoading.visibility = View.GONE
    }

    override fun showEmpty() {
        bind.root.visibility = View.VISIBLE
        bind.pageStateEmpty.visibility = View.VISIBLE
        hideLoading()
        hideError()
    }

    override fun hideEmpty() {
        bind.pageStateEmpty.visibility = View.GONE
    }

    /**
     * Hides only the root and leaves section visibilities as they were, so the next show call
     * resets them.
     */
    override fun hide() {
        bind.root.visibility = View.GONE
    }

    override fun showError() {
        bind.root.visibility = View.VISIBLE
        hideEmpty()
        hideLoading()
        bind.pageStateError.visibility = View.VISIBLE
        bind.pageStateErrorHint.visibility = View.VISIBLE
    }

    /**
     * The error state uses two views, which are always toggled together.
     */
    override fun hideError() {
        bind.pageStateError.visibility = View.GONE
        bind.pageStateErrorHint.visibility = View.GONE
    }
}
