package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AlbumPreviewTopToolsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopToolBack;

  protected AlbumPreviewTopToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTopToolBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopToolBack = ivTopToolBack;
  }

}
