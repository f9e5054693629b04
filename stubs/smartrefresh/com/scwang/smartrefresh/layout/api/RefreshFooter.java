package com.scwang.smartrefresh.layout.api;

/** Stands in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh, not served here): the view below the content that shows load-more. */
public interface RefreshFooter extends RefreshInternal {
}
