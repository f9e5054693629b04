/*
 * Binds an item layout whose root is a ConstraintLayout and gives the parent class six child
 * views, with no bound variables. The constructor lets mapBindings fill a seven-slot array. It
 * passes slots 1 to 6 to the super constructor and keeps slot 0 as the root. A single dirty bit
 * drives the invalidateAll, requestRebind and executeBindings cycle, and executeBindings only
 * clears that bit because no view depends on data.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.view.View;

public class ItemActivitiesBgStyleBindingImpl extends ItemActivitiesBgStyleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> slot in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131230982, 1);
        sViewsWithIds.put(2131230984, 2);
        sViewsWithIds.put(2131230983, 3);
        sViewsWithIds.put(2131230730, 4);
        sViewsWithIds.put(2131230731, 5);
        sViewsWithIds.put(2131230985, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemActivitiesBgStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 sizes the bindings array: slot 0 for the root plus the six slots listed in
        // sViewsWithIds. If the inflated view lacks one of those ids, its slot stays null, and the
        // cast in the private constructor passes that null on to the field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemActivitiesBgStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.app.tideswing.widget.NiceImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0 is not in sViewsWithIds, so mapBindings reached the root through its binding tag,
        // and that tag is cleared once the reference is kept.
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag so the binding can be found again from the view.
        setRootTag(root);
        // This runs after mDirtyFlags' field initializer, so the flags go from all ones to 0x1 and
        // the first binding pass is queued.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is accepted, so every call returns false and ignores the argument.
        switch(variableId) {
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no data to push into views, and clearing the flag makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
