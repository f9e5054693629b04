package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.expandabletext.KHExpandableTextView;

public abstract class FragmentFindFriendItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final FrameLayout flPrompt;
    @NonNull
    public final ImageView imgSex;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final KHExpandableTextView postSummary;
    @NonNull
    public final LinearLayout rootContent;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrompt;
    @NonNull
    public final TextView tvToKnow;
    @NonNull
    public final View vMargin1;
    @NonNull
    public final View vMargin2;

    protected FragmentFindFriendItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flAvatar
            , FrameLayout flPrompt
            , ImageView imgSex
            , ImageView ivAvatar
            , KHExpandableTextView postSummary
            , LinearLayout rootContent
            , TextView tvInfo
            , TextView tvName
            , TextView tvPrompt
            , TextView tvToKnow
            , View vMargin1
            , View vMargin2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAvatar = flAvatar;
        this.flPrompt = flPrompt;
        this.imgSex = imgSex;
        this.ivAvatar = ivAvatar;
        this.postSummary = postSummary;
        this.rootContent = rootContent;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvPrompt = tvPrompt;
        this.tvToKnow = tvToKnow;
        this.vMargin1 = vMargin1;
        this.vMargin2 = vMargin2;
    }

}
