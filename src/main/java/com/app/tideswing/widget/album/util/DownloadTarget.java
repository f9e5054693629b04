/*
 * Serves as a Glide FutureTarget<File> for downloads, where an anonymous subclass receives the
 * file in onResourceReady or the failure in onLoadFailed. It always asks Glide for the original
 * size and keeps the Request Glide assigns to it. The lifecycle and Future methods only log and
 * return fixed values, so results arrive only through the Target callbacks.
 */
package com.app.tideswing.widget.album.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tideswing.utils.LogUtil;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// onResourceReady / onLoadFailed 由匿名子类实现
public abstract class DownloadTarget implements FutureTarget<File> {
    /**
     * Always SIZE_ORIGINAL, because the private constructor is only reached through the protected
     * one.
     */
    private final int width;
    private final int height;

    protected DownloadTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    private DownloadTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        LogUtil.info("DownloadTarget", "onLoadStarted");
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        LogUtil.info("DownloadTarget", "onLoadCleared");
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        LogUtil.info("DownloadTarget", "removeCallback");
    }

    @Nullable
    private Request request;

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Nullable
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
        LogUtil.info("DownloadTarget", "onStart");
    }

    @Override
    public void onStop() {
        LogUtil.info("DownloadTarget", "onStop");
    }

    @Override
    public void onDestroy() {
        LogUtil.info("DownloadTarget", "onDestroy");
    }

    /**
     * Reports that nothing was cancelled; the load itself is driven by Glide's request, not by
     * this Future.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        LogUtil.info("DownloadTarget", "cancel");
        return false;
    }

    @Override
    public boolean isCancelled() {
        LogUtil.info("DownloadTarget", "isCancelled");
        return false;
    }

    @Override
    public boolean isDone() {
        LogUtil.info("DownloadTarget", "isDone");
        return false;
    }

    /**
     * Callers receive the file through onResourceReady, not by blocking here.
     */
    @Override
    public File get() throws ExecutionException, InterruptedException {
        LogUtil.info("DownloadTarget", "File get()");
        return null;
    }

    @Override
    public File get(long timeout, @NonNull TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        LogUtil.info("DownloadTarget", "File get(long timeout, TimeUnit unit)");
        return null;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // SIZE_ORIGINAL passes this check, so the exception is only possible if other dimensions
        // are given.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        // Reports the size at once, so the load can start without waiting for any layout.
        cb.onSizeReady(width, height);
    }
}
