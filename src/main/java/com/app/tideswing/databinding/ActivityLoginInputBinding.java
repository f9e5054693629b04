package com.app.tideswing.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.app.tideswing.widget.DisableButton;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginInputBinding extends ViewDataBinding {
  public final ImageView btnClear;

  public final DisableButton btnLoginNext;

  public final CheckBox cbConsent;

  public final EditText etPhone;

  public final LinearLayout llPrivacyPolicy;

  public final RelativeLayout rlContent;

  public final RelativeLayout rlRootContent;

  public final ImageView titleLeft;

  public final TextView tvAreaCode;

  public final TextView tvConsent;

  public final TextView tvPrivacyPolicy;

  public final TextView tvUserAgreement;

  protected ActivityLoginInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClear, DisableButton btnLoginNext, CheckBox cbConsent, EditText etPhone, LinearLayout llPrivacyPolicy, RelativeLayout rlContent, RelativeLayout rlRootContent, ImageView titleLeft, TextView tvAreaCode, TextView tvConsent, TextView tvPrivacyPolicy, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnLoginNext = btnLoginNext;
    this.cbConsent = cbConsent;
    this.etPhone = etPhone;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.rlContent = rlContent;
    this.rlRootContent = rlRootContent;
    this.titleLeft = titleLeft;
    this.tvAreaCode = tvAreaCode;
    this.tvConsent = tvConsent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }
}
