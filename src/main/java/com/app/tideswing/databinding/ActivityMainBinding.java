package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.navigation.MainNavigation;

/**
 * Holds the main screen's bottom navigation, set once at construction.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final MainNavigation mainNavigation;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MainNavigation mainNavigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainNavigation = mainNavigation;
    }

}
