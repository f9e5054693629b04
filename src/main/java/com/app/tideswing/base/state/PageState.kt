/*
 * Contract for showing and hiding loading, error and empty layouts, plus hiding the whole state
 * view.
 */
package com.app.tideswing.base.state

/**
 * 页面状态
 */
interface PageState {
    /**
     *加载中布局
     */
    fun showLoading()
    fun hideLoading()
    /**
     *错误布局
     */
    fun showError()
    fun hideError()
    /**
     *空布局
     */
    fun showEmpty()
    fun hideEmpty()

    /**
     * 隐藏布局
     */
    fun hide()
}
