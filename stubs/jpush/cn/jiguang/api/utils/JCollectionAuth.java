package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JCore's JCollectionAuth (cn.jiguang, vendor push, not served): whether the push
 * SDK may collect device data. The stand-in collects and sends nothing either way.
 */
public class JCollectionAuth {

    public static void setAuth(Context context, boolean isAuth) {
    }
}
