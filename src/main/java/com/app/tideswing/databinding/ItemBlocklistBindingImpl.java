/*
 * Binds a block-list row. setBlock stores the bean, raises dirty bit 0x1 and schedules a rebind,
 * and executeBindings later copies the bean's nickname into tvNickName. Bit 0x2 stands for a full
 * invalidation, and either bit causes the text update. The flags are shared between the calling
 * thread and the binding pass, so each read or write of them happens under the instance lock.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import com.app.tideswing.model.BlockBean;

public class ItemBlocklistBindingImpl extends ItemBlocklistBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> slot in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231521, 2);
        sViewsWithIds.put(2131231524, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ItemBlocklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are four slots: the root at 0 and tvNickName at 1, both found by binding tag, plus
        // the two id-mapped views at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBlocklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.app.tideswing.widget.NiceImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvNickName, like the root, was reached through its binding tag, so both tags are cleared
        // after the references are stored.
        this.tvNickName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings treats it like a change of block
                // because both bits fall inside mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the same id that setBlock reports through notifyPropertyChanged. A non-null
        // value of another type makes the cast throw ClassCastException, while null passes and
        // clears the stored bean.
        if (1 == variableId) {
            setBlock((BlockBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBlock(BlockBean.ListBean Block) {
        this.mBlock = Block;
        synchronized(this) {
            // The OR keeps any pending 0x2, so a setBlock right after construction still leads to
            // a full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting in one locked block means a setBlock that arrives during this pass
        // sets its bit again and gets its own pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String blockNickname = null;
        com.app.tideswing.model.BlockBean.ListBean block = mBlock;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null block leaves blockNickname null, so setText receives null instead of the
                // code dereferencing a missing bean.
                if (block != null) {
                    // read block.nickname
                    blockNickname = block.getNickname();
                }
        }
        // For example, after setBlock the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // nickname is written; with flags 0 the text view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, blockNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): block
        flag 1 (0x2L): null
    flag mapping end*/
}
