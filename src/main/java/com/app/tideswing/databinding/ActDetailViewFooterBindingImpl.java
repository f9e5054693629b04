package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;
import com.app.tideswing.common.recoder.AudioRecorderButton;
import com.ruffian.library.widget.RLinearLayout;

public class ActDetailViewFooterBindingImpl extends ActDetailViewFooterBinding {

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
        sViewsWithIds.put(R.id.btnFastLightUp, 1);
        sViewsWithIds.put(R.id.btnSendMsg, 2);
        sViewsWithIds.put(R.id.btnVoice, 3);
        sViewsWithIds.put(R.id.detail_footer_Content, 4);
        sViewsWithIds.put(R.id.etMsgContent, 5);
        sViewsWithIds.put(R.id.footerView, 6);
        sViewsWithIds.put(R.id.imgFastLightUp, 7);
        sViewsWithIds.put(R.id.imgSendMsg, 8);
        sViewsWithIds.put(R.id.imgSendSticker, 9);
        sViewsWithIds.put(R.id.imgVoice, 10);
        sViewsWithIds.put(R.id.lInputBg, 11);
        sViewsWithIds.put(R.id.llExtension, 12);
        sViewsWithIds.put(R.id.tvSendButton, 13);
        sViewsWithIds.put(R.id.vInputViewShadow, 14);
    }

    public ActDetailViewFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActDetailViewFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (AudioRecorderButton) bindings[3]
                , (FrameLayout) bindings[4]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (RLinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]
                , (View) bindings[14]);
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
