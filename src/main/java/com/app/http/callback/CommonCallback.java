package com.app.http.callback;

import com.app.http.error.ErrorModel;

import okhttp3.Response;

/**
 * Base of every callback. parseResponse runs on the network thread and turns the response into T;
 * with enqueue the other methods run on the main thread, with execute on the calling thread.
 * Order: onBefore, then onSuccess or onFailure, then onAfter.
 */
public abstract class CommonCallback<T> {

    public void onBefore() {
    }

    /**
     * @param progress 0..1 of total bytes
     */
    public void inProgress(float progress, long total) {
    }

    public abstract T parseResponse(Response response) throws Exception;

    public abstract void onSuccess(T response, Object... extras);

    public abstract void onFailure(ErrorModel errorModel);

    public void onAfter(boolean success) {
    }
}
