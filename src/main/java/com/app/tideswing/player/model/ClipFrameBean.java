/*
 * Holds one Bitmap frame in a mutable holder: the constructor and setter store the given
 * reference, and the getter returns that field.
 */
package com.app.tideswing.player.model;

import android.graphics.Bitmap;

public class ClipFrameBean {

    private Bitmap bitmapFrame;

    public Bitmap getBitmapFrame() {
        return bitmapFrame;
    }

    public void setBitmapFrame(Bitmap bitmapFrame) {
        this.bitmapFrame = bitmapFrame;
    }

    public ClipFrameBean(Bitmap bitmapFrame) {
        this.bitmapFrame = bitmapFrame;
    }
}
