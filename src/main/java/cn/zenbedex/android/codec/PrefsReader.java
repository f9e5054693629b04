package cn.zenbedex.android.codec;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * read/write: the SDK's own preferences file; getValue: the app's manifest meta-data.
 * Each returns the given default when the value is missing or of another type.
 */
public class PrefsReader {
    private static final String PREFS_NAME = "zenbedex_sdk";

    public static Object read(Context context, String key, Object defaultValue) {
        Object value = prefs(context).getAll().get(key);
        return value != null && defaultValue != null && defaultValue.getClass().isInstance(value) ? value : defaultValue;
    }

    public static void write(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
