package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMineBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout vpConversation;

  protected ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout vpConversation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpConversation = vpConversation;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_mine, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_mine, root, attachToRoot);
  }

  public static ActivityMineBinding bind(@NonNull View view) {
    return (ActivityMineBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_mine);
  }
}
