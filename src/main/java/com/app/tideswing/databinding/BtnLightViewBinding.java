package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BtnLightViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLightUp;

    protected BtnLightViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivLightUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLightUp = ivLightUp;
    }

}
