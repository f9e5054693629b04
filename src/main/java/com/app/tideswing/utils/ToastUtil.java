/*
 * Shows toasts through one shared Toast built from the application context, so a new message
 * replaces the current text instead of stacking. Failures while showing or formatting are logged,
 * not thrown.
 */
package com.app.tideswing.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.tideswing.BaseApp;
import com.app.tideswing.log.KHLog;

public class ToastUtil {
    private static Context context = BaseApp.getContext();
    private static Toast mToast;

    //下面几个Show可根据实际需求修改时长等信息
    public static void show(int resId) {
        show(context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text, int duration) {
        try {
            CharSequence msg = text;
            // Null or empty text becomes "", so makeText and setText never receive null.
            if (TextUtils.isEmpty(msg != null ? msg.toString() : "")){
                msg = "";
            }
            if (mToast == null) {
                mToast = Toast.makeText(context, msg, duration);
            } else {
                mToast.setText(msg);
            }
            mToast.show();
        }catch (Exception e){
            KHLog.printStackTrace(e);
        }
    }

    /**
     * A bad format or an argument mismatch throws from String.format; it is only logged, and
     * nothing is shown.
     */
    public static void show(String format, Object... args) {
        try {
            show(String.format(format, args), Toast.LENGTH_SHORT);
        }catch (Exception e){
            KHLog.printStackTrace(e);
        }
    }
}
