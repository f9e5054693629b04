package cn.zenbedex.android.collect.task;

final class BuildInfoProvider implements Providers.Provider {

    private BuildInfoProvider(){}
    
    /**
     * Each call builds a new provider, unlike the shared instances elsewhere.
     */
    static BuildInfoProvider newInstance() {
        return new BuildInfoProvider();
    }
    
    @Override
    public Object create() {
        return DeviceCollector.getBuildInfo();
    }
}
