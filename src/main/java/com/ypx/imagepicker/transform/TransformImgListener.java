/*
 * Callbacks from TransformToJPEGUtil's execute: per-file success or error, then onComplete with
 * all successful results.
 */
package com.ypx.imagepicker.transform;

import java.util.ArrayList;

public interface TransformImgListener {
    void onSuccess(TransformToJPEGUtil.Builder.HandleResult result);

    void onError(String message);

    void onComplete(ArrayList<TransformToJPEGUtil.Builder.HandleResult> handleFiles);
}
