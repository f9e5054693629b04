package com.scwang.smartrefresh.layout.constant;

/**
 * Stands in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh, not served here): how a
 * header or footer moves. Translate: it moves with the content.
 */
public enum SpinnerStyle {
    Translate
}
