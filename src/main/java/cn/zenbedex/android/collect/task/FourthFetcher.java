package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Keeps its creation context and reads again on every call.
 */
final class FourthFetcher implements Tasks.Task {
    private final Context context;

    private FourthFetcher(final Context context) {
        this.context = context;
    }

    static FourthFetcher create(final Context context) {
        return new FourthFetcher(context);
    }

    @Override
    public Object call() {
        return Util.readFourth(context);
    }
}
