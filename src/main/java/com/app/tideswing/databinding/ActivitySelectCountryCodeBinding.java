/*
 * Holds typed, non-null references to a country-code picker's list, letter side bar, title views,
 * toolbar and letter display view. They are assigned once in the constructor from views its
 * subclass finds. These references are fixed for the life of the binding.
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

public abstract class ActivitySelectCountryCodeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView tvShowLetter;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because no
   * observables are tracked. The parameters are in name order, which differs from the layout slot
   * order.
   */
  protected ActivitySelectCountryCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCity, SideBar sidebar, TextView titleLeft,
      TextView titleText, Toolbar toolbar, RTextView tvShowLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCity = rvCity;
    this.sidebar = sidebar;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvShowLetter = tvShowLetter;
  }
}
