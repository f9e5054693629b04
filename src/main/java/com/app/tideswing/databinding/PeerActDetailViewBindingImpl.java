/*
 * Wires the activity detail layout into its abstract binding. Static tables of included layouts
 * and ID lookups tell mapBindings where each view lands in a 15-slot array, and the private
 * constructor casts those slots into the parent fields. The layout has no variables. Its dirty
 * bits track the six included child bindings, watched through local field slots 0 to 5, plus one
 * bit for a full invalidation. invalidateAll, hasPendingBindings and executeBindings each fan out
 * to the children in the same fixed order.
 */
package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.BR;
import com.app.tideswing.R;

public class PeerActDetailViewBindingImpl extends PeerActDetailViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 matches the slot count given to mapBindings, so valid slots run from 0 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The root, slot 0, includes the tips layout, whose binding lands in slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"act_detail_view_tips"},
            new int[] {8},
            new int[] {R.layout.act_detail_view_tips});
        // The content container in slot 1 hosts three includes, placed in slots 5, 6 and 7. A
        // name, a slot and a layout resource at the same position in the three arrays describe one
        // include, so reordering a single array misplaces a binding.
        sIncludes.setIncludes(1, 
            new String[] {"act_detail_user_view", "view_light_strip", "act_detail_view_footer"},
            new int[] {5, 6, 7},
            new int[] {R.layout.act_detail_user_view, R.layout.view_light_strip,
                R.layout.act_detail_view_footer});
        // The linear layout in slot 2 hosts the header and the divider, placed in slots 3 and 4.
        sIncludes.setIncludes(2, 
            new String[] {"activities_detail_header", "activities_detail_header_divider"},
            new int[] {3, 4},
            new int[] {R.layout.activities_detail_header, R.layout.activities_detail_header_divider});
        // Views that are found only by ID take slots 9 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_content_psl, 9);
        sViewsWithIds.put(R.id.nsv_content, 10);
        // This key is a literal rather than an R.id reference; whichever view carries it lands in
        // slot 11, which the constructor casts to View for vBottom.
        sViewsWithIds.put(2131232756, 11);
        sViewsWithIds.put(R.id.activities_user_view_mask, 12);
        sViewsWithIds.put(R.id.quickSticker_enter, 13);
        sViewsWithIds.put(R.id.panel_emotion, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PeerActDetailViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the filled 15-element array that
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PeerActDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, one per child binding, matching cases 0 to 5 in
        // onFieldChange. Each cast must agree with the slot the static tables assigned: for
        // example, slot 1 becomes the RelativeContentContainer and slot 11 becomes vBottom.
        super(bindingComponent, root, 6
            , (ActDetailViewTipsBinding) bindings[8]
            , (ActDetailUserViewBinding) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[9]
            , (ActDetailViewFooterBinding) bindings[7]
            , (ActivitiesDetailHeaderDividerBinding) bindings[4]
            , (ActivitiesDetailHeaderBinding) bindings[3]
            , (com.effective.android.panel.view.content.RelativeContentContainer) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.app.tideswing.widget.album.AlbumDetailNestedScrollView) bindings[10]
            , (com.effective.android.panel.view.panel.PanelView) bindings[14]
            , (com.app.tideswing.widget.QuickStickerEnter) bindings[13]
            , (ViewLightStripBinding) bindings[6]
            , (android.view.View) bindings[11]
            );
        // The marker tags that mapBindings used to locate these bound views are cleared once the
        // lookup is done.
        this.llCContainer.setTag(null);
        this.llContent.setTag(null);
        // The root RelativeLayout has no public field, so only this class keeps it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be fetched back from
        // that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sits just above the six child bits 0x1 to 0x20, so no child change can
                // produce it. Assigning rather than OR-ing drops pending child bits, since the
                // full rebind covers them.
                mDirtyFlags = 0x40L;
        }
        // Each child is invalidated before requestRebind, so every child already has its own
        // pending state when this binding runs.
        headerActivitiesView.invalidateAll();
        headerActivitiesDividerView.invalidateAll();
        activitiesUserView.invalidateAll();
        strangerLight.invalidateAll();
        detailFooter.invalidateAll();
        actDetailViewTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock. Children are then polled outside it, in
        // executeBindings order, and the first child with pending work ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerActivitiesView.hasPendingBindings()) {
            return true;
        }
        if (headerActivitiesDividerView.hasPendingBindings()) {
            return true;
        }
        if (activitiesUserView.hasPendingBindings()) {
            return true;
        }
        if (strangerLight.hasPendingBindings()) {
            return true;
        }
        if (detailFooter.hasPendingBindings()) {
            return true;
        }
        if (actDetailViewTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, yet true comes back for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a child is watched under. Slots 0 to 5 are header, user view,
        // light strip, footer, tips and divider, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderActivitiesView((ActivitiesDetailHeaderBinding) object, fieldId);
            case 1 :
                return onChangeActivitiesUserView((ActDetailUserViewBinding) object, fieldId);
            case 2 :
                return onChangeStrangerLight((ViewLightStripBinding) object, fieldId);
            case 3 :
                return onChangeDetailFooter((ActDetailViewFooterBinding) object, fieldId);
            case 4 :
                return onChangeActDetailViewTips((ActDetailViewTipsBinding) object, fieldId);
            case 5 :
                return onChangeHeaderActivitiesDividerView((ActivitiesDetailHeaderDividerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderActivitiesView(ActivitiesDetailHeaderBinding HeaderActivitiesView, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a single-property change returns
        // false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivitiesUserView(ActDetailUserViewBinding ActivitiesUserView, int fieldId) {
        // Same rule for the user view, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrangerLight(ViewLightStripBinding StrangerLight, int fieldId) {
        // Same rule for the light strip, with bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailFooter(ActDetailViewFooterBinding DetailFooter, int fieldId) {
        // Same rule for the footer, with bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActDetailViewTips(ActDetailViewTipsBinding ActDetailViewTips, int fieldId) {
        // Same rule for the tips, with bit 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderActivitiesDividerView(ActivitiesDetailHeaderDividerBinding HeaderActivitiesDividerView, int fieldId) {
        // Same rule for the divider with 0x20, the highest child bit, just below invalidateAll's
        // 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during their rebind
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // No view here reads a variable, so binding means only flushing each child, in the same
        // order invalidateAll uses.
        executeBindingsOn(headerActivitiesView);
        executeBindingsOn(headerActivitiesDividerView);
        executeBindingsOn(activitiesUserView);
        executeBindingsOn(strangerLight);
        executeBindingsOn(detailFooter);
        executeBindingsOn(actDetailViewTips);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
