/*
 * Concrete binding for the nine-field layout above. The public constructor has mapBindings fill a
 * nine-slot array from the static id-to-slot table, and the private constructor casts the slots
 * into the parent's fields. The root slot becomes the public rootLayout field, so no separate
 * private root field exists. With no variables bound, the dirty flag only marks a pending rebind.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.PhoneCodeView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public class ActivitySettingTeenModeInputBindingImpl extends ActivitySettingTeenModeInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight id entries take slots 1 to 8 and slot 0 is the root, so the array size given to
        // mapBindings is 9.
        sViewsWithIds.put(2131232462, 1);
        sViewsWithIds.put(2131232453, 2);
        sViewsWithIds.put(2131232180, 3);
        sViewsWithIds.put(2131232711, 4);
        sViewsWithIds.put(2131232152, 5);
        sViewsWithIds.put(2131232025, 6);
        sViewsWithIds.put(2131232710, 7);
        sViewsWithIds.put(2131232713, 8);
    }

    public ActivitySettingTeenModeInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingTeenModeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout takes slot 0 directly, and the order again follows the parameters:
        // phoneCodeView reads slot 6 and tvTeenModeBtnSwitch slot 8.
        super(bindingComponent, root, 0
            , (PhoneCodeView) bindings[6]
            , (RFrameLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (RTextView) bindings[8]
            );
        // rootLayout is assigned by the super call, so its tag can only be cleared after that call
        // returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules the first rebind.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, so this only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
