/*
 * Holds typed references to one layout's views: a save RTextView, two FrameLayout sections, two
 * selection ImageViews, title views and a Toolbar. The subclass finds these views and passes them
 * to the constructor, which stores each one after the base binding is set up.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;

public abstract class ActivityViewableBinding extends ViewDataBinding {
  public final RTextView btnSave;

  public final FrameLayout flAll;

  public final FrameLayout flTen;

  public final ImageView imgSelect1;

  public final ImageView imgSelect2;

  public final TextView titleLeft;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * The local field count passes to the base class unchanged, and the views arrive in field order.
   */
  protected ActivityViewableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnSave, FrameLayout flAll, FrameLayout flTen, ImageView imgSelect1,
      ImageView imgSelect2, TextView titleLeft, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.flAll = flAll;
    this.flTen = flTen;
    this.imgSelect1 = imgSelect1;
    this.imgSelect2 = imgSelect2;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
