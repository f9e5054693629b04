package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tideswing.widget.album.AlbumPreviewBottomTools;
import com.app.tideswing.widget.album.AlbumPreviewTopTools;

public abstract class FragmentAlbumPreviewImgBinding extends ViewDataBinding {

    @NonNull
    public final AlbumPreviewBottomTools albumPreviewBottomTools;
    @NonNull
    public final AlbumPreviewTopTools albumPreviewTopTools;
    @NonNull
    public final FrameLayout flTool;
    @NonNull
    public final FrameLayout previewImgVPContainer;
    @NonNull
    public final ViewPager2 viewPagerPreview;
    @NonNull
    public final View vShadow;

    protected FragmentAlbumPreviewImgBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AlbumPreviewBottomTools albumPreviewBottomTools
            , AlbumPreviewTopTools albumPreviewTopTools
            , FrameLayout flTool
            , FrameLayout previewImgVPContainer
            , ViewPager2 viewPagerPreview
            , View vShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumPreviewBottomTools = albumPreviewBottomTools;
        this.albumPreviewTopTools = albumPreviewTopTools;
        this.flTool = flTool;
        this.previewImgVPContainer = previewImgVPContainer;
        this.viewPagerPreview = viewPagerPreview;
        this.vShadow = vShadow;
    }

}
