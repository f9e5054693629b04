package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * The Context given to create() is kept and reused on every get().
 */
final class VersionNameProvider implements CollectTask.Provider {
    private final Context context;

    private VersionNameProvider(Context context) {
        this.context = context;
    }

    static VersionNameProvider create(Context context) {
        return new VersionNameProvider(context);
    }

    @Override
    public Object get() {
        return CollectHelper.readVersionName(this.context);
    }
}
