/*
 * Shows a swipeable pager of detail entries fetched from the server by activitiesId, with one
 * PeerActivitiesDetailFragment per entry. initView reads the intent extras and two
 * SharedPreferences counters, then either requests the list or restores it from saved state, and
 * initAdapter attaches the pager. onPageSelected keeps the "page/total" title counter in step. The
 * open counter decides whether a leading placeholder entry and a one-time swipe hint appear; the
 * close counter decides whether leaving first shows a confirmation sheet. Leaving runs exitPage,
 * then exitDetailPage, which returns activitiesId and an error flag to the caller.
 */
package com.app.tideswing.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.R;
import com.app.tideswing.ShareDelegate;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.databinding.ActivityComAcrossDetailBinding;
import com.app.tideswing.model.ComeAcrossDetailBean;
import com.app.tideswing.model.eventbus.PackUpEvent;
import com.app.tideswing.ui.view.PeerActivitiesDetailFragment;
import com.app.tideswing.ui.view.scrollListenermonitor.ComeAcrossBgdScrollMonitor;
import com.app.tideswing.ui.view.scrollListenermonitor.MonitorCreator;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.screenshot.ScreenShotFileObserverManager;
import com.app.tideswing.widget.popupview.BottomActivitiesSeeDialog;
import com.binioter.guideview.Guide;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComeAcrossActivity extends BaseActivity<ActivityComAcrossDetailBinding> implements ViewPager.OnPageChangeListener{

    /**
     * Entries backing the pager. On a first open (open counter at most 1) index 0 is the inserted
     * placeholder, so real entries start at index 1.
     */
    private List<ComeAcrossDetailBean> activities;
    private int activitiesId;
    private int filterHobby;
    private Guide mEnterHomePageGuide;
    /**
     * Both counters come from SharedPreferences, and 2 is written once the swipe hint has played
     * or the exit sheet has been confirmed, so any value at most 1 means the step has not happened
     * yet.
     */
    private int new_open_come_across;
    private int new_close_come_across;
    /**
     * Numerator and denominator of the title counter, recomputed on each page selection.
     */
    private int page = 0;
    private int pageSize = 0;
    private ObjectAnimator objectAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_across_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras default to 0 when the caller did not pass them.
        activitiesId = getIntent().getIntExtra("activitiesId", 0);
        filterHobby = getIntent().getIntExtra("filterHobby", 0);
        new_open_come_across = SPUtil.getInt("sp_open_come_across_");
        new_close_come_across = SPUtil.getInt("sp_close_come_across_");
        SPUtil.putBoolean("is_read_come_across",true);
        binding.viewpager.addOnPageChangeListener(this);
        // A fresh start fetches from the server, while a recreation restores the list and the open
        // counter together, so the saved list and counter still agree on whether index 0 is the
        // placeholder. If nothing was saved, the pager gets no adapter.
        if (savedInstanceState == null) {
            requestComeAcross();
        } else {
            new_open_come_across = savedInstanceState.getInt("new_open_come_across", new_open_come_across);
            activities = (List<ComeAcrossDetailBean>) savedInstanceState.getSerializable("activities");
            if (null != activities) {
                initAdapter();
            }
        }
        // The back arrow and the back key share one exit path; exitPage returning true means the
        // confirmation sheet is showing and the activity stays open.
        binding.titleLeft.setOnClickListener(v -> {
            if (exitPage()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            exitDetailPage(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initView() {

    }

    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }

    private void requestComeAcross() {
        // A null or empty result finishes the page with detailError true. A failure only shows a
        // toast and leaves the pager without an adapter.
        CommonParams.Builder builder = HttpManager.get(Apis.GET_COME_ACROSS_DETAIL);
        builder.tag(this).params("activitiesId", activitiesId).build().enqueue(new StringCallback<BaseModel<List<ComeAcrossDetailBean>>>() {
            @Override
            public void onSuccess(BaseModel<List<ComeAcrossDetailBean>> model, Object... params) {
                activities = model.getResult();
                if (null != activities && activities.size() > 0) {
                    //首次打开时，在列表开头插入一个占位场次
                    if (new_open_come_across <= 1){
                        ComeAcrossDetailBean bean = new ComeAcrossDetailBean();
                        // The placeholder carries only this fixed match id; every other field
                        // keeps its default.
                        bean.setMatchActivitiesId(20200202);
                        activities.add(0,bean);
                    }
                    initAdapter();
                } else {
                    exitDetailPage(true);
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                ToastUtil.show(errorModel.getMessage());
            }
        });
    }

    private void initAdapter() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. The creator
        // gives each page its own ComeAcrossBgdScrollMonitor bound to this activity's binding.
        ComeAcrossAdapter comeAcrossAdapter = new ComeAcrossAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        comeAcrossAdapter.creator = () -> new ComeAcrossBgdScrollMonitor(binding);
        comeAcrossAdapter.setData(activities, new_open_come_across);
        binding.viewpager.setAdapter(comeAcrossAdapter);
        binding.viewpager.setOffscreenPageLimit(1);
        binding.viewpager.setPageMargin(AppUtil.dp2px(12));
        binding.viewpager.setPageMarginDrawable(R.drawable.horizontal_line);
        // The counter starts at position 0. In the first-open case it is not made visible here;
        // onPageSelected shows it once the user moves past the placeholder.
        binding.titleRight.setText("1" + "/" + activities.size());
        //首次打开时播放滑动提示动画，并记录已展示
        if (new_open_come_across <= 1){
            // The hint runs 500 ms after setup and checks that the binding still exists. The
            // stored counter becomes 2 only if the hint actually plays, while the in-memory value
            // stays at most 1 for this session, so the numbering still treats index 0 as the
            // placeholder.
            binding.viewpager.postDelayed(() -> {
                if (binding!=null && binding.viewpager !=null){
                    AnimationController.startSlidingAnimation(binding.viewpager, 500);
                    SPUtil.putInt("sp_open_come_across_", 2);
                }
            }, 500);
        }else {
            binding.titleRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every page change posts a PackUpEvent to any EventBus subscriber.
        EventBus.getDefault().post(new PackUpEvent());

        if (activities != null && activities.size()>0) {
            // Example: with a placeholder and 5 entries, position 0 hides the counter and position
            // 2 shows "2/4". Without a placeholder and with 4 entries, position 2 shows "3/4".
            if (new_open_come_across <= 1){
                page = position;
                pageSize = activities.size() - 1;
                if (position > 0){
                    binding.titleRight.setVisibility(View.VISIBLE);
                }else {
                    binding.titleRight.setVisibility(View.GONE);
                }
            }else {
                page = position +1;
                pageSize = activities.size();
            }
            binding.titleRight.setText(page + "/" + pageSize);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The toolbar fades out over 100 ms when a drag starts and fades back in over 200 ms once
        // the pager settles.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            AnimationController.fadeOut(binding.toolbar, 100, 0);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            AnimationController.fadeIn(binding.toolbar, 200, 0);
        }
    }

    public void setGuide(Guide guide) {
        this.mEnterHomePageGuide = guide;
    }

    /**
     * Any guide registered through setGuide is dismissed first. While the close counter is at most
     * 1, a bottom sheet with page type 2 is shown and true is returned. Confirming the sheet only
     * stores the counter and does not close the page, so the next back press exits.
     */
    private boolean exitPage(){
        if (mEnterHomePageGuide != null) {
            mEnterHomePageGuide.dismiss();
        }
        //尚未确认过时，退出前弹出提示框
        if (new_close_come_across <= 1){
            XPopup.Builder builder = DialogManager.showBottomView(this);
            BottomActivitiesSeeDialog seeDialog = new BottomActivitiesSeeDialog(this);
            seeDialog.setPageType(2);
            seeDialog.setOnConfirmClickListener(() -> {
                new_close_come_across = 2;
                SPUtil.putInt("sp_close_come_across_", 2);
            });
            builder.asCustom(seeDialog);
            seeDialog.show();
            return true;
        }
        return false;
    }

    /**
     * The result is always RESULT_OK; detailError tells the caller whether the load came back
     * empty.
     */
    private void exitDetailPage(boolean isDetailError) {
        Intent intent = new Intent();
        intent.putExtra("detailError", isDetailError);
        intent.putExtra("activitiesId", activitiesId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: either the sheet shows or the activity finishes with a
        // result. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPage()){
                return true;
            }
            exitDetailPage(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // is_beginner is reported as true only for an experience registration on its first entry.
        // The first-entry flag is then cleared, so later resumes report false.
        boolean is_experience_register = SPUtil.getBoolean("is_experience_register", false);
        boolean is_first_join_come_across = SPUtil.getBoolean("is_first_join_come_across", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_empty_page", "false");
        if(is_experience_register && is_first_join_come_across){
            map.put("is_beginner", "true");
        }else{
            map.put("is_beginner", "false");
        }
        SensorsUtil.reportMap("EnterComeacrossPage", map);
        SPUtil.putBoolean("is_first_join_come_across", false);
        // The dwell timer starts on each resume and ends in onPause, so each visible stretch is
        // timed separately.
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveComeacrossPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveComeacrossPage");
    }

    @Override
    protected void onDestroy() {
        // The screenshot file observer is stopped before the base teardown runs.
        ScreenShotFileObserverManager.stopWatching();
        super.onDestroy();
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list and counter are saved only when the list is non-empty, matching the null check
        // on restore in initView.
        if (activities!=null && activities.size()>0){
            outState.putSerializable("activities", (Serializable) activities);
            outState.putInt("new_open_come_across", new_open_come_across);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The share delegate sees every result before the default handling.
        ShareDelegate.INSTANCE.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one fragment per bean, passing the activity's activitiesId and filterHobby plus the
     * open counter captured in setData.
     */
    class ComeAcrossAdapter extends FragmentPagerAdapter {
        public MonitorCreator creator;
        private List<ComeAcrossDetailBean> beans;
        private int newOpenComeAcross;

        public ComeAcrossAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        /**
         * This must be called before the adapter is attached, because getCount reads beans. The
         * counter is copied at call time.
         */
        public void setData(List<ComeAcrossDetailBean> beans, int newOpenComeAcross) {
            this.beans = beans;
            this.newOpenComeAcross = newOpenComeAcross;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            ComeAcrossDetailBean bean = beans.get(position);
            PeerActivitiesDetailFragment fragment = PeerActivitiesDetailFragment.Companion.buildComeAcrossInstance(activitiesId, bean, newOpenComeAcross, filterHobby);
            // A page gets a scroll listener only when a creator is set; each call creates a fresh
            // monitor.
            if(creator != null){
                fragment.setScrollListener(creator.create());
            }
            return fragment;
        }


        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * Because the base method is not called, FragmentPagerAdapter never detaches off-screen
         * fragments, so their views are kept despite the offscreen limit of 1.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //页面不销毁
        }

        @Override
        public int getCount() {
            return beans.size();
        }
    }
}
