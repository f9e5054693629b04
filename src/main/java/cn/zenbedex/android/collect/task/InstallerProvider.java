package cn.zenbedex.android.collect.task;

import android.content.Context;

final class InstallerProvider implements CollectTask.Provider {
    private final Context context;

    private InstallerProvider(Context context) {
        this.context = context;
    }

    static InstallerProvider create(Context context) {
        return new InstallerProvider(context);
    }

    /**
     * Reads anew on each call; this get() declares no checked exception.
     */
    @Override
    public Object get() {
        return CollectHelper.readInstaller(this.context);
    }
}
