package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Writes the chosen device id, encrypted per way, to the preferences (way 1) and the file (way 2).
 */
class SaveIdTask implements Runnable {
    private final Context context;
    private final String id;

    SaveIdTask(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public void run() {
        String prefValue = DeviceIdCollector.encodeValue(1, id);
        if (prefValue != null) {
            DeviceIdCollector.savePref(context, prefValue);
        }
        String fileValue = DeviceIdCollector.encodeValue(2, id);
        if (fileValue != null) {
            DeviceIdCollector.writeToFile(context, fileValue);
        }
    }
}
