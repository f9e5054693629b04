package com.app.tideswing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.app.tideswing.widget.encounter.EncounterEmptyView;
import com.app.tideswing.widget.encounter.EncounterThreeActivitiesProgressPage;
import com.app.tideswing.widget.srorytab.ListenerTouchRelativeLayout;
import com.app.tideswing.widget.storytablayout.StoryTabLayout;
import com.lxj.xpopup.widget.BubbleLayout;

import com.app.tideswing.R;

public class ActivityEncounterBindingImpl extends ActivityEncounterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_vip_filter, 1);
        sViewsWithIds.put(R.id.bubble_vip_filter_tips, 2);
        sViewsWithIds.put(R.id.encounterEmptyView, 3);
        sViewsWithIds.put(R.id.encounterTabLayout, 4);
        sViewsWithIds.put(R.id.encounterThreeActivitiesProgressPage, 5);
        sViewsWithIds.put(R.id.encounterViewPagerContent, 6);
        sViewsWithIds.put(R.id.encounteryViewPager, 7);
        sViewsWithIds.put(R.id.flProgress, 8);
        sViewsWithIds.put(R.id.flTool, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.iv_head1, 11);
        sViewsWithIds.put(R.id.iv_head2, 12);
        sViewsWithIds.put(R.id.iv_head3, 13);
        sViewsWithIds.put(R.id.layout_payment_vip, 14);
        sViewsWithIds.put(R.id.ll_encounter_double_tips, 15);
        sViewsWithIds.put(R.id.rlCloseAnimContent, 16);
        sViewsWithIds.put(R.id.rlContent, 17);
        sViewsWithIds.put(R.id.rlInternalContent, 18);
        sViewsWithIds.put(R.id.transitionContentView, 19);
        sViewsWithIds.put(R.id.transitionImgView, 20);
        sViewsWithIds.put(R.id.tv_payment_vip, 21);
        sViewsWithIds.put(R.id.tv_setting, 22);
    }

    public ActivityEncounterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityEncounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (BubbleLayout) bindings[2]
                , (EncounterEmptyView) bindings[3]
                , (StoryTabLayout) bindings[4]
                , (EncounterThreeActivitiesProgressPage) bindings[5]
                , (ListenerTouchRelativeLayout) bindings[6]
                , (ViewPager2) bindings[7]
                , (FrameLayout) bindings[8]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[18]
                , (CardView) bindings[19]
                , (ImageView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]);
        this.mboundView0 = (RelativeLayout) bindings[0];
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
