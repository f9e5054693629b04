package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;

public abstract class ViewLightStripBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgLightUp;
    @NonNull
    public final RLinearLayout lInputBg;

    protected ViewLightStripBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgLightUp
            , RLinearLayout lInputBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLightUp = imgLightUp;
        this.lInputBg = lInputBg;
    }

}
