package cn.zenbedex.android.collect.task;

import android.content.Context;

final class ContextCallbackProvider implements CollectTask.Provider {
    private final Context context;

    private ContextCallbackProvider(Context context) {
        this.context = context;
    }

    static ContextCallbackProvider create(Context context) {
        return new ContextCallbackProvider(context);
    }

    /**
     * Reads anew on each call; this get() declares no checked exception.
     */
    @Override
    public Object get() {
        return CollectHelper.readContextCallback(this.context);
    }
}
