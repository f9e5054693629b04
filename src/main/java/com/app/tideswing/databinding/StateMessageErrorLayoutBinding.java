package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The error page of the chat list. It has no view with an id.
 */
public abstract class StateMessageErrorLayoutBinding extends ViewDataBinding {
  protected StateMessageErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
