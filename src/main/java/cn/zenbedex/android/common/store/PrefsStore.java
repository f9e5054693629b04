package cn.zenbedex.android.common.store;

import android.content.Context;

import cn.zenbedex.android.codec.PrefsReader;

/**
 * The preferences DeviceId reads and writes: the same store as PrefsReader.
 */
public class PrefsStore {
    public static Object get(Context context, String key, Object defaultValue) {
        return PrefsReader.read(context, key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        PrefsReader.write(context, key, value);
    }
}
