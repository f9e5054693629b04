package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flUpdateAccount;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvMobile;

  protected ActivityAccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flUpdateAccount,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar,
      TextView tvCancellation,
      TextView tvMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flUpdateAccount = flUpdateAccount;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvCancellation = tvCancellation;
    this.tvMobile = tvMobile;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_account_security, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_account_security, root, attachToRoot);
  }

  public static ActivityAccountSecurityBinding bind(@NonNull View view) {
    return (ActivityAccountSecurityBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_account_security);
  }
}
