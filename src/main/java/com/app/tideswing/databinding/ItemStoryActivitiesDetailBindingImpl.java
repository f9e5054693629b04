/*
 * Binds the story activity detail item layout to one StoryActivitiesDetailBean and keeps five
 * views in step with five observable fields on that bean. setStoryActivitiesDetailBean and the
 * field-change handlers only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, rereads only the bean fields whose bits are set, re-registers listeners on
 * them, and writes the results to the views. Bits 0x1 to 0x10 stand for the observables in
 * registration slots 0 to 4, 0x20 for a new bean and 0x40 for a full invalidation, so every
 * section mask in executeBindings also contains 0x20 and 0x40. The send button's visibility
 * depends on two fields together: the input text must be non-empty and isShowSendBtn must be true.
 */
package com.app.tideswing.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.tideswing.BR;

public class ItemStoryActivitiesDetailBindingImpl extends ItemStoryActivitiesDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings creates no nested bindings for this root.
        sIncludes = null;
        // Pairs each listed key with the slot it fills in the array built by mapBindings, covering
        // slots 5 to 22; slots 0 to 4 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232191, 5);
        sViewsWithIds.put(2131231762, 6);
        sViewsWithIds.put(2131232583, 7);
        sViewsWithIds.put(2131231651, 8);
        sViewsWithIds.put(2131232639, 9);
        sViewsWithIds.put(2131232301, 10);
        sViewsWithIds.put(2131231515, 11);
        sViewsWithIds.put(2131231519, 12);
        sViewsWithIds.put(2131231716, 13);
        sViewsWithIds.put(2131231717, 14);
        sViewsWithIds.put(2131231485, 15);
        sViewsWithIds.put(2131232527, 16);
        sViewsWithIds.put(2131231960, 17);
        sViewsWithIds.put(2131232793, 18);
        sViewsWithIds.put(2131231562, 19);
        sViewsWithIds.put(2131231671, 20);
        sViewsWithIds.put(2131232534, 21);
        sViewsWithIds.put(2131231706, 22);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x40
     * before any bind runs. Bits 0x80 to 0x1000 are set only on the local copy inside
     * executeBindings. Reads and writes happen under the lock on this.
     */
    private long mDirtyFlags = -1L;
    public ItemStoryActivitiesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 23 slots, indexes 0 to 22, so the highest slot in sViewsWithIds,
        // 22, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemStoryActivitiesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of five local fields matches the five observable slots 0 to 4 used by
        // updateRegistration and onFieldChange. Each cast must match the view class found at that
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 5
            , (com.ruffian.library.widget.RFrameLayout) bindings[2]
            , (com.app.tideswing.widget.ItemLinearLayout) bindings[15]
            , (com.app.tideswing.widget.BtnLightView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.app.tideswing.widget.NiceImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (com.ruffian.library.widget.RLinearLayout) bindings[20]
            , (com.app.tideswing.widget.happybubble.BubbleLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (com.app.tideswing.widget.nineview.NineGridView) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup) bindings[10]
            , (com.app.tideswing.widget.AlphaAnimCardView) bindings[0]
            , (com.app.tideswing.widget.expandabletext.KHExpandableTextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.app.tideswing.widget.VideoCoverView) bindings[18]
            );
        // The five views whose tags are cleared here are exactly the five that executeBindings
        // writes to.
        this.btnFastLightUp.setTag(null);
        this.imgFastLightUp.setTag(null);
        this.storyItemRoot.setTag(null);
        this.tvMsgContent.setTag(null);
        this.tvSendButton.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until it runs, hasPendingBindings reports true because bit
        // 0x40 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 alone is enough because every mask in
                // executeBindings (0x61, 0x62, 0x64, 0x70, 0x78, 0x7f) contains it, so all five
                // views are recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so only this object's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id that setStoryActivitiesDetailBean passes to
        // notifyPropertyChanged. Any other id leaves the state untouched and returns false.
        if (4 == variableId) {
            setStoryActivitiesDetailBean((com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoryActivitiesDetailBean(@Nullable com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean StoryActivitiesDetailBean) {
        // Null is accepted. executeBindings then skips every getter, unregisters all five slots
        // and writes defaults: the light button visible, alpha 1.0, lighting state false, null
        // text and a hidden send button.
        this.mStoryActivitiesDetailBean = StoryActivitiesDetailBean;
        synchronized(this) {
            // Bit 0x20 is in every section mask, so a new bean forces all five fields to be reread
            // and re-registered, even when its observables are the same instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isLight, 1 isChangeAlpha, 2
        // isLightIng, 3 isShowSendBtn, 4 strInputContent. An unknown slot returns false and asks
        // for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStoryActivitiesDetailBeanIsLight((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStoryActivitiesDetailBeanIsChangeAlpha((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStoryActivitiesDetailBeanIsLightIng((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStoryActivitiesDetailBeanIsShowSendBtn((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStoryActivitiesDetailBeanStrInputContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoryActivitiesDetailBeanIsLight(ObservableBoolean StoryActivitiesDetailBeanIsLight, int fieldId) {
        // Only the whole-object notification BR._all marks bit 0x1. Returning true tells the base
        // class a rebind is needed, and any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoryActivitiesDetailBeanIsChangeAlpha(ObservableBoolean StoryActivitiesDetailBeanIsChangeAlpha, int fieldId) {
        // Same rule as the isLight handler, but it marks bit 0x2, so only the alpha section (mask
        // 0x62) runs again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoryActivitiesDetailBeanIsLightIng(ObservableBoolean StoryActivitiesDetailBeanIsLightIng, int fieldId) {
        // Marks bit 0x4, which lies only in mask 0x64, so only imgFastLightUp is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoryActivitiesDetailBeanIsShowSendBtn(ObservableBoolean StoryActivitiesDetailBeanIsShowSendBtn, int fieldId) {
        // Marks bit 0x8, which lies only in mask 0x78, so the input text is reread as well,
        // because the send button depends on both fields.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoryActivitiesDetailBeanStrInputContent(ObservableField<String> StoryActivitiesDetailBeanStrInputContent, int fieldId) {
        // Bit 0x10 lies in both masks 0x70 and 0x78, so a text change updates tvMsgContent and the
        // send button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a change that arrives during this
        // bind set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, 0, null) are the values pushed to the views whenever the bean or
        // one of its observables is null.
        boolean storyActivitiesDetailBeanIsShowSendBtnGet = false;
        com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean storyActivitiesDetailBean = mStoryActivitiesDetailBean;
        String storyActivitiesDetailBeanStrInputContentGet = null;
        boolean isShowSendBtnBoolean = false;
        boolean isEmptyStoryActivitiesDetailBeanStrInputContentBoolean = false;
        boolean storyActivitiesDetailBeanIsLightIngGet = false;
        boolean storyActivitiesDetailBeanIsLightGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxStoryActivitiesDetailBeanIsLightIsLightViewGONEIsLightViewVISIBLE = 0;
        boolean storyActivitiesDetailBeanIsChangeAlphaGet = false;
        ObservableBoolean storyActivitiesDetailBeanIsLight = null;
        ObservableBoolean storyActivitiesDetailBeanIsChangeAlpha = null;
        float androidxDatabindingViewDataBindingSafeUnboxStoryActivitiesDetailBeanIsChangeAlphaMViewAlpha107f1f = 0;
        ObservableBoolean storyActivitiesDetailBeanIsLightIng = null;
        ObservableBoolean storyActivitiesDetailBeanIsShowSendBtn = null;
        ObservableField<String> storyActivitiesDetailBeanStrInputContent = null;
        String javaLangStringStoryActivitiesDetailBeanStrInputContent = null;

        // Mask 0x7f covers every input bit from 0x1 to 0x40; the branch bits above it are added
        // only inside this block.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Mask 0x61 matches an isLight change, a new bean or an invalidation.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (storyActivitiesDetailBean != null) {
                        // read storyActivitiesDetailBean.isLight
                        storyActivitiesDetailBeanIsLight = storyActivitiesDetailBean.getIsLight();
                    }
                    // Registering whatever was read, null included, moves the slot 0 listener to
                    // the current observable, so one that was replaced or removed no longer
                    // triggers rebinds.
                    updateRegistration(0, storyActivitiesDetailBeanIsLight);


                    if(storyActivitiesDetailBeanIsLight != null) {
                        // read storyActivitiesDetailBean.isLight.get()
                        storyActivitiesDetailBeanIsLightGet = storyActivitiesDetailBeanIsLight.get();
                    }
                    // Records the outcome on the local copy: bit 0x100 when isLight is true, 0x80
                    // when it is false.
                    if((dirtyFlags & 0x61L) != 0) {
                        if(storyActivitiesDetailBeanIsLightGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read storyActivitiesDetailBean.isLight.get() ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxStoryActivitiesDetailBeanIsLightIsLightViewGONEIsLightViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(storyActivitiesDetailBeanIsLightGet)? android.view.View.GONE:android.view.View.VISIBLE;
                }
                // Mask 0x62 matches an isChangeAlpha change, a new bean or an invalidation. For
                // example, isChangeAlpha true gives alpha 0.5f, while false or a null bean gives
                // 1.0f.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (storyActivitiesDetailBean != null) {
                        // read storyActivitiesDetailBean.isChangeAlpha
                        storyActivitiesDetailBeanIsChangeAlpha = storyActivitiesDetailBean.getIsChangeAlpha();
                    }
                    updateRegistration(1, storyActivitiesDetailBeanIsChangeAlpha);


                    if (storyActivitiesDetailBeanIsChangeAlpha != null) {
                        // read storyActivitiesDetailBean.isChangeAlpha.get()
                        storyActivitiesDetailBeanIsChangeAlphaGet = storyActivitiesDetailBeanIsChangeAlpha.get();
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(storyActivitiesDetailBeanIsChangeAlphaGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read (storyActivitiesDetailBean.isChangeAlpha.get()) ? (0.5f) : (1.0f)
                    androidxDatabindingViewDataBindingSafeUnboxStoryActivitiesDetailBeanIsChangeAlphaMViewAlpha107f1f = ((storyActivitiesDetailBeanIsChangeAlphaGet) ? (0.5f) : (1.0f));
                }
                // Mask 0x64; the raw boolean goes straight to imgFastLightUp without any derived
                // value.
                if ((dirtyFlags & 0x64L) != 0) {
                    if (storyActivitiesDetailBean != null) {
                        // read storyActivitiesDetailBean.isLightIng
                        storyActivitiesDetailBeanIsLightIng = storyActivitiesDetailBean.getIsLightIng();
                    }
                    updateRegistration(2, storyActivitiesDetailBeanIsLightIng);


                    if (storyActivitiesDetailBeanIsLightIng != null) {
                        // read storyActivitiesDetailBean.isLightIng.get()
                        storyActivitiesDetailBeanIsLightIngGet = storyActivitiesDetailBeanIsLightIng.get();
                    }
                }
                // Mask 0x78 includes isShowSendBtn's bit 0x8 as well as 0x10, because the send
                // button needs the non-empty test computed here.
                if ((dirtyFlags & 0x78L) != 0) {
                    if (storyActivitiesDetailBean != null) {
                        // read storyActivitiesDetailBean.strInputContent
                        storyActivitiesDetailBeanStrInputContent = storyActivitiesDetailBean.getStrInputContent();
                    }
                    updateRegistration(4, storyActivitiesDetailBeanStrInputContent);


                    if (storyActivitiesDetailBeanStrInputContent != null) {
                        // read storyActivitiesDetailBean.strInputContent.get()
                        storyActivitiesDetailBeanStrInputContentGet = storyActivitiesDetailBeanStrInputContent.get();
                    }


                    // read !TextUtils.isEmpty(storyActivitiesDetailBean.strInputContent.get())
                    isEmptyStoryActivitiesDetailBeanStrInputContentBoolean = !TextUtils.isEmpty(storyActivitiesDetailBeanStrInputContentGet);
                    // Bit 0x1000 marks non-empty text and gates the isShowSendBtn read below;
                    // 0x800 marks empty text. For example, "hi" sets 0x1000, while null or "" sets
                    // 0x800, since TextUtils.isEmpty treats null as empty.
                    if((dirtyFlags & 0x78L) != 0) {
                        if(isEmptyStoryActivitiesDetailBeanStrInputContentBoolean) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // The raw text, possibly null, is what tvMsgContent receives.
                    javaLangStringStoryActivitiesDetailBeanStrInputContent = storyActivitiesDetailBeanStrInputContentGet;
                }
        }
        // isShowSendBtn is only read when the input content is not empty
        if ((dirtyFlags & 0x1000L) != 0) {
                // Trace: if only strInputContent changes to "", dirty is 0x10, so 0x800 is set and
                // this block is skipped. In that pass isShowSendBtn is neither read nor
                // re-registered, and the button is hidden.
                if (storyActivitiesDetailBean != null) {
                    // read storyActivitiesDetailBean.isShowSendBtn
                    storyActivitiesDetailBeanIsShowSendBtn = storyActivitiesDetailBean.getIsShowSendBtn();
                }
                updateRegistration(3, storyActivitiesDetailBeanIsShowSendBtn);


                if (storyActivitiesDetailBeanIsShowSendBtn != null) {
                    // read storyActivitiesDetailBean.isShowSendBtn.get()
                    storyActivitiesDetailBeanIsShowSendBtnGet = storyActivitiesDetailBeanIsShowSendBtn.get();
                }
        }

        // For example, text "hi" with isShowSendBtn true gives true. Text "" gives false whatever
        // isShowSendBtn holds, and a null bean also gives false.
        if ((dirtyFlags & 0x78L) != 0) {
            // read !TextUtils.isEmpty(strInputContent.get()) ? isShowSendBtn.get() : false
            isShowSendBtnBoolean = isEmptyStoryActivitiesDetailBeanStrInputContentBoolean ? storyActivitiesDetailBeanIsShowSendBtnGet : false;
        }

        // Each view is written only when its own mask matched, so a change to one field leaves the
        // other views untouched.
        if ((dirtyFlags & 0x61L) != 0) {
            // isLight true hides btnFastLightUp with GONE; false, or a null observable, shows it
            // with VISIBLE.
            this.btnFastLightUp.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStoryActivitiesDetailBeanIsLightIsLightViewGONEIsLightViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.imgFastLightUp.setIsLightIng(storyActivitiesDetailBeanIsLightIngGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.storyItemRoot.setToAlpha(androidxDatabindingViewDataBindingSafeUnboxStoryActivitiesDetailBeanIsChangeAlphaMViewAlpha107f1f);
        }
        // Mask 0x70 leaves out bit 0x8, so a change to isShowSendBtn alone does not reset the
        // text.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvMsgContent, javaLangStringStoryActivitiesDetailBeanStrInputContent);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            // Runs on any change covered by 0x78, so either a text change or an isShowSendBtn
            // change can show or hide the send button.
            this.tvSendButton.setGoneAndVisibilityAnim(isShowSendBtnBoolean);
        }
    }
}
