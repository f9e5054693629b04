/*
 * Error consumer that logs a failed async task's throwable at error level, using the name it was
 * given as the log tag.
 */
package com.app.tideswing.baselib.util.rxutil;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class SimpleThrowableAction implements Consumer<Throwable> {

    private final String name;

    public SimpleThrowableAction(String name) {
        this.name = name;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e(name, "async task failed", throwable);
    }
}
