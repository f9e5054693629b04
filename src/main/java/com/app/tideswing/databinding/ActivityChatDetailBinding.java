package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the chat screen host: the top bar with its back button and the frame the chat fragment goes into.
 */
public abstract class ActivityChatDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final RelativeLayout toolbarTop;

  protected ActivityChatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout mainLayout, TextView titleLeft, RelativeLayout toolbarTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.titleLeft = titleLeft;
    this.toolbarTop = toolbarTop;
  }
}
