package com.scwang.smartrefresh.layout.api;

/**
 * Stands in for SmartRefreshLayout 1.x's RefreshKernel (com.scwang.smartrefresh, not served here): the
 * handle a refresh layout gives its header and footer in onInitialized. The app's header keeps nothing
 * of it, so it declares nothing.
 */
public interface RefreshKernel {
}
