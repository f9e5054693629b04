/*
 * Carries a task's input, set once at construction, and its output. setOutData stores the output
 * after the IO step so the UI step can read it, and returns this for chaining.
 */
package com.app.tideswing.baselib.util.rxutil.task;

import com.app.tideswing.baselib.util.rxutil.impl.IRxIOTask;
import com.app.tideswing.baselib.util.rxutil.impl.IRxUITask;

/**
 * 建议使用RxJavaUtils.executeAsyncTask(RxAsyncTask<T,R> rxAsyncTask）
 * 简单的异步执行task
 */
public abstract class RxAsyncTask<T, R> implements IRxIOTask<T, R>, IRxUITask<R> {
    private T InData;
    private R OutData;

    public RxAsyncTask(T inData) {
        InData = inData;
    }

    public T getInData() {
        return InData;
    }

    public R getOutData() {
        return OutData;
    }

    public RxAsyncTask setOutData(R outData) {
        OutData = outData;
        return this;
    }

}
