package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.ui.activity.register.RegisterGuideItemView;

public abstract class ActivityRegisterGuideBinding extends ViewDataBinding {

    @NonNull
    public final RegisterGuideItemView conversation1;
    @NonNull
    public final RegisterGuideItemView conversation2;
    @NonNull
    public final RegisterGuideItemView conversation3;
    @NonNull
    public final RegisterGuideItemView conversation4;

    protected ActivityRegisterGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RegisterGuideItemView conversation1, RegisterGuideItemView conversation2, RegisterGuideItemView conversation3, RegisterGuideItemView conversation4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversation1 = conversation1;
        this.conversation2 = conversation2;
        this.conversation3 = conversation3;
        this.conversation4 = conversation4;
    }

}
