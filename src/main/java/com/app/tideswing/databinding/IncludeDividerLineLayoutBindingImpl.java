/*
 * Binds a LinearLayout-rooted layout to the eleven views of its superclass. mapBindings walks the
 * root into a twelve-slot array, with the root in slot 0 and each id in sViewsWithIds in slots 1
 * to 11. The private constructor casts every slot and reorders them to match the superclass's
 * parameter list. There are no variables or observed fields, so the dirty flag is the only state.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;
import com.app.tideswing.widget.LightUpLayout;
import com.app.tideswing.widget.NiceImageView;

public class IncludeDividerLineLayoutBindingImpl extends IncludeDividerLineLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are tied to the bindings indexes in the constructor, so renumbering
        // one entry means changing its index there too.
        sViewsWithIds.put(R.id.flLightCount, 1);
        sViewsWithIds.put(R.id.llLight, 2);
        sViewsWithIds.put(R.id.tvToTa, 3);
        sViewsWithIds.put(R.id.tvToYou, 4);
        sViewsWithIds.put(R.id.llCommentLine, 5);
        sViewsWithIds.put(R.id.llToYouLine, 6);
        sViewsWithIds.put(R.id.llLightUser, 7);
        sViewsWithIds.put(R.id.imgOtherPhoto, 8);
        sViewsWithIds.put(R.id.tvOtherNickName, 9);
        sViewsWithIds.put(R.id.llToYouNum, 10);
        sViewsWithIds.put(R.id.tvToYouNum, 11);
    }

    public IncludeDividerLineLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private IncludeDividerLineLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A trace of the reorder: imgOtherPhoto is registered as slot 8 and is second in the
        // parameter list, so bindings[8] goes there. llCommentLine, registered as slot 5, comes
        // third.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]
                , (NiceImageView) bindings[8]
                , (LinearLayout) bindings[5], (LinearLayout) bindings[2]
                , (LinearLayout) bindings[7], (LinearLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[9], (LightUpLayout) bindings[3]
                , (LightUpLayout) bindings[4], (TextView) bindings[11]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called once construction is done, flagging the binding dirty and requesting a rebind.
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

    /**
     * Accepts any id and value without storing anything, and returns true whatever is passed.
     */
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
