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

import com.app.tideswing.BR;
import com.app.tideswing.R;
import com.app.tideswing.widget.FixedBarView;
import com.app.tideswing.widget.album.AlbumDetailNestedScrollView;

public class FragmentLightRecordBindingImpl extends FragmentLightRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    private long mDirtyFlags = -1L;

    static {
        // Slot 1 is the scroll view's content column, found by its binding_1 tag; its two
        // includes take slots 2 and 3, the views with ids slots 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] {"head_msg_detail_layout", "mine_act_detail_user_view"},
                new int[] {2, 3},
                new int[] {R.layout.head_msg_detail_layout, R.layout.mine_act_detail_user_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vFixedBar, 4);
        sViewsWithIds.put(R.id.lightRecordNsv, 5);
        sViewsWithIds.put(R.id.tvCreateTime, 6);
    }

    public FragmentLightRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentLightRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (HeadMsgDetailLayoutBinding) bindings[2]
                , (AlbumDetailNestedScrollView) bindings[5]
                , (TextView) bindings[6]
                , (MineActDetailUserViewBinding) bindings[3]
                , (FixedBarView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        head.invalidateAll();
        userView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        if (userView.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0:
                return onChangeHead((HeadMsgDetailLayoutBinding) object, fieldId);
            case 1:
                return onChangeUserView((MineActDetailUserViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHead(HeadMsgDetailLayoutBinding head, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserView(MineActDetailUserViewBinding userView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
        executeBindingsOn(userView);
    }

}
