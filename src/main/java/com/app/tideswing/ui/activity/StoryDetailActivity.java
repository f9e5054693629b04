/*
 * Shows a swipeable pager of story items from several users, built from a JSON list passed in the
 * launching intent. initView groups that list into per-user maps, loadData flattens them into two
 * parallel lists (item id and owning user per page), and the adapter builds one detail fragment
 * per page from those lists. onPageSelected maps the current page back to its user, updates the
 * "n/total" counter and posts events when the user changes. A stored open count decides whether a
 * guide page and a sliding hint are added.
 */
package com.app.tideswing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.databinding.ActivityStoryDetailBinding;
import com.app.tideswing.model.StorysBean;
import com.app.tideswing.model.eventbus.PackUpEvent;
import com.app.tideswing.model.eventbus.UpdateStoryEvent;
import com.app.tideswing.ui.view.ActivitiesDetailFragment;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.JsonUtil;
import com.app.tideswing.utils.SPUtil;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoryDetailActivity extends BaseActivity<ActivityStoryDetailBinding> implements ViewPager.OnPageChangeListener {

    private String mCurrentPeerUserId;
    /**
     * Keyed by user id in the intent's order; the pager order follows this map, and a repeated
     * user id keeps its first position but takes the last list.
     */
    private Map<String, List<Integer>> mUserToActivitiesIdMap = new LinkedHashMap<>();
    private Map<String, String> mUserToNickNameMap = new LinkedHashMap<>();
    private Map<String, String> mUserToAvatarNameMap = new LinkedHashMap<>();

    /**
     * Same length as allActivitiesIds: entry i is the owner of page i.
     */
    private List<String> allPeerUserIds = new ArrayList<>();
    private List<Integer> allActivitiesIds = new ArrayList<>();
    /**
     * User ids in the intent's order, duplicates included; its indexes are what UpdateStoryEvent
     * carries.
     */
    private LinkedList<String> removalPeerUserIds = new LinkedList<>();

    /**
     * Starts from the intent's "position" extra and changes only when paging reaches another user
     * found in removalPeerUserIds.
     */
    private int mCurrentUserToPosition;
    /**
     * The id list of the user on screen; it is the same list object that sits in
     * mUserToActivitiesIdMap.
     */
    private List<Integer> mUserToActivitiesIds = new ArrayList<>();

    // User whose stories got the extra guide page prepended
    private String hiddenPagePeerUserId;

    // Stored open count of the story page; values up to 1 show the sliding guide
    private int new_open_story;

    @Override
    public int getLayoutId() {
        return R.layout.activity_story_detail;
    }

    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }

    @Override
    public void initView() {

        binding.titleLeft.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Read once; the value saved after the hint animation is not reloaded, so the guide
        // handling stays active for the rest of this screen.
        new_open_story = SPUtil.getInt("sp_open_story_");

        if (getIntent() != null) {

            mCurrentPeerUserId = getIntent().getStringExtra("peerUserId");
            hiddenPagePeerUserId = mCurrentPeerUserId;
            mCurrentUserToPosition = getIntent().getIntExtra("position", 0);

            // The raw list comes as a JSON string extra and is parsed with Gson's TypeToken to
            // keep the generic element type.
            List<StorysBean.StoryBean> allStorys = (List<StorysBean.StoryBean>) JsonUtil.toObject(getIntent().getStringExtra("stories"), new TypeToken<List<StorysBean.StoryBean>>() {
            }.getType());

            if (allStorys != null && allStorys.size() > 0) {

                for (StorysBean.StoryBean story : allStorys) {
                    mUserToActivitiesIdMap.put(story.getUserId(), story.getActivitiesList());
                    mUserToNickNameMap.put(story.getUserId(), story.getNickname());
                    mUserToAvatarNameMap.put(story.getUserId(), story.getAvatarName());
                    removalPeerUserIds.add(story.getUserId());
                }

                // Without a starting user there is no list to open on, so the pager is left
                // without an adapter.
                if (!TextUtils.isEmpty(mCurrentPeerUserId) && mUserToActivitiesIdMap.size() > 0) {
                    loadData();
                }
            }

        }

    }

    private void loadData() {

        // Because this list is shared with the map, inserting the guide id here also changes the
        // map entry; the put that follows keeps the same object.
        mUserToActivitiesIds = mUserToActivitiesIdMap.get(mCurrentPeerUserId);

        // 20200202 marks the guide page placed before the first story
        if (new_open_story <= 1) {
            mUserToActivitiesIds.add(0, 20200202);
            mUserToActivitiesIdMap.put(mCurrentPeerUserId, mUserToActivitiesIds);
        }

        // Flattens the map into pages; for {A:[5,7], B:[9]} this gives ids [5,7,9] and owners
        // [A,A,B].
        for (Map.Entry<String, List<Integer>> m : mUserToActivitiesIdMap.entrySet()) {

            List<Integer> perform_ids = m.getValue();

            for (int i = 0; i < perform_ids.size(); i++) {
                allPeerUserIds.add(m.getKey());
            }

            allActivitiesIds.addAll(perform_ids);
        }

        // Only the selected fragment is moved to the resumed state; with an offscreen limit of 1
        // its two neighbours are built but stay paused.
        StoryDetailPagerAdapter adapter = new StoryDetailPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The adapter keeps these list and map references instead of copying them.
        adapter.setActivitiesData(mCurrentPeerUserId, allActivitiesIds, allPeerUserIds, mUserToNickNameMap, mUserToAvatarNameMap);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.setOffscreenPageLimit(1);

        binding.viewpager.setPageMargin(AppUtil.dp2px(12.0F));
        binding.viewpager.setPageMarginDrawable(R.drawable.story_item_bg_img);
        binding.viewpager.addOnPageChangeListener(this);

        // With the guide page present the counter stays hidden here, so this starting text only
        // shows when there is no guide.
        binding.titleRight.setText(String.format("%d/%s", 1, String.valueOf(mUserToActivitiesIds.size())));

        // Jumps to the first page of the starting user, which is the guide page when one was
        // inserted.
        int resetIndex = allActivitiesIds.indexOf(mUserToActivitiesIds.get(0));
        binding.viewpager.setCurrentItem(resetIndex);

        if (new_open_story <= 1) {

            // The hint runs 500 ms after setup, and the count is set to 2 only once it has run, so
            // leaving before then keeps the guide for the next open.
            binding.viewpager.postDelayed(() -> {

                // The activity may already be gone when this runs
                if (binding != null && binding.viewpager != null) {

                    AnimationController.startSlidingAnimation(binding.viewpager, 500);
                    SPUtil.putInt("sp_open_story_", 2);

                }

            }, 500);

        } else {
            binding.titleRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {

        Integer currentActivitiesId = allActivitiesIds.get(position);

        // The owner is the first user, in map order, whose list holds this id.
        for (Map.Entry<String, List<Integer>> m : mUserToActivitiesIdMap.entrySet()) {
            if (m.getValue().contains(currentActivitiesId)) {

                mUserToActivitiesIds = m.getValue();

                // Switched to another user's stories
                if (!mCurrentPeerUserId.equals(m.getKey())) {

                    mCurrentPeerUserId = m.getKey();

                    // Only a user id present in removalPeerUserIds triggers the event; otherwise
                    // the stored position stays unchanged.
                    int index = removalPeerUserIds.indexOf(m.getKey());
                    if (index >= 0) {
                        mCurrentUserToPosition = index;
                        EventBus.getDefault().post(new UpdateStoryEvent(index, mCurrentPeerUserId));
                    }
                }

                break;
            }
        }

        int index;

        // Zero-based position of the item inside its user's list.
        index = mUserToActivitiesIds.indexOf(currentActivitiesId);

        // Posted on every page change, not only on user switches.
        EventBus.getDefault().post(new PackUpEvent());

        if (mUserToActivitiesIds != null && mUserToActivitiesIds.size() > 0) {

            int totalIndex;
            // With the guide at index 0, the list [guide,5,7] shown on item 7 gives index 2 and
            // total 2, so the raw index already counts from 1 for real items.
            if (new_open_story <= 1 && hiddenPagePeerUserId.equals(mCurrentPeerUserId)) {

                // The guide page is not counted
                totalIndex = mUserToActivitiesIds.size() - 1;

                if (allActivitiesIds.get(position) == 20200202) {
                    binding.titleRight.setVisibility(View.GONE);
                } else {
                    binding.titleRight.setVisibility(View.VISIBLE);
                }
            } else {

                // Without a guide the index is shifted to count from 1: list [5,7] on item 7 gives
                // "2/2".
                index += 1;
                totalIndex = mUserToActivitiesIds.size();
                binding.titleRight.setVisibility(View.VISIBLE);
            }

            binding.titleRight.setText(String.format("%d/%s", index, totalIndex));
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

        // The toolbar fades out as a drag starts and fades back in once the pager settles.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            AnimationController.fadeOut(binding.toolbar, 100, 0);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            AnimationController.fadeIn(binding.toolbar, 200, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sends the current user and their index in removalPeerUserIds every time the screen
        // resumes, including the first time.
        EventBus.getDefault().post(new UpdateStoryEvent(mCurrentUserToPosition, mCurrentPeerUserId));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Builds one fragment per flattened page and decides whether that fragment shows the story
     * mask.
     */
    private static class StoryDetailPagerAdapter extends FragmentStatePagerAdapter {

        private List<Integer> allActivitiesIds;
        private List<String> allPeerUserIds;
        private String peerUserId;
        private Map<String, String> mUserToNickNameMap;
        private Map<String, String> mUserToAvatarNameMap;

        // User of the last page that showed the mask
        private String tempPeerUserId;

        /**
         * Recomputed on each getItem call and passed to the fragment being built.
         */
        private boolean storyShowMask;

        /**
         * Users whose first page has already been given the mask; the starting user is added in
         * setActivitiesData, so its pages never show it.
         */
        private List<String> performPeerUserIds = new ArrayList<>();

        public StoryDetailPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public void setActivitiesData(String defaultPeerUserId, List<Integer> allActivitiesIds, List<String> allPeerUserIds, Map<String, String> mUserToNickNameMap, Map<String, String> mUserToAvatarNameMap) {
            this.allActivitiesIds = allActivitiesIds;
            this.allPeerUserIds = allPeerUserIds;
            this.mUserToNickNameMap = mUserToNickNameMap;
            this.mUserToAvatarNameMap = mUserToAvatarNameMap;
            performPeerUserIds.add(defaultPeerUserId);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // The pager calls this lazily in navigation order, so the mask result depends on the
            // order pages are built.
            peerUserId = allPeerUserIds.get(position);

            if (TextUtils.isEmpty(tempPeerUserId))
                tempPeerUserId = peerUserId;


            // The mask shows only on the first page built for a new user
            if (!tempPeerUserId.equals(peerUserId)) {

                storyShowMask = false;
                // Example: pages built for A (the start user) then B give B the mask and make B
                // the reference; returning to A gives no mask because A is already listed.
                if (!performPeerUserIds.contains(peerUserId)) {
                    performPeerUserIds.add(peerUserId);
                    storyShowMask = true;
                    tempPeerUserId = peerUserId;
                }

            } else {
                storyShowMask = false;
            }

            ActivitiesDetailFragment fragment = new ActivitiesDetailFragment();
            Bundle args = new Bundle();
            args.putInt("pageType", 2);
            args.putInt("activitiesId", allActivitiesIds.get(position));
            args.putString("peerUserId", allPeerUserIds.get(position));
            args.putString("storyNickName", mUserToNickNameMap.get(peerUserId));
            args.putString("storyAvatarName", mUserToAvatarNameMap.get(peerUserId));

            args.putBoolean("storyShowMask", storyShowMask);

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Includes the guide page when one was inserted.
            return allActivitiesIds.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
