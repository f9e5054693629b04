package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.R;
import com.app.tideswing.widget.NiceImageView;

public abstract class ViewImageLoadingViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flSaveTips;
    @NonNull
    public final NiceImageView imageBg;
    @NonNull
    public final LottieAnimationView imageBgLoading;

    protected ViewImageLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flSaveTips
            , NiceImageView imageBg
            , LottieAnimationView imageBgLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSaveTips = flSaveTips;
        this.imageBg = imageBg;
        this.imageBgLoading = imageBgLoading;
    }

    @NonNull
    public static ViewImageLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_image_loading_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
