/*
 * Shows a peer's posts as swipeable pages, one PeerActivitiesDetailFragment per post. The static
 * starters serialize the post list to JSON and post it as a sticky PeerActivitiesListEvent, then
 * start the activity with the remaining values as extras. Once onResume registers on EventBus,
 * onEvent receives that sticky list and only then builds and attaches the pager adapter. Page
 * changes are rebroadcast as NotifyRvTurnPageEvent and PackUpEvent, and a NotifyVpTurnPageEvent
 * for PEER_ACTIVITIES appends more posts to the open pager. The title's back view fades out while
 * a page is dragged and fades back in when the pager settles.
 */
package com.app.tideswing.ui.activity;

import static com.app.tideswing.model.eventbus.TurnPageEvent.PEER_ACTIVITIES;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.databinding.ActivityPeerDetailBinding;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.MessageReferenceActivity;
import com.app.tideswing.model.eventbus.ActivitiesEvent.PeerActivitiesListEvent;
import com.app.tideswing.model.eventbus.PackUpEvent;
import com.app.tideswing.model.eventbus.TurnPageEvent.NotifyRvTurnPageEvent;
import com.app.tideswing.model.eventbus.TurnPageEvent.NotifyVpTurnPageEvent;
import com.app.tideswing.ui.view.PeerActivitiesDetailFragment;
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesTitleScrollMonitor;
import com.app.tideswing.ui.view.scrollListenermonitor.MonitorCreator;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.JsonUtil;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.SPUtil;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeerDetailActivity extends BaseActivity<ActivityPeerDetailBinding> implements ViewPager.OnPageChangeListener {
    private boolean isFromEncounter=false;
    /**
     * Read from the fromUserLight extra in onEvent, defaulting to 0, and passed to every page
     * fragment the adapter creates.
     */
    public int fromUserLight;
    /**如果有引用的动态记录的活动id**/
    private int resonanceActivitiesId;
    private String peerAvatarName;
    private String peerNickName;
    private String userMatchType;
    /**标记是否执行过滑动动画*/
    public boolean executedSlidingAnim=false;
    /**
     * Copied from the extra of the same name and forwarded unchanged to each page fragment.
     */
    private int botActiveFindFriendCount=0;
    /**标记上一个位置**/
    int lastPosition=0;

    /**
     * Only this starter passes pageSource and resonanceActivitiesId, and it never passes
     * fromUserLight, so pages opened this way get 0 for it.
     */
    public static void startPeerDetailPageFromLightCard(Context context, int position, String peerUserId, String peerAvatarName, String peerNickName, List<ActivitiesListBean> activities, int pageSource, int resonanceActivitiesId, boolean isFromEncounter,String userMatchType,int botActiveFindFriendCount) {
        String activitiesJson = JsonUtil.toJson(activities);
        // The list is handed over as a sticky event rather than an extra, posted before
        // startActivity so it is waiting when the new activity registers.
        EventBus.getDefault().postSticky(new PeerActivitiesListEvent(activitiesJson));
        Intent intent = new Intent(context, PeerDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("peerUserId", peerUserId);
        intent.putExtra("peerAvatarName", peerAvatarName);
        intent.putExtra("peerNickName", peerNickName);
        intent.putExtra("pageSource", pageSource);
        // Left out unless positive, so onEvent reads it back as -1 and takes the setActivitiesData
        // path instead of the light-card one.
        if(resonanceActivitiesId>0){
            intent.putExtra("resonanceActivitiesId", resonanceActivitiesId);
        }
        intent.putExtra("isFromEncounter", isFromEncounter);
        if (!TextUtils.isEmpty(userMatchType)){
            intent.putExtra("userMatchType",userMatchType);
        }
        intent.putExtra("botActiveFindFriendCount",botActiveFindFriendCount);
        context.startActivity(intent);
    }

    /**
     * Same hand-off as the light-card starter, but the int goes under the pageType key, which
     * onEvent never reads. The adapter therefore keeps its default pageSource of 1 and builds
     * type-1 pages, with no resonance id.
     */
    public static void startPeerDetailPage(Context context, int position, String peerUserId, String peerAvatarName, String peerNickName, List<ActivitiesListBean> activities, int pageType,boolean isFromEncounter,int fromUserLight,String userMatchType,int botActiveFindFriendCount) {
        String activitiesJson = JsonUtil.toJson(activities);
        EventBus.getDefault().postSticky(new PeerActivitiesListEvent(activitiesJson));
        Intent intent = new Intent(context, PeerDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("peerUserId", peerUserId);
        intent.putExtra("peerAvatarName", peerAvatarName);
        intent.putExtra("peerNickName", peerNickName);
        intent.putExtra("pageType", pageType);
        intent.putExtra("isFromEncounter", isFromEncounter);
        intent.putExtra("fromUserLight", fromUserLight);
        if (!TextUtils.isEmpty(userMatchType)){
            intent.putExtra("userMatchType",userMatchType);
        }
        intent.putExtra("botActiveFindFriendCount",botActiveFindFriendCount);
        context.startActivity(intent);
    }

    /**
     * Wraps one referenced post in a one-item list and forwards it through the light-card starter.
     * Its pageType argument becomes pageSource there, so 2 gives detail type 6 and 3 gives type 7.
     */
    public static void startPeerDetailPage(Context context, int position, String peerUserId, String peerAvatarName, String peerNickName, MessageReferenceActivity activitiy, int pageType,boolean isFromEncounter,String userMatchType,int botActiveFindFriendCount) {
        ArrayList<ActivitiesListBean> list = new ArrayList<>();
        ActivitiesListBean bean = new ActivitiesListBean();
        bean.setId(activitiy.getActivitiesId());
        // Integer.parseInt throws NumberFormatException when the state string is null or not
        // numeric, before any page is built.
        bean.setActivitiesState(Integer.parseInt(activitiy.getActivitiesState()));
        // For state "-1" only the id and the state are copied, so the page receives a bean without
        // text, images or video.
        if (!"-1".equals(activitiy.getActivitiesState())) {
            bean.setActivitiesType(activitiy.getActivitiesType());
            bean.setUserId(activitiy.getActivitiesUser());
            bean.setActivitiesText(activitiy.getActivitiesText());
            bean.setCreateTime(activitiy.getCreateTime());
            bean.setActivitiesImages(activitiy.getActivitiesImages());
            bean.setActivitiesImageInfo(activitiy.getActivitiesImageInfo());
            bean.setVideo(activitiy.getVideo());
            bean.setBgdImage(activitiy.getBgdImage());
        }
        list.add(bean);
        // Passing -1 keeps the resonance extra out of the intent.
        startPeerDetailPageFromLightCard(context, position, peerUserId, peerAvatarName, peerNickName, list, pageType, -1,isFromEncounter,userMatchType,botActiveFindFriendCount);
    }

    @Override
    public void initView() {
        int openTaMine = SPUtil.getInt("sp_open_ta_mine_");
//      openTaMine为2表示已经执行过滑动动画
        binding.titleLeft.setOnClickListener(v -> {
            // Only this button reports RESULT_OK to a caller waiting for a result; a system back
            // press leaves the default canceled result.
            setResult(Activity.RESULT_OK);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Sticky subscriber on the main thread. It receives the list posted before launch once
     * onResume registers this activity. It returns without building the pager when one is already
     * built, the intent is missing, the JSON is empty, or the list cannot be parsed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PeerActivitiesListEvent peerActivitiesListEvent) {
        // Keeps a second delivery of the event to this instance from replacing an adapter that is
        // already attached.
        if (null != mAdapter) return;
        Intent intent = getIntent();
        if (null == intent) return;
        String activitiesJson = peerActivitiesListEvent.activitiesJson;
        if (TextUtils.isEmpty(activitiesJson)) return;
        int openTaMine = SPUtil.getInt("sp_open_ta_mine_");
        int position = intent.getIntExtra("position", 0);
        String peerUserId = intent.getStringExtra("peerUserId");
        peerAvatarName = intent.getStringExtra("peerAvatarName");
        peerNickName = intent.getStringExtra("peerNickName");
        int pageSource = intent.getIntExtra("pageSource", 0);
        isFromEncounter = intent.getBooleanExtra("isFromEncounter", false);
        // The -1 default matches the starters, which omit this extra unless it is positive.
        resonanceActivitiesId = intent.getIntExtra("resonanceActivitiesId", -1);
        fromUserLight=intent.getIntExtra("fromUserLight", 0);
        userMatchType =getIntent().getStringExtra("userMatchType");
        botActiveFindFriendCount =getIntent().getIntExtra("botActiveFindFriendCount",0);
        // A list that cannot be parsed comes back as null and ends setup here, leaving the pager
        // empty.
        List<ActivitiesListBean> activities = (List<ActivitiesListBean>) JsonUtil.toObject(activitiesJson, new TypeToken<List<ActivitiesListBean>>() {
        }.getType());
        if (null == activities) return;
        // With this behavior only the visible page's fragment is resumed; neighbouring fragments
        // are held at the started state.
        mAdapter = new PeerDetailPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Each page gets its own new monitor, all bound to the same title back view, created
        // lazily in getItem.
        mAdapter.create = ()-> new ActivitiesTitleScrollMonitor(binding.titleLeft);
        // A missing extra reads as 0, which leaves the adapter's default of 1 in place.
        if (pageSource > 0) {
            mAdapter.pageSource = pageSource;
        }
        // The light-card setter does not set isFromEncounter, so the adapter's copy stays false on
        // that path; the other setter leaves the adapter's resonance id at 0.
        if (resonanceActivitiesId > 0) {
            mAdapter.setActivitiesDataFromLightCard(activities, peerUserId, peerAvatarName, peerNickName, resonanceActivitiesId);
        } else {
            mAdapter.setActivitiesData(activities, peerUserId, peerAvatarName, peerNickName,isFromEncounter);
        }
        binding.viewpager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        binding.viewpager.setOffscreenPageLimit(1);
        binding.viewpager.setPageMargin(AppUtil.dp2px(12));
        binding.viewpager.setPageMarginDrawable(R.drawable.page_margin_drawable);
        // Page 0 is already current after setAdapter, so only a positive position needs a jump;
        // ViewPager clamps a value past the end to the last page.
        if (position > 0) {
            binding.viewpager.setCurrentItem(position);
        }
        // Added after the initial jump, so that jump does not produce an onPageSelected call.
        binding.viewpager.addOnPageChangeListener(this);
        //还没执行过滑动动画，并且当前不是最后一个的时候，才执行动画
        if (openTaMine <= 1 && position < activities.size() - 1) {
            executedSlidingAnim=true;
            binding.viewpager.postDelayed(() -> {
                //开始滑动动画
                AnimationController.startSlidingAnimation(binding.viewpager, 500);
                // Storing 2 here, inside the delayed runnable, makes the check above fail on later
                // openings so the hint plays once.
                SPUtil.putInt("sp_open_ta_mine_", 2);
            }, 500);
        }
    }

    /**
     * A non-static inner class, so getItem reads the activity's fromUserLight, userMatchType and
     * botActiveFindFriendCount at the moment each fragment is created.
     */
    class PeerDetailPagerAdapter extends FragmentStatePagerAdapter {
        private List<ActivitiesListBean> activities;
        private String peerUserId;
        private String peerAvatarName;
        private String peerNickName;
        private boolean isFromEncounter;
        /**
         * Stays 1 unless onEvent receives a positive pageSource extra.
         */
        private int pageSource = 1;
        private int resonanceActivitiesId;
        MonitorCreator create;
        public PeerDetailPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public void setActivitiesDataFromLightCard(List<ActivitiesListBean> activities, String peerUserId, String peerAvatarName, String peerNickName, int resonanceActivitiesId) {
            this.activities = activities;
            this.peerUserId = peerUserId;
            this.peerAvatarName = peerAvatarName;
            this.peerNickName = peerNickName;
            this.resonanceActivitiesId = resonanceActivitiesId;
        }

        public void setActivitiesData(List<ActivitiesListBean> activities, String peerUserId, String peerAvatarName, String peerNickName,boolean isFromEncounter) {
            this.activities = activities;
            this.peerUserId = peerUserId;
            this.peerAvatarName = peerAvatarName;
            this.peerNickName = peerNickName;
            this.isFromEncounter=isFromEncounter;
        }

        /**
         * Appends to the list parsed in onEvent; FragmentStatePagerAdapter's default
         * getItemPosition keeps existing pages in place, so the new posts simply appear after
         * them.
         */
        public void addActivitiesData(List<ActivitiesListBean> data) {
            activities.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // 按页面来源确定详情页类型，来源 2、3 各有对应类型，其余为默认类型
            int detailPageType = 1;
            // Example: pageSource 2 gives detail type 6, 3 gives 7, and 1 or any other value gives
            // 1.
            if (pageSource == 2) {
                detailPageType = 6;
            } else if (pageSource == 3) {
                detailPageType = 7;
            }
            ActivitiesListBean bean = activities.get(position);
            // A new fragment is built each time; FragmentStatePagerAdapter calls getItem only for
            // a page that has no fragment or saved state yet.
            PeerActivitiesDetailFragment fragment = PeerActivitiesDetailFragment.Companion.buildPeerActivitiesDetailInstance(
                    detailPageType,
                    peerUserId,
                    peerAvatarName,
                    peerNickName,
                    bean,
                    bean.getToUserLight(),
                    fromUserLight,
                    isFromEncounter,
                    resonanceActivitiesId,
                    userMatchType,
                    botActiveFindFriendCount,
                    0);
            // onEvent sets create before attaching the adapter, so pages built from there always
            // get a monitor.
            if (null != create){
                fragment.setScrollListener(create.create());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Relies on one of the setters having run before the adapter is attached, as onEvent
            // ensures.
            return activities.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    private PeerDetailPagerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_peer_detail;
    }

    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.debug("last:"+lastPosition+",current:"+position);
        // The flag is true when moving forward, e.g. 2 to 3 gives true and 3 to 2 gives false.
        EventBus.getDefault()
                .post(new NotifyRvTurnPageEvent(PEER_ACTIVITIES, position,lastPosition<position));
        EventBus.getDefault().post(new PackUpEvent());

        // Updated only after posting, so the direction compares against the page that was just
        // left.
        lastPosition =position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The settling state leaves the view as it is; only the start of a drag and the return to
        // idle trigger a fade.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            AnimationController.fadeOut(binding.titleLeft,100,0);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            AnimationController.fadeIn(binding.titleLeft,200,0);
        }
    }

    /**
     * Uses the default thread mode, so it runs on the poster's thread. Events for other page
     * types, null lists, or events that arrive before the adapter exists are ignored.
     */
    @Subscribe
    public void notifyVpTurnPageEvent(NotifyVpTurnPageEvent e) {
        if (e.pageType == PEER_ACTIVITIES) {
            List<ActivitiesListBean> data = e.activities;
            if (null != data) {
                PeerDetailPagerAdapter adapter = mAdapter;
                if (null != adapter) {
                    adapter.addActivitiesData(data);
                }
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The check stops repeated onResume calls from registering twice, which EventBus rejects;
        // the registration lasts until onDestroy, so events also arrive while the activity is
        // paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
