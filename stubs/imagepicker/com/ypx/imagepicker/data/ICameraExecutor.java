package com.ypx.imagepicker.data;

/**
 * Stand-in for YImagePicker's camera hook (not served): what a presenter may start from the camera cell.
 */
public interface ICameraExecutor {
    void takePhoto();

    void takeVideo();
}
