package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShareActivitiesLimitTextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvActivitiesContent;

  @NonNull
  public final ImageView ivBottomMark;

  protected ShareActivitiesLimitTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvActivitiesContent, ImageView ivBottomMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvActivitiesContent = tvActivitiesContent;
    this.ivBottomMark = ivBottomMark;
  }

}
