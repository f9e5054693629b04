/*
 * Binds a chat-list row with no variables. mapBindings fills nine slots, the constructor hands
 * them to the parent's fields, and the root LinearLayout also serves as llContent. One dirty bit
 * marks a pending full rebind, and executeBindings simply clears it because no view takes data.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.view.View;

public class ItemChatListLayoutBindingImpl extends ItemChatListLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> slot in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231629, 1);
        sViewsWithIds.put(2131232663, 2);
        sViewsWithIds.put(2131231651, 3);
        sViewsWithIds.put(2131232581, 4);
        sViewsWithIds.put(2131231620, 5);
        sViewsWithIds.put(2131231805, 6);
        sViewsWithIds.put(2131232579, 7);
        sViewsWithIds.put(2131232659, 8);
    }

    public ItemChatListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are nine slots: the root at 0, found by its binding tag, and eight children placed
        // by id at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemChatListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // llContent is slot 0, the root itself, so clearing its binding tag covers the root and no
        // separate root field is needed.
        this.llContent.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags goes from all ones to 0x1, and
        // hasPendingBindings reports true until the first pass.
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
        // No id matches, so this returns false for every variable.
        switch(variableId) {
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count is 0, so nothing is observed and this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll and hasPendingBindings use keeps
            // their view of the flag consistent; there are no views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
