package com.app.tideswing.widget.bigimg.subscaleview;

import android.net.Uri;

/**
 * Where a SubsamplingScaleImageView reads its image from.
 */
public final class ImageSource {
    private final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    /** An image by uri: file://, content:// or a plain path. */
    public static ImageSource uri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        return new ImageSource(uri);
    }

    public Uri getUri() {
        return uri;
    }
}
