/*
 * Unchecked exception passed to ImageLoader.Callback.onFail when a Glide download fails.
 */
package com.app.tideswing.widget.bigimg.glideloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class GlideLoaderException extends RuntimeException {

    public GlideLoaderException(@Nullable Drawable exception) {
    }
}
