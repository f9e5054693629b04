package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The error page of the chat screen, with its retry button.
 */
public abstract class StateChatErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetry;

  protected StateChatErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
  }
}
