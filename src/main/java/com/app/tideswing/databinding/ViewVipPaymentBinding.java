package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipPaymentBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnPayment;

  @NonNull
  public final ImageView imageChoice;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final ProgressBar loadingPay;

  @NonNull
  public final TextView tvAgreement;

  protected ViewVipPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPayment,
      ImageView imageChoice,
      LinearLayout layoutAgreement,
      ProgressBar loadingPay,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayment = btnPayment;
    this.imageChoice = imageChoice;
    this.layoutAgreement = layoutAgreement;
    this.loadingPay = loadingPay;
    this.tvAgreement = tvAgreement;
  }

  @NonNull
  public static ViewVipPaymentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_payment, null, false);
  }

  @NonNull
  public static ViewVipPaymentBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_payment, root, attachToRoot);
  }

  public static ViewVipPaymentBinding bind(@NonNull View view) {
    return (ViewVipPaymentBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.view_vip_payment);
  }
}
