/*
 * Holds the know-day card and its value and hint texts. The constructor stores the three views its
 * subclass passes and registers no child binding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;

public abstract class PeerHomeKnowDayBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout clKnowDay;

  @NonNull
  public final TextView tvKnowDay;

  @NonNull
  public final TextView tvKnowDayHint;

  protected PeerHomeKnowDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RConstraintLayout clKnowDay, TextView tvKnowDay, TextView tvKnowDayHint) {
    // The observed field count passes straight to the base class before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clKnowDay = clKnowDay;
    this.tvKnowDay = tvKnowDay;
    this.tvKnowDayHint = tvKnowDayHint;
  }
}
