/*
 * Static helpers write error and info messages to the Android log under the tag "TD_JAVA"; enable
 * switches on the three public flags.
 */
package cn.zenbedex.android.codec;

import android.util.Log;

/**
 * debug the java flow path
 */
public class JavaLogger {

    public static void debug(String log) {
    }

    public static void error(String log) {
        Log.e("TD_JAVA", log);
    }

    /**
     * Generic messages are sent at error level.
     */
    public static void log(String log) {
        error(log);
    }

    public static void info(String log) {
        Log.i("TD_JAVA", log);
    }

    public static void enable() {
        errorEnabled = debugEnabled = infoEnabled = true;
    }

    public static boolean errorEnabled;
    public static boolean infoEnabled, debugEnabled;
}
