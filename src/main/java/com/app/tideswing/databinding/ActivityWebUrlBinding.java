package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebUrlBinding extends ViewDataBinding {
  public final TextView btnOpen;

  public final ImageView titleLeft;

  public final TextView tvWebUrl;

  protected ActivityWebUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOpen, ImageView titleLeft, TextView tvWebUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.titleLeft = titleLeft;
    this.tvWebUrl = tvWebUrl;
  }
}
