/*
 * Runs an RxAsyncTask as a one-item Flowable. On subscription, doInIOThread turns the task's input
 * into output that is stored on the task, and the task is emitted once; the consumer then passes
 * that output to doInUIThread. The threads used are set by the composed RxSchedulerUtils
 * transformer.
 */
package com.app.tideswing.utils.rxutil;

import com.app.tideswing.utils.rxutil.task.RxAsyncTask;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class RxJavaUtils {

    public static <T, R> Disposable executeAsyncTask(final RxAsyncTask<T, R> task) {
        // Errors are only logged, under the tag RxJavaUtils.
        return executeAsyncTask(task, new SimpleThrowableAction("RxJavaUtils"));
    }

    public static <T, R> Disposable executeAsyncTask(final RxAsyncTask<T, R> task, Consumer<Throwable> error) {
        // An exception from doInIOThread goes to error and doInUIThread is then not called; the
        // returned Disposable can stop delivery.
        return Flowable.create(getRxAsyncTaskOnSubscribe(task), BackpressureStrategy.LATEST)
                .compose(RxSchedulerUtils._io_main_f()).subscribe(new Consumer<RxAsyncTask<T, R>>() {
                    @Override
                    public void accept(RxAsyncTask<T, R> task) throws Exception {
                        task.doInUIThread(task.getOutData());
                    }
                }, error);
    }

    private static <T, R> RxTaskOnSubscribe<RxAsyncTask<T, R>> getRxAsyncTaskOnSubscribe(RxAsyncTask<T, R> asyncTask) {
        return new RxTaskOnSubscribe<RxAsyncTask<T, R>>(asyncTask) {
            @Override
            public void subscribe(FlowableEmitter<RxAsyncTask<T, R>> emitter) throws Exception {
                RxAsyncTask<T, R> task = getTask();
                task.setOutData(task.doInIOThread(task.getInData()));
                emitter.onNext(task);
                emitter.onComplete();
            }
        };
    }
}
