/*
 * Adapts CollectHelper's ADB-enabled check to CollectTask.Provider, passing the stored Context on
 * each call.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class AdbEnabledProvider implements CollectTask.Provider {
    private Context context;

    private AdbEnabledProvider(Context context) {
        this.context = context;
    }

    public static AdbEnabledProvider create(Context context) {
        return new AdbEnabledProvider(context);
    }

    public Boolean evaluate() {
        return CollectHelper.isAdbEnabled(this.context);
    }

    @Override
    public Object get() throws Throwable {
        // Routes through evaluate so typed callers and the interface run the same check.
        return evaluate();
    }
}
