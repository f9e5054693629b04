package com.ypx.imagepicker.bean;

/**
 * Stand-in for YImagePicker's PickerError (not served): why a pick ended with no result.
 */
public enum PickerError {
    CANCEL, MEDIA_NOT_FOUND, TAKE_PHOTO_FAILED
}
