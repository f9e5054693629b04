package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.util.ArrayList;

/**
 * Stand-in for YImagePicker's title/bottom bar base (not served): shows the selection state and owns
 * the view that completes the pick.
 */
public abstract class PickerControllerView extends FrameLayout {
    public PickerControllerView(Context context) {
        super(context);
    }

    public abstract View getCanClickToCompleteView();

    public abstract void refreshCompleteViewState(ArrayList<ImageItem> images, BaseSelectConfig config);
}
