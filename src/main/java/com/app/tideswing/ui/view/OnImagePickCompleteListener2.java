/*
 * Image picker completion listener with empty bodies for both the picked-items callback and the
 * failure callback, so nothing happens on either outcome.
 */
package com.app.tideswing.ui.view;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;

import java.util.ArrayList;

public class OnImagePickCompleteListener2 implements com.ypx.imagepicker.data.OnImagePickCompleteListener2 {
    @Override
    public void onImagePickComplete(ArrayList<ImageItem> imageItems) {
    }

    @Override
    public void onPickFailed(PickerError pickerError) {
    }
}
