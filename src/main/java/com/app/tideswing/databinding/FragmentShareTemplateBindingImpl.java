package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import com.app.tideswing.widget.shareactivities.ShareTemplateBookmark;
import com.app.tideswing.widget.shareactivities.ShareTemplateDefaultBlack;
import com.app.tideswing.widget.shareactivities.ShareTemplateDefaultWhite;
import com.app.tideswing.widget.shareactivities.ShareTemplateProjector;
import com.app.tideswing.widget.shareactivities.ShareTemplateStamp;
import com.app.tideswing.widget.shareactivities.ShareTemplateWatermarkedSharingImage;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.R;

public class FragmentShareTemplateBindingImpl extends FragmentShareTemplateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flSharTemplateContent, 1);
        sViewsWithIds.put(R.id.clSharTemplateContent, 2);
        sViewsWithIds.put(R.id.shareTemplateDefaultBlack, 3);
        sViewsWithIds.put(R.id.shareTemplateDefaultWhite, 4);
        sViewsWithIds.put(R.id.shareTemplateProjector, 5);
        sViewsWithIds.put(R.id.shareTemplateBookmark, 6);
        sViewsWithIds.put(R.id.shareTemplateStamp, 7);
        sViewsWithIds.put(R.id.shareTemplateWatermarkedSharingImage, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentShareTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentShareTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (CardView) bindings[2]
            , (ShareTemplateDefaultBlack) bindings[3]
            , (ShareTemplateDefaultWhite) bindings[4]
            , (ShareTemplateProjector) bindings[5]
            , (ShareTemplateBookmark) bindings[6]
            , (ShareTemplateStamp) bindings[7]
            , (ShareTemplateWatermarkedSharingImage) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
