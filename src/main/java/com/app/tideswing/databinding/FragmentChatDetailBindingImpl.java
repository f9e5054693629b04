/*
 * Connects the chat detail screen's views and its three included sub-layouts to typed fields, and
 * keeps their rebinding in step. The public constructor has mapBindings walk the inflated tree
 * into an 11-slot array. The private constructor casts those slots into the parent's fields.
 * mDirtyFlags records what needs rebinding: change callbacks from the included bindings set one
 * bit each through onFieldChange, invalidateAll sets the layout's own bit, and executeBindings
 * clears every bit before passing the rebind down to the three included bindings. Every read and
 * write of the flags locks on this binding.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentChatDetailBindingImpl extends FragmentChatDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, one per indexed view or included binding; this count must match the one
        // handed to mapBindings in the constructor, or slot lookups will fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 0, the root RelativeLayout, holds the error and loading sub-layouts, whose binding
        // objects are placed in slots 3 and 4.
        sIncludes.setIncludes(0, 
            new String[] {"state_chat_error_layout", "state_chat_loading_layout"},
            new int[] {3, 4},
            new int[] {com.app.tideswing.R.layout.state_chat_error_layout,
                com.app.tideswing.R.layout.state_chat_loading_layout});
        // Slot 1, the content container, holds the input sub-layout, whose binding object goes
        // into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"chat_detail_input_layout"},
            new int[] {2},
            new int[] {com.app.tideswing.R.layout.chat_detail_input_layout});
        // Maps view ids found in the tree to slots 5 to 10, so views without binding tags still
        // land in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231234, 5);
        sViewsWithIds.put(2131232120, 6);
        sViewsWithIds.put(2131232219, 7);
        sViewsWithIds.put(2131231042, 8);
        sViewsWithIds.put(2131231999, 9);
        sViewsWithIds.put(2131232766, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentChatDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before the parent constructor can receive the views, so
        // the work is chained into a second constructor that takes the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChatDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching localFieldIds 0 to 2 handled in
        // onFieldChange; slots 2, 3 and 4 hold binding objects rather than views.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[8]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[5]
            , (com.app.tideswing.databinding.ChatDetailInputLayoutBinding) bindings[2]
            , (com.app.tideswing.databinding.StateChatErrorLayoutBinding) bindings[3]
            , (com.effective.android.panel.view.content.RelativeContentContainer) bindings[1]
            , (com.app.tideswing.databinding.StateChatLoadingLayoutBinding) bindings[4]
            , (com.effective.android.panel.view.panel.PanelView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.app.tideswing.widget.album.AlbumDetailRecyclerView) bindings[7]
            , (com.app.tideswing.widget.FixedBarView) bindings[10]
            );
        // Clears the tag mapBindings used to find this view, leaving the view's tag free.
        this.llCContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the layout's own dirty bit, invalidates the children and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the child bits, since the child bindings are
                // invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        detailFooter.invalidateAll();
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
        // Reports pending work if any included binding still holds unapplied changes, even when
        // this binding's own flags are zero.
        if (detailFooter.hasPendingBindings()) {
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
        // Reports every variable id as set, storing nothing, since this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which included binding sent the change: 0 is loading, 1 is the input
        // footer, 2 is the error page; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingPage((com.app.tideswing.databinding.StateChatLoadingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDetailFooter((com.app.tideswing.databinding.ChatDetailInputLayoutBinding) object, fieldId);
            case 2 :
                return onChangeErrorPage((com.app.tideswing.databinding.StateChatErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingPage(com.app.tideswing.databinding.StateChatLoadingLayoutBinding LoadingPage, int fieldId) {
        // Only fieldId 0 marks the binding dirty; for example fieldId 0 sets bit 0x1 and returns
        // true, while fieldId 4 returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailFooter(com.app.tideswing.databinding.ChatDetailInputLayoutBinding DetailFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorPage(com.app.tideswing.databinding.StateChatErrorLayoutBinding ErrorPage, int fieldId) {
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
            // Flags are cleared under the lock before the child rebinds run, so a change arriving
            // during them sets a fresh bit that hasPendingBindings will still report.
            mDirtyFlags = 0;
        }
        executeBindingsOn(detailFooter);
        executeBindingsOn(errorPage);
        executeBindingsOn(loadingPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingPage
        flag 1 (0x2L): detailFooter
        flag 2 (0x4L): errorPage
        flag 3 (0x8L): null
    flag mapping end*/
}
