package cn.zenbedex.android.core.task;

import android.content.Context;

/**
 * Adapts device collection for one context to Json.Provider; build instances through create().
 */
final class DeviceProvider implements Json.Provider {

    private final Context context;

    private DeviceProvider(Context context) {
        this.context = context;
    }

    static DeviceProvider create(Context context) {
        return new DeviceProvider(context);
    }

    @Override
    public Object toJson() {
        return DeviceCollector.collect(context);
    }
}
