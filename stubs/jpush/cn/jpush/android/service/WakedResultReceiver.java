package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for JPush's WakedResultReceiver (vendor push, not served): told with which code the
 * SDK's wake-up started this process.
 */
public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(intent.getIntExtra("processCode", 0));
    }

    public void onWake(int processCode) {
    }
}
