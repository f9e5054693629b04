package com.app.tideswing.utils.rxutil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Thread switching for Flowable chains.
 */
public class RxSchedulerUtils {

    /**
     * Subscribes on the io pool and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> _io_main_f() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
