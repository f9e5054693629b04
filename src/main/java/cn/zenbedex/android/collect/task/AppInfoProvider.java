package cn.zenbedex.android.collect.task;

final class AppInfoProvider implements Providers.Provider {

    /**
     * One shared instance, made at class load; it holds no state.
     */
    private static AppInfoProvider INSTANCE = new AppInfoProvider();
    
    static AppInfoProvider instance() {
    	return INSTANCE;
    }
    
    @Override
    public Object create() {
    	return DeviceCollector.getAppInfo();
    }
    
}
