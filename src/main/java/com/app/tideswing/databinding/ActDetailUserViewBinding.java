package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup;

public abstract class ActDetailUserViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgMore;
    @NonNull
    public final NiceImageView imgPhoto;
    @NonNull
    public final ImageView imgSex;
    @NonNull
    public final ImageView ivShareActivities;
    @NonNull
    public final ImageView ivVipFlag;
    @NonNull
    public final LinearLayout llUserInfoContent;
    @NonNull
    public final LinearLayout llUserInfoExt;
    @NonNull
    public final RelativeLayout lluserHead;
    @NonNull
    public final SendMsgResultAnimViewGroup sendMsgResultAnimViewGroup;
    @NonNull
    public final TextView tvExtCity;
    @NonNull
    public final TextView tvExtPoint2;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvTime;

    protected ActDetailUserViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgMore
            , NiceImageView imgPhoto
            , ImageView imgSex
            , ImageView ivShareActivities
            , ImageView ivVipFlag
            , LinearLayout llUserInfoContent
            , LinearLayout llUserInfoExt
            , RelativeLayout lluserHead
            , SendMsgResultAnimViewGroup sendMsgResultAnimViewGroup
            , TextView tvExtCity
            , TextView tvExtPoint2
            , TextView tvNickName
            , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMore = imgMore;
        this.imgPhoto = imgPhoto;
        this.imgSex = imgSex;
        this.ivShareActivities = ivShareActivities;
        this.ivVipFlag = ivVipFlag;
        this.llUserInfoContent = llUserInfoContent;
        this.llUserInfoExt = llUserInfoExt;
        this.lluserHead = lluserHead;
        this.sendMsgResultAnimViewGroup = sendMsgResultAnimViewGroup;
        this.tvExtCity = tvExtCity;
        this.tvExtPoint2 = tvExtPoint2;
        this.tvNickName = tvNickName;
        this.tvTime = tvTime;
    }

}
