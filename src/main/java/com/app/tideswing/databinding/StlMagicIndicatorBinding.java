package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.widget.storytablayout.STLCommonNavigator;

/**
 * The indicator's content: the navigator that lays out the tabs.
 */
public abstract class StlMagicIndicatorBinding extends ViewDataBinding {

    @NonNull
    public final STLCommonNavigator sTLCommonNavigator;

    protected StlMagicIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , STLCommonNavigator sTLCommonNavigator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sTLCommonNavigator = sTLCommonNavigator;
    }

}
