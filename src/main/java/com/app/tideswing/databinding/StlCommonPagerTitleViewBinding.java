package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A pager title view's frame; no view in it is looked up.
 */
public abstract class StlCommonPagerTitleViewBinding extends ViewDataBinding {

    protected StlCommonPagerTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
