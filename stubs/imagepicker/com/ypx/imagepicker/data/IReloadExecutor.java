package com.ypx.imagepicker.data;

/**
 * Stand-in for YImagePicker's reload hook (not served): shows the grid's items again.
 */
public interface IReloadExecutor {
    void reloadPickerWithList();
}
