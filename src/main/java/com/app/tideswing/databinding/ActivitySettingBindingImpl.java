/*
 * Concrete binding for the twenty-nine-field layout above. The public constructor has mapBindings
 * walk the root view and fill a thirty-slot array from the static id-to-slot table, and the
 * private constructor casts each slot into the matching parent field. Slot 0, the root
 * LinearLayout, is kept privately. No variables or observable fields are bound, so the dirty flag
 * only records whether a rebind is pending, and executeBindings resets it without touching any
 * view.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beizi.ad.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots in the bindings array; slot 0 is reserved for the
        // root, so twenty-nine entries cover slots 1 to 29 and mapBindings is given 30.
        sViewsWithIds.put(2131232462, 1);
        sViewsWithIds.put(2131232453, 2);
        sViewsWithIds.put(2131232457, 3);
        sViewsWithIds.put(2131232662, 4);
        sViewsWithIds.put(2131232485, 5);
        sViewsWithIds.put(2131232623, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(2131231355, 8);
        sViewsWithIds.put(2131232585, 9);
        sViewsWithIds.put(2131232586, 10);
        sViewsWithIds.put(2131232548, 11);
        sViewsWithIds.put(2131232601, 12);
        sViewsWithIds.put(2131232632, 13);
        sViewsWithIds.put(2131231712, 14);
        sViewsWithIds.put(2131231380, 15);
        sViewsWithIds.put(2131232516, 16);
        sViewsWithIds.put(2131232507, 17);
        sViewsWithIds.put(2131231381, 18);
        sViewsWithIds.put(R.id.line1, 19);
        sViewsWithIds.put(2131232151, 20);
        sViewsWithIds.put(2131232545, 21);
        sViewsWithIds.put(2131232620, 22);
        sViewsWithIds.put(2131232517, 23);
        sViewsWithIds.put(2131231711, 24);
        sViewsWithIds.put(2131232484, 25);
        sViewsWithIds.put(2131231558, 26);
        sViewsWithIds.put(2131231559, 27);
        sViewsWithIds.put(2131231709, 28);
        sViewsWithIds.put(2131231038, 29);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot numbers jump around: btnLogout,
        // the first parameter, reads slot 29, the last table entry, while toolbar reads slot 1.
        // Changing a slot in the table means changing the index here too.
        super(bindingComponent, root, 0
            , (TextView) bindings[29]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (View) bindings[7]
            , (View) bindings[19]
            , (View) bindings[28]
            , (View) bindings[14]
            , (View) bindings[24]
            , (TextView) bindings[20]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[25]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[23]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[22]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            );
        // The root slot is cast to LinearLayout, so the call fails with ClassCastException if the
        // layout's root is another type.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones value set by the field initializer with 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which clears it under the same
        // monitor; requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only clears the flags; once this runs, hasPendingBindings returns false until
        // invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
