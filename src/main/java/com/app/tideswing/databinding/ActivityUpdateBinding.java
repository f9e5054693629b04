/*
 * Holds typed references to one layout's views: cancel and update text buttons, a button row, a
 * progress row with its ProgressBar, a content text view, two dividers and the root FrameLayout.
 * The subclass finds the views and hands them to the constructor, which stores them once the base
 * binding is set up.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityUpdateBinding extends ViewDataBinding {
  public final TextView btnCancel;

  public final TextView btnUpdate;

  public final LinearLayout llButton;

  public final LinearLayout llprogress;

  public final FrameLayout parent;

  public final ProgressBar progress;

  public final TextView tvContent;

  public final View vDivider;

  public final View xpopupDividerH;

  /**
   * The subclass shown supplies 0 observable local fields.
   */
  protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnUpdate, LinearLayout llButton, LinearLayout llprogress,
      FrameLayout parent, ProgressBar progress, TextView tvContent, View vDivider,
      View xpopupDividerH) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.llButton = llButton;
    this.llprogress = llprogress;
    this.parent = parent;
    this.progress = progress;
    this.tvContent = tvContent;
    this.vDivider = vDivider;
    this.xpopupDividerH = xpopupDividerH;
  }
}
