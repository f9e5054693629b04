package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FixedBarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View audioPlayBg;
    @NonNull
    public final View audioPlayBg1;
    @NonNull
    public final View fixedLine;
    @NonNull
    public final FrameLayout flAudioPlayState;
    @NonNull
    public final ImageView ivAudioPlayHint;
    @NonNull
    public final ImageView ivAudioPlayHintWhite;
    @NonNull
    public final ImageView ivMark;
    @NonNull
    public final ImageView ivVipFlag;
    @NonNull
    public final TextView tvActivitiesAuthor;
    @NonNull
    public final TextView tvCommentNickName;
    @NonNull
    public final TextView tvPlayText;
    @NonNull
    public final TextView tvPlayTextWhite;
    @NonNull
    public final TextView tvTestTag;
    @NonNull
    public final View view;

    protected FixedBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View audioPlayBg
            , View audioPlayBg1
            , View fixedLine
            , FrameLayout flAudioPlayState
            , ImageView ivAudioPlayHint
            , ImageView ivAudioPlayHintWhite
            , ImageView ivMark
            , ImageView ivVipFlag
            , TextView tvActivitiesAuthor
            , TextView tvCommentNickName
            , TextView tvPlayText
            , TextView tvPlayTextWhite
            , TextView tvTestTag
            , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlayBg = audioPlayBg;
        this.audioPlayBg1 = audioPlayBg1;
        this.fixedLine = fixedLine;
        this.flAudioPlayState = flAudioPlayState;
        this.ivAudioPlayHint = ivAudioPlayHint;
        this.ivAudioPlayHintWhite = ivAudioPlayHintWhite;
        this.ivMark = ivMark;
        this.ivVipFlag = ivVipFlag;
        this.tvActivitiesAuthor = tvActivitiesAuthor;
        this.tvCommentNickName = tvCommentNickName;
        this.tvPlayText = tvPlayText;
        this.tvPlayTextWhite = tvPlayTextWhite;
        this.tvTestTag = tvTestTag;
        this.view = view;
    }

}
