package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a tab of the sticker panel: its icon and its new badge.
 */
public abstract class StickerTabViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivTabImg;

  protected StickerTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBadge, ImageView ivTabImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadge = ivBadge;
    this.ivTabImg = ivTabImg;
  }
}
