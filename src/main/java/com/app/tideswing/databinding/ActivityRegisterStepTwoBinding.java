package com.app.tideswing.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.CenterRadioButton;
import com.app.tideswing.widget.DisableButton;

public abstract class ActivityRegisterStepTwoBinding extends ViewDataBinding {

    @NonNull
    public final DisableButton btnLoginNext;
    @NonNull
    public final CenterRadioButton rbFemale;
    @NonNull
    public final CenterRadioButton rbMale;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvCity;

    protected ActivityRegisterStepTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DisableButton btnLoginNext, CenterRadioButton rbFemale, CenterRadioButton rbMale, RelativeLayout rootContainer, TextView tvBirthday, TextView tvCity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginNext = btnLoginNext;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.rootContainer = rootContainer;
        this.tvBirthday = tvBirthday;
        this.tvCity = tvCity;
    }

}
