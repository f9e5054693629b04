package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.LightUpLayout;

public abstract class ActivitiesDetailHeaderDividerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flLightCount;
    @NonNull
    public final LinearLayout llLight;
    @NonNull
    public final LightUpLayout tvToTa;
    @NonNull
    public final LightUpLayout tvToYou;

    protected ActivitiesDetailHeaderDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flLightCount
            , LinearLayout llLight
            , LightUpLayout tvToTa
            , LightUpLayout tvToYou) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLightCount = flLightCount;
        this.llLight = llLight;
        this.tvToTa = tvToTa;
        this.tvToYou = tvToYou;
    }

}
