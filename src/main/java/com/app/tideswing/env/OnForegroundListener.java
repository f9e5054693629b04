package com.app.tideswing.env;

import android.app.Activity;

/**
 * Called with the activity whose start took the app from zero started activities to one.
 */
public interface OnForegroundListener {

    /**
     * on application went to foreground
     */
    void onForeground(Activity activity);
}
