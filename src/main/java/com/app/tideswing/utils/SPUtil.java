/*
 * Wraps key-value storage. Every read and write first calls
 * MMKVOperate.INSTANCE.isSpTransferMMKVCompleted(). When that is true, the call goes to
 * MMKVOperate with the same key, default and file name; otherwise it goes to the private
 * SharedPreferences file of that name. The check runs on every call, so once it turns true all
 * later access uses MMKV. Overloads without a file argument use "sp_cache_info". Objects are
 * stored as Gson JSON strings, and lists can be read back through getDataListFromSP.
 */
package com.app.tideswing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.tideswing.BaseApp;
import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

public class SPUtil {
    /**
     * One Gson instance serves every putObject call.
     */
    private static Gson gson = new Gson();

    /**
     * In MMKV mode the keys come from MMKVOperate's default store; otherwise they come from the
     * sp_cache_info file.
     */
    public static Set<String> getAllKeys() {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            return MMKVOperate.INSTANCE.getDefaultMMKVAllKey();
        }
        return getSharedPreferences("sp_cache_info").getAll().keySet();
    }

    /**
     * The shortcuts below target sp_cache_info; the overloads further down that take a file do the
     * routing.
     */
    public static void putString(final String key, String value) {
        putString(key, value, "sp_cache_info");
    }

    public static void putInt(String key, int value) {
        putInt(key, value, "sp_cache_info");
    }


    public static void putLong(String key, long value) {
        putLong(key, value, "sp_cache_info");
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(key, value, "sp_cache_info");
    }

    public static String getString(String key) {
        return getString(key, "sp_cache_info", null);
    }

    public static String getString(String key, String defValue) {
        return getString(key, "sp_cache_info", defValue);
    }

    /**
     * Gives the same result as getString(key, defValue); both pass defValue on to the overload
     * that takes a file.
     */
    public static String getStringHasDefault(String key, String defValue) {
        return getString(key, "sp_cache_info", defValue);
    }

    public static Set<String> getStringSet(String key) {
        return getStringSet(key, "sp_cache_info");
    }

    /**
     * A missing key reads as 0 here, as 0L from getLong(key) and as false from getBoolean(key).
     */
    public static int getInt(String key) {
        return getInt(key, "sp_cache_info");
    }

    public static int getInt(String key, int defValue) {
        return getInt(key, defValue, "sp_cache_info");
    }

    public static float getFloat(String key, float defValue) {
        return getFloat(key, "sp_cache_info", defValue);
    }

    public static long getLong(String key) {
        return getLong(key, "sp_cache_info", 0L);
    }

    public static long getLong(String key, long defValue) {
        return getLong(key, "sp_cache_info", defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, "sp_cache_info");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(key, "sp_cache_info", defValue);
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app; the context comes from BaseApp.
     */
    private static SharedPreferences getSharedPreferences(String file) {
        return BaseApp.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putObject(final String key, Object obj, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            // In MMKV mode the JSON string goes straight to MMKVOperate. Otherwise putString is
            // called, which checks the flag again before writing to SharedPreferences.
            MMKVOperate.INSTANCE.encode(key, gson.toJson(obj), file);
            return;
        }
        putString(key, gson.toJson(obj), file);
    }

    public static void putObject(final String key, Object obj) {
        putObject(key, obj, "sp_cache_info");
    }

    public static void putString(final String key, String value, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            MMKVOperate.INSTANCE.encode(key, value, file);
            return;
        }
        final SharedPreferences.Editor edit = getSharedPreferences(file).edit();
        edit.putString(key, value);
        // commit writes synchronously on the calling thread before returning, and every put method
        // below follows the same pattern.
        edit.commit();
    }

    /**
     * Private; the public putStringSet(key, value) reaches it when MMKV mode is off.
     */
    private static void putStringSet(String key, Set<String> value, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            MMKVOperate.INSTANCE.encode(key, value, file);
            return;
        }
        final SharedPreferences.Editor edit = getSharedPreferences(file).edit();
        edit.putStringSet(key, value);
        edit.commit();
    }

    private static void putInt(String key, int value, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            MMKVOperate.INSTANCE.encode(key, value, file);
            return;
        }
        final SharedPreferences.Editor edit = getSharedPreferences(file).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    private static void putLong(String key, long value, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            MMKVOperate.INSTANCE.encode(key, value, file);
            return;
        }
        final SharedPreferences.Editor edit = getSharedPreferences(file).edit();
        edit.putLong(key, value);
        edit.commit();
    }

    private static void putBoolean(String key, boolean value, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            MMKVOperate.INSTANCE.encode(key, value, file);
            return;
        }
        final SharedPreferences.Editor edit = getSharedPreferences(file).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static String getString(String key, String file, String defValue) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            return MMKVOperate.INSTANCE.decodeString(key, defValue, file);
        }
        return getSharedPreferences(file).getString(key, defValue);
    }

    public static int getInt(String key, String file) {
        return getInt(key, 0, file);
    }

    public static int getInt(String key, int defValue, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            return MMKVOperate.INSTANCE.decodeInt(key, defValue, file);
        }
        return getSharedPreferences(file).getInt(key, defValue);
    }

    public static float getFloat(String key, String file, float defValue) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            return MMKVOperate.INSTANCE.decodeFloat(key, defValue, file);
        }
        return getSharedPreferences(file).getFloat(key, defValue);
    }

    public static long getLong(String key, String file, long defValue) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            return MMKVOperate.INSTANCE.decodeLong(key, defValue, file);
        }
        return getSharedPreferences(file).getLong(key, defValue);
    }

    public static Set<String> getStringSet(String key, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            // A missing key gives null in both branches, so callers get null, not an empty set.
            return MMKVOperate.INSTANCE.decodeStringSet(key, null, file);
        }
        return getSharedPreferences(file).getStringSet(key, null);
    }

    public static boolean getBoolean(String key, String file) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            return MMKVOperate.INSTANCE.decodeBool(key, false, file);
        }
        return getSharedPreferences(file).getBoolean(key, false);
    }

    public static boolean getBoolean(String key, String file, boolean defValue) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            return MMKVOperate.INSTANCE.decodeBool(key, defValue, file);
        }
        return getSharedPreferences(file).getBoolean(key, defValue);
    }

    public static void putStringSet(final String key, Set<String> value) {
        if (MMKVOperate.INSTANCE.isSpTransferMMKVCompleted()) {
            // In MMKV mode this passes null as the file, while the SharedPreferences branch uses
            // sp_cache_info through the private overload.
            MMKVOperate.INSTANCE.encode(key, value, null);
            return;
        }
        putStringSet(key, value, "sp_cache_info");
    }

    /**
     * Pairs with putObject: reads the JSON string stored under key in sp_cache_info and converts
     * it with JsonUtil.toList. A missing or empty string returns null, not an empty list.
     */
    public static <T> List<T> getDataListFromSP(String key, Class<T> cls) {
        final String stringInfo = getString(key);
        if (TextUtils.isEmpty(stringInfo)) {
            return null;
        }
        return JsonUtil.toList(stringInfo, cls);
    }

}
