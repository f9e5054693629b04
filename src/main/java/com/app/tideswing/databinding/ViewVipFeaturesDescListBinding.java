package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;
import com.app.tideswing.business.vip.widget.AdaptiveViewPager;
import com.app.tideswing.business.vip.widget.VipFeatureIndicator;

/**
 * VIP features pager with its page indicator.
 */
public abstract class ViewVipFeaturesDescListBinding extends ViewDataBinding {

    @NonNull
    public final VipFeatureIndicator featureIndicator;
    @NonNull
    public final AdaptiveViewPager featureViewPager;

    protected ViewVipFeaturesDescListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , VipFeatureIndicator featureIndicator
            , AdaptiveViewPager featureViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featureIndicator = featureIndicator;
        this.featureViewPager = featureViewPager;
    }

    @NonNull
    public static ViewVipFeaturesDescListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_vip_features_desc_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

}
