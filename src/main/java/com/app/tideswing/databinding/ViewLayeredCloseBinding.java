package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public abstract class ViewLayeredCloseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView layeredBottomClose;
    @NonNull
    public final ImageView layeredTopClose;

    protected ViewLayeredCloseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView layeredBottomClose
            , ImageView layeredTopClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layeredBottomClose = layeredBottomClose;
        this.layeredTopClose = layeredTopClose;
    }

    @NonNull
    public static ViewLayeredCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_layered_close, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
