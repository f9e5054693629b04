/*
 * Binds a ConstraintLayout-rooted layout to the nine views declared by its superclass. mapBindings
 * walks the root into a ten-slot array: eight views are found through the id table, while slot 1,
 * which holds llContent, has no id entry here. The constructor casts each slot, clears the tags on
 * the root and on llContent, and registers the binding on the root. After that, the dirty flag is
 * the only state the binding keeps.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.R;
import com.app.tideswing.widget.ActivitiesBgView;
import com.app.tideswing.widget.VideoCoverView;

public class HeadMsgDetailLayoutBindingImpl extends HeadMsgDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slot 1 is taken by llContent, which the constructor still
        // reads from bindings[1].
        sViewsWithIds.put(R.id.pinView, 2);
        sViewsWithIds.put(R.id.activitiesBg, 3);
        sViewsWithIds.put(R.id.activitiesBgPoint, 4);
        sViewsWithIds.put(R.id.lluserHead, 5);
        sViewsWithIds.put(R.id.tvContent, 6);
        sViewsWithIds.put(R.id.rvPhoto, 7);
        sViewsWithIds.put(R.id.videoCoverView, 8);
        sViewsWithIds.put(R.id.mView, 9);
    }

    public HeadMsgDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 covers the root, slot 1 and the eight ids above, giving indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HeadMsgDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ActivitiesBgView) bindings[3]
                , (View) bindings[4], (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[5], (View) bindings[9]
                , (View) bindings[2], (RecyclerView) bindings[7]
                , (TextView) bindings[6], (VideoCoverView) bindings[8]
                );
        // llContent is read after super returns, because the superclass constructor assigns that
        // field. Like the root, it has its tag cleared.
        this.llContent.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
