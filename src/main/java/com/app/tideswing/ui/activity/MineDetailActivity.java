/*
 * Shows a list of activity items as swipeable full-screen pages. openMineDetailActivity turns the
 * list into JSON, posts it as a sticky EventBus event, then starts the activity with position,
 * source and viewableByStranger extras. On registering in onResume, the activity gets that sticky
 * event, parses the list and builds the pager at the requested page. Later events append items or
 * change pin and state flags in the adapter's list, and then update any fragment already created
 * for that position.
 */
package com.app.tideswing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.databinding.ActivityMineDetailBinding;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.eventbus.ActivitiesEvent;
import com.app.tideswing.model.eventbus.ActivitiesStateChangeActionEvent;
import com.app.tideswing.model.eventbus.PinActionEvent;
import com.app.tideswing.model.eventbus.TurnPageEvent;
import com.app.tideswing.ui.fragment.MineDetailFragment;
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesTitleScrollMonitor;
import com.app.tideswing.ui.view.scrollListenermonitor.MonitorCreator;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.JsonUtil;
import com.app.tideswing.utils.screenshot.ScreenShotFileObserverManager;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineDetailActivity extends BaseActivity<ActivityMineDetailBinding> implements ViewPager.OnPageChangeListener {
    /**
     * Read from the "source" extra. It is passed to every page fragment, and only the value 0
     * makes page changes broadcast.
     */
    private int source;
    private ActivitiesViewPagerAdapter mAdapter;
    /**
     * True from onStop until the next onResume. While it is true, a delivered list event is
     * ignored instead of rebuilding the pager.
     */
    private boolean isStop = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_detail;
    }

    public static void openMineDetailActivity(Context context, int source, List<ActivitiesListBean> activities, int colPos) {
        // This overload passes "1" as viewableByStranger.
        openMineDetailActivity(context, source, activities, colPos, "1");
    }

    public static void openMineDetailActivity(Context context, int source, List<ActivitiesListBean> activities, int colPos, String viewableByStranger) {
        String activitiesJson = JsonUtil.toJson(activities);
        // The list travels as a sticky event, not an intent extra. Posting it before startActivity
        // means it is waiting when the activity registers.
        EventBus.getDefault().postSticky(new ActivitiesEvent.MineActivitiesListEvent(activitiesJson));
        Intent intent = new Intent(context, MineDetailActivity.class);
        intent.putExtra("position", colPos);
        intent.putExtra("source", source);
        intent.putExtra("viewableByStranger", viewableByStranger);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding.titleLeft.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Sticky, so it is delivered when register runs in onResume. A later post of this event type
     * while not stopped rebuilds the adapter with the new list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ActivitiesEvent.MineActivitiesListEvent event) {
        if (isStop) return;
        int requestPosition = getIntent().getIntExtra("position", 0);
        source = getIntent().getIntExtra("source", 0);
        // The list is parsed back from JSON. If parsing yields null, no adapter is set and the
        // pager stays empty.
        List<ActivitiesListBean> detailsList = (List<ActivitiesListBean>) JsonUtil.toObject(event.activitiesJson, new TypeToken<List<ActivitiesListBean>>() {
        }.getType());
        if (detailsList != null) {
            // With this behaviour only the visible page's fragment reaches RESUMED; the neighbours
            // it keeps stay started.
            mAdapter = new ActivitiesViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, detailsList);
            // Each fragment the adapter creates gets its own ActivitiesTitleScrollMonitor tied to
            // the back button.
            mAdapter.creator = () -> new ActivitiesTitleScrollMonitor(binding.titleLeft);
            binding.viewpager.setAdapter(mAdapter);
            binding.viewpager.setOffscreenPageLimit(1);
            // The jump to the requested page happens before the listener is added, so the initial
            // position sends no NotifyRvTurnPageEvent.
            binding.viewpager.setCurrentItem(requestPosition);
            binding.viewpager.addOnPageChangeListener(this);
            binding.viewpager.setPageMargin(AppUtil.dp2px(12));
            binding.viewpager.setPageMarginDrawable(R.drawable.white_divider);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is dragging and 0 is idle in ViewPager. The back button fades out over 100 ms as
        // a drag starts and fades back in over 200 ms once the pager settles.
        if (state == 1) {
            AnimationController.fadeOut(binding.titleLeft, 100, 0);
        }
        if (state == 0) {
            AnimationController.fadeIn(binding.titleLeft, 200, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a source of 0 broadcasts the newly selected position for the MINE_ACTIVITIES page
        // type.
        if (source == 0) {
            EventBus.getDefault().post(new TurnPageEvent.NotifyRvTurnPageEvent(TurnPageEvent.MINE_ACTIVITIES, position));
        }
    }

    @Subscribe
    public void notifyVpTurnPageEvent(TurnPageEvent.NotifyVpTurnPageEvent event) {
        // Extra items for MINE_ACTIVITIES are appended to the adapter's list, which raises the
        // page count.
        if (event.pageType == TurnPageEvent.MINE_ACTIVITIES) {
            List<ActivitiesListBean> activities = event.activities;
            if (activities != null && mAdapter != null) {
                mAdapter.addActivitiesData(activities);
            }
        }
    }

    @Subscribe
    public void pinActionEvent(PinActionEvent event) {
        List<ActivitiesListBean> activitiesList = mAdapter.getActivities();
        if (activitiesList == null || activitiesList.size() <= 0) {
            return;
        }
        int size = activitiesList.size();
        // Pinning sets the match and unpins every other pinned item, so at most one stays pinned.
        // For example, with A pinned and B not, pinning B unpins A. Unpinning stops at the first
        // match.
        for (int i = 0; i < size; i++) {
            ActivitiesListBean activitiesInfo = activitiesList.get(i);
            if (activitiesInfo.getId() == event.getBean().getId()) {
                //当前页动态设置和取消置顶
                activitiesInfo.setPinInfo(new ActivitiesListBean.PinInfo(event.isPin()));
                refreshPinState(i, event.isPin());
                if (!event.isPin()) {
                    return;
                }
            } else if (event.isPin()
                    && activitiesInfo.getPinInfo() != null
                    && activitiesInfo.getPinInfo().pin) {
                //设置动态置顶的情况下，当前页面中被置顶的动态取消置顶
                activitiesInfo.setPinInfo(new ActivitiesListBean.PinInfo(false));
                refreshPinState(i, false);
            }
        }
    }


    @Subscribe
    public void activitiesStateChange(ActivitiesStateChangeActionEvent event) {
        List<ActivitiesListBean> activitiesList = mAdapter.getActivities();
        if (activitiesList == null || activitiesList.size() <= 0) {
            return;
        }
        int size = activitiesList.size();
        // Every item with a matching id is updated, not just the first.
        for (int i = 0; i < size; i++) {
            ActivitiesListBean activitiesInfo = activitiesList.get(i);
            if (activitiesInfo.getId() == event.getBean().getId()) {
                activitiesInfo.setActivitiesState(event.getBean().getActivitiesState());
                refreshActivitiesState(i, event.getBean().getActivitiesState());
            }
        }
    }

    @Subscribe
    public void deleteActivitiesEvent(ActivitiesEvent.DeleteActivitiesEvent event) {
        List<ActivitiesListBean> activitiesList = mAdapter.getActivities();
        if (activitiesList == null || activitiesList.size() <= 0) {
            return;
        }
        int size = activitiesList.size();
        for (int i = 0; i < size; i++) {
            ActivitiesListBean activitiesInfo = activitiesList.get(i);
            if (activitiesInfo.getId() == event.activitiesId) {
                //-1 表示已删除
                activitiesInfo.setActivitiesState(-1);
                refreshActivitiesState(i, -1);
            }
        }
    }

    /**
     * Only a fragment that exists and has a view is updated. Other pages pick the change up from
     * the list item when they are built.
     */
    private void refreshPinState(int position, boolean isPin) {
        MineDetailFragment fragment = getFragmentByPosition(position);
        if (fragment != null && fragment.getView() != null) {
            fragment.setPinState(isPin);
        }
    }

    private void refreshActivitiesState(int position, int activitiesState) {
        MineDetailFragment fragment = getFragmentByPosition(position);
        if (fragment != null && fragment.getView() != null) {
            fragment.setActivitiesStateView(activitiesState);
        }
    }

    private MineDetailFragment getFragmentByPosition(int position) {
        // Returns the fragment the pager has already shown for this position, or null if the
        // page was never shown. Such a page later reads the updated item from the list.
        return mAdapter.fragments.get(position);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the flag is set here; the subscription stays registered.
        isStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // The check avoids registering twice, because onResume runs again after every onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the screenshot file observer when this screen is destroyed.
        ScreenShotFileObserverManager.stopWatching();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds a MineDetailFragment per item. It records each instantiated fragment by position so
     * that event handlers can reach it.
     */
    class ActivitiesViewPagerAdapter extends FragmentPagerAdapter {
        private List<ActivitiesListBean> activities;
        public MonitorCreator creator;
        /**
         * Filled in instantiateItem and never cleared, since destroyItem does nothing.
         */
        private final SparseArray<MineDetailFragment> fragments = new SparseArray<>();

        public ActivitiesViewPagerAdapter(FragmentManager fm, int behavior, List<ActivitiesListBean> activities) {
            super(fm, behavior);
            this.activities = activities;
            notifyDataSetChanged();
        }

        public void addActivitiesData(List<ActivitiesListBean> detailsList) {
            // addAll changes the list passed to the constructor in place, the same list the event
            // handlers loop over.
            if (activities != null) {
                activities.addAll(detailsList);
            }
            notifyDataSetChanged();
        }

        public List<ActivitiesListBean> getActivities() {
            return activities;
        }

        @Override
        public Fragment getItem(int position) {
            ActivitiesListBean activitiesInfo = activities.get(position);
            // The fragment gets the item together with its type, id and state values, plus the
            // activity's source.
            MineDetailFragment mineDetailFragment = MineDetailFragment.getInstance(source, activitiesInfo, activitiesInfo.getActivitiesType(), activitiesInfo.getId(), activitiesInfo.getActivitiesState());
            if (creator != null) {
                mineDetailFragment.pageScrollListener = creator.create();
            }
            return mineDetailFragment;
        }

        @Override
        public int getCount() {
            return activities == null ? 0 : activities.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super either returns the fragment already in the FragmentManager for this position
            // or creates one through getItem. Either way the result is cached by position.
            Object item = super.instantiateItem(container, position);
            if (item instanceof MineDetailFragment) {
                fragments.put(position, (MineDetailFragment) item);
            }
            return item;
        }
    }
}
