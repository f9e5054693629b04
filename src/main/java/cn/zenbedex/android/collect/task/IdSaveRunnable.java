package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Writes the id DeviceId holds to its preference and file copies.
 */
class IdSaveRunnable implements Runnable {
    private final DeviceId deviceId;
    private final Context context;

    IdSaveRunnable(DeviceId deviceId, Context context) {
        this.deviceId = deviceId;
        this.context = context;
    }

    @Override
    public void run() {
        String id = deviceId.id;
        DeviceId.writeToPrefs(context, id);
        DeviceId.writeToFile(context, id);
    }
}
