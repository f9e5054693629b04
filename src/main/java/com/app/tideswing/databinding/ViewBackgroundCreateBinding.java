package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.R;

public abstract class ViewBackgroundCreateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView background;
    @NonNull
    public final TextView backgroundCreate;
    @NonNull
    public final LinearLayout backgroundCreateGp;
    @NonNull
    public final LinearLayout backgroundCreatingGp;
    @NonNull
    public final TextView backgroundCreatingHint;
    @NonNull
    public final View backgroundDefaultMask;
    @NonNull
    public final TextView backgroundHint;
    @NonNull
    public final LinearLayout backgroundLoadErrorGp;
    @NonNull
    public final LottieAnimationView backgroundLoading;
    @NonNull
    public final TextView backgroundTitle;
    @NonNull
    public final TextView backgroundTitleLabel;
    @NonNull
    public final TextView bgReload;
    @NonNull
    public final TextView bgStopCreate;
    @NonNull
    public final TextView bgdDelete;
    @NonNull
    public final TextView bgdRemainingTimes;
    @NonNull
    public final TextView bgdStyle;
    @NonNull
    public final TextView bgdStyleLabel;
    @NonNull
    public final TextView bgdTryAgain;
    @NonNull
    public final LinearLayout bgdTryAgainGp;

    protected ViewBackgroundCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView background
            , TextView backgroundCreate
            , LinearLayout backgroundCreateGp
            , LinearLayout backgroundCreatingGp
            , TextView backgroundCreatingHint
            , View backgroundDefaultMask
            , TextView backgroundHint
            , LinearLayout backgroundLoadErrorGp
            , LottieAnimationView backgroundLoading
            , TextView backgroundTitle
            , TextView backgroundTitleLabel
            , TextView bgReload
            , TextView bgStopCreate
            , TextView bgdDelete
            , TextView bgdRemainingTimes
            , TextView bgdStyle
            , TextView bgdStyleLabel
            , TextView bgdTryAgain
            , LinearLayout bgdTryAgainGp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.backgroundCreate = backgroundCreate;
        this.backgroundCreateGp = backgroundCreateGp;
        this.backgroundCreatingGp = backgroundCreatingGp;
        this.backgroundCreatingHint = backgroundCreatingHint;
        this.backgroundDefaultMask = backgroundDefaultMask;
        this.backgroundHint = backgroundHint;
        this.backgroundLoadErrorGp = backgroundLoadErrorGp;
        this.backgroundLoading = backgroundLoading;
        this.backgroundTitle = backgroundTitle;
        this.backgroundTitleLabel = backgroundTitleLabel;
        this.bgReload = bgReload;
        this.bgStopCreate = bgStopCreate;
        this.bgdDelete = bgdDelete;
        this.bgdRemainingTimes = bgdRemainingTimes;
        this.bgdStyle = bgdStyle;
        this.bgdStyleLabel = bgdStyleLabel;
        this.bgdTryAgain = bgdTryAgain;
        this.bgdTryAgainGp = bgdTryAgainGp;
    }

    @NonNull
    public static ViewBackgroundCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_background_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
