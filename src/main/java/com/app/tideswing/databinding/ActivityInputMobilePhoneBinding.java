/*
 * Stores final typed references to a MobilePhoneContainer, an ImageView title, a TextView title
 * and a Toolbar, each set once by a subclass constructor from its mapped views. It differs from
 * the mobile-code binding only in that container's type. The int count goes to the base binding
 * unchanged.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.MobilePhoneContainer;

public abstract class ActivityInputMobilePhoneBinding extends ViewDataBinding {
  @NonNull
  public final MobilePhoneContainer mContainer;

  @NonNull
  public final ImageView titleCenter;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityInputMobilePhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MobilePhoneContainer mContainer, ImageView titleCenter,
      TextView titleLeft, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = mContainer;
    this.titleCenter = titleCenter;
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
  }
}
