package com.app.tideswing.widget.bigimg.glideloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide target that receives a downloaded image file; while the download runs it is registered
 * for the url's progress, and unregistered when it ends, fails or is cleared.
 */
public abstract class ImageDownloadTarget extends CustomTarget<File> implements GlideProgressSupport.ProgressListener {
    private final String mUrl;

    public ImageDownloadTarget(String url) {
        mUrl = url;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        GlideProgressSupport.expect(mUrl, this);
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        GlideProgressSupport.forget(mUrl);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        GlideProgressSupport.forget(mUrl);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        GlideProgressSupport.forget(mUrl);
    }
}
