package xyz.doikki.videoplayer.util;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for DKPlayer's PlayerUtils (see player.AbstractPlayer): time text and the status bar
 * height.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /** 65000 gives "01:05"; from one hour on the hours lead: "1:00:05". */
    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static double getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
