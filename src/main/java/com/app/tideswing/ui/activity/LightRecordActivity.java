/*
 * Shows a swipeable pager of activity records that opens at a chosen index. startLightRecordPage
 * sends the list as a sticky EventBus event and the index as an intent extra. Registering in
 * onResume delivers the sticky event to onEvent, which fills the shared list and builds the
 * adapter. Page changes update the "n / total" counter and post the new position. A
 * NotifyVpTurnPageEvent for the same page type appends more records to the list the adapter
 * shares.
 */
package com.app.tideswing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.databinding.ActivityLightRecordBinding;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.eventbus.ActivitiesEvent;
import com.app.tideswing.model.eventbus.TurnPageEvent;
import com.app.tideswing.ui.fragment.LightRecordFragment;
import com.app.tideswing.ui.view.scrollListenermonitor.LightRecordPageScrollMonitor;
import com.app.tideswing.ui.view.scrollListenermonitor.MonitorCreator;
import com.app.tideswing.utils.AppUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightRecordActivity extends BaseActivity<ActivityLightRecordBinding> implements ViewPager.OnPageChangeListener {

    public static void startLightRecordPage(Context context, int position, List<ActivitiesListBean> activities) {
        // The event is posted sticky, so it waits until the new activity registers in onResume; it
        // stays sticky after delivery.
        EventBus.getDefault().postSticky(new ActivitiesEvent.MineLightListEvent(activities));
        Intent intent = new Intent(context, LightRecordActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_light_record;
    }

    @Override
    public void initView() {
        binding.titleLeft.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewGroup.LayoutParams layoutParams = binding.fixedLine.getLayoutParams();
        // Grows the fixed line by the status bar height so it also reaches under the status bar.
        layoutParams.height += AppUtil.getStatusBarHeight(this);
        binding.fixedLine.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ActivitiesEvent.MineLightListEvent event) {
        int position = getIntent().getIntExtra("position", 0);
        // The existing list is cleared and refilled rather than replaced, because the adapter
        // built below keeps this same list object and addActivitiesData appends into it.
        activities.clear();
        activities.addAll(event.activitiesList);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state.
        mAdapter = new LightRecordAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, activities);
        // Each fragment the adapter creates gets its own LightRecordPageScrollMonitor over this
        // activity's binding.
        mAdapter.creator = new MonitorCreator() {
            @Override
            public LightRecordPageScrollMonitor create() {
                return new LightRecordPageScrollMonitor(binding);
            }
        };
        binding.viewpager.setAdapter(mAdapter);
        binding.viewpager.setOffscreenPageLimit(1);//预加载
        binding.viewpager.setCurrentItem(position);
        binding.viewpager.setPageMargin(AppUtil.dp2px(12));
        binding.viewpager.setPageMarginDrawable(R.drawable.shape_viewpager_divider);
        binding.viewpager.addOnPageChangeListener(this);
        if (activities != null) {
            // Example: position 2 with 10 records shows "3 / 10".
            binding.titleRight.setText((position + 1) + " / " + activities.size());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activities != null && activities.size() > 0) {
            binding.titleRight.setText((position + 1) + " / " + activities.size());
        }
        // Posts the selected index for the MINE_LIGHTUP page type; swiping to the fourth record,
        // for example, posts 3.
        EventBus.getDefault().post(new TurnPageEvent.NotifyRvTurnPageEvent(TurnPageEvent.MINE_LIGHTUP, position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //拖动时隐藏标题栏，停止后显示
        if (state == 1) {
            // State 1 is dragging and 0 is idle; the settling state, 2, leaves the title bar as it
            // is.
            AnimationController.fadeOut(binding.titleCl, 100, 0);
        }
        if (state == 0) {
            AnimationController.fadeIn(binding.titleCl, 200, 0);
        }
    }

    @Subscribe
    public void notifyVpTurnPageEvent(TurnPageEvent.NotifyVpTurnPageEvent event) {
        // Ignores events for other page types, and any event that arrives before onEvent has built
        // the adapter.
        if (event.pageType == TurnPageEvent.MINE_LIGHTUP) {
            if (event.activities != null && mAdapter != null) {
                mAdapter.addActivitiesData(event.activities);
            }
        }
    }

    /**
     * adapter
     */
    static class LightRecordAdapter extends FragmentStatePagerAdapter {
        private List<ActivitiesListBean> activities;
        public MonitorCreator creator;

        public LightRecordAdapter(@NonNull FragmentManager fm, int behavior, List<ActivitiesListBean> activities) {
            super(fm, behavior);
            this.activities = activities;
        }

        /**
         * Appends to the list shared with the activity, so the counter's total includes the new
         * records from the next page change on; notifyDataSetChanged lets the pager see the larger
         * count.
         */
        public void addActivitiesData(List<ActivitiesListBean> activities) {
            this.activities.addAll(activities);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment for each requested position and passes that record as a
            // Serializable argument.
            LightRecordFragment lightRecordFragment = new LightRecordFragment();
            if (creator != null) {
                lightRecordFragment.pageScrollListener = creator.create();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("activities", activities.get(position));
            lightRecordFragment.setArguments(bundle);
            return lightRecordFragment;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return activities != null && activities.size() != 0 ? activities.size() : 0;
        }
    }

    /**
     * 数据
     */
    private List<ActivitiesListBean> activities = new ArrayList<>();
    private LightRecordAdapter mAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check avoids registering twice on later resumes, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On later resumes the pager is told to check its item count again.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so page events still arrive while the activity is
        // paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
