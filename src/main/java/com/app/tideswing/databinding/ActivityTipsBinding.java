/*
 * Holds typed references to the views of one layout: an OK text button, a button row, a progress
 * row with its ProgressBar, a divider and the root FrameLayout. The subclass finds the views and
 * passes them in, and the constructor stores each one after the base binding is set up.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTipsBinding extends ViewDataBinding {
  public final TextView btnOk;

  public final LinearLayout llButton;

  public final LinearLayout llprogress;

  public final FrameLayout parent;

  public final ProgressBar progress;

  public final View vDivider;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass shown
   * passes 0.
   */
  protected ActivityTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOk, LinearLayout llButton, LinearLayout llprogress, FrameLayout parent,
      ProgressBar progress, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.llButton = llButton;
    this.llprogress = llprogress;
    this.parent = parent;
    this.progress = progress;
    this.vDivider = vDivider;
  }
}
