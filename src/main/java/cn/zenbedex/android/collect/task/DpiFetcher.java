/*
 * Wraps a Context as a Tasks.Task whose call asks Util.readDensityDpi anew each time it runs.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class DpiFetcher implements Tasks.Task {
    private final Context context;

    private DpiFetcher(final Context context) {
        this.context = context;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    static DpiFetcher create(final Context context) {
        return new DpiFetcher(context);
    }

    @Override
    public Object call() {
        return Util.readDensityDpi(context);
    }
}
