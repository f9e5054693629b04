/*
 * Builds the watermark binding from a five-slot array: slot 0 is the ConstraintLayout root, and
 * slots 1 to 4 are the views whose R.id values the static map lists. It has no includes, stores no
 * variables and observes no fields. Its dirty state is therefore a single bit that invalidateAll
 * sets and executeBindings clears, and a bind pass changes nothing on the views.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewActivitiesBgWatermarkCreateBindingImpl extends ViewActivitiesBgWatermarkCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags, so mapBindings receives null here and looks only for ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.tideswing.R.id.activities_bg_place, 1);
        sViewsWithIds.put(com.app.tideswing.R.id.bg_watermark, 2);
        sViewsWithIds.put(com.app.tideswing.R.id.bg_watermark_designed, 3);
        sViewsWithIds.put(com.app.tideswing.R.id.bg_watermark_time, 4);
    }

    private long dirtyFlags = -1;
    public ViewActivitiesBgWatermarkCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewActivitiesBgWatermarkCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has a field to route.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's mapping tag before this binding is stored as the root tag.
        this.watermarkCreateCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag. Setting it and requesting a rebind schedules an executeBindings
     * pass that merely clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending only while that bit is set, from construction until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    /**
     * The switch has no cases, so every change reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Resets the flag; there are no expressions to evaluate and no children to run.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
