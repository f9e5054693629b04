/*
 * Exposes the RecyclerView rvHead of its item layout as a public field, passing the root and the
 * observable count on to ViewDataBinding.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemInternationalCodeHeadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHead;

  protected ItemInternationalCodeHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHead = rvHead;
  }
}
