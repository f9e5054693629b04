/*
 * Concrete binding for the layout above. The public constructor has mapBindings walk the root view
 * and fill an eight-slot array using the static table from view id to slot, then the private
 * constructor casts each slot into a parent field. No variables are bound, so the dirty flag only
 * tracks whether a rebind is pending.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.sidebar.SideBar;
import com.ruffian.library.widget.RTextView;

public class ActivitySelectCtiyBindingImpl extends ActivitySelectCtiyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each key is a view id and each value its slot; slot 0 is kept for the root, so seven
        // entries use slots 1 to 7 and mapBindings is given a size of 8.
        sViewsWithIds.put(2131232462, 1);
        sViewsWithIds.put(2131232453, 2);
        sViewsWithIds.put(2131232457, 3);
        sViewsWithIds.put(2131231065, 4);
        sViewsWithIds.put(2131232220, 5);
        sViewsWithIds.put(2131232348, 6);
        sViewsWithIds.put(2131232621, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectCtiyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCtiyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btnSave comes first but
        // reads slot 4, and the Toolbar reads slot 1.
        super(bindingComponent, root, 0
            , (RTextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (SideBar) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (RTextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty-flag initializer runs right after the super call and sets every bit;
        // invalidateAll then narrows it to 1 and asks the base class to schedule a rebind.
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
    /**
     * Nothing is bound to a view, so running the bindings only clears the flags to 0, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
