package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AlbumLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clCOntent;
    @NonNull
    public final ConstraintLayout clState1;
    @NonNull
    public final ConstraintLayout clState2;
    @NonNull
    public final ConstraintLayout clState3;
    @NonNull
    public final ConstraintLayout clState4;
    @NonNull
    public final ConstraintLayout clVideoState1;
    @NonNull
    public final ConstraintLayout clVideoState2;
    @NonNull
    public final ConstraintLayout clVideoState3;
    @NonNull
    public final ConstraintLayout clVideoState4;
    @NonNull
    public final ImageView ivAlbumImg1;
    @NonNull
    public final ImageView ivAlbumImg2;
    @NonNull
    public final ImageView ivAlbumImg3;
    @NonNull
    public final ImageView ivAlbumImg4;
    @NonNull
    public final TextView tvAlbumCount;

    protected AlbumLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clCOntent
            , ConstraintLayout clState1
            , ConstraintLayout clState2
            , ConstraintLayout clState3
            , ConstraintLayout clState4
            , ConstraintLayout clVideoState1
            , ConstraintLayout clVideoState2
            , ConstraintLayout clVideoState3
            , ConstraintLayout clVideoState4
            , ImageView ivAlbumImg1
            , ImageView ivAlbumImg2
            , ImageView ivAlbumImg3
            , ImageView ivAlbumImg4
            , TextView tvAlbumCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCOntent = clCOntent;
        this.clState1 = clState1;
        this.clState2 = clState2;
        this.clState3 = clState3;
        this.clState4 = clState4;
        this.clVideoState1 = clVideoState1;
        this.clVideoState2 = clVideoState2;
        this.clVideoState3 = clVideoState3;
        this.clVideoState4 = clVideoState4;
        this.ivAlbumImg1 = ivAlbumImg1;
        this.ivAlbumImg2 = ivAlbumImg2;
        this.ivAlbumImg3 = ivAlbumImg3;
        this.ivAlbumImg4 = ivAlbumImg4;
        this.tvAlbumCount = tvAlbumCount;
    }

}
