package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

/**
 * Stand-in for YImagePicker's result listener that also hears why a pick ended with no result.
 */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
