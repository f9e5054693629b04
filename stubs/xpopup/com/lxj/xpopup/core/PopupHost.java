package com.lxj.xpopup.core;

import android.view.Window;

/**
 * Stands in for the dialog that XPopup hosts a popup in (com.lxj.xpopup, not served here). Here a popup is
 * shown inside its activity's window, so the host hands on that window.
 */
public final class PopupHost {
    private final Window window;

    PopupHost(Window window) {
        this.window = window;
    }

    public Window getWindow() {
        return window;
    }
}
