/*
 * Declares two final view fields, a title TextView and a Toolbar, stored once through a protected
 * constructor that a concrete subclass calls.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingTeenModeFindSecretBinding extends ViewDataBinding {

  @NonNull public final TextView titleLeft;

  @NonNull public final Toolbar toolbar;

  protected ActivitySettingTeenModeFindSecretBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleLeft, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
  }

}
