package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stands in for XPopup's PopupInfo (com.lxj.xpopup, not served here): the options an XPopup.Builder hands
 * to the popup it shows.
 */
public class PopupInfo {
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public boolean isCenterHorizontal;
    public int offsetX;
    public int offsetY;
    public boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean isDestroyOnDismiss;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public boolean isRequestFocus = true;
    public boolean autoFocusEditText = true;
    public boolean enableDrag = true;
    public boolean isViewMode;
    public boolean hasStatusBar = true;
    public boolean hasStatusBarShadow;
    public int navigationBarColor;
    public boolean isDarkTheme;
    public boolean isTouchThrough;
}
