package com.geetest.onelogin.config;

/**
 * Stand-in for GeeTest OneLogin's UserInterfaceStyle (vendor one-click login, not served): the
 * status-bar text style of the auth page.
 */
public enum UserInterfaceStyle {
    UNSPECIFIED,
    LIGHT,
    DARK
}
