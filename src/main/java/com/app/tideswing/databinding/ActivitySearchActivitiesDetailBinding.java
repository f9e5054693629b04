/*
 * Holds typed, non-null references to a detail screen's content frame, toolbar and
 * LayeredCloseView. The constructor fills them from views that the subclass finds in the layout.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.LayeredCloseView;

public abstract class ActivitySearchActivitiesDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LayeredCloseView titleLeft;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it tracks no
   * observables.
   */
  protected ActivitySearchActivitiesDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, LayeredCloseView titleLeft, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
  }
}
