package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * Stand-in for YImagePicker's grid cell base (not served): one media item and its selection mark.
 */
public abstract class PickerItemView extends FrameLayout {
    public PickerItemView(Context context) {
        super(context);
    }

    /** selectIndex is the item's place in the selection from 1, or 0 when it is not selected. */
    public abstract void bindData(ImageItem item, IPickerPresenter presenter, int size, int selectIndex);
}
