package cn.zenbedex.android.collect.task;

final class AccelDataProvider implements Providers.Provider {

    private static AccelDataProvider INSTANCE = new AccelDataProvider();
    
    static AccelDataProvider instance() {
    	return INSTANCE;
    }

    /**
     * create() may throw any Throwable, so callers must catch it.
     */
    @Override
    public Object create() throws Throwable {
    	return DeviceCollector.getAccelData();
    }
}
