/*
 * Holds the cover card, the video content container and the cover image of the video layout for
 * its subclasses, with no static bind methods.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVideoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvCover;

  @NonNull
  public final FrameLayout flVideoContent;

  @NonNull
  public final ImageView ivCover;

  /**
   * Each view argument is stored unchanged in its NonNull final field; the local field count goes
   * to the base class.
   */
  protected LayoutVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvCover, FrameLayout flVideoContent, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCover = cvCover;
    this.flVideoContent = flVideoContent;
    this.ivCover = ivCover;
  }
}
