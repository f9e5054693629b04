package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the sticker image screen: the title bar with back and add, and the sticker image.
 */
public abstract class ActivityStickerImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final RelativeLayout toolbarTop;

  protected ActivityStickerImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgSticker, TextView titleLeft, TextView titleRight, RelativeLayout toolbarTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSticker = imgSticker;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.toolbarTop = toolbarTop;
  }
}
