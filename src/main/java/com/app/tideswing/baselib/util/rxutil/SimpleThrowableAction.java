package com.app.tideswing.baselib.util.rxutil;

import io.reactivex.rxjava3.functions.Consumer;

public final class SimpleThrowableAction implements Consumer<Throwable> {

    public SimpleThrowableAction(String name) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
