package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShareActivitiesLimitImagesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llImgContent;

  @NonNull
  public final ImageView ivBottomMark;

  protected ShareActivitiesLimitImagesBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llImgContent, ImageView ivBottomMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llImgContent = llImgContent;
    this.ivBottomMark = ivBottomMark;
  }

}
