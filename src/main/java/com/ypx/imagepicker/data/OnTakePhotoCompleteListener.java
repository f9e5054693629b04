/*
 * Callback that receives the ImageItem produced once taking a photo completes.
 */
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

public interface OnTakePhotoCompleteListener {
    void onTakePhotoComplete(ImageItem item);
}
