package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * The Context given to create() is kept and reused on every get().
 */
final class ContextResultProvider implements CollectTask.Provider {
    private final Context context;

    private ContextResultProvider(Context context) {
        this.context = context;
    }

    static ContextResultProvider create(Context context) {
        return new ContextResultProvider(context);
    }

    @Override
    public Object get() {
        return CollectHelper.readContextResult(this.context);
    }
}
