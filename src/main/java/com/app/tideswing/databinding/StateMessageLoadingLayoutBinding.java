package com.app.tideswing.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The chat list's loading page; it has no views with ids, only its root.
 */
public abstract class StateMessageLoadingLayoutBinding extends ViewDataBinding {

    protected StateMessageLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
