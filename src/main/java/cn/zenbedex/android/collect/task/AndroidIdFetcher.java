/*
 * Wraps a Context as a Tasks.Task whose call returns Util.readAndroidId's result for that context.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class AndroidIdFetcher implements Tasks.Task {
    private final Context context;

    private AndroidIdFetcher(final Context context) {
        this.context = context;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    static AndroidIdFetcher create(final Context context) {
        return new AndroidIdFetcher(context);
    }

    @Override
    public Object call() {
        return Util.readAndroidId(context);
    }
}
