package com.app.tideswing.env;

/**
 * Called each time the last started activity stops.
 */
public interface OnBackgroundListener {
    /**
     * on application went to background
     */
    void onBackground();
}
