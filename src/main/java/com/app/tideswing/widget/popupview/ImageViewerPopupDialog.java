package com.app.tideswing.widget.popupview;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The image viewer of posts and chats; with saving enabled a long press offers to save the image.
 */
public class ImageViewerPopupDialog extends ImageViewerPopup {
    protected boolean savePhotoEnable;

    public ImageViewerPopupDialog(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupDialog isSavePhotoEnable(boolean enable) {
        this.savePhotoEnable = enable;
        return this;
    }

    @Override
    protected boolean offersSaving() {
        return savePhotoEnable;
    }

    @Override
    protected boolean canSave() {
        return savePhotoEnable;
    }
}
