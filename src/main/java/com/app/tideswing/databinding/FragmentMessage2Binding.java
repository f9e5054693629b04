package com.app.tideswing.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The message2 page; nothing reads its views, so it holds only its root.
 */
public abstract class FragmentMessage2Binding extends ViewDataBinding {

    protected FragmentMessage2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
