package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public abstract class ViewCommonTitleBgMaskBinding extends ViewDataBinding {

    @NonNull
    public final View view;

    protected ViewCommonTitleBgMaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
    }

    @NonNull
    public static ViewCommonTitleBgMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_common_title_bg_mask, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
