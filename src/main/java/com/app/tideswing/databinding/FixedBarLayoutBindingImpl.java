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

import com.app.tideswing.R;

public class FixedBarLayoutBindingImpl extends FixedBarLayoutBinding {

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
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.ivMark, 2);
        sViewsWithIds.put(R.id.tvActivitiesAuthor, 3);
        sViewsWithIds.put(R.id.tvCommentNickName, 4);
        sViewsWithIds.put(R.id.ivVipFlag, 5);
        sViewsWithIds.put(R.id.tvTestTag, 6);
        sViewsWithIds.put(R.id.fixedLine, 7);
        sViewsWithIds.put(R.id.flAudioPlayState, 8);
        sViewsWithIds.put(R.id.audioPlayBg, 9);
        sViewsWithIds.put(R.id.audioPlayBg1, 10);
        sViewsWithIds.put(R.id.ivAudioPlayHint, 11);
        sViewsWithIds.put(R.id.ivAudioPlayHintWhite, 12);
        sViewsWithIds.put(R.id.tvPlayText, 13);
        sViewsWithIds.put(R.id.tvPlayTextWhite, 14);
    }

    public FixedBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FixedBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[7]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (View) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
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
