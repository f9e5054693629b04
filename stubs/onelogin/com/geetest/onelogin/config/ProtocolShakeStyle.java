package com.geetest.onelogin.config;

/**
 * Stand-in for GeeTest OneLogin's ProtocolShakeStyle (vendor one-click login, not served): how
 * the privacy line shakes when login is tapped unchecked.
 */
public enum ProtocolShakeStyle {
    NONE,
    SHAKE_HORIZONTAL,
    SHAKE_VERTICAL
}
