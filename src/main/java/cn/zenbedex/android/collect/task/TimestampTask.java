package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Each collect call reads the timestamp again through the stored context. Nothing is cached.
 */
final class TimestampTask implements Collector.Task {


    private final Context context;

    @Override
    public Object collect() throws Throwable {
        return getTimestamp();
    }

    private TimestampTask(Context context) {
        this.context = context;

    }

    static TimestampTask create(Context context) {
        return new TimestampTask(context);
    }

    public Long getTimestamp() {
        return DeviceInfo.readTimestamp(context);
    }


    
}
