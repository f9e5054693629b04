package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Annual report card on the own home page header. The header only shows, hides and clicks its root.
 */
public abstract class AnnualReportCardBinding extends ViewDataBinding {

    protected AnnualReportCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
