package com.ypx.imagepicker.views;

import android.graphics.Color;

/**
 * Stand-in for YImagePicker's screen styling (not served): the colours and the view provider the picker
 * screen uses; the status bar, crop and folder-list settings have no screen here and are not kept.
 */
public class PickerUiConfig {
    private int pickerBackgroundColor = Color.BLACK;
    private int previewBackgroundColor = Color.BLACK;
    private PickerUiProvider pickerUiProvider = new PickerUiProvider();

    public void setShowStatusBar(boolean showStatusBar) {
    }

    public void setStatusBarColor(int statusBarColor) {
    }

    public void setPickerBackgroundColor(int color) {
        pickerBackgroundColor = color;
    }

    public int getPickerBackgroundColor() {
        return pickerBackgroundColor;
    }

    public void setSingleCropBackgroundColor(int color) {
    }

    public void setPreviewBackgroundColor(int color) {
        previewBackgroundColor = color;
    }

    public int getPreviewBackgroundColor() {
        return previewBackgroundColor;
    }

    public void setCropViewBackgroundColor(int color) {
    }

    public void setFolderListOpenDirection(int direction) {
    }

    public void setFolderListOpenMaxMargin(int margin) {
    }

    public void setPickerUiProvider(PickerUiProvider provider) {
        pickerUiProvider = provider;
    }

    public PickerUiProvider getPickerUiProvider() {
        return pickerUiProvider;
    }
}
