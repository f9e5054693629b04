package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stands in for XPopup's ImageViewerPopupView (com.lxj.xpopup, not served here): the image viewer popup
 * type that an XPopupImageLoader is handed. The app's own viewers build their content on
 * BasePopupView's hooks.
 */
public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }
}
