package cn.zenbedex.android.collect.task;

final class ProcessInfoProvider implements Providers.Provider {

    private ProcessInfoProvider(){}
    
    /**
     * Returns a fresh instance each call; the provider itself holds no state.
     */
    static ProcessInfoProvider newInstance() {
        return new ProcessInfoProvider();
    }
    
    @Override
    public Object create() {
    	return DeviceCollector.getProcessInfo();
    }
}
