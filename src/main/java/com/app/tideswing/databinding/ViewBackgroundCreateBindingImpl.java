package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.R;

public class ViewBackgroundCreateBindingImpl extends ViewBackgroundCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.backgroundCreate, 2);
        sViewsWithIds.put(R.id.backgroundCreateGp, 3);
        sViewsWithIds.put(R.id.backgroundCreatingGp, 4);
        sViewsWithIds.put(R.id.backgroundCreatingHint, 5);
        sViewsWithIds.put(R.id.backgroundDefaultMask, 6);
        sViewsWithIds.put(R.id.backgroundHint, 7);
        sViewsWithIds.put(R.id.backgroundLoadErrorGp, 8);
        sViewsWithIds.put(R.id.backgroundLoading, 9);
        sViewsWithIds.put(R.id.backgroundTitle, 10);
        sViewsWithIds.put(R.id.backgroundTitleLabel, 11);
        sViewsWithIds.put(R.id.bgReload, 12);
        sViewsWithIds.put(R.id.bgStopCreate, 13);
        sViewsWithIds.put(R.id.bgdDelete, 14);
        sViewsWithIds.put(R.id.bgdRemainingTimes, 15);
        sViewsWithIds.put(R.id.bgdStyle, 16);
        sViewsWithIds.put(R.id.bgdStyleLabel, 17);
        sViewsWithIds.put(R.id.bgdTryAgain, 18);
        sViewsWithIds.put(R.id.bgdTryAgainGp, 19);
    }

    public ViewBackgroundCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ViewBackgroundCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (LottieAnimationView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[19]);
        this.mboundView0 = (FrameLayout) bindings[0];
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
