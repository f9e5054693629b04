/*
 * Binds the interaction info layout by ID lookup only. The static table maps sixteen view IDs to
 * slots 1 to 16, and mapBindings fills a 17-slot array with the root ConstraintLayout in slot 0.
 * The private constructor then casts each slot into its parent field. With no variables, includes
 * or observed fields, the dirty flag only records whether the first bind is still pending, and
 * executeBindings just clears it.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;
import com.ruffian.library.widget.RConstraintLayout;

public class PeerCenterInteractInfoBindingImpl extends PeerCenterInteractInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no include table.
        sIncludes = null;
        // The 17 passed to mapBindings is the highest slot here, 16, plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_light, 1);
        sViewsWithIds.put(R.id.cl_peerLightMe, 2);
        sViewsWithIds.put(R.id.tv_peerLightMeCount, 3);
        sViewsWithIds.put(R.id.tv_peerLightMeCount_unit, 4);
        sViewsWithIds.put(R.id.tv_peerLightMeCount_hint, 5);
        sViewsWithIds.put(R.id.cl_mineLightPeer, 6);
        sViewsWithIds.put(R.id.tv_mineLightPeerCount, 7);
        sViewsWithIds.put(R.id.tv_mineLightPeerCount_unit, 8);
        sViewsWithIds.put(R.id.tv_mineLightPeerCount_hint, 9);
        sViewsWithIds.put(R.id.v_line, 10);
        sViewsWithIds.put(R.id.cl_commentCount, 11);
        sViewsWithIds.put(R.id.tv_commentCount, 12);
        sViewsWithIds.put(R.id.tv_commentCount_hint, 13);
        sViewsWithIds.put(R.id.cl_knowDay, 14);
        sViewsWithIds.put(R.id.tv_knowDay, 15);
        sViewsWithIds.put(R.id.tv_knowDay_hint, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PeerCenterInteractInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PeerCenterInteractInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed. Each cast must match a slot above: for example, slot 11 is
        // clCommentCount and slot 16 is tvKnowDayHint, while the argument order follows the parent
        // constructor rather than the slots.
        super(bindingComponent, root, 0
            , (RConstraintLayout) bindings[11]
            , (RConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (RConstraintLayout) bindings[6]
            , (RConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        // The root has no public field; it is kept privately and its marker tag is cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because the initial pass is the only work to track.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
