package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Keeps its creation context and reads again on every call.
 */
final class ThirdFetcher implements Tasks.Task {
    private final Context context;

    private ThirdFetcher(final Context context) {
        this.context = context;
    }

    static ThirdFetcher create(final Context context) {
        return new ThirdFetcher(context);
    }

    @Override
    public Object call() {
        return Util.readThird(context);
    }
}
