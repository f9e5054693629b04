/*
 * Exposes two views of its layout, a TextView and a FrameLayout, as public final fields. The
 * constructor passes the binding component, root and local field count to ViewDataBinding, then
 * stores both views.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeLoadMoreLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnLoadMore;
    @NonNull
    public final FrameLayout llLoadMore;

    protected IncludeLoadMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView btnLoadMore, FrameLayout llLoadMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoadMore = btnLoadMore;
        this.llLoadMore = llLoadMore;
    }

}
