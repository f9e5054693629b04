package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.LayeredCloseView;

public abstract class FragmentAlbumPreviewDetailBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout albumPreviewDetailContent;
    @NonNull
    public final CardView cvRootContent;
    @NonNull
    public final LayeredCloseView ivAlbumPreviewDetailBack;
    @NonNull
    public final LinearLayout llLoadIng;

    protected FragmentAlbumPreviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout albumPreviewDetailContent
            , CardView cvRootContent
            , LayeredCloseView ivAlbumPreviewDetailBack
            , LinearLayout llLoadIng) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumPreviewDetailContent = albumPreviewDetailContent;
        this.cvRootContent = cvRootContent;
        this.ivAlbumPreviewDetailBack = ivAlbumPreviewDetailBack;
        this.llLoadIng = llLoadIng;
    }

}
