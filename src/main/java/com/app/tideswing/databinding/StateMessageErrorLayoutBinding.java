package com.app.tideswing.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The chat list's error page; it has no views with ids, only its root.
 */
public abstract class StateMessageErrorLayoutBinding extends ViewDataBinding {

    protected StateMessageErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
