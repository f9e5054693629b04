package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public abstract class ItemResonanceMessageEmptyBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageEmptyAction;
    @NonNull
    public final TextView messageEmptyHint;
    @NonNull
    public final ProgressBar messageEmptyLoading;

    protected ItemResonanceMessageEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView messageEmptyAction
            , TextView messageEmptyHint
            , ProgressBar messageEmptyLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageEmptyAction = messageEmptyAction;
        this.messageEmptyHint = messageEmptyHint;
        this.messageEmptyLoading = messageEmptyLoading;
    }

    @NonNull
    public static ItemResonanceMessageEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_resonance_message_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
