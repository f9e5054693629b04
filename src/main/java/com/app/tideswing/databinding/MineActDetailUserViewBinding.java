package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.widget.NiceImageView;

public abstract class MineActDetailUserViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flShareActivities;
    @NonNull
    public final ImageView imgLock;
    @NonNull
    public final ImageView imgMore;
    @NonNull
    public final NiceImageView imgPhoto;
    @NonNull
    public final ImageView ivVipFlag;
    @NonNull
    public final LottieAnimationView shareLottieView;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvReview;
    @NonNull
    public final TextView tvTime;

    protected MineActDetailUserViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flShareActivities
            , ImageView imgLock
            , ImageView imgMore
            , NiceImageView imgPhoto
            , ImageView ivVipFlag
            , LottieAnimationView shareLottieView
            , TextView tvNickName
            , TextView tvReview
            , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flShareActivities = flShareActivities;
        this.imgLock = imgLock;
        this.imgMore = imgMore;
        this.imgPhoto = imgPhoto;
        this.ivVipFlag = ivVipFlag;
        this.shareLottieView = shareLottieView;
        this.tvNickName = tvNickName;
        this.tvReview = tvReview;
        this.tvTime = tvTime;
    }

}
