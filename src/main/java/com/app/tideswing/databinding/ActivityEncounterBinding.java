package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.app.tideswing.widget.encounter.EncounterEmptyView;
import com.app.tideswing.widget.encounter.EncounterThreeActivitiesProgressPage;
import com.app.tideswing.widget.srorytab.ListenerTouchRelativeLayout;
import com.app.tideswing.widget.storytablayout.StoryTabLayout;
import com.lxj.xpopup.widget.BubbleLayout;

/**
 * Encounter screen: the circle that opens and closes it, the feed pager with its avatar tab strip, the empty, three-posts and loading pages, the tool bar (back, VIP filter, settings) with the filter tip, the double-encounter tip and the pay bar.
 */
public abstract class ActivityEncounterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnVipFilter;
    @NonNull
    public final BubbleLayout bubbleVipFilterTips;
    @NonNull
    public final EncounterEmptyView encounterEmptyView;
    @NonNull
    public final StoryTabLayout encounterTabLayout;
    @NonNull
    public final EncounterThreeActivitiesProgressPage encounterThreeActivitiesProgressPage;
    @NonNull
    public final ListenerTouchRelativeLayout encounterViewPagerContent;
    @NonNull
    public final ViewPager2 encounteryViewPager;
    @NonNull
    public final FrameLayout flProgress;
    @NonNull
    public final FrameLayout flTool;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHead1;
    @NonNull
    public final ImageView ivHead2;
    @NonNull
    public final ImageView ivHead3;
    @NonNull
    public final LinearLayout layoutPaymentVip;
    @NonNull
    public final LinearLayout llEncounterDoubleTips;
    @NonNull
    public final RelativeLayout rlCloseAnimContent;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlInternalContent;
    @NonNull
    public final CardView transitionContentView;
    @NonNull
    public final ImageView transitionImgView;
    @NonNull
    public final TextView tvPaymentVip;
    @NonNull
    public final TextView tvSetting;

    protected ActivityEncounterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView btnVipFilter
            , BubbleLayout bubbleVipFilterTips
            , EncounterEmptyView encounterEmptyView
            , StoryTabLayout encounterTabLayout
            , EncounterThreeActivitiesProgressPage encounterThreeActivitiesProgressPage
            , ListenerTouchRelativeLayout encounterViewPagerContent
            , ViewPager2 encounteryViewPager
            , FrameLayout flProgress
            , FrameLayout flTool
            , ImageView ivBack
            , ImageView ivHead1
            , ImageView ivHead2
            , ImageView ivHead3
            , LinearLayout layoutPaymentVip
            , LinearLayout llEncounterDoubleTips
            , RelativeLayout rlCloseAnimContent
            , RelativeLayout rlContent
            , RelativeLayout rlInternalContent
            , CardView transitionContentView
            , ImageView transitionImgView
            , TextView tvPaymentVip
            , TextView tvSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVipFilter = btnVipFilter;
        this.bubbleVipFilterTips = bubbleVipFilterTips;
        this.encounterEmptyView = encounterEmptyView;
        this.encounterTabLayout = encounterTabLayout;
        this.encounterThreeActivitiesProgressPage = encounterThreeActivitiesProgressPage;
        this.encounterViewPagerContent = encounterViewPagerContent;
        this.encounteryViewPager = encounteryViewPager;
        this.flProgress = flProgress;
        this.flTool = flTool;
        this.ivBack = ivBack;
        this.ivHead1 = ivHead1;
        this.ivHead2 = ivHead2;
        this.ivHead3 = ivHead3;
        this.layoutPaymentVip = layoutPaymentVip;
        this.llEncounterDoubleTips = llEncounterDoubleTips;
        this.rlCloseAnimContent = rlCloseAnimContent;
        this.rlContent = rlContent;
        this.rlInternalContent = rlInternalContent;
        this.transitionContentView = transitionContentView;
        this.transitionImgView = transitionImgView;
        this.tvPaymentVip = tvPaymentVip;
        this.tvSetting = tvSetting;
    }

}
