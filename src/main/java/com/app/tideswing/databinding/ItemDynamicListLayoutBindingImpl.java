/*
 * Binds the list item behind its parent class's fifteen public views. mapBindings fills seventeen
 * slots: slots 2 to 16 go by id to the parent's fields, and slots 0 and 1, a CardView root and an
 * inner LinearLayout, are kept privately. No variable is bound, so the whole binding state is one
 * dirty bit. invalidateAll sets it, requestRebind schedules the pass, and executeBindings only
 * clears the bit.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import com.beizi.fusion.R;

public class ItemDynamicListLayoutBindingImpl extends ItemDynamicListLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> slot in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232028, 2);
        // This entry is keyed by R.id.parent from the imported R class instead of a numeric
        // literal, and the parent field gets whichever view carries that id.
        sViewsWithIds.put(R.id.parent, 3);
        sViewsWithIds.put(2131232639, 4);
        sViewsWithIds.put(2131232612, 5);
        sViewsWithIds.put(2131231510, 6);
        sViewsWithIds.put(2131231725, 7);
        sViewsWithIds.put(2131232527, 8);
        sViewsWithIds.put(2131231960, 9);
        sViewsWithIds.put(2131232793, 10);
        sViewsWithIds.put(2131231719, 11);
        sViewsWithIds.put(2131232562, 12);
        sViewsWithIds.put(2131232523, 13);
        sViewsWithIds.put(2131231622, 14);
        sViewsWithIds.put(2131231807, 15);
        sViewsWithIds.put(2131231648, 16);
    }
    // views
    private final androidx.cardview.widget.CardView cardRoot;
    /**
     * Slot 1 holds this inner layout, which likewise has no public field.
     */
    private final android.widget.LinearLayout contentLayout;

    public ItemDynamicListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seventeen slots are the root card at 0 and the content layout at 1, both found by
        // binding tag, plus fifteen id-mapped views at 2 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemDynamicListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so the slot numbers jump around:
        // imgLock is slot 6, ivMore slot 16 and pinView slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (com.app.tideswing.widget.ItemLinearLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.app.tideswing.widget.nineview.NineGridView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.app.tideswing.widget.expandabletext.KHExpandableTextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.app.tideswing.widget.VideoCoverView) bindings[10]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        // Both tag-found views have their binding tags cleared once the references are stored; the
        // id-mapped views need no such step.
        this.cardRoot.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flags go from all ones to 0x1 and the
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
        // The local field count is 0, so nothing is observed and this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update, so clearing the flag under the lock is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
