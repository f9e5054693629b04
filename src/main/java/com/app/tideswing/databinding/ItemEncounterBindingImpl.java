/*
 * Binds one item row to a StoryActivitiesDetailBean. It maps 23 views out of the inflated layout,
 * watches five observable fields of the bean and writes their values into six views. Setting the
 * bean, or any change to a watched observable, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes a snapshot of those bits, re-reads only the affected fields,
 * re-registers their observers and updates only the views that depend on them. Bits 0x1 to 0x10
 * stand for the five observables, 0x20 for a new bean, 0x40 for a full invalidation, and 0x400 is
 * a derived bit meaning the input text is non-empty.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.tideswing.BR;

/**
 * Besides the public views passed to the superclass, it keeps btnLightView in a private field,
 * because executeBindings drives that view's lighting state.
 */
public class ItemEncounterBindingImpl extends ItemEncounterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes, mapBindings creates no nested bindings for this layout.
        sIncludes = null;
        // Maps view resource ids to slots 6 to 22 of the bindings array. Slots 0 to 5 hold the
        // root and the five other views this class writes to, and mapBindings finds them by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232191, 6);
        sViewsWithIds.put(2131231762, 7);
        sViewsWithIds.put(2131232583, 8);
        sViewsWithIds.put(2131231651, 9);
        sViewsWithIds.put(2131232639, 10);
        sViewsWithIds.put(2131232301, 11);
        sViewsWithIds.put(2131231515, 12);
        sViewsWithIds.put(2131231519, 13);
        sViewsWithIds.put(2131231716, 14);
        sViewsWithIds.put(2131231717, 15);
        sViewsWithIds.put(2131231485, 16);
        sViewsWithIds.put(2131232527, 17);
        sViewsWithIds.put(2131231960, 18);
        sViewsWithIds.put(2131232793, 19);
        sViewsWithIds.put(2131231671, 20);
        sViewsWithIds.put(2131232563, 21);
        sViewsWithIds.put(2131232534, 22);
    }
    // views
    @NonNull
    private final com.app.tideswing.widget.BtnLightView btnLightView;

    /**
     * Scans the inflated root once into a 23-slot array (indices 0 to 22), so the count must cover
     * the highest slot used here.
     */
    public ItemEncounterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemEncounterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding tracks, matching localFieldId 0 to
        // 4 in onFieldChange and updateRegistration. The other arguments take each view from its
        // slot by position, so the slot numbers must agree with sViewsWithIds and the layout tags.
        super(bindingComponent, root, 5
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (com.app.tideswing.widget.ItemLinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (com.app.tideswing.widget.NiceImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.ruffian.library.widget.RLinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (com.app.tideswing.widget.nineview.NineGridView) bindings[18]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup) bindings[11]
            , (com.app.tideswing.widget.AlphaAnimCardView) bindings[0]
            , (com.app.tideswing.widget.expandabletext.KHExpandableTextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.app.tideswing.widget.VideoCoverView) bindings[19]
            );
        // Clears the tags that mapBindings used to locate slots 0 to 5, leaving each of these
        // views with a null tag.
        this.btnLightUp.setTag(null);
        this.inputView.setTag(null);
        this.btnLightView = (com.app.tideswing.widget.BtnLightView) bindings[5];
        this.btnLightView.setTag(null);
        this.storyItemRoot.setTag(null);
        this.tvMsgContent.setTag(null);
        this.tvSendButton.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll comes last so that
        // the first pass runs only after every view field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 rather than ORing it in. 0x40 is part of every section mask in
     * executeBindings, so the next pass recomputes and rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 4, the bean. Any other id leaves state untouched and returns
        // false.
        if (4 == variableId) {
            setStoryActivitiesDetailBean((com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean without a null check. A null bean makes executeBindings fall back to
     * defaults: alpha 1f, btnLightUp visible, inputView invisible, no message text, and false
     * passed to the send button and to btnLightView. Bit 0x20 is in every section mask, so a new
     * bean refreshes all views and moves the observers onto the new bean's fields.
     */
    public void setStoryActivitiesDetailBean(@Nullable com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean StoryActivitiesDetailBean) {
        this.mStoryActivitiesDetailBean = StoryActivitiesDetailBean;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument that executeBindings passed to updateRegistration for
        // that observable, so these cases must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeStoryActivitiesDetailBeanIsChangeAlpha((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStoryActivitiesDetailBeanIsShowSendBtn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStoryActivitiesDetailBeanStrInputContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStoryActivitiesDetailBeanIsLight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStoryActivitiesDetailBeanIsLightIng((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the whole observable is reported changed (BR._all). Returning true
     * makes the caller schedule a rebind; false ignores the report. The four handlers below follow
     * the same pattern for bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeStoryActivitiesDetailBeanIsChangeAlpha(androidx.databinding.ObservableBoolean StoryActivitiesDetailBeanIsChangeAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in mask 0x66 but not in 0x64, so it re-evaluates the send button without
     * rewriting the message text.
     */
    private boolean onChangeStoryActivitiesDetailBeanIsShowSendBtn(androidx.databinding.ObservableBoolean StoryActivitiesDetailBeanIsShowSendBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds both the text section (0x64) and the send button section (0x66).
     */
    private boolean onChangeStoryActivitiesDetailBeanStrInputContent(androidx.databinding.ObservableField<java.lang.String> StoryActivitiesDetailBeanStrInputContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches only the 0x68 section, which sets the visibility of btnLightUp and
     * inputView.
     */
    private boolean onChangeStoryActivitiesDetailBeanIsLight(androidx.databinding.ObservableBoolean StoryActivitiesDetailBeanIsLight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches only the 0x70 section, which sets the lighting state of btnLightView.
     */
    private boolean onChangeStoryActivitiesDetailBeanIsLightIng(androidx.databinding.ObservableBoolean StoryActivitiesDetailBeanIsLightIng, int fieldId) {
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
        // Copies and clears the flags under the lock, then works on the copy. A change that
        // arrives mid-pass sets fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean storyActivitiesDetailBean = mStoryActivitiesDetailBean;
        java.lang.String strInputContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> storyActivitiesDetailBeanStrInputContent = null;
        androidx.databinding.ObservableBoolean storyActivitiesDetailBeanIsShowSendBtn = null;
        boolean storyActivitiesDetailBeanIsShowSendBtnGet = false;
        int isLight = 0;
        int isLightViewVisibleOrInvisible = 0;
        androidx.databinding.ObservableBoolean storyActivitiesDetailBeanIsChangeAlpha = null;
        boolean storyActivitiesDetailBeanIsChangeAlphaGet = false;
        androidx.databinding.ObservableBoolean storyActivitiesDetailBeanIsLight = null;
        boolean storyActivitiesDetailBeanIsLightGet = false;
        float storyActivitiesDetailBeanIsMyViewAlpha = 0f;
        boolean isLightIngGet = false;
        boolean storyActivitiesDetailBeanStrInputContentNotEmpty = false;
        boolean storyActivitiesDetailBeanIsShowSendBtnAndStrInputContentNotEmpty = false;
        androidx.databinding.ObservableBoolean storyActivitiesDetailBeanIsLightIng = null;

        // 0x7f covers the five observable bits plus 0x20 and 0x40, and each inner mask is 0x60
        // plus the bit of the field it reads. Example: if only isLight changed, the flags are 0x8;
        // 0x8 & 0x68 is non-zero while 0x61, 0x66 and 0x70 give zero, so only the two visibility
        // calls run.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: isChangeAlpha true gives alpha 0.5f. False, or a missing bean or
            // observable, gives 1f.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (storyActivitiesDetailBean != null) {
                        // read storyActivitiesDetailBean.isChangeAlpha
                        storyActivitiesDetailBeanIsChangeAlpha = storyActivitiesDetailBean.getIsChangeAlpha();
                    }
                    // Registering as field 0 routes this observable's change callbacks to
                    // onFieldChange case 0 and drops the listener on whatever was registered there
                    // before. A null value only unregisters.
                    updateRegistration(0, storyActivitiesDetailBeanIsChangeAlpha);


                    if (storyActivitiesDetailBeanIsChangeAlpha != null) {
                        // read storyActivitiesDetailBean.isChangeAlpha.get()
                        storyActivitiesDetailBeanIsChangeAlphaGet = storyActivitiesDetailBeanIsChangeAlpha.get();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(storyActivitiesDetailBeanIsChangeAlphaGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read storyActivitiesDetailBean.isChangeAlpha.get() ? 0.5f : 1f
                    storyActivitiesDetailBeanIsMyViewAlpha = ((storyActivitiesDetailBeanIsChangeAlphaGet) ? (0.5f) : (1f));
            }

            // TextUtils.isEmpty treats null and an empty string alike, so a missing bean or
            // observable counts as empty text.
            if ((dirtyFlags & 0x66L) != 0) {


                    if (storyActivitiesDetailBean != null) {
                        // read storyActivitiesDetailBean.strInputContent
                        storyActivitiesDetailBeanStrInputContent = storyActivitiesDetailBean.getStrInputContent();
                    }
                    updateRegistration(2, storyActivitiesDetailBeanStrInputContent);


                    if (storyActivitiesDetailBeanStrInputContent != null) {
                        // read storyActivitiesDetailBean.strInputContent.get()
                        strInputContentGet = storyActivitiesDetailBeanStrInputContent.get();
                    }


                    // read !android.text.TextUtils.isEmpty(storyActivitiesDetailBean.strInputContent.get())
                    storyActivitiesDetailBeanStrInputContentNotEmpty = !android.text.TextUtils.isEmpty(strInputContentGet);
                // Bit 0x400 is set only on the local copy and marks non-empty text. It is the sole
                // gate for the later section that reads isShowSendBtn.
                if((dirtyFlags & 0x66L) != 0) {
                    if(storyActivitiesDetailBeanStrInputContentNotEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

                // isLight true gives btnLightUp visibility 8 (View.GONE) and makes inputView
                // VISIBLE. False gives 0 (View.VISIBLE) and INVISIBLE. Either way, exactly one of
                // the two views is visible.
                if((dirtyFlags & 0x68L) != 0) {



                        if (storyActivitiesDetailBean != null) {
                            // read storyActivitiesDetailBean.isLight
                            storyActivitiesDetailBeanIsLight = storyActivitiesDetailBean.getIsLight();
                        }
                        updateRegistration(3, storyActivitiesDetailBeanIsLight);


                        if (storyActivitiesDetailBeanIsLight != null) {
                            // read storyActivitiesDetailBean.isLight.get()
                            storyActivitiesDetailBeanIsLightGet = storyActivitiesDetailBeanIsLight.get();
                        }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(storyActivitiesDetailBeanIsLightGet) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read storyActivitiesDetailBean.isLight.get() ? 8 : 0
                        isLight = ((storyActivitiesDetailBeanIsLightGet) ? (8) : (0));
                       // read storyActivitiesDetailBean.isLight.get() ? View.VISIBLE : View.INVISIBLE
                       isLightViewVisibleOrInvisible = ((storyActivitiesDetailBeanIsLightGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            // isLightIng stays false when the bean or its observable is null.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (storyActivitiesDetailBean != null) {
                        // read storyActivitiesDetailBean.isLightIng
                        storyActivitiesDetailBeanIsLightIng = storyActivitiesDetailBean.getIsLightIng();
                    }
                    updateRegistration(4, storyActivitiesDetailBeanIsLightIng);


                    if (storyActivitiesDetailBeanIsLightIng != null) {
                        // read storyActivitiesDetailBean.isLightIng.get()
                        isLightIngGet = storyActivitiesDetailBeanIsLightIng.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs only when the alpha section ran, so an unrelated change leaves the root's alpha
            // as it was.
            this.storyItemRoot.setToAlpha(storyActivitiesDetailBeanIsMyViewAlpha);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.btnLightUp.setVisibility(isLight);
            this.inputView.setVisibility(isLightViewVisibleOrInvisible);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.btnLightView.setIsLightIng(isLightIngGet);
        }
        // isShowSendBtn is only read when the input content is not empty
        if ((dirtyFlags & 0x400L) != 0) {

                // Reached through bit 0x400, which the input section sets whenever mask 0x66
                // matched and text exists. So a change of isShowSendBtn alone (0x2) still gets
                // here while there is text.
                if (storyActivitiesDetailBean != null) {
                    // read storyActivitiesDetailBean.isShowSendBtn
                    storyActivitiesDetailBeanIsShowSendBtn = storyActivitiesDetailBean.getIsShowSendBtn();
                }
                updateRegistration(1, storyActivitiesDetailBeanIsShowSendBtn);


                if (storyActivitiesDetailBeanIsShowSendBtn != null) {
                    // read storyActivitiesDetailBean.isShowSendBtn.get()
                    storyActivitiesDetailBeanIsShowSendBtnGet = storyActivitiesDetailBeanIsShowSendBtn.get();
                }
        }
        // Example: text "hi" with isShowSendBtn true gives true. Empty text gives false without
        // isShowSendBtn being read.
        if ((dirtyFlags & 0x66L) != 0) {

                // read !android.text.TextUtils.isEmpty(storyActivitiesDetailBean.strInputContent.get()) && storyActivitiesDetailBean.isShowSendBtn.get()
                storyActivitiesDetailBeanIsShowSendBtnAndStrInputContentNotEmpty = storyActivitiesDetailBeanStrInputContentNotEmpty && storyActivitiesDetailBeanIsShowSendBtnGet;
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.tvMsgContent, strInputContentGet);
        }
        // Shares mask 0x66 with the combined value above, so the button always receives the value
        // computed in this same pass.
        if ((dirtyFlags & 0x66L) != 0) {

            this.tvSendButton.setGoneAndVisibilityAnim(storyActivitiesDetailBeanIsShowSendBtnAndStrInputContentNotEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
