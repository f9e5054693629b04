/*
 * Holds an input fixed at construction and an output set later, for a task typed both as an IO
 * step from T to R and as a UI step taking R.
 */
package com.app.tideswing.utils.rxutil.task;

import com.app.tideswing.utils.rxutil.impl.IRxIOTask;
import com.app.tideswing.utils.rxutil.impl.IRxUITask;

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
