/*
 * Runs an RxAsyncTask as a one-item Flowable. During subscription doInIOThread is called with the
 * task's input and its result is stored on the task. The task itself is then emitted to a
 * subscriber, which passes that stored result to doInUIThread. The RxSchedulerUtils transformer
 * decides the threads. An exception from either step reaches the onError consumer, which by
 * default logs under the tag RxJavaUtils.
 */
package com.app.tideswing.baselib.util.rxutil;

import com.app.tideswing.baselib.util.rxutil.task.RxAsyncTask;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class RxJavaUtils {
    public static <T, R> Disposable executeAsyncTask(RxAsyncTask<T, R> rxAsyncTask) {
        return executeAsyncTask(rxAsyncTask, new SimpleThrowableAction("RxJavaUtils"));
    }

    /**
     * Disposing the returned Disposable before the item is delivered keeps doInUIThread from
     * running.
     */
    public static <T, R> Disposable executeAsyncTask(RxAsyncTask<T, R> rxAsyncTask, Consumer<Throwable> onError) {
        return Flowable.create(getRxAsyncTaskOnSubscribe(rxAsyncTask),
                BackpressureStrategy.LATEST)
                .compose(RxSchedulerUtils._io_main_f())
                .subscribe(new Consumer<RxAsyncTask<T, R>>() {
                    @Override
                    public void accept(RxAsyncTask<T, R> rxTask) throws Exception {
                        rxTask.doInUIThread(rxTask.getOutData());
                    }
                }, onError);
    }

    private static <T, R> RxTaskOnSubscribe<RxAsyncTask<T, R>> getRxAsyncTaskOnSubscribe(RxAsyncTask<T, R> rxAsyncTask) {
        return new RxTaskOnSubscribe<RxAsyncTask<T, R>>(rxAsyncTask) {
            @Override
            public void subscribe(FlowableEmitter<RxAsyncTask<T, R>> emitter) throws Exception {
                RxAsyncTask<T, R> rxAsyncTask = getTask();
                R data = rxAsyncTask.doInIOThread(rxAsyncTask.getInData());
                // The task object carries the result from the producing step to the consuming
                // step, so the output must be set before onNext emits it.
                rxAsyncTask.setOutData(data);
                emitter.onNext(rxAsyncTask);
                emitter.onComplete();
            }
        };
    }

}
