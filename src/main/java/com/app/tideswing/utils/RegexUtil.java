/*
 * Checks strings against regular expressions: user names by their allowed characters and byte
 * length, and web addresses written without a scheme.
 */
package com.app.tideswing.utils;

import android.text.TextUtils;

import com.app.tideswing.log.KHLog;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class RegexUtil {
    public static boolean startCheck(String regex, String str) {
        Pattern p = Pattern.compile(regex);
        return p.matcher(str).matches();
    }

    public static boolean checkName4_16(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (!checkNameMatcher(name)) {
            return false;
        }

        int len = 0;
        try {
            // GBK encodes each CJK character in two bytes and each ASCII character in one. So 4–16
            // bytes allows, for example, two to eight Chinese characters or four to sixteen
            // letters; "ab" (2 bytes) fails.
            len = name.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            KHLog.printStackTrace(e);
            return false;
        }
        return len >= 4 && len <= 16;

    }

    public static boolean checkNameMatcher(String name) {
        return startCheck("[-\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}", name);
    }

    public static boolean checkWebUrlWWW(String weburl) {
        return startCheck("([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?", weburl);
    }
}
