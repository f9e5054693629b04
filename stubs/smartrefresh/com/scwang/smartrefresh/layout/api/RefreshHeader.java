package com.scwang.smartrefresh.layout.api;

/** Stands in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh, not served here): the view above the content that shows pull-to-refresh. */
public interface RefreshHeader extends RefreshInternal {
}
