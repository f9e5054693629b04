package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.FixedBarView;
import com.app.tideswing.widget.LightUpButton;

public abstract class ActDetailViewTipsBinding extends ViewDataBinding {

    @NonNull
    public final LightUpButton fLightUp;
    @NonNull
    public final LinearLayout llEvaluate;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvEvaluateGood;
    @NonNull
    public final TextView tvEvaluateOrdinary;
    @NonNull
    public final FixedBarView vFixedBar;

    protected ActDetailViewTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LightUpButton fLightUp
            , LinearLayout llEvaluate
            , TextView tvError
            , TextView tvEvaluateGood
            , TextView tvEvaluateOrdinary
            , FixedBarView vFixedBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fLightUp = fLightUp;
        this.llEvaluate = llEvaluate;
        this.tvError = tvError;
        this.tvEvaluateGood = tvEvaluateGood;
        this.tvEvaluateOrdinary = tvEvaluateOrdinary;
        this.vFixedBar = vFixedBar;
    }

}
