package com.effective.android.panel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for PanelSwitchHelper's PanelUtil (com.effective.android.panel, not served here): keeps the
 * last measured keyboard height, which panels that follow the keyboard take; clearData forgets it.
 */
public class PanelUtil {
    private static final String FILE = "panel_switch_helper";
    private static final String KEY = "keyboard_height";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void clearData(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static int getKeyboardHeight(Context context) {
        return prefs(context).getInt(KEY, 0);
    }

    public static void setKeyboardHeight(Context context, int height) {
        prefs(context).edit().putInt(KEY, height).apply();
    }
}
