package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import com.app.tideswing.widget.DisableButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final DisableButton btnComplete;

  protected ActivitySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSuccess, TextView tvTips, DisableButton btnComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSuccess = tvSuccess;
    this.tvTips = tvTips;
    this.btnComplete = btnComplete;
  }

}
