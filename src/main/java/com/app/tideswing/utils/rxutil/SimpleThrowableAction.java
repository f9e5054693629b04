/*
 * Error consumer that logs each throwable's toString under the constructor's tag and does not
 * rethrow, so streams subscribed with it treat errors as handled.
 */
package com.app.tideswing.utils.rxutil;

import com.app.tideswing.utils.LogUtil;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Simple throwable action <br/>
 * <br/>
 */
public final class SimpleThrowableAction implements Consumer<Throwable> {

    private String mTag;

    public SimpleThrowableAction(String tag) {
        mTag = tag;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        LogUtil.error(mTag, throwable.toString());
    }

}
