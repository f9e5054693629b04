package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBehavioral;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final TextView tvWxOfficial;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar,
      TextView tvBehavioral,
      TextView tvEmail,
      TextView tvPrivacyPolicy,
      TextView tvUserAgreement,
      TextView tvVersion,
      TextView tvWeibo,
      TextView tvWxOfficial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvBehavioral = tvBehavioral;
    this.tvEmail = tvEmail;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
    this.tvWeibo = tvWeibo;
    this.tvWxOfficial = tvWxOfficial;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_about, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_about, root, attachToRoot);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return (ActivityAboutBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_about);
  }
}
