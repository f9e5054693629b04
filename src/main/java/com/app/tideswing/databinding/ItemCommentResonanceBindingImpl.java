/*
 * Binds the comment row with no variables. mapBindings fills ten slots: slots 1 to 9 go by id to
 * the parent's fields, and slot 0 becomes the private root ConstraintLayout. The whole binding
 * state is one dirty bit, which invalidateAll sets and executeBindings clears, because no view
 * depends on data.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.view.View;

public class ItemCommentResonanceBindingImpl extends ItemCommentResonanceBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> slot in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232640, 1);
        sViewsWithIds.put(2131232123, 2);
        sViewsWithIds.put(2131232126, 3);
        sViewsWithIds.put(2131232122, 4);
        sViewsWithIds.put(2131232128, 5);
        sViewsWithIds.put(2131232124, 6);
        sViewsWithIds.put(2131232127, 7);
        sViewsWithIds.put(2131232129, 8);
        sViewsWithIds.put(2131232125, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCommentResonanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are ten slots: the root at 0, reached by binding tag, plus nine id-mapped
        // children. An id missing from the inflated layout leaves both its slot and the matching
        // field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCommentResonanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not the slot numbers. For example,
        // tvTimeTips comes from slot 1 but is passed last, and resonanceCl comes from slot 2 but
        // is passed second.
        super(bindingComponent, root, 0
            , (com.app.tideswing.widget.NiceImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.app.tideswing.widget.expandabletext.KHExpandableTextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.app.tideswing.widget.VideoCoverView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root was found by tag, so it is the only tag that needs clearing.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flags drop from all ones to 0x1 and the
        // first pass is queued.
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
        // No variable id is accepted, so every call returns false.
        switch(variableId) {
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
