/*
 * Holds the task passed to the constructor so that subclass subscribe methods can reach it through
 * getTask.
 */
package com.app.tideswing.utils.rxutil;

import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public abstract class RxTaskOnSubscribe<T> implements FlowableOnSubscribe<T> {

    private T mTask;

    public RxTaskOnSubscribe(T task) {
        this.mTask = task;
    }

    public T getTask() {
        return mTask;
    }
}
