package cn.zenbedex.android.collect.task;

final class IoUtils implements Providers.Provider {

    private static IoUtils INSTANCE = new IoUtils();
    
    static IoUtils instance() {
        return INSTANCE;
    }

    /**
     * Supplies storage info; create() may throw, so callers must catch Throwable.
     */
    @Override
    public Object create() throws Throwable {
    	return DeviceCollector.getStorageInfo();
    }
}
