package com.lxj.xpopup.animator;

import android.view.View;

/**
 * Stands in for XPopup's PopupAnimator (com.lxj.xpopup, not served here): the animation of a popup's
 * content. The popup sets targetView (its content) and duration, calls initAnimator once, then
 * animateShow on each show and animateDismiss on each dismiss.
 */
public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration;

    public PopupAnimator() {
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
