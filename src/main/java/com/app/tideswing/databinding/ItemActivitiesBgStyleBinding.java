package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActivitiesBgStyleBinding extends ViewDataBinding {
  @NonNull
  public final com.ruffian.library.widget.RView BgStyleImageHint;

  @NonNull
  public final com.ruffian.library.widget.RTextView BgStyleLabel;

  @NonNull
  public final com.app.tideswing.widget.NiceImageView bgStyleImage;

  @NonNull
  public final android.view.View bgStyleImagePoint;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView bgStyleLoading;

  @NonNull
  public final android.widget.ImageView bgStyleName;

  protected ItemActivitiesBgStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ruffian.library.widget.RView BgStyleImageHint, com.ruffian.library.widget.RTextView BgStyleLabel, com.app.tideswing.widget.NiceImageView bgStyleImage, android.view.View bgStyleImagePoint, com.airbnb.lottie.LottieAnimationView bgStyleLoading, android.widget.ImageView bgStyleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BgStyleImageHint = BgStyleImageHint;
    this.BgStyleLabel = BgStyleLabel;
    this.bgStyleImage = bgStyleImage;
    this.bgStyleImagePoint = bgStyleImagePoint;
    this.bgStyleLoading = bgStyleLoading;
    this.bgStyleName = bgStyleName;
  }
}
