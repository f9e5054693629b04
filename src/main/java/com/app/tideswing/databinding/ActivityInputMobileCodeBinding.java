/*
 * Stores final typed references to a MobileCodeContainer, an ImageView title, a TextView title and
 * a Toolbar, each set once by a subclass constructor from its mapped views. titleCenter is an
 * image, not text. The int count goes to the base class unchanged.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.MobileCodeContainer;

public abstract class ActivityInputMobileCodeBinding extends ViewDataBinding {
  @NonNull
  public final MobileCodeContainer mContainer;

  @NonNull
  public final ImageView titleCenter;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityInputMobileCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MobileCodeContainer mContainer, ImageView titleCenter,
      TextView titleLeft, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = mContainer;
    this.titleCenter = titleCenter;
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
  }
}
