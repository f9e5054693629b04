package com.app.tideswing.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNotifyManagerBinding extends ViewDataBinding {

  @NonNull
  public final Switch btnSwitchPush;

  @NonNull
  public final Switch btnSwitchVibrator;

  @NonNull
  public final View clickView;

  @NonNull
  public final View clickViewVibrator;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityNotifyManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch btnSwitchPush,
      Switch btnSwitchVibrator,
      View clickView,
      View clickViewVibrator,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitchPush = btnSwitchPush;
    this.btnSwitchVibrator = btnSwitchVibrator;
    this.clickView = clickView;
    this.clickViewVibrator = clickViewVibrator;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_notify_manager, null, false);
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_notify_manager, root, attachToRoot);
  }

  public static ActivityNotifyManagerBinding bind(@NonNull View view) {
    return (ActivityNotifyManagerBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_notify_manager);
  }
}
