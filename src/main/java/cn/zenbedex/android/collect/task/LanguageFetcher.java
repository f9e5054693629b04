/*
 * Wraps a Context as a Tasks.Task whose call asks Util.readLanguage anew each time it runs.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class LanguageFetcher implements Tasks.Task {
    private final Context context;

    private LanguageFetcher(final Context context) {
        this.context = context;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    static LanguageFetcher create(final Context context) {
        return new LanguageFetcher(context);
    }

    @Override
    public Object call() {
        return Util.readLanguage(context);
    }
}
