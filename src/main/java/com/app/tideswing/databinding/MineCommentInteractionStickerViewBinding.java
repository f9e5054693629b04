package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.R;

public abstract class MineCommentInteractionStickerViewBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvHeaderContent;
    @NonNull
    public final CardView cvLottieContent;
    @NonNull
    public final CardView guideInteractionBg;
    @NonNull
    public final ImageView ivPeerHeader;
    @NonNull
    public final LottieAnimationView mLottieView;
    @NonNull
    public final LottieAnimationView transitionLottieView;

    protected MineCommentInteractionStickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cvHeaderContent
            , CardView cvLottieContent
            , CardView guideInteractionBg
            , ImageView ivPeerHeader
            , LottieAnimationView mLottieView
            , LottieAnimationView transitionLottieView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvHeaderContent = cvHeaderContent;
        this.cvLottieContent = cvLottieContent;
        this.guideInteractionBg = guideInteractionBg;
        this.ivPeerHeader = ivPeerHeader;
        this.mLottieView = mLottieView;
        this.transitionLottieView = transitionLottieView;
    }

    @NonNull
    public static MineCommentInteractionStickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_comment_interaction_sticker_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
