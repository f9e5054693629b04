package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Tools bar button: two stacked images cross-faded by the scroll progress, and a guide backdrop.
 */
public abstract class DefaultToolsBtnBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivForeground;
    @NonNull
    public final View vGuideBg;

    protected DefaultToolsBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivBackground
            , ImageView ivForeground
            , View vGuideBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivForeground = ivForeground;
        this.vGuideBg = vGuideBg;
    }

}
