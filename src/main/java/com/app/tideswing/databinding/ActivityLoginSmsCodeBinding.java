package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.app.tideswing.widget.DisableButton;
import com.app.tideswing.widget.LoadingView;
import com.app.tideswing.widget.PhoneCodeView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginSmsCodeBinding extends ViewDataBinding {
  public final DisableButton btnLoginNext;

  public final LoadingView loading;

  public final PhoneCodeView phoneCodeView;

  public final RelativeLayout rlContent;

  public final RelativeLayout rlRootContent;

  public final ImageView titleLeft;

  public final TextView tvCountDown;

  protected ActivityLoginSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisableButton btnLoginNext, LoadingView loading, PhoneCodeView phoneCodeView, RelativeLayout rlContent, RelativeLayout rlRootContent, ImageView titleLeft, TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginNext = btnLoginNext;
    this.loading = loading;
    this.phoneCodeView = phoneCodeView;
    this.rlContent = rlContent;
    this.rlRootContent = rlRootContent;
    this.titleLeft = titleLeft;
    this.tvCountDown = tvCountDown;
  }
}
