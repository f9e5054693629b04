package com.lxj.xpopup.enums;

/**
 * Stands in for XPopup's PopupAnimation (com.lxj.xpopup, not served here). Only the value the app names:
 * NoAnimation shows and dismisses a popup at once; without it each popup type uses its own animation.
 */
public enum PopupAnimation {
    NoAnimation
}
