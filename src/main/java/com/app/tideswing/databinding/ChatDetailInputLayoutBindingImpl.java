package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the chat input bar. It declares no variables, so a bind only clears the dirty flag.
 */
public class ChatDetailInputLayoutBindingImpl extends ChatDetailInputLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.tideswing.R.id.llInputCommandHint, 1);
        sViewsWithIds.put(com.app.tideswing.R.id.tvInputCommandName, 2);
        sViewsWithIds.put(com.app.tideswing.R.id.tvBotOfflineHint, 3);
        sViewsWithIds.put(com.app.tideswing.R.id.commandBtn, 4);
        sViewsWithIds.put(com.app.tideswing.R.id.imgVoice, 5);
        sViewsWithIds.put(com.app.tideswing.R.id.rrlInputRootContent, 6);
        sViewsWithIds.put(com.app.tideswing.R.id.vCommandInputBg, 7);
        sViewsWithIds.put(com.app.tideswing.R.id.etMsgContent, 8);
        sViewsWithIds.put(com.app.tideswing.R.id.btnVoice, 9);
        sViewsWithIds.put(com.app.tideswing.R.id.vCommandInputMask, 10);
        sViewsWithIds.put(com.app.tideswing.R.id.lovCommandGuide, 11);
        sViewsWithIds.put(com.app.tideswing.R.id.imgSendSticker, 12);
        sViewsWithIds.put(com.app.tideswing.R.id.imgSendMsg, 13);
        sViewsWithIds.put(com.app.tideswing.R.id.tvSendButton, 14);
        sViewsWithIds.put(com.app.tideswing.R.id.llExtension, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChatDetailInputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatDetailInputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.app.tideswing.common.recoder.AudioRecorderButton) bindings[9]
            , (com.app.tideswing.widget.CommandBtn) bindings[4]
            , (com.app.tideswing.widget.ChatEditTextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
