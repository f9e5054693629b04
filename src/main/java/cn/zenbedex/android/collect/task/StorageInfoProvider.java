package cn.zenbedex.android.collect.task;

final class StorageInfoProvider implements Providers.Provider {

    private static StorageInfoProvider INSTANCE = new StorageInfoProvider();
    
    static StorageInfoProvider instance() {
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
