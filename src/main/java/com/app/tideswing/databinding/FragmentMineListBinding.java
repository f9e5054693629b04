package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Own list fragment. It has no views with ids.
 */
public abstract class FragmentMineListBinding extends ViewDataBinding {

    protected FragmentMineListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
