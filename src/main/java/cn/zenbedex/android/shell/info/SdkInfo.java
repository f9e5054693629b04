/*
 * Reads the app key, secret and channel from stored preferences, treating an empty stored value as
 * absent. Also checks whether the app is built debuggable.
 */
package cn.zenbedex.android.shell.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.zenbedex.android.collect.config.Keys;
import cn.zenbedex.android.codec.PrefsReader;

public class SdkInfo {

    private static int flag;

    public static String getKey(Context context) {
        return readPref(context, Keys.APP_KEY);
    }

    public static String getSecret(Context context) {
        return readPref(context, Keys.APP_SECRET);
    }

    public static String getInfo(Context context) {
        // Only getInfo guards against a null context; the key and secret getters pass the context
        // straight through.
        if (context == null) return null;

        return getChannel(context);
    }

    private static String getChannel(Context context) {
        return readPref(context, Keys.CHANNEL_KEY);
    }

    private static String readPref(Context context, String key) {
        String value = (String) PrefsReader.getValue(context, key, "");
        // An empty string, which is also the default passed to getValue, becomes null.
        if (value.equals(""))
            return null;
        return value;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo() != null &&
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
