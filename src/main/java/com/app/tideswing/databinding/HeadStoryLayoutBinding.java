/*
 * Exposes two views of its layout, a LinearLayout and a RecyclerView, as public final fields. A
 * subclass supplies them once through the constructor, after the binding component, root and field
 * count are handed to ViewDataBinding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeadStoryLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llStories;
    @NonNull
    public final RecyclerView rvStory;

    protected HeadStoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llStories, RecyclerView rvStory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llStories = llStories;
        this.rvStory = rvStory;
    }

}
