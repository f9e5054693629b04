package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tideswing.player.view.widget.videoview.KHVideoView;
import com.app.tideswing.widget.DisableButton;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final DisableButton btnLogin;

  public final ImageView imglogo;

  public final FrameLayout playerViewContent;

  public final KHVideoView splashVideoView;

  public final TextView tvPrivacyPolicy;

  public final TextView tvUserAgreement;

  public final View vLoginBg;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisableButton btnLogin, ImageView imglogo, FrameLayout playerViewContent,
      KHVideoView splashVideoView, TextView tvPrivacyPolicy, TextView tvUserAgreement,
      View vLoginBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.imglogo = imglogo;
    this.playerViewContent = playerViewContent;
    this.splashVideoView = splashVideoView;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.vLoginBg = vLoginBg;
  }
}
