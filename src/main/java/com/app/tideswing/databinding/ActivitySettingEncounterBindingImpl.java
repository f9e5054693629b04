/*
 * Concrete binding for the seven-field layout above, with a ConstraintLayout root. The public
 * constructor has mapBindings fill an eight-slot array from the static id-to-slot table, and the
 * private constructor casts the slots into the parent's fields. No variables are bound, so the
 * dirty flag only says whether a rebind is pending and executeBindings just clears it.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingEncounterBindingImpl extends ActivitySettingEncounterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so these seven id entries use slots 1 to 7 and the array
        // size passed to mapBindings is 8.
        sViewsWithIds.put(2131232462, 1);
        sViewsWithIds.put(2131232453, 2);
        sViewsWithIds.put(2131232457, 3);
        sViewsWithIds.put(2131231369, 4);
        sViewsWithIds.put(2131231074, 5);
        sViewsWithIds.put(2131232779, 6);
        sViewsWithIds.put(2131232552, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySettingEncounterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingEncounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots: btnSwitch reads slot 5,
        // flSwitch slot 4 and the trailing vSwitch slot 6.
        super(bindingComponent, root, 0
            , (Switch) bindings[5]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[7]
            , (View) bindings[6]
            );
        // The root is kept as a private ConstraintLayout; if the layout's root changes type, this
        // cast throws ClassCastException.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones flag from the field initializer with 1 and asks the base class for
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the all-ones initial value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // There are no bound expressions, so this only resets the flags to 0 under the same lock
        // used elsewhere.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
