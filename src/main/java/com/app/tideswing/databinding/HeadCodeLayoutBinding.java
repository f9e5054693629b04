/*
 * Exposes a single REditText from its layout as a public final field, which a subclass sets once
 * through the constructor.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;

public abstract class HeadCodeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final REditText etSearch;

    protected HeadCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , REditText etSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
    }

}
