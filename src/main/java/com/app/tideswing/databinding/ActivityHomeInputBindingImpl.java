/*
 * Builds the input-screen binding. mapBindings walks the inflated tree once and fills a
 * thirty-seven-slot array, slot 0 with the root FrameLayout and slots 1 to 36 with the views whose
 * ids sViewsWithIds lists. The private constructor casts each slot to the type the parent expects
 * and passes them in the parent's field order. The layout has no variables or observed fields, so
 * the only state is mDirtyFlags. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, all under this object's lock.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.jpush.client.android.R;

public class ActivityHomeInputBindingImpl extends ActivityHomeInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry sends the view with that id to the given slot, and the indices run 1 to 36
        // once each, leaving slot 0 for the root.
        sViewsWithIds.put(2131232000, 1);
        // Unlike the numeric entries, this key comes from the imported R class's content_view id.
        // It still lands in slot 2, which the constructor casts to RelativeContentContainer for
        // contentView.
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(2131232201, 3);
        sViewsWithIds.put(2131232265, 4);
        sViewsWithIds.put(2131232266, 5);
        sViewsWithIds.put(2131230979, 6);
        sViewsWithIds.put(2131231291, 7);
        sViewsWithIds.put(2131232033, 8);
        sViewsWithIds.put(2131232229, 9);
        sViewsWithIds.put(2131232793, 10);
        sViewsWithIds.put(2131231191, 11);
        sViewsWithIds.put(2131231560, 12);
        sViewsWithIds.put(2131230817, 13);
        sViewsWithIds.put(2131230813, 14);
        sViewsWithIds.put(2131231311, 15);
        sViewsWithIds.put(2131231371, 16);
        sViewsWithIds.put(2131231541, 17);
        sViewsWithIds.put(2131231540, 18);
        sViewsWithIds.put(2131231584, 19);
        sViewsWithIds.put(2131231370, 20);
        sViewsWithIds.put(2131231539, 21);
        sViewsWithIds.put(2131231495, 22);
        sViewsWithIds.put(2131231009, 23);
        sViewsWithIds.put(2131231094, 24);
        sViewsWithIds.put(2131231650, 25);
        sViewsWithIds.put(2131230815, 26);
        sViewsWithIds.put(2131230814, 27);
        sViewsWithIds.put(2131231098, 28);
        sViewsWithIds.put(2131231998, 29);
        sViewsWithIds.put(2131231999, 30);
        sViewsWithIds.put(2131230999, 31);
        sViewsWithIds.put(2131232454, 32);
        sViewsWithIds.put(2131232455, 33);
        sViewsWithIds.put(2131232453, 34);
        sViewsWithIds.put(2131231053, 35);
        sViewsWithIds.put(2131231052, 36);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityHomeInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size, the root plus the thirty-six mapped ids, so any new entry needs
        // this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityHomeInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's field order, not slot order: slot 14 becomes
        // activitiesBgStyleLine, slot 27 activitiesBgStyleList and slot 1 panelSwitchLayout. A
        // slot whose view has another class throws ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (com.app.tideswing.widget.BackgroundCreateView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (com.ruffian.library.widget.RTextView) bindings[36]
            , (com.ruffian.library.widget.RTextView) bindings[35]
            , (android.widget.LinearLayout) bindings[24]
            , (com.app.tideswing.widget.StaticTipsBubbleLayout) bindings[28]
            , (android.view.View) bindings[11]
            , (com.effective.android.panel.view.content.RelativeContentContainer) bindings[2]
            , (com.app.tideswing.widget.SelectionListenerEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (com.ruffian.library.widget.RView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.ruffian.library.widget.RView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[29]
            , (com.effective.android.panel.view.panel.PanelView) bindings[30]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.app.tideswing.widget.InputNScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.app.tideswing.widget.LayeredCloseView) bindings[34]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            , (com.app.tideswing.widget.VideoCoverView) bindings[10]
            );
        // Slot 0 is the root FrameLayout, kept privately because the parent exposes no field for
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's plain tag now that mapping is done, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and asks for a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because the zero count passed to super means no field is
        // ever observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With only a default case, any variableId yields false and the value is ignored.
        boolean variableSet = true;
        switch(variableId) {
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is all a pass does, because no expression in this layout reads
            // data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
