/*
 * Declares seven final view fields for one inflated layout and a protected constructor that a
 * concrete subclass calls once with the views it has already found. The views are stored
 * unchanged, and the root view, binding component and local field count go to ViewDataBinding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.sidebar.SideBar;
import com.ruffian.library.widget.RTextView;

public abstract class ActivitySelectCtiyBinding extends ViewDataBinding {

  @NonNull public final RTextView btnSave;

  @NonNull public final RecyclerView rvCity;

  @NonNull public final SideBar sidebar;

  @NonNull public final TextView titleLeft;

  @NonNull public final TextView titleText;

  @NonNull public final Toolbar toolbar;

  @NonNull public final RTextView tvShowLetter;

  /**
   * Views are matched only by position, so a caller passing two views of the same type in swapped
   * order would store each in the other's field.
   */
  protected ActivitySelectCtiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnSave, RecyclerView rvCity, SideBar sidebar, TextView titleLeft,
      TextView titleText, Toolbar toolbar, RTextView tvShowLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.rvCity = rvCity;
    this.sidebar = sidebar;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvShowLetter = tvShowLetter;
  }

}
