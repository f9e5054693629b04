package com.app.tideswing.widget.bigimg.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.tideswing.widget.bigimg.metadata.ImageInfoExtractor;

import java.io.File;

/**
 * Makes and fills the views of the big-image viewer: subclasses give the view for animated
 * content (GIF, animated WebP) and load the animated and thumbnail content into it. This base
 * makes no animated view and loads nothing.
 */
public class ImageViewFactory {

    /** Whether an image type (ImageInfoExtractor) needs an animated view. */
    public static boolean isAnimatedContent(int imageType) {
        return imageType == ImageInfoExtractor.TYPE_GIF || imageType == ImageInfoExtractor.TYPE_ANIMATED_WEBP;
    }

    protected View createAnimatedImageView(@NonNull Context context, int imageType, int styleCrop) {
        return null;
    }

    public void loadAnimatedContent(@NonNull View animatedImageView, int imageType, File content) {
    }

    public void loadThumbnailContent(@NonNull View animatedImageView, File content) {
    }
}
