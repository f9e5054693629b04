package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Guide shown on the own home page header with a button that leads back to the home tab.
 */
public abstract class MineCenterThreeGuideBinding extends ViewDataBinding {

    @NonNull
    public final RTextView btnGoHome;

    protected MineCenterThreeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RTextView btnGoHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoHome = btnGoHome;
    }

}
