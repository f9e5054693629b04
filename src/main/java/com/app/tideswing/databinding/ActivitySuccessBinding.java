package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.widget.DisableButton;

public abstract class ActivitySuccessBinding extends ViewDataBinding {

  @NonNull
  public final DisableButton btnComplete;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTips;

  protected ActivitySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisableButton btnComplete,
      Toolbar toolbar,
      TextView tvSuccess,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.toolbar = toolbar;
    this.tvSuccess = tvSuccess;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_success, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_success, root, attachToRoot);
  }

  public static ActivitySuccessBinding bind(@NonNull View view) {
    return (ActivitySuccessBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_success);
  }
}
