package com.ypx.imagepicker.bean;

/**
 * Stand-in for YImagePicker's PickerError (not served): why a pick ended with no result.
 */
public enum PickerError {
    CANCEL, TAKE_PHOTO_FAILED
}
