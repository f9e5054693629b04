package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flViewable;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBlockList;

  @NonNull
  public final TextView tvEncounter;

  @NonNull
  public final TextView tvPersonalityRecommend;

  @NonNull
  public final TextView tvViewable;

  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flViewable,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar,
      TextView tvBlockList,
      TextView tvEncounter,
      TextView tvPersonalityRecommend,
      TextView tvViewable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flViewable = flViewable;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvBlockList = tvBlockList;
    this.tvEncounter = tvEncounter;
    this.tvPersonalityRecommend = tvPersonalityRecommend;
    this.tvViewable = tvViewable;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_privacy, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_privacy, root, attachToRoot);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return (ActivityPrivacyBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_privacy);
  }
}
