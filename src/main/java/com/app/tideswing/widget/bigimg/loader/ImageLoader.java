package com.app.tideswing.widget.bigimg.loader;

import java.io.File;

/**
 * Image download for the big-image viewer; results come to a Callback.
 */
public interface ImageLoader {

    interface Callback {
        /** The image was in the cache. */
        void onCacheHit(int imageType, File image);

        /** The image had to be downloaded. */
        void onCacheMiss(int imageType, File image);

        void onSuccess(File image);

        void onFail(Exception error);
    }
}
