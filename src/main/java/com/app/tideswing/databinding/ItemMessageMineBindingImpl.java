package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a row of a message the user sent. The post card is an included binding, local field 0; the row declares no variables.
 */
public class ItemMessageMineBindingImpl extends ItemMessageMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"chat_message_resonance_activity"},
            new int[] {1},
            new int[] {com.app.tideswing.R.layout.chat_message_resonance_activity});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.tideswing.R.id.tvTimeTips, 2);
        sViewsWithIds.put(com.app.tideswing.R.id.llMineRecallContent, 3);
        sViewsWithIds.put(com.app.tideswing.R.id.tvsReEdit, 4);
        sViewsWithIds.put(com.app.tideswing.R.id.llMineMsgContent, 5);
        sViewsWithIds.put(com.app.tideswing.R.id.msgError, 6);
        sViewsWithIds.put(com.app.tideswing.R.id.msgLoading, 7);
        sViewsWithIds.put(com.app.tideswing.R.id.tvTextMsg, 8);
        sViewsWithIds.put(com.app.tideswing.R.id.fImageMsg, 9);
        sViewsWithIds.put(com.app.tideswing.R.id.imgMineMsg, 10);
        sViewsWithIds.put(com.app.tideswing.R.id.imgLoading, 11);
        sViewsWithIds.put(com.app.tideswing.R.id.imgMineStickerMsg, 12);
        sViewsWithIds.put(com.app.tideswing.R.id.lMineVoice, 13);
        sViewsWithIds.put(com.app.tideswing.R.id.vMineInterval, 14);
        sViewsWithIds.put(com.app.tideswing.R.id.tvVoiceDuration, 15);
        sViewsWithIds.put(com.app.tideswing.R.id.laMineView, 16);
        sViewsWithIds.put(com.app.tideswing.R.id.mineInteractionSticker, 17);
        sViewsWithIds.put(com.app.tideswing.R.id.tvMineLight, 18);
    }

    public ItemMessageMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemMessageMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (com.app.tideswing.databinding.ChatMessageResonanceActivityBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (com.app.tideswing.widget.NiceImageView) bindings[10]
            , (com.app.tideswing.widget.NiceImageView) bindings[12]
            , (com.app.tideswing.widget.DownloadAudioMsgBg) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (com.app.tideswing.widget.stickerview.MineCommentInteractionStickerView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (com.lxj.xpopup.widget.LoadingView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[14]
            );
        this.parentMine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        flMineResonanceActivity.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (flMineResonanceActivity.hasPendingBindings()) {
            return true;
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
            case 0 :
                return onChangeFlMineResonanceActivity((com.app.tideswing.databinding.ChatMessageResonanceActivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlMineResonanceActivity(com.app.tideswing.databinding.ChatMessageResonanceActivityBinding FlMineResonanceActivity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(flMineResonanceActivity);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flMineResonanceActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
