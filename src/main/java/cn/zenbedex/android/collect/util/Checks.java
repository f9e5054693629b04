package cn.zenbedex.android.collect.util;

import android.text.TextUtils;

public class Checks {
    /**
     * True when no slot holds a value, so a new id must be made.
     */
    public static boolean check(String[] values) {
        if (values == null) {
            return true;
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
