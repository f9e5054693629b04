/*
 * Starts or cancels vibration through the system Vibrator service from the application context,
 * and does nothing when the service is absent or the device has no vibrator.
 */
package com.app.tideswing.utils;

import android.content.Context;
import android.os.Vibrator;

import com.app.tideswing.BaseApp;

/**
 * 震动相关
 */
public class VibratorUtil {
    /**
     * 震动milliseconds毫秒
     *
     * @param milliseconds
     */
    public static void vibrate(long milliseconds) {
        Vibrator vib = (Vibrator) BaseApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vib!=null && vib.hasVibrator()){
            // The one-argument vibrate runs a single pulse of the given length at the default
            // strength.
            vib.vibrate(milliseconds);
        }
    }

    /**
     * 取消震动
     */
    public static void vibrateCancel() {
        Vibrator vib = (Vibrator) BaseApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vib!=null && vib.hasVibrator()){
            vib.cancel();
        }
    }
}
