/*
 * Exposes CollectHelper.readContextData as a CollectTask.Provider, binding the Context once at
 * creation.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class ContextDataProvider implements CollectTask.Provider {
    private final Context context;

    private ContextDataProvider(Context context) {
        this.context = context;
    }

    static ContextDataProvider create(Context context) {
        return new ContextDataProvider(context);
    }

    @Override
    public Object get() {
        // Reads the data anew on each call; nothing is cached between calls.
        return CollectHelper.readContextData(this.context);
    }
}
