/*
 * Concrete binding for the five-field layout above. The public constructor has mapBindings fill a
 * six-slot array from the static id-to-slot table, then the private constructor casts the slots
 * into the parent's fields and keeps slot 0, the root LinearLayout, privately. With no variables
 * bound, the dirty flag only signals a pending rebind.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;

public class ActivitySettingTeenModeBindingImpl extends ActivitySettingTeenModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five view ids take slots 1 to 5, and slot 0 holds the root, giving the array size of 6
        // passed to mapBindings.
        sViewsWithIds.put(2131232462, 1);
        sViewsWithIds.put(2131232453, 2);
        sViewsWithIds.put(2131232714, 3);
        sViewsWithIds.put(2131232505, 4);
        sViewsWithIds.put(2131232713, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingTeenModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySettingTeenModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots differ from field order: tvTeenModeStateMark, the last argument, reads slot 3,
        // while tvTeenModeBtnSwitch reads slot 5.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (RTextView) bindings[5]
            , (RTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and schedules the first rebind.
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
        // Only clears the flags, since no view is bound to any expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
