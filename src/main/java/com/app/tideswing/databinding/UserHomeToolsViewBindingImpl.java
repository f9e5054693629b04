/*
 * Builds the tools binding from an inflated tree mapped into 11 slots: slot 0 is the
 * ConstraintLayout root, slot 1 the included relation-button binding, and slots 2 to 10 are views
 * found by id. The only tracked state is a long of dirty bits: 0x1 for a change in relationBtn and
 * 0x2 for a full invalidation. hasPendingBindings checks those bits and the child, and
 * executeBindings clears them and forwards to the child.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tideswing.BR;

public class UserHomeToolsViewBindingImpl extends UserHomeToolsViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include, sitting on the root slot, whose binding is placed in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"tools_relation_btn"},
            new int[] {1},
            new int[] {com.app.tideswing.R.layout.tools_relation_btn});
        // Each view id maps to one of slots 2 to 10, one id per slot; the casts in the constructor
        // read these slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232781, 2);
        sViewsWithIds.put(2131231119, 3);
        sViewsWithIds.put(2131231545, 4);
        sViewsWithIds.put(2131232663, 5);
        sViewsWithIds.put(2131231651, 6);
        sViewsWithIds.put(2131231014, 7);
        sViewsWithIds.put(2131231066, 8);
        sViewsWithIds.put(2131231071, 9);
        sViewsWithIds.put(2131231041, 10);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long dirtyFlags = -1;
    public UserHomeToolsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UserHomeToolsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, relationBtn, at id 0. Here the root in slot 0 is exposed as
        // the rvToolContent field instead of being held in a private member.
        super(bindingComponent, root, 1
            , (com.app.tideswing.widget.toolsbtn.DefaultToolsBtn) bindings[7]
            , (com.app.tideswing.widget.toolsbtn.DefaultToolsBtn) bindings[10]
            , (com.app.tideswing.widget.toolsbtn.DefaultToolsBtn) bindings[8]
            , (com.app.tideswing.widget.toolsbtn.DefaultToolsBtn) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.app.tideswing.widget.NiceImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.app.tideswing.databinding.ToolsRelationBtnBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Clears the root's mapping tag, reaching the root through the superclass field.
        this.rvToolContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the full-rebind bit, invalidates relationBtn as well, and schedules one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        relationBtn.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if the own bits are nonzero or relationBtn still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (relationBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only local field id 0 exists; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return OnChangeRelationBtn((com.app.tideswing.databinding.ToolsRelationBtnBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true only for a BR._all change; any other field id returns false.
     */
    private boolean OnChangeRelationBtn(com.app.tideswing.databinding.ToolsRelationBtnBinding ToolsRelationBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the bits before forwarding, so a change flagged during the child's run stays set for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(relationBtn);
    }

    /* flag mapping
        flag 0 (0x1L): relationBtn
        flag 1 (0x2L): null
    flag mapping end*/
}
