package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.album.AlbumPreviewImgView;

public abstract class FragmentAlbumPreviewImgChildBinding extends ViewDataBinding {

    @NonNull
    public final AlbumPreviewImgView albumPreviewImgView;

    protected FragmentAlbumPreviewImgChildBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AlbumPreviewImgView albumPreviewImgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumPreviewImgView = albumPreviewImgView;
    }

}
