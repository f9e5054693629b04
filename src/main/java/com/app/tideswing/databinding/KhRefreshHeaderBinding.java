/*
 * Holds the LoadingView of the refresh header layout; unlike the other bindings here, it has no
 * static bind methods.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lxj.xpopup.widget.LoadingView;

public abstract class KhRefreshHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loading;

  protected KhRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loading) {
    // Zero or more local fields are passed through as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }
}
