package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.DisableButton;

public abstract class ContainerMobilePhoneLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnClear;
    @NonNull
    public final DisableButton btnLoginNext;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvAreaCode;
    @NonNull
    public final TextView tvTitle;

    protected ContainerMobilePhoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView btnClear, DisableButton btnLoginNext, EditText etPhone, RelativeLayout rlContent, TextView tvAreaCode, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnLoginNext = btnLoginNext;
        this.etPhone = etPhone;
        this.rlContent = rlContent;
        this.tvAreaCode = tvAreaCode;
        this.tvTitle = tvTitle;
    }

}
