package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.text.TextUtils;

/**
 * 返回预设值，未设置时从 context 读取
 */
final class DeviceIdFetcher implements Tasks.Task {

    /**
     * Shared instance returned by withValue; it is built without a context.
     */
    private static DeviceIdFetcher instance = new DeviceIdFetcher();
    /**
     * Static, so a value set through withValue applies to every DeviceIdFetcher, including ones made
     * by create.
     */
    private static String value;
    private Context context;


    static DeviceIdFetcher withValue(final String value) {
        DeviceIdFetcher.value = value;
        return instance;
    }

    private DeviceIdFetcher() {
    }

    public static DeviceIdFetcher create(final Context context) {
        return new DeviceIdFetcher(context);
    }

    private DeviceIdFetcher(final Context context) {
        this.context = context;
    }

    @Override
    public Object call() {

        // Null and "" both count as unset and fall back to reading from the context.
        if (TextUtils.isEmpty(DeviceIdFetcher.value))
            return Util.readFallback(context);
        return DeviceIdFetcher.value;
    }
}
