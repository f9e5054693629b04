package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityComeacrossRepeatTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleLeft;

  protected ActivityComeacrossRepeatTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView titleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
  }

}
