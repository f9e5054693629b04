/*
 * Declares seven final view fields, among them a Switch, the FrameLayout around it and a plain
 * View, plus a protected constructor that a concrete subclass calls once to store views it already
 * found. The root, binding component and field count go to ViewDataBinding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingEncounterBinding extends ViewDataBinding {

  @NonNull public final Switch btnSwitch;

  @NonNull public final FrameLayout flSwitch;

  @NonNull public final TextView titleLeft;

  @NonNull public final TextView titleText;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvHint;

  /**
   * vSwitch is typed only as View, so any subclass-specific behaviour needs a cast.
   */
  @NonNull public final View vSwitch;

  protected ActivitySettingEncounterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch btnSwitch, FrameLayout flSwitch, TextView titleLeft,
      TextView titleText, Toolbar toolbar, TextView tvHint, View vSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
    this.flSwitch = flSwitch;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.vSwitch = vSwitch;
  }

}
