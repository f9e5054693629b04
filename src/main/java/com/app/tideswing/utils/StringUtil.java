/*
 * Builds hex MD5 tags. Deterministic ones come from a prefix plus a channel id or a time; random
 * ones come from a UUID joined with the current time.
 */
package com.app.tideswing.utils;

import android.text.TextUtils;

import com.app.tideswing.utils.encrypt.MD5;

import java.util.UUID;

public class StringUtil {

    /**
     * The prefix goes before the channel id, so swapping the two arguments gives a different tag.
     */
    public static String md5CommentTag(String channelId, String prefix) {
        return MD5.encode(prefix + channelId);
    }

    public static String createMsgTag() {
        return MD5.encode(UUID.randomUUID().toString() + System.currentTimeMillis());
    }

    public static String createTagByTime(String prefix, long time) {
        return MD5.encode(prefix + time);
    }

    public static String createAudioFileName() {
        StringBuilder sb = new StringBuilder();
        sb.append(UUID.randomUUID().toString())
                .append(System.currentTimeMillis());
        return MD5.encode(sb.toString());
    }

    /**
     * Null or empty input is returned as it is instead of being hashed.
     */
    public static String MD5String(String content) {
        if (TextUtils.isEmpty(content)){
            return content;
        }
        return MD5.encode(content);
    }

}
