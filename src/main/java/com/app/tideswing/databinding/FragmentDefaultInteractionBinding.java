/*
 * Holds typed references to a recycler list and a guide sticker view, both assigned once in the
 * constructor and passed in by the subclass; there are no included bindings.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.album.AlbumDetailRecyclerView;
import com.app.tideswing.widget.stickerview.GuideInteractionStickerView;

public abstract class FragmentDefaultInteractionBinding extends ViewDataBinding {
  @NonNull
  public final GuideInteractionStickerView guideInteractionStickerView;

  @NonNull
  public final AlbumDetailRecyclerView rvContent;

  protected FragmentDefaultInteractionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GuideInteractionStickerView guideInteractionStickerView,
      AlbumDetailRecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideInteractionStickerView = guideInteractionStickerView;
    this.rvContent = rvContent;
  }
}
