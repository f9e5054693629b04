package cn.zenbedex.android.core.task;

final class DeviceBuildProvider implements Json.Provider {

    /**
     * Built once at class load and never reassigned, so getInstance never returns null.
     */
    private static DeviceBuildProvider instance = new DeviceBuildProvider();

    static DeviceBuildProvider getInstance() {
        return instance;
    }

    @Override
    public Object toJson() {
        return DeviceCollector.collect();
    }
}
