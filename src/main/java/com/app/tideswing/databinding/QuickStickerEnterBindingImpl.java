package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the quick interaction sticker row. It declares no variables, so a bind only clears the dirty flag.
 */
public class QuickStickerEnterBindingImpl extends QuickStickerEnterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.tideswing.R.id.flContent, 1);
        sViewsWithIds.put(com.app.tideswing.R.id.hsvInteractionEnter, 2);
        sViewsWithIds.put(com.app.tideswing.R.id.llInteractionEnter, 3);
        sViewsWithIds.put(com.app.tideswing.R.id.rlBtnAgree, 4);
        sViewsWithIds.put(com.app.tideswing.R.id.rlBtnClap, 5);
        sViewsWithIds.put(com.app.tideswing.R.id.rlBtnNice, 6);
        sViewsWithIds.put(com.app.tideswing.R.id.rlBtnTouchHead, 7);
        sViewsWithIds.put(com.app.tideswing.R.id.ivQuickStickerEnterBgLeft, 8);
        sViewsWithIds.put(com.app.tideswing.R.id.ivQuickStickerEnterBgRight, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public QuickStickerEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private QuickStickerEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
