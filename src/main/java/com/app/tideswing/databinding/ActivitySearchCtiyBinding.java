/*
 * Holds typed, non-null references to a city search screen's search box, result list, toolbar and
 * search button. The constructor assigns them from views its subclass resolves from the layout.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;

public abstract class ActivitySearchCtiyBinding extends ViewDataBinding {
  @NonNull
  public final REditText etSearch;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearch;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because nothing is
   * observed.
   */
  protected ActivitySearchCtiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText etSearch, RecyclerView rvCity, Toolbar toolbar, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvCity = rvCity;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
  }
}
