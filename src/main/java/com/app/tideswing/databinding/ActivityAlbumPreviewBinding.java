package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tideswing.widget.album.ViewPagerPreviewContainer;

public abstract class ActivityAlbumPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ViewPagerPreviewContainer previewVPContainer;
    @NonNull
    public final ViewPager2 viewpager;
    @NonNull
    public final View viewPagerPreviewBG;

    protected ActivityAlbumPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPagerPreviewContainer previewVPContainer
            , ViewPager2 viewpager
            , View viewPagerPreviewBG) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewVPContainer = previewVPContainer;
        this.viewpager = viewpager;
        this.viewPagerPreviewBG = viewPagerPreviewBG;
    }

}
