/*
 * Declares nine final view fields, including a PhoneCodeView, an RFrameLayout and two
 * RelativeLayouts, one of which is the layout root. A concrete subclass calls the protected
 * constructor once to store views it has already found. The root, binding component and field
 * count go to ViewDataBinding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.PhoneCodeView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public abstract class ActivitySettingTeenModeInputBinding extends ViewDataBinding {

  @NonNull public final PhoneCodeView phoneCodeView;

  @NonNull public final RFrameLayout rfCode;

  @NonNull public final RelativeLayout rlContent;

  /**
   * Unlike the other fields, this one is filled with the root view itself, so it is also the view
   * handed to the base class.
   */
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final TextView titleLeft;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvSubDes;

  @NonNull public final TextView tvSubTitle;

  @NonNull public final RTextView tvTeenModeBtnSwitch;

  /**
   * Nine views are matched by position; the two RelativeLayouts and the three TextViews can each
   * be swapped without a compile error.
   */
  protected ActivitySettingTeenModeInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhoneCodeView phoneCodeView, RFrameLayout rfCode, RelativeLayout rlContent,
      RelativeLayout rootLayout, TextView titleLeft, Toolbar toolbar, TextView tvSubDes,
      TextView tvSubTitle, RTextView tvTeenModeBtnSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneCodeView = phoneCodeView;
    this.rfCode = rfCode;
    this.rlContent = rlContent;
    this.rootLayout = rootLayout;
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
    this.tvSubDes = tvSubDes;
    this.tvSubTitle = tvSubTitle;
    this.tvTeenModeBtnSwitch = tvTeenModeBtnSwitch;
  }

}
