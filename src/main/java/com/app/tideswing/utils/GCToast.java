package com.app.tideswing.utils;

/**
 * Short toast calls; they go through ToastUtil.
 */
public class GCToast {

    public static void show(int resId) {
        ToastUtil.show(resId);
    }
}
