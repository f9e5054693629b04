/*
 * Bundles a Context with a ConnectivityManager so each get call hands both to
 * DataHelper.getNetworkData and returns its result as a CollectTask value.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.net.ConnectivityManager;

final class NetworkProvider implements CollectTask.ValueSource {

    private final Context context;
    private final ConnectivityManager connectivityManager;

    private NetworkProvider(Context context, ConnectivityManager connectivityManager){
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    /**
     * Only way to build one; both arguments are stored as given, with no checks.
     */
    static NetworkProvider create(Context context, ConnectivityManager connectivityManager){
        return new NetworkProvider(context, connectivityManager);
    }

    @Override
    public Object get() {
        return DataHelper.getNetworkData(context, connectivityManager);
    }
}
