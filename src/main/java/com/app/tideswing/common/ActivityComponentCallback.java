/*
 * Base ComponentCallbacks2 that logs trim-memory levels and low-memory events under the tag
 * ComponentCallback and ignores configuration changes. Subclasses need not override any of these
 * callbacks; for example, level 20 is logged as onTrimMemory20.
 */
package com.app.tideswing.common;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.app.tideswing.utils.LogUtil;

public abstract class ActivityComponentCallback implements ComponentCallbacks2 {

    @Override
    public void onTrimMemory(int level) {
        //程序在内存清理的时候执行
        LogUtil.error("ComponentCallback", "onTrimMemory" + level);
    }

    @Override
    public void onLowMemory() {
        //low memory的时候执行
        LogUtil.error("ComponentCallback", "onLowMemory App 退出到后台，并且已经处于 LRU List 比较考靠前的位置，并且手机内存已经极低");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
