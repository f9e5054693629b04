/*
 * Holds typed references to one layout's views: two DisableButton controls, a text button, two
 * FrameLayout sections, a title view, a Toolbar and two text views. The subclass locates the views
 * and passes them in, and the constructor stores each one after the base binding is initialised.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.DisableButton;

public abstract class ActivityUpdateAccountBinding extends ViewDataBinding {
  public final DisableButton btnNext;

  public final DisableButton btnSendSmsCode;

  public final TextView btnTips;

  public final FrameLayout flState1;

  public final FrameLayout flState2;

  public final TextView titleLeft;

  public final Toolbar toolbar;

  public final TextView tvMobile;

  public final TextView tvOldMobile;

  /**
   * Parameters arrive in field order, and the subclass shown passes 0 as the local field count.
   */
  protected ActivityUpdateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisableButton btnNext, DisableButton btnSendSmsCode, TextView btnTips, FrameLayout flState1,
      FrameLayout flState2, TextView titleLeft, Toolbar toolbar, TextView tvMobile,
      TextView tvOldMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSendSmsCode = btnSendSmsCode;
    this.btnTips = btnTips;
    this.flState1 = flState1;
    this.flState2 = flState2;
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
    this.tvMobile = tvMobile;
    this.tvOldMobile = tvOldMobile;
  }
}
