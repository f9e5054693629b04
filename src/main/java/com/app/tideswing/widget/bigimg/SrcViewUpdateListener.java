/*
 * Single-method callback that takes an ImagePreviewerPopupView and a position.
 */
package com.app.tideswing.widget.bigimg;

import com.app.tideswing.widget.popupview.ImagePreviewerPopupView;

public interface SrcViewUpdateListener {
    void onSrcViewUpdate(ImagePreviewerPopupView popupView, int position);
}
