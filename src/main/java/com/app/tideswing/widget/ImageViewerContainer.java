/*
 * Detects a long press on the container by starting a 500 ms timer on each down event. The timer
 * is cancelled on up, cancel, detach, or movement past the touch slop. When the timer fires, the
 * registered listener is called on the main thread. Touch events are always passed on to the
 * FrameLayout, so children still receive, and may handle, the same gesture.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ImageViewerContainer extends FrameLayout {

    /**
     * Set from ViewConfiguration in every constructor; movement beyond it on either axis counts as
     * a drag.
     */
    private int mTouchSlop = 0;
    /**
     * Raw screen coordinates of the last down event, compared against later moves.
     */
    private float downY = 0;
    private float downX = 0;
    /**
     * Pending timer subscription; null when none is running or after cancelTimer has disposed it.
     */
    private Disposable subscribeTimer = null;

    public interface OnCustomLongClickListener {
        void onLongClick(View v);
    }

    private OnCustomLongClickListener listener;

    public ImageViewerContainer(@NonNull Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Instantiates a new Image viewer container.
     *
     * @param context  the context
     * @param attrs    the attrs
     */
    public ImageViewerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ImageViewerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置长按回调
     *
     * @param listener
     */
    public void setOnCustomLongClickListener(OnCustomLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getRawY();
                float moveX = ev.getRawX();
                // Each axis is checked separately: with a slop of 24 px, moving from x 100 to x
                // 130 cancels the timer even if y is unchanged.
                if (Math.abs(moveX - downX) > mTouchSlop || Math.abs(moveY - downY) > mTouchSlop) {
                    cancelTimer();
                }
                break;
            case MotionEvent.ACTION_UP:
                cancelTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelTimer();
                break;
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
                ev.getDownTime();
                startTimer();
                break;
        }
        // The superclass result is returned unchanged, so this view neither consumes nor blocks
        // events.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // Cancelling first ensures a second down does not leave an earlier timer running.
        cancelTimer();
        subscribeTimer = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (listener != null)
                        listener.onLongClick(this);
                });
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        if (subscribeTimer != null && !subscribeTimer.isDisposed()) {
            subscribeTimer.dispose();
            subscribeTimer = null;
        }
    }
}
