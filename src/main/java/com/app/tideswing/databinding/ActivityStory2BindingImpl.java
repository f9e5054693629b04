package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.app.tideswing.widget.srorytab.ListenerTouchRelativeLayout;
import com.app.tideswing.widget.storytablayout.StoryTabLayout;

import com.app.tideswing.R;

public class ActivityStory2BindingImpl extends ActivityStory2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rlCloseAnimContent, 2);
        sViewsWithIds.put(R.id.rlContent, 3);
        sViewsWithIds.put(R.id.storyTabLayout, 4);
        sViewsWithIds.put(R.id.storyViewPager, 5);
        sViewsWithIds.put(R.id.storyViewPagerContent, 6);
        sViewsWithIds.put(R.id.transitionContentView, 7);
        sViewsWithIds.put(R.id.transitionImgView, 8);
    }

    public ActivityStory2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityStory2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (StoryTabLayout) bindings[4]
                , (ViewPager2) bindings[5]
                , (ListenerTouchRelativeLayout) bindings[6]
                , (CardView) bindings[7]
                , (ImageView) bindings[8]);
        this.mboundView0 = (RelativeLayout) bindings[0];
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
