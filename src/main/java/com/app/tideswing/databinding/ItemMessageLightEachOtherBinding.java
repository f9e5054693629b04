/*
 * Exposes the tvTimeTips text view of its item layout as a public field; the root and the
 * observable count go to ViewDataBinding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageLightEachOtherBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTimeTips;

  protected ItemMessageLightEachOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTimeTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimeTips = tvTimeTips;
  }
}
