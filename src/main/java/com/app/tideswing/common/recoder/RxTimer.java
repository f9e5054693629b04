package com.app.tideswing.common.recoder;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Runs an action once on the main thread after a delay; the returned Disposable cancels it.
 */
public class RxTimer {

    public interface RxAction {
        void action(long time);
    }

    public Disposable timer(long milliseconds, RxAction action) {
        return Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::action, Throwable::printStackTrace);
    }

    public Disposable delayTimer(long milliseconds, RxAction action) {
        return timer(milliseconds, action);
    }
}
