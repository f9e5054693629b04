package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * Stands in for XPopup's XPopupImageLoader (com.lxj.xpopup, not served here): how an image viewer loads a
 * snapshot, a full image and the file behind an image.
 */
public interface XPopupImageLoader {
    View loadImage(int position, @NonNull Object uri, ImageViewerPopupView popupView, @NonNull PhotoView imageView, ProgressBar progressBar);

    void loadSnapshot(Object uri, PhotoView snapshot, ImageView target);

    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
