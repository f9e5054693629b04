package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputVideoViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivDelVideo;
    @NonNull
    public final ImageView ivPlayVideo;

    protected InputVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivCover
            , ImageView ivDelVideo
            , ImageView ivPlayVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivDelVideo = ivDelVideo;
        this.ivPlayVideo = ivPlayVideo;
    }

}
