/*
 * Holds the comment count card and its value and hint texts. The constructor stores the three
 * views its subclass passes, with nothing nested or observed.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;

public abstract class PeerHomeCommentCountBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout clCommentCount;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentCountHint;

  protected PeerHomeCommentCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RConstraintLayout clCommentCount, TextView tvCommentCount, TextView tvCommentCountHint) {
    // The observed field count goes to the base before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCommentCount = clCommentCount;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountHint = tvCommentCountHint;
  }
}
