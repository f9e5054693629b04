package com.app.tideswing.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.DisableButton;
import com.app.tideswing.widget.LoadingView;
import com.app.tideswing.widget.PhoneCodeView;

public abstract class ContainerMobileCodeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final DisableButton btnLoginNext;
    @NonNull
    public final LoadingView loading;
    @NonNull
    public final PhoneCodeView phoneCodeView;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvCountDown;

    protected ContainerMobileCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DisableButton btnLoginNext, LoadingView loading, PhoneCodeView phoneCodeView, RelativeLayout rlContent, TextView tvCountDown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginNext = btnLoginNext;
        this.loading = loading;
        this.phoneCodeView = phoneCodeView;
        this.rlContent = rlContent;
        this.tvCountDown = tvCountDown;
    }

}
