/*
 * Holds typed references to a manager text view, a sticker list and its title, assigned once by a
 * subclass constructor; no included sub-layouts are registered.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCustomerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnManager;

  @NonNull
  public final RecyclerView rvSticker;

  @NonNull
  public final TextView tvStickerTitle;

  protected FragmentCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnManager, RecyclerView rvSticker, TextView tvStickerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManager = btnManager;
    this.rvSticker = rvSticker;
    this.tvStickerTitle = tvStickerTitle;
  }
}
