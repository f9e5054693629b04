package com.app.tideswing.utils.emoji;

import android.content.Context;

/**
 * Screen measures the emoji panel and its hosts need.
 */
public class ScreenUtils {

    /** Height of the status bar from the system dimension status_bar_height, 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
