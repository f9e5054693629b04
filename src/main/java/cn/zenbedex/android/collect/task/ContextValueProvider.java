package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Holds its Context for life; each get() reads it again through CollectHelper.
 */
final class ContextValueProvider implements CollectTask.Provider {
    private final Context context;

    private ContextValueProvider(Context context) {
        this.context = context;
    }

    static ContextValueProvider create(Context context) {
        return new ContextValueProvider(context);
    }

    @Override
    public Object get() {
        return CollectHelper.readContextValue(this.context);
    }
}
