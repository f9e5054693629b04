/*
 * Builds the header binding from an inflated view tree and tracks whether any of its four included
 * bindings needs rebinding. Two static tables tell mapBindings where each view lands in a 38-slot
 * array: slot 0 is the root, slots 1 to 4 are the included layouts, and slots 5 to 37 are views
 * found by id. The private constructor then casts each slot into the matching superclass field. A
 * long of dirty bits records which included binding changed. hasPendingBindings reads those bits,
 * while executeBindings clears them and runs each child's pending bindings; the binding stores no
 * variables of its own.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tideswing.BR;

public class UserHomeHeaderViewBindingImpl extends UserHomeHeaderViewBinding  {

    /**
     * Tells mapBindings that the root view, slot 0, holds four include tags, and that their
     * bindings go into slots 1 to 4.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 38 slots of the bindings array, so any slot could carry include data; only
        // slot 0 does.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // The three arrays line up by position: the first name, first index and first layout
        // describe one include. So peer_center_interact_info lands in slot 1 and
        // mine_center_interact_info in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"peer_center_interact_info", "annual_report_card", "mine_center_three_guide", "mine_center_interact_info"},
            new int[] {1, 2, 3, 4},
            new int[] {com.app.tideswing.R.layout.peer_center_interact_info, com.app.tideswing.R.layout.annual_report_card,
                com.app.tideswing.R.layout.mine_center_three_guide, com.app.tideswing.R.layout.mine_center_interact_info});
        // Maps a view id value to a slot, and mapBindings stores the view with that id in that
        // slot. Each id appears once, and together they fill slots 5 to 37 with no gaps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231342, 5);
        sViewsWithIds.put(2131231496, 6);
        sViewsWithIds.put(2131232660, 7);
        sViewsWithIds.put(2131231470, 8);
        sViewsWithIds.put(2131232032, 9);
        sViewsWithIds.put(2131231729, 10);
        sViewsWithIds.put(2131232785, 11);
        sViewsWithIds.put(2131231521, 12);
        sViewsWithIds.put(2131231531, 13);
        sViewsWithIds.put(2131232583, 14);
        sViewsWithIds.put(2131231651, 15);
        sViewsWithIds.put(2131231764, 16);
        sViewsWithIds.put(2131232786, 17);
        sViewsWithIds.put(2131232515, 18);
        sViewsWithIds.put(2131232526, 19);
        sViewsWithIds.put(2131232580, 20);
        sViewsWithIds.put(2131231776, 21);
        sViewsWithIds.put(2131232708, 22);
        sViewsWithIds.put(2131231647, 23);
        sViewsWithIds.put(2131232498, 24);
        sViewsWithIds.put(2131232503, 25);
        sViewsWithIds.put(2131232511, 26);
        sViewsWithIds.put(2131232784, 27);
        sViewsWithIds.put(2131231013, 28);
        sViewsWithIds.put(2131232616, 29);
        sViewsWithIds.put(2131231023, 30);
        sViewsWithIds.put(2131231015, 31);
        sViewsWithIds.put(2131231069, 32);
        sViewsWithIds.put(2131232618, 33);
        sViewsWithIds.put(2131231011, 34);
        sViewsWithIds.put(2131231062, 35);
        sViewsWithIds.put(2131232810, 36);
        sViewsWithIds.put(2131230828, 37);
    }
    /**
     * The root LinearLayout taken from slot 0; it is kept private because the superclass has no
     * field for it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as dirty before the constructor's
     * invalidateAll narrows the value to 0x10.
     */
    private long dirtyFlags = -1;
    public UserHomeHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns the filled 38-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private UserHomeHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, one per included binding, and matches
        // ids 0 to 3 in onFieldChange. Each cast takes the slot that mapBindings filled for that
        // view. For example, slot 37, fed by the last id entry, becomes albumEnterView, and slot
        // 2, the annual_report_card include, becomes annualReportCard.
        super(bindingComponent, root, 4
            , (com.app.tideswing.widget.AlbumEnterView) bindings[37]
            , (com.app.tideswing.databinding.AnnualReportCardBinding) bindings[2]
            , (com.ruffian.library.widget.RLinearLayout) bindings[34]
            , (com.ruffian.library.widget.RLinearLayout) bindings[28]
            , (com.ruffian.library.widget.RLinearLayout) bindings[31]
            , (com.ruffian.library.widget.RLinearLayout) bindings[30]
            , (com.ruffian.library.widget.RLinearLayout) bindings[35]
            , (com.ruffian.library.widget.RLinearLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.app.tideswing.widget.NiceImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (com.app.tideswing.databinding.MineCenterInteractInfoBinding) bindings[4]
            , (com.app.tideswing.databinding.PeerCenterInteractInfoBinding) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.app.tideswing.databinding.MineCenterThreeGuideBinding) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (com.ruffian.library.widget.RTextView) bindings[25]
            , (com.ruffian.library.widget.RTextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[29]
            , (com.ruffian.library.widget.RTextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (com.app.tideswing.business.vip.widget.VipEntranceView) bindings[36]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping, so the root view carries no leftover
        // tag.
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag so it can be retrieved later from the view
        // itself.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    /**
     * Sets only bit 4, which no field owns and which therefore stands for a full rebind. It then
     * invalidates every child so each one rebinds too, and requests a single pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        peerCenterInteractInfo.invalidateAll();
        annualReportCard.invalidateAll();
        threeGuide.invalidateAll();
        mineCenterInteractInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own bits are set or if any child still has work. Example:
     * just after executeBindings has reset dirtyFlags to 0, a threeGuide child with pending work
     * still makes this return true.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so the check sees their latest bits.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (peerCenterInteractInfo.hasPendingBindings()) {
            return true;
        }
        if (annualReportCard.hasPendingBindings()) {
            return true;
        }
        if (threeGuide.hasPendingBindings()) {
            return true;
        }
        if (mineCenterInteractInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and reports true for every id passed in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Routes a change from a registered local field to the handler for its id, following the flag
     * mapping at the end: 0 is annualReportCard and 3 is mineCenterInteractInfo. Any other id
     * returns false, meaning there is nothing to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnnualReportCard((com.app.tideswing.databinding.AnnualReportCardBinding) object, fieldId);
            case 1 :
                return onChangePeerCenterInteractInfo((com.app.tideswing.databinding.PeerCenterInteractInfoBinding) object, fieldId);
            case 2 :
                return onChangeThreeGuide((com.app.tideswing.databinding.MineCenterThreeGuideBinding) object, fieldId);
            case 3 :
                return onChangeMineCenterInteractInfo((com.app.tideswing.databinding.MineCenterInteractInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change, BR._all, sets bit 0x1 and returns true to request a rebind. Any
     * other field id is ignored and returns false.
     */
    private boolean onChangeAnnualReportCard(com.app.tideswing.databinding.AnnualReportCardBinding AnnualReportCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, but sets bit 0x2.
     */
    private boolean onChangePeerCenterInteractInfo(com.app.tideswing.databinding.PeerCenterInteractInfoBinding PeerCenterInteractInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, but sets bit 0x4.
     */
    private boolean onChangeThreeGuide(com.app.tideswing.databinding.MineCenterThreeGuideBinding ThreeGuide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, but sets bit 0x8.
     */
    private boolean onChangeMineCenterInteractInfo(com.app.tideswing.databinding.MineCenterInteractInfoBinding MineCenterInteractInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all bits before the children run. A change flagged during a child's run is therefore
     * kept for the next pass rather than wiped afterwards. Children then execute in include order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(peerCenterInteractInfo);
        executeBindingsOn(annualReportCard);
        executeBindingsOn(threeGuide);
        executeBindingsOn(mineCenterInteractInfo);
    }

    /* flag mapping
        flag 0 (0x1L): annualReportCard
        flag 1 (0x2L): peerCenterInteractInfo
        flag 2 (0x4L): threeGuide
        flag 3 (0x8L): mineCenterInteractInfo
        flag 4 (0x10L): null
    flag mapping end*/
}
