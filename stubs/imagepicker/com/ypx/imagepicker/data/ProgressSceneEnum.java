package com.ypx.imagepicker.data;

/**
 * Stand-in for YImagePicker's progress scenes (not served): what the picker is busy with.
 */
public enum ProgressSceneEnum {
    crop
}
