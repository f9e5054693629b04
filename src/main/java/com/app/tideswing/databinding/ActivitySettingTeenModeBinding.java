/*
 * Declares five final view fields, two of them RTextViews, with a protected constructor that a
 * concrete subclass calls once to store views it has already located. The root, binding component
 * and field count go to ViewDataBinding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;

public abstract class ActivitySettingTeenModeBinding extends ViewDataBinding {

  @NonNull public final TextView titleLeft;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvBtnDes;

  @NonNull public final RTextView tvTeenModeBtnSwitch;

  @NonNull public final RTextView tvTeenModeStateMark;

  /**
   * The two RTextView arguments are adjacent and the same type, so swapping them would compile and
   * store each in the other's field.
   */
  protected ActivitySettingTeenModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleLeft, Toolbar toolbar, TextView tvBtnDes,
      RTextView tvTeenModeBtnSwitch, RTextView tvTeenModeStateMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
    this.tvBtnDes = tvBtnDes;
    this.tvTeenModeBtnSwitch = tvTeenModeBtnSwitch;
    this.tvTeenModeStateMark = tvTeenModeStateMark;
  }

}
