/*
 * Keeps the object passed at construction so that a subscribe implementation can reach it through
 * getTask.
 */
package com.app.tideswing.baselib.util.rxutil;

import io.reactivex.rxjava3.core.FlowableOnSubscribe;

/**
 * Flowable 对应的OnSubscribe
 */
public abstract class RxTaskOnSubscribe<T> implements FlowableOnSubscribe<T> {
    private T mTask;

    public RxTaskOnSubscribe(T t) {
        mTask = t;
    }

    public T getTask() {
        return mTask;
    }
}
