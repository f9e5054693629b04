package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header of the own list page. It has no views with ids.
 */
public abstract class MineListHeaderBinding extends ViewDataBinding {

    protected MineListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
