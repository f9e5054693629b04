package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a row of a message the peer sent. The post card is an included binding, local field 0; the row declares no variables.
 */
public class ItemMessagePeerBindingImpl extends ItemMessagePeerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"chat_message_resonance_activity"},
            new int[] {1},
            new int[] {com.app.tideswing.R.layout.chat_message_resonance_activity});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.tideswing.R.id.tvTimeTips, 2);
        sViewsWithIds.put(com.app.tideswing.R.id.llPeerRecallContent, 3);
        sViewsWithIds.put(com.app.tideswing.R.id.tvPeerRecallHint, 4);
        sViewsWithIds.put(com.app.tideswing.R.id.tvPeerRecallReport, 5);
        sViewsWithIds.put(com.app.tideswing.R.id.llPeerMsgContent, 6);
        sViewsWithIds.put(com.app.tideswing.R.id.imgPhoto, 7);
        sViewsWithIds.put(com.app.tideswing.R.id.tvPeerTextMsg, 8);
        sViewsWithIds.put(com.app.tideswing.R.id.imgPeerMsg, 9);
        sViewsWithIds.put(com.app.tideswing.R.id.imgPeerStickerMsg, 10);
        sViewsWithIds.put(com.app.tideswing.R.id.lPeerVoiceParent, 11);
        sViewsWithIds.put(com.app.tideswing.R.id.lPeerVoice, 12);
        sViewsWithIds.put(com.app.tideswing.R.id.laPeerView, 13);
        sViewsWithIds.put(com.app.tideswing.R.id.tvVoiceDuration, 14);
        sViewsWithIds.put(com.app.tideswing.R.id.vPeerInterval, 15);
        sViewsWithIds.put(com.app.tideswing.R.id.vUnreadBubble, 16);
        sViewsWithIds.put(com.app.tideswing.R.id.peerInteractionSticker, 17);
        sViewsWithIds.put(com.app.tideswing.R.id.tvPeerLight, 18);
        sViewsWithIds.put(com.app.tideswing.R.id.vpFindFriendResult, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMessagePeerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemMessagePeerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.app.tideswing.databinding.ChatMessageResonanceActivityBinding) bindings[1]
            , (com.app.tideswing.widget.NiceImageView) bindings[9]
            , (com.app.tideswing.widget.NiceImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.app.tideswing.widget.DownloadAudioMsgBg) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        flPeerResonanceActivity.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (flPeerResonanceActivity.hasPendingBindings()) {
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
                return onChangeFlPeerResonanceActivity((com.app.tideswing.databinding.ChatMessageResonanceActivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlPeerResonanceActivity(com.app.tideswing.databinding.ChatMessageResonanceActivityBinding FlPeerResonanceActivity, int fieldId) {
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
        executeBindingsOn(flPeerResonanceActivity);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flPeerResonanceActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
