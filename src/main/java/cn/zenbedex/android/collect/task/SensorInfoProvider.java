package cn.zenbedex.android.collect.task;

final class SensorInfoProvider implements Providers.Provider {

    private static SensorInfoProvider INSTANCE = new SensorInfoProvider();
    
    static SensorInfoProvider instance() {
    	return INSTANCE;
    }

    /**
     * create() may throw any Throwable, so callers must catch it.
     */
    @Override
    public Object create() throws Throwable {
    	return DeviceCollector.getSensorInfo();
    }
}
