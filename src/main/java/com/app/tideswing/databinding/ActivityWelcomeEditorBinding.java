package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWelcomeEditorBinding extends ViewDataBinding {

  @NonNull public final TextView btnPush;

  @NonNull public final FrameLayout flMask;

  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvTipsContent;

  protected ActivityWelcomeEditorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPush, FrameLayout flMask, TextView tvContent,
      TextView tvTipsContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPush = btnPush;
    this.flMask = flMask;
    this.tvContent = tvContent;
    this.tvTipsContent = tvTipsContent;
  }

}
