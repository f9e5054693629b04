package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Holds the context given at creation and reads the id again on every call, with no caching.
 */
final class IdFetcher implements Tasks.Task {
    private final Context context;

    private IdFetcher(final Context context) {
        this.context = context;
    }

    static IdFetcher create(final Context context) {
        return new IdFetcher(context);
    }

    @Override
    public Object call() {
        return Util.readId(context);
    }
}
