package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNightModeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout fGeneral;

  @NonNull
  public final ImageView imgSelect1;

  @NonNull
  public final ImageView imgSelect2;

  @NonNull
  public final ImageView imgSelect3;

  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityNightModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fGeneral,
      ImageView imgSelect1,
      ImageView imgSelect2,
      ImageView imgSelect3,
      FrameLayout item1,
      FrameLayout item2,
      FrameLayout item3,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fGeneral = fGeneral;
    this.imgSelect1 = imgSelect1;
    this.imgSelect2 = imgSelect2;
    this.imgSelect3 = imgSelect3;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_night_mode, null, false);
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_night_mode, root, attachToRoot);
  }

  public static ActivityNightModeBinding bind(@NonNull View view) {
    return (ActivityNightModeBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_night_mode);
  }
}
