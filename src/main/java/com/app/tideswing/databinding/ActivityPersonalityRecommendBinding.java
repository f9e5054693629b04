package com.app.tideswing.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPersonalityRecommendBinding extends ViewDataBinding {

  @NonNull
  public final Switch btnAdSwitch;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View vAdSwitch;

  @NonNull
  public final View vSwitch;

  protected ActivityPersonalityRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch btnAdSwitch,
      Switch btnSwitch,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar,
      TextView tvHint,
      View vAdSwitch,
      View vSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdSwitch = btnAdSwitch;
    this.btnSwitch = btnSwitch;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.vAdSwitch = vAdSwitch;
    this.vSwitch = vSwitch;
  }

  @NonNull
  public static ActivityPersonalityRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_personality_recommend, null, false);
  }

  @NonNull
  public static ActivityPersonalityRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_personality_recommend, root, attachToRoot);
  }

  public static ActivityPersonalityRecommendBinding bind(@NonNull View view) {
    return (ActivityPersonalityRecommendBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_personality_recommend);
  }
}
