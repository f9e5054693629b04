/*
 * Adapts CollectHelper's connection-status check to CollectTask.Provider, keeping the Context
 * given to create and passing it on every evaluation.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class ConnectionStatusProvider implements CollectTask.Provider {
    private final Context context;

    private ConnectionStatusProvider(Context context) {
        this.context = context;
    }

    static ConnectionStatusProvider create(Context context) {
        return new ConnectionStatusProvider(context);
    }

    public Boolean evaluate() {
        return CollectHelper.checkConnectionStatus(this.context);
    }

    @Override
    public Object get() throws Throwable {
        // Reuses evaluate, exposing its Boolean through the untyped provider contract.
        return evaluate();
    }
}
