/*
 * Debounces taps by comparing the current time with one static lastClickTime shared by all four
 * isFastDoubleClick variants. They differ only in window: 500 ms, a caller value, 1000 ms and 2000
 * ms. A tap inside the window returns true and leaves the stored time alone; otherwise the time is
 * recorded and false is returned.
 */
package com.app.tideswing.utils;

import android.content.Context;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class Util {

    private static long lastClickTime;

    /**
     * Example: clicks at t=1000 and then t=1300 give 300, under 500, so the second returns true. A
     * click at t=1600 still measures from 1000, gives 600, and is accepted. The context is unused.
     */
    public static boolean isFastDoubleClick500(Context context) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // A zero or negative difference, as when two calls fall in the same millisecond or the
        // clock moves back, is not treated as a double click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * value is the window in milliseconds; a value of zero or less rejects no tap.
     */
    public static boolean isFastDoubleClick(Context context, long value) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < value) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isFastDoubleClick(Context context) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isFastDoubleClick2M(Context context) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * The styled text of an HTML snippet (font colours and the like), read in legacy mode.
     */
    public static Spanned fromHtml(String source) {
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
