package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds btnRepair and titleLeft; both are final, set once, and passed in this parameter order.
 */
public abstract class ActivityRepairBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnRepair;
    @NonNull
    public final TextView titleLeft;

    protected ActivityRepairBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView btnRepair, TextView titleLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRepair = btnRepair;
        this.titleLeft = titleLeft;
    }

}
