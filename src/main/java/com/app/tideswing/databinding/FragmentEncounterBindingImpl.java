/*
 * Connects the encounter screen's views and two included activity sub-layouts to the parent's
 * typed fields, and tracks what needs rebinding. The public constructor has mapBindings fill a
 * 9-slot array. The private constructor casts the slots into the parent's fields. Change callbacks
 * from the rule and guide bindings set one bit each in mDirtyFlags through onFieldChange.
 * executeBindings clears every bit and then rebinds the guide binding first and the rule binding
 * second.
 */
package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEncounterBindingImpl extends FragmentEncounterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the count must equal the one given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root FrameLayout, holds the guide and rule sub-layouts, bound into slots 2
        // and 3.
        sIncludes.setIncludes(0, 
            new String[] {"encounter_fragment_activities_guide", "encounter_fragment_activities_rule"},
            new int[] {2, 3},
            new int[] {com.app.tideswing.R.layout.encounter_fragment_activities_guide,
                com.app.tideswing.R.layout.encounter_fragment_activities_rule});
        // Maps view ids to slots 1 and 4 to 8; the numeric entry places its view in slot 6, which
        // becomes viewCover.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.tideswing.R.id.first_join_guide_view, 1);
        sViewsWithIds.put(com.app.tideswing.R.id.rvContent, 4);
        sViewsWithIds.put(com.app.tideswing.R.id.tv_empty, 5);
        sViewsWithIds.put(2131232799, 6);
        sViewsWithIds.put(com.app.tideswing.R.id.ll_loading, 7);
        sViewsWithIds.put(com.app.tideswing.R.id.loading, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentEncounterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEncounterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed field count 2 matches localFieldIds 0 and 1; note that localFieldId 0 is the
        // rule binding even though the guide binding sits in the lower slot.
        super(bindingComponent, root, 2
            , (com.app.tideswing.databinding.EncounterFragmentActivitiesGuideBinding) bindings[2]
            , (com.app.tideswing.databinding.EncounterFragmentActivitiesRuleBinding) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.lxj.xpopup.widget.LoadingView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the layout's own dirty bit, invalidates both children and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is the layout's own bit; assigning it drops the child bits, since
                // both children are invalidated directly.
                mDirtyFlags = 0x8L;
        }
        activitiesGuideView.invalidateAll();
        activitiesRuleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flags are zero; either child with pending work
        // makes the method return true.
        if (activitiesGuideView.hasPendingBindings()) {
            return true;
        }
        if (activitiesRuleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the rule binding and 1 the guide binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivitiesRuleView((com.app.tideswing.databinding.EncounterFragmentActivitiesRuleBinding) object, fieldId);
            case 1 :
                return onChangeActivitiesGuideView((com.app.tideswing.databinding.EncounterFragmentActivitiesGuideBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivitiesRuleView(com.app.tideswing.databinding.EncounterFragmentActivitiesRuleBinding ActivitiesRuleView, int fieldId) {
        // Only fieldId 0 marks the binding dirty; for example fieldId 0 from the rule binding sets
        // 0x1, while fieldId 3 returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivitiesGuideView(com.app.tideswing.databinding.EncounterFragmentActivitiesGuideBinding ActivitiesGuideView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the child rebinds, so changes arriving during them are kept
            // as new bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(activitiesGuideView);
        executeBindingsOn(activitiesRuleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activitiesRuleView
        flag 1 (0x2L): activitiesGuideView
        flag 3 (0x8L): null
    flag mapping end*/
}
