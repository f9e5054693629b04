package cn.zenbedex.android.collect.task;

import android.content.Context;

final class NetworkInfoProvider implements Providers.Provider {

    private final Context context;
    
    private NetworkInfoProvider(Context context){
    	this.context = context;
    }
    
    /**
     * The context is held for the provider's lifetime and passed on every create() call.
     */
    static NetworkInfoProvider of(Context context) {
        return new NetworkInfoProvider(context);
    }
    
    @Override
    public Object create() {
    	return DeviceCollector.getNetworkInfo(context);
    }
}
