package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.app.tideswing.widget.DisableButton;
import com.app.tideswing.widget.PhoneCodeView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityInvitationCodeBinding extends ViewDataBinding {
  public final DisableButton btnLoginNext;

  public final PhoneCodeView phoneCodeView;

  public final RelativeLayout rlContent;

  public final ImageView titleLeft;

  protected ActivityInvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisableButton btnLoginNext, PhoneCodeView phoneCodeView, RelativeLayout rlContent, ImageView titleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginNext = btnLoginNext;
    this.phoneCodeView = phoneCodeView;
    this.rlContent = rlContent;
    this.titleLeft = titleLeft;
  }
}
