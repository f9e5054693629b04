/*
 * Connects the chat list screen's views and its three included sub-layouts to the parent's typed
 * fields, and tracks what needs rebinding. The public constructor has mapBindings fill a 15-slot
 * array from the inflated tree. The private constructor casts the slots into the parent's fields
 * and keeps the two outer containers as private views. Change callbacks from the header, loading
 * and error bindings each set one bit in mDirtyFlags through onFieldChange. executeBindings clears
 * all bits and passes the rebind down to the three children.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentChatListBindingImpl extends FragmentChatListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots for indexed views and included bindings; the count must equal the one
        // given to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 1, the inner RelativeLayout, holds the error and loading sub-layouts, bound into
        // slots 5 and 6.
        sIncludes.setIncludes(1, 
            new String[] {"state_message_error_layout", "state_message_loading_layout"},
            new int[] {5, 6},
            new int[] {com.app.tideswing.R.layout.state_message_error_layout,
                com.app.tideswing.R.layout.state_message_loading_layout});
        // Slot 3, the app bar, holds the story header sub-layout, bound into slot 4.
        sIncludes.setIncludes(3, 
            new String[] {"head_story_layout"},
            new int[] {4},
            new int[] {com.app.tideswing.R.layout.head_story_layout});
        // Maps view ids to slots 7 to 14 for views located by id rather than by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232462, 7);
        sViewsWithIds.put(2131232645, 8);
        sViewsWithIds.put(2131232190, 9);
        sViewsWithIds.put(2131232631, 10);
        sViewsWithIds.put(2131232809, 11);
        sViewsWithIds.put(2131231865, 12);
        sViewsWithIds.put(2131232218, 13);
        sViewsWithIds.put(2131231097, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentChatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the parent constructor, so the result is passed through a
        // chained constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed field count 3 matches localFieldIds 0 to 2 in onFieldChange; slots 0 and 1 are
        // kept here as private views, while the remaining slots fill the parent's public fields.
        super(bindingComponent, root, 3
            , (com.app.tideswing.widget.StaticTipsBubbleLayout) bindings[14]
            , (com.app.tideswing.databinding.StateMessageErrorLayoutBinding) bindings[5]
            , (com.app.tideswing.databinding.HeadStoryLayoutBinding) bindings[4]
            , (com.app.tideswing.databinding.StateMessageLoadingLayoutBinding) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the tags mapBindings used to locate the tagged views: the app bar, both outer
        // containers and the refresh layout.
        this.mAppBarLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets the layout's own dirty bit, invalidates the children and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3, the layout's own bit; the child bindings are invalidated
                // directly below.
                mDirtyFlags = 0x8L;
        }
        headView.invalidateAll();
        errorPage.invalidateAll();
        loadingPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only once the own flags are zero; the first included binding with pending work
        // makes the method return true.
        if (headView.hasPendingBindings()) {
            return true;
        }
        if (errorPage.hasPendingBindings()) {
            return true;
        }
        if (loadingPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here 0 is the story header, 1 is loading and 2 is error, a different order from the chat
        // detail screen; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadView((com.app.tideswing.databinding.HeadStoryLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLoadingPage((com.app.tideswing.databinding.StateMessageLoadingLayoutBinding) object, fieldId);
            case 2 :
                return onChangeErrorPage((com.app.tideswing.databinding.StateMessageErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadView(com.app.tideswing.databinding.HeadStoryLayoutBinding HeadView, int fieldId) {
        // fieldId 0 means the whole included binding changed; for example fieldId 0 sets 0x1 and
        // returns true, while any other fieldId returns false with the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingPage(com.app.tideswing.databinding.StateMessageLoadingLayoutBinding LoadingPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorPage(com.app.tideswing.databinding.StateMessageErrorLayoutBinding ErrorPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the child rebinds, so changes arriving during them are kept
            // as new bits.
            mDirtyFlags = 0;
        }
        // Passes the rebind to the header, error and loading bindings in that order.
        executeBindingsOn(headView);
        executeBindingsOn(errorPage);
        executeBindingsOn(loadingPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headView
        flag 1 (0x2L): loadingPage
        flag 2 (0x4L): errorPage
        flag 3 (0x8L): null
    flag mapping end*/
}
