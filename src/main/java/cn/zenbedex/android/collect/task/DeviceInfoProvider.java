package cn.zenbedex.android.collect.task;

final class DeviceInfoProvider implements Providers.Provider {

    private static DeviceInfoProvider INSTANCE = new DeviceInfoProvider();
    
    static DeviceInfoProvider instance() {
        return INSTANCE;
    }
    
    /**
     * get() and instance() return the same shared object; create() fetches device info anew each
     * call.
     */
    static DeviceInfoProvider get() {
        return instance();
    }
    
    @Override
    public Object create() {
        return DeviceCollector.getDeviceInfo();
    }
}
