package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public abstract class ViewLayeredCountBinding extends ViewDataBinding {

    @NonNull
    public final TextView layeredBottomCount;
    @NonNull
    public final TextView layeredTopCount;

    protected ViewLayeredCountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView layeredBottomCount
            , TextView layeredTopCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layeredBottomCount = layeredBottomCount;
        this.layeredTopCount = layeredTopCount;
    }

    @NonNull
    public static ViewLayeredCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_layered_count, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
