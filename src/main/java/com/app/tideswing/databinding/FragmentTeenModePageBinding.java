package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTeenModePageBinding extends ViewDataBinding {

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvTeenModeBtnOpen;

  protected FragmentTeenModePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, TextView tvTeenModeBtnOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvTeenModeBtnOpen = tvTeenModeBtnOpen;
  }

}
