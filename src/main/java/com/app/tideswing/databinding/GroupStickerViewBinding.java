package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class GroupStickerViewBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 vpGroup;
    @NonNull
    public final MagicIndicator vpIndicator;

    protected GroupStickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPager2 vpGroup
            , MagicIndicator vpIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vpGroup = vpGroup;
        this.vpIndicator = vpIndicator;
    }

}
