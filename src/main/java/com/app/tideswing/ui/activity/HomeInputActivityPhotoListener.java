/*
 * Passes a photo taken through the image picker to HomeInputActivity: it reports "UsePhotoTaken",
 * wraps the single ImageItem in a one-element list and hands that list to transformAndCompress.
 */
package com.app.tideswing.ui.activity;

import com.app.tideswing.utils.SensorsUtil;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnTakePhotoCompleteListener;

import java.util.ArrayList;

class HomeInputActivityPhotoListener implements OnTakePhotoCompleteListener {
    final HomeInputActivity homeInputActivity;

    HomeInputActivityPhotoListener(HomeInputActivity activity) {
        this.homeInputActivity = activity;
    }

    public void onTakePhotoComplete(ImageItem data) {
        SensorsUtil.report("UsePhotoTaken");
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(data);
        this.homeInputActivity.transformAndCompress(images);
    }
}
