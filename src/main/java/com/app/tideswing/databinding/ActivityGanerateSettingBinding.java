/*
 * Holds typed references to a layout's Switch, plain click View, two title TextViews and Toolbar.
 * A subclass constructor fills them once from its mapped views, and because the fields are final
 * they cannot be reassigned afterwards. The int count is handed to the base binding unchanged.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGanerateSettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch btnSwitchPush;

  @NonNull
  public final View clickView;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityGanerateSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch btnSwitchPush, View clickView, TextView titleLeft, TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitchPush = btnSwitchPush;
    this.clickView = clickView;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
