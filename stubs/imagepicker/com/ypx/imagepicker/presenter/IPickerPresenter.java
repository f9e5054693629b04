package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.views.PickerUiConfig;

import java.util.ArrayList;

/**
 * Stand-in for YImagePicker's presenter contract (not served): the app loads images, styles the
 * screens, shows tips and may take over clicks.
 */
public interface IPickerPresenter {
    void displayImage(View view, ImageItem imageItem, int reqWidth, boolean isThumbnail);

    PickerUiConfig getUiConfig(Context context);

    void tip(Context context, String content);

    void overMaxCountTip(Context context, int maxCount);

    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum from);

    boolean interceptPickerCompleteClick(Activity curActivity, ArrayList<ImageItem> selectImageList, BaseSelectConfig config);

    boolean interceptItemClick(Activity curActivity, ImageItem clickItem, ArrayList<ImageItem> imageList,
                               ArrayList<ImageItem> selectImageList, BaseSelectConfig config,
                               PickerItemAdapter itemAdapter, boolean checkLimit, IReloadExecutor execute);

    boolean interceptPickerCancel(Activity curActivity, ArrayList<ImageItem> mImageList);

    boolean interceptCameraClick(Activity curActivity, ICameraExecutor execute);
}
