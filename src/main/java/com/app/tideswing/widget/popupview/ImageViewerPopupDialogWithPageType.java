package com.app.tideswing.widget.popupview;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The paged image viewer of image grids: a long press always opens the save sheet, whose save
 * item works only when the post's owner allows saving.
 */
public class ImageViewerPopupDialogWithPageType extends ImageViewerPopupDialog {
    private boolean canSavePhoto;

    public ImageViewerPopupDialogWithPageType(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupDialogWithPageType setCanSavePhoto(boolean canSavePhoto) {
        this.canSavePhoto = canSavePhoto;
        return this;
    }

    @Override
    protected boolean offersSaving() {
        return true;
    }

    @Override
    protected boolean canSave() {
        return canSavePhoto;
    }
}
