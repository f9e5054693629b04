/*
 * Wraps a boot-time lookup as a collector task: create builds it around one Context, and collect
 * returns whatever DeviceInfo.readBootTime gives for that Context.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class BootTimeTask implements Collector.Task {


    private final Context context;

    @Override
    public Object collect() throws Throwable {
        // Delegates to getBootTime, so any exception from the lookup passes straight out of
        // collect.
        return getBootTime();
    }

    private BootTimeTask(Context context) {
        this.context = context;

    }

    static BootTimeTask create(Context context) {
        return new BootTimeTask(context);
    }

    public Long getBootTime() {
        return DeviceInfo.readBootTime(context);
    }


    
}
