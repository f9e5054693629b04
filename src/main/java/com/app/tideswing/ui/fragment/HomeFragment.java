/*
 * Drives the home tab: a header with the background image, rotating title tips and a compose box
 * sits above a RecyclerView of cards backed by the shared list comes. Server card lists, locally
 * stored drafts and publish results reach this view through its contract callbacks and EventBus
 * subscriptions, and are merged into comes, while comeMaps indexes server cards by activities id.
 * A new post runs through inputActivityEvent, which saves a draft, inserts a publishing card and
 * hands the upload to PostActivitiesManager. sendPushActivitiesResult later finds that card by its
 * timestamp and moves it to its next state. Scroll callbacks resize the bottom background view and
 * hide the unread banner, while Handler tasks rotate the title state and show or hide the hint
 * bubble.
 */
package com.app.tideswing.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.BaseApp;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.fragment.BaseMVPFragment;
import com.app.tideswing.business.vip.VipFeatureManager;
import com.app.tideswing.business.vip.VipManager;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Constants;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.databinding.FragmentHomeBinding;
import com.app.tideswing.databinding.FragmentHomeCardLayoutBinding;
import com.app.tideswing.env.PostActivitiesManager;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.BottomDialogItemContentProvider;
import com.app.tideswing.model.ComeAcrossBean;
import com.app.tideswing.model.ComeAcrossListBean;
import com.app.tideswing.model.InputPostActivityResult;
import com.app.tideswing.model.OpenInputActivitiesEvent;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.eventbus.ActivitiesEvent;
import com.app.tideswing.model.eventbus.ActivitiesStateChangeActionEvent;
import com.app.tideswing.model.eventbus.ConnectEvent;
import com.app.tideswing.model.eventbus.HomeDynamicEvent;
import com.app.tideswing.model.eventbus.PostActivitiesResultEvent;
import com.app.tideswing.model.eventbus.TabEvent;
import com.app.tideswing.model.eventbus.TabUnReadCountEvent;
import com.app.tideswing.model.eventbus.UpdateHomeNumEvent;
import com.app.tideswing.model.eventbus.UpdatePersonalityRecommendEvent;
import com.app.tideswing.model.eventbus.WelComeEvent;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.ComeAcrossActivity;
import com.app.tideswing.ui.activity.ComeAcrossRepeatTipActivity;
import com.app.tideswing.ui.activity.ComeAcrossTipsActivity;
import com.app.tideswing.ui.activity.HomeInputActivity;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.ui.activity.UpdateAppActivity;
import com.app.tideswing.ui.activity.user.AgreementActivity;
import com.app.tideswing.ui.adapter.AddPhotoAdapter;
import com.app.tideswing.ui.adapter.ComeAcrossAdapter;
import com.app.tideswing.ui.mvp.contract.HomeContract;
import com.app.tideswing.ui.mvp.presenter.HomePresenter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.DateUtil;
import com.app.tideswing.utils.EventUtil;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.NetworkUtil;
import com.app.tideswing.utils.OneLoginHelperDelegate;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsABTestUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.Util;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.CustomLayoutManager;
import com.app.tideswing.widget.happybubble.BubbleLayout;
import com.app.tideswing.widget.popupview.BottomListPopupDialog2;
import com.app.tideswing.widget.popupview.BottomPopupItem;
import com.app.tideswing.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the child-click listener of the card adapter, so every tappable view inside a card
 * is routed to onItemChildClick.
 */
public class HomeFragment extends BaseMVPFragment<HomePresenter, FragmentHomeBinding> implements HomeContract.View,
        OnItemChildClickListener{
    private AddPhotoAdapter mPhotoAdapter;
    private List<PhotoBean> addPhotoBeans;
    private List<ImageItem> addImageItems;
    /**
     * Backing list of mPhotoAdapter. It is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<PhotoBean> photoBeans=new LinkedList<>();
    /**
     * Data list of mComeAcrossAdapter, which was constructed over it, so edits made through the
     * adapter and direct edits to comes change the same cards. Order is tip cards first, then
     * resonance cards, then new, draft, waiting, timeout and repeat cards. Loops that remove items
     * while iterating depend on the copy-on-write iterator walking a snapshot.
     */
    private CopyOnWriteArrayList<ComeAcrossBean> comes=new CopyOnWriteArrayList<>();
    private ComeAcrossAdapter mComeAcrossAdapter;
    /**
     * Data index of the card whose delete request is in flight. sendDeleteComeAcrossResult
     * recomputes it from deleteComeAcrossBean before using it.
     */
    private int deletePosition;
    private ComeAcrossBean deleteComeAcrossBean;
    /**
     * Millisecond timestamp taken when a post starts. It keys the local draft row and is the value
     * sendPushActivitiesResult matches against a card's current time to find the card again.
     */
    private Long addCurrentTime;
    private String addActivitiesText;
    private String activitiesState;
    private String userId;
    private String topicPlaceholder;
    /**
     * Data index and id of the resonance card last opened. They are read back when that screen
     * returns and when an unread count is decremented.
     */
    private int checkPosition;
    /**
     * Number of resonance cards at the top of the list, excluding tip cards. getAddItemPosition
     * adds the visible tip cards to it to get the slot where a new post is inserted.
     */
    private int addItemPosition=0;
    private int checkActivitiesId;
    private TDraftBox.ComeAcrossFilterHobby filterHobby;

    /**
     * 1 while the user has not posted yet, which selects the beginner title and guide flow.
     * handleNewSenActivities sets it to 2 and stores it after the first post.
     */
    private int new_send_activities;

    private int show_update_tips;
    private FragmentHomeCardLayoutBinding homeHeaderBinding;
    /**
     * True while a failed card is being resent. It stops the failure path from saving a second
     * draft, and on success tells the code to delete the draft kept in tDraftBox.
     */
    private boolean isRetry;
    /**
     * Draft row of the failed card last tapped. clickItemRetry and clickItemSave use it, and the
     * success path deletes it after a retry.
     */
    private TDraftBox tDraftBox;
    private List<VideoBean> videoBeans = new ArrayList<>();
    /**
     * Maps an activities id to its card. Server lists and successful posts add entries; every
     * removal path looks a card up here by id, because positions shift while animations and delays
     * run.
     */
    private Map<Integer, ComeAcrossBean> comeMaps = new ArrayMap<>();
    private ComeAcrossBean caSendTips = new ComeAcrossBean(1);//附加一个待共鸣状态约定
    private ComeAcrossBean caReceiveTips = new ComeAcrossBean(2);//附加一个共鸣状态约定
    /**
     * Set while a new card has been inserted and its upload has not yet been handed off. When
     * scrolling becomes idle in that state, rvScroll turns list scrolling back on.
     */
    private boolean isAddBean = false;
    private String home_page_title;
    private String home_page_title_before;
    private Runnable mTaskAnim;
    /**
     * Main-thread handler that runs the repeating title-rotation task kept in mTaskAnim.
     */
    private Handler mAnimHandler=new Handler();
    private int contentSizeScreenHeight;//屏幕可用内容高度
    private int vBottomBgHeight;
    /**
     * Running total of unread resonances. Each change is posted as a TabUnReadCountEvent for tab
     * 0, and it is decremented per read and per deleted card.
     */
    private int bubbleCount=0;
    private CustomLayoutManager manager;
    private TextView homeFootText;
    private int show_update_nonight_tips;//是否显示白天模式图片tips
    private int show_update_night_tips;//是否显示夜间模式图片tips
    private String spUserBackgroundImage;//自定义首页背景
    private String spUserNightBackgroundImage;//自定义夜间模式首页背景
    /**
     * Number of resonance cards from the last server list. The unread banner is shown or hidden
     * only while it is above zero.
     */
    private int comeAcrossSize=0;
    /**
     * Visible layout positions recorded by rvScroll, header included. Both stay at -1 until the
     * first scroll callback.
     */
    private int firstVisibleItemPosition = -1;
    private int lastVisibleItemPosition = -1;
    /**
     * The new_* ints are stored flags where 1 allows the tip card and 2 means the user dismissed
     * it. The show_* booleans record whether the card is currently in the list.
     */
    private int new_wait_tips_card;
    private boolean show_wait_tips_card;
    private int new_come_across_card;
    private boolean show_come_across_tips_card;
    private ArrayList<String> activitiesGuideTextList;
    /**
     * Step of the title rotation. Group A cycles 0, 1, 2, 3, 1 and group B cycles 0, 1, 2, 1.
     */
    private int showTipsState=0;
    /**
     * Delay in milliseconds before the next rotation step. The switchShowTipsState helpers
     * alternate it between 4200 and 4000.
     */
    private int showTipsAnimTime=4000;
    private boolean isWelComeGuideAGroup;
    private boolean isAppPostTopicAGroup;
    private BubbleLayout mBubbleLayout;
    private int updateHomeBgState=1;//图片模式改变，（1：无图片模式，2：非默认图片模式）
    private int rvScrollDistance=0;//首页数据向上滚动的距离

    private Set<String> sp_activities_guide_text, sp_older_activities_guide_text;//首页引导提示数据
    private ObjectAnimator showUpdateBgTipsAnimator;


    /**
     * Whether hint bubble one and two were ever shown and whether the user closed them. All four
     * are loaded from and written back to SPUtil, so each hint appears at most once per install.
     */
    private boolean sp_has_show_tips1 = false;
    private boolean sp_has_show_tips2 = false;
    private boolean canceled_tips1 = false;
    private boolean canceled_tips2 = false;
    /**
     * Only ever cleared, in both guide-text setters. No task is posted to it in this class.
     */
    private Handler recoverDefaultHandler = new Handler();
    /**
     * Runs the delayed bubble pop-in animations. Tasks are posted to it but never removed.
     */
    private Handler tipsOneShowHandler = new Handler();
    private boolean is_beginner = false;
    /**
     * Beginner title. In initView it can be replaced by the HomepageTitleGuideText A/B parameter,
     * and switchHomeTipsAnim reuses it for rotation states 1 to 3.
     */
    private String defaultNewUserTitle = "玩可话，从发动态开始～\n可话会为你寻找懂你的人";
    int realSizeScreenHeight;
    /**
     * True when width divided by height exceeds 9/16, meaning the screen is less tall than 16:9.
     * It shortens the background image and the input area.
     */
    private Boolean isBigScreen = false;

    private String notifyCardClickOpenSource = EventUtil.INSTANCE.getSourceWithPage(180);

    public BgCreateResult bgCreateResultBean;

    public boolean isVipGuide = false;
    // Set after the first EnterHomePage report, so only that one counts as the first time.
    private boolean isLoaded = false;

    /**
     * Order matters here: initRecyclerView creates homeHeaderBinding and mPhotoAdapter, and
     * setListener and every later header access need both to exist.
     */
    @Override
    public void initView() {
        userId = SPUtil.getString("sp_user_id");
        initRecyclerView();
        setListener();
        mPresenter.initData();
        mPresenter.requestComeAcross();
        mPresenter.getData2Local();
        mPresenter.getUserStateInfo(requireContext());

        // Stored post flag; 1 selects the beginner title below and the beginner flow in initTvTips
        // and onEveryLoadingData.
        new_send_activities = SPUtil.getInt("sp_send_new_activities_");
        String date = DateUtil.getDateTime(System.currentTimeMillis(), "MM月dd日");
        if(!TextUtils.isEmpty(date))homeHeaderBinding.tvTipDate.setText(date +" "+DateUtil.getWeek());
        new_wait_tips_card = SPUtil.getInt("sp_wait_tips_card_");
        show_wait_tips_card = SPUtil.getBoolean("sp_show_wait_tips_card");
        new_come_across_card = SPUtil.getInt("sp_come_across_tips_card_");
        show_come_across_tips_card = SPUtil.getBoolean("sp_show_come_across_tips_card");

        // Defaults to 1, so the background-change hint is allowed until the user taps the
        // background and clears it.
        show_update_tips = SPUtil.getInt("sp_show_home_update_bg_tips_",1);
        show_update_night_tips = SPUtil.getInt("sp_show_home_update_bg_night_tips_");
        show_update_nonight_tips = SPUtil.getInt("sp_show_home_update_bg_nonight_tips_");

        sp_has_show_tips1 = SPUtil.getBoolean("sp_has_show_tips1");
        sp_has_show_tips2 = SPUtil.getBoolean("sp_has_show_tips2");
        canceled_tips1 =SPUtil.getBoolean("cancel_tips1");
        canceled_tips2 =SPUtil.getBoolean("cancel_tips2");

        mBubbleLayout = homeHeaderBinding.mBubbleLayout;
        mBubbleLayout.setOnClickListener(v -> {
            cancelActivitiesGuideTips();
        });

        // Beginners get the A/B-tested title. fastFetchABTest may answer after this method
        // returns, and it overwrites defaultNewUserTitle as well as the header text.
        if (new_send_activities == 1){
            SensorsABTestUtil.Builder builder = SensorsABTestUtil.with("HomepageTitleGuideText");
            builder.setDefaultParam("homeTitle", "玩可话，从发动态开始～\n可话会为你寻找懂你的人");
            builder.fastFetchABTest(object -> {
                defaultNewUserTitle = object.optString("homeTitle", "玩可话，从发动态开始～\n可话会为你寻找懂你的人");
                homeHeaderBinding.tvTips.setText(defaultNewUserTitle);
            });

        }else {
            homeHeaderBinding.tvTips.setText(getResources().getString(R.string.home_tips_date_title));
        }
        loadUserHomeBackgroundImageAndTips();
        //清除一键登录缓存的状态
        OneLoginHelperDelegate.clear();
        //关闭登录页面
        BaseApp.getInstance().finishActivity(LoginActivity.class);

    }

    /**
     * Builds the guide-text pool from the sets handed over by initHomeTile and wires the title tap
     * for beginners or for returning users. Only beginners get the delayed first hint bubble.
     */
    private void initTvTips(){
        activitiesGuideTextList = new ArrayList<>();
        if (new_send_activities == 1){//注意新用户的处理
            is_beginner = true;
            if (sp_activities_guide_text != null){
                for (String s : sp_activities_guide_text) {
                    activitiesGuideTextList.add(s);
                }
            }
            switchHomeTipsAnim(showTipsState);
            home_page_title = defaultNewUserTitle;
            homeHeaderBinding.tvTipDate.setVisibility(View.GONE);
            // Only logged. It is true for a beginner whose card list is empty when this runs.
            boolean tags = new_send_activities == 1 && comes.size() == 0;
            KHLog.d("tags:",tags+"");

            if (activitiesGuideTextList.size() > 0){
                homeHeaderBinding.tvTips.setOnClickListener(v -> {
                    setActivitiesGuideTextForNewer();
                    SensorsUtil.track("TapHomepageTitle", is_beginner, home_page_title, 0);
                });

                // Two seconds after the title is set, pops hint bubble one unless it was ever
                // shown, then stores the flag so the hint never repeats.
                tipsOneShowHandler.postDelayed(() -> {
                    //首次启动一次设置tips1
                    KHLog.d("tipsOneShowHandler",sp_has_show_tips1+"");
                    if (!sp_has_show_tips1){
                        showActivitiesGuideTips();
                        SensorsDataAPI.sharedInstance().track("HomepageTitleTips1");
                        sp_has_show_tips1 = true;
                        SPUtil.putBoolean("sp_has_show_tips1",true);
                    }
                    if (!isDetached() && getContext() == null){

                    }
                }, 2000);

            }

        }else {
            if (sp_older_activities_guide_text != null){//老用户
                for (String s : sp_older_activities_guide_text) {
                    activitiesGuideTextList.add(s);
                }
            }
            KHLog.d("tags:",isAppPostTopicAGroup+ " size:"+activitiesGuideTextList.size());
            if (activitiesGuideTextList.size() > 0){
                homeHeaderBinding.tvTips.setOnClickListener(v -> {
                    setActivitiesGuideTextForOlder();
                    SensorsUtil.track("TapHomepageTitle", is_beginner, home_page_title, 0);
                });

            }
        }
    }

    /**
     * Shows a random guide text on the title and removes it from the pool, so no text repeats
     * until the pool runs out and is refilled from sp_activities_guide_text. Each tap also closes
     * the bubble, and the first tap brings up hint two in its place.
     */
    public void setActivitiesGuideTextForNewer(){
        if (activitiesGuideTextList.size() == 0){
            if (sp_activities_guide_text != null){
                for (String s : sp_activities_guide_text) {
                    activitiesGuideTextList.add(s);
                }
            }
            AnimationController.fadeOut(homeHeaderBinding.tvTips,1000,0);
            //随机取一条数据，用来赋值TextView的内容
            int ran= (int) (Math.random()*activitiesGuideTextList.size());
            homeHeaderBinding.tvTips.setText(activitiesGuideTextList.get(ran));
            home_page_title = activitiesGuideTextList.get(ran);
            //将已选择过的数据移除
            activitiesGuideTextList.remove(ran);
            AnimationController.fadeIn(homeHeaderBinding.tvTips,1300,0);

        }else {
            AnimationController.fadeOut(homeHeaderBinding.tvTips,1000,0);
            //随机取一条数据，用来赋值TextView的内容
            int ran= (int) (Math.random()*activitiesGuideTextList.size());
            homeHeaderBinding.tvTips.setText(activitiesGuideTextList.get(ran));
            home_page_title = activitiesGuideTextList.get(ran);
            //将已选择过的数据移除
            activitiesGuideTextList.remove(ran);
            AnimationController.fadeIn(homeHeaderBinding.tvTips,1300,0);

        }

        cancelActivitiesGuideTips();

        // Hint two appears only once. The bubble is first collapsed to zero scale with no
        // duration, so the pop-in from showActivitiesGuideTips starts from hidden with the new
        // text.
        if (!sp_has_show_tips2){
            mBubbleLayout.animate()
                    .scaleX(0)
                    .scaleY(0)
                    .alpha(0)
                    .setDuration(0)
                    .setInterpolator(new FastOutSlowInInterpolator()).start();
            homeHeaderBinding.tvTipsContent.setText("还不知道说什么，再点一次试试");
            homeHeaderBinding.imgHere.setVisibility(View.GONE);
            showActivitiesGuideTips();//再出现一次
            SensorsDataAPI.sharedInstance().track("HomepageTitleTips2");
            sp_has_show_tips2 = true;
            SPUtil.putBoolean("sp_has_show_tips2",true);
        }
        //取消回归默认提示语的任务
        recoverDefaultHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returning-user variant of the random title pick. It also hides the date line, and after
     * refilling the pool it only picks when the refill actually produced text.
     */
    public void setActivitiesGuideTextForOlder(){
        homeHeaderBinding.tvTipDate.setVisibility(View.GONE);
        if (activitiesGuideTextList.size() == 0){
            if (sp_older_activities_guide_text != null){
                for (String s : sp_older_activities_guide_text) {
                    activitiesGuideTextList.add(s);
                }
            }
            if (activitiesGuideTextList.size() > 0){
                AnimationController.fadeOut(homeHeaderBinding.tvTips,1000,0);
                //随机取一条数据，用来赋值TextView的内容
                int ran= (int) (Math.random()*activitiesGuideTextList.size());
                KHLog.d("ran",activitiesGuideTextList.size() + " " +ran);
                homeHeaderBinding.tvTips.setText(activitiesGuideTextList.get(ran));
                home_page_title = activitiesGuideTextList.get(ran);
                //将已选择过的数据移除
                activitiesGuideTextList.remove(ran);
                AnimationController.fadeIn(homeHeaderBinding.tvTips,1300,0);

            }

        }else {
            AnimationController.fadeOut(homeHeaderBinding.tvTips,1000,0);
            //随机取一条数据，用来赋值TextView的内容
            int ran= (int) (Math.random()*activitiesGuideTextList.size());
            homeHeaderBinding.tvTips.setText(activitiesGuideTextList.get(ran));
            home_page_title = activitiesGuideTextList.get(ran);
            //将已选择过的数据移除
            activitiesGuideTextList.remove(ran);
            AnimationController.fadeIn(homeHeaderBinding.tvTips,1300,0);

        }

        //取消回归默认提示语的任务
        recoverDefaultHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Pops the hint bubble to full size 300 ms later with a slight overshoot. Callers set the
     * bubble text and shrink it to zero before calling.
     */
    public void showActivitiesGuideTips(){
        tipsOneShowHandler.postDelayed(() -> {
            mBubbleLayout.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .alpha(1)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator(0.8f)).start();

            if (!isDetached() && getContext() == null){

            }

        }, 300);
    }

    /**
     * Which tip is being closed is read from the bubble text; any text other than the first tip
     * counts as the second. The closed flag is stored here.
     */
    public void cancelActivitiesGuideTips(){
        if ("不知道说什么？点下面这句话试试".equals(homeHeaderBinding.tvTipsContent.getText().toString())){
            canceled_tips1 = true;
            SPUtil.putBoolean("cancel_tips1",true);
        }else {
            canceled_tips2 = true;
            SPUtil.putBoolean("cancel_tips2",true);
        }
       
        // A zero duration makes the hide instant, so a pop-in that follows always starts from
        // scale 0.
        mBubbleLayout.animate()
                .scaleX(0)
                .scaleY(0)
                .alpha(0)
                .setDuration(0)
                .setInterpolator(new FastOutSlowInInterpolator()).start();
    }
    /**
     * Builds the card list with one header view and one footer view. Because of the header,
     * adapter layout positions run one ahead of indices in comes, which is why other code adds 1
     * when it scrolls or notifies.
     */
    private void initRecyclerView() {
        mComeAcrossAdapter = new ComeAcrossAdapter(R.layout.item_home_activities_layout, comes);
        // Only views listed here reach onItemChildClick. btnRetry and btnSave are handled after
        // the switch there for failed cards.
        mComeAcrossAdapter.addChildClickViewIds(R.id.btnRetry, R.id.btnSave, R.id.parent, R.id.btnDelete, R.id.btnKnow,
                R.id.btnClose, R.id.btnNotify, R.id.btnTips, R.id.btnClose_repeat);

        // Slows add and remove animations to 400 ms. The delayed removals elsewhere wait longer
        // than this before they touch the list again.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setRemoveDuration(400);
        animator.setAddDuration(400);
        binding.rvCome.setItemAnimator(animator);
        manager = new CustomLayoutManager(mContext);
        binding.rvCome.setLayoutManager(manager);
        binding.rvCome.setAdapter(mComeAcrossAdapter);
        binding.rvCome.scrollToPosition(0);

        // Inflated without a parent and bound afterwards. homeHeaderBinding exists only from this
        // point on, so code that touches the header must run after initRecyclerView.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_card_layout, null);
        mComeAcrossAdapter.addHeaderView(headerView);
        homeHeaderBinding = DataBindingUtil.bind(headerView);
        initFootView();
        // Sizes the header and bottom background from the screen. It must run after the header
        // exists because it changes header layout params.
        initCardHigh();

        mPhotoAdapter = new AddPhotoAdapter(2131427602, photoBeans);
        mPhotoAdapter.addChildClickViewIds(R.id.imgDel, R.id.imgPhoto);
        mPhotoAdapter.setEnterPage(1);
        homeHeaderBinding.rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_home_photo_grid));
        homeHeaderBinding.rvPhoto.addItemDecoration(dividerItemDecoration);
        homeHeaderBinding.rvPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * Tapping the input area or any photo thumbnail opens the editor in enter type 1 instead of
     * editing in place.
     */
    private void setListener() {
        homeHeaderBinding.rlInput.setOnClickListener(v -> {
            goCrateActivitiesPage(1);
        });

        mPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            goCrateActivitiesPage(1);
        });

        binding.rvCome.addOnScrollListener(rvScroll);
        homeHeaderBinding.llNoAct.setOnClickListener(v -> {
            mPresenter.requestComeAcross();
        });
        // Scrolls to the first resonance card, skipping the header plus however many tip cards are
        // shown. With both cards the target is layout 3, with none it is 1, and with one it is 2;
        // no scroll happens if comes is shorter than that target.
        binding.llNotice.setOnClickListener(v -> {
            if (show_wait_tips_card && show_come_across_tips_card){//两种提示卡片都显示
                if (comes.size() >= 3){
                    binding.rvCome.smoothScrollToPosition(3);
                }
            }else if (!show_wait_tips_card && !show_come_across_tips_card){//提示卡片都不显示
                if (comes.size() >= 1){
                    binding.rvCome.smoothScrollToPosition(1);
                }
            }else {//只显示一种提示卡片
                if (comes.size() >= 2){
                    binding.rvCome.smoothScrollToPosition(2);
                }
            }
            AnimationController.fadeOut(binding.llNotice,200,0);
        });



        mComeAcrossAdapter.setOnItemChildClickListener(this);
        // The first tap also clears the background-change hint for good by storing 0, then always
        // opens the background menu.
        homeHeaderBinding.fHomeBg.setOnClickListener((View v) -> {
            if (homeHeaderBinding.tvUpdateBgTips.getVisibility() == View.VISIBLE){

                homeHeaderBinding.tvUpdateBgTips.setVisibility(View.GONE);
                show_update_tips = 0;
                SPUtil.putInt("sp_show_home_update_bg_tips_",0);
            }
                updateUserBackgroundImage();
        });

    }

    /**
     * Footer text starts empty; sendComesAcrossSuccess and sendPushActivitiesResult fill it once
     * there are cards, and delayScrollTop empties it again.
     */
    protected void initFootView() {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.home_foot_view, null);
        homeFootText = footView.findViewById(R.id.tvContent);
         homeFootText.setText("");
        mComeAcrossAdapter.addFooterView(footView);
    }

    private int homeBgHeight;//首页背景高度
    /**
     * Derives header and input-area sizes from the screen size. For example, width 1080 and height
     * 2340 give a ratio of 0.46, not a big screen, so the background is 1080*4/3 = 1440 and the
     * input area is 2340-1440 = 900. Width 1200 and height 1920 give 0.625, a big screen, so the
     * background is 1200*3/4 = 900 and the input area is (1920-900)*3/4 = 765.
     */
    private void initCardHigh() {

        realSizeScreenHeight = AppUtil.getScreenHeight();
        int sizeWidth = AppUtil.getScreenWidth(mContext);
        float screen = (1.0f * sizeWidth) / realSizeScreenHeight;
        if(screen > (9f/16)){
            isBigScreen = true;
        }
        homeBgHeight = sizeWidth * 4 / 3;
        if (isBigScreen)homeBgHeight = sizeWidth * 3 / 4;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(binding.fHomeBg.
                getLayoutParams());
            layoutParams.height = homeBgHeight;//根据屏幕的宽度动态获取首页背景的高度
            binding.fHomeBg.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(homeHeaderBinding.llContent.getLayoutParams());
        // Pulls the header content up so its bottom 280 dp overlaps the background image, e.g.
        // 1440 px minus 280 dp.
        llParams.setMargins(0,homeBgHeight- AppUtil.dp2px(mContext, 280),0,0);
            homeHeaderBinding.llContent.setLayoutParams(llParams);

        ViewGroup.LayoutParams rlParams =  homeHeaderBinding.rlInput.getLayoutParams();
        rlParams.height = isBigScreen ? (realSizeScreenHeight - homeBgHeight) * 3/4 : realSizeScreenHeight - homeBgHeight;
            homeHeaderBinding.rlInput.setLayoutParams(rlParams);
        initBottomBgHeight();

        // On big screens with no cards yet, waits until the input area is laid out, then unlocks
        // scrolling and runs onEveryLoadingData directly. That call also registers this fragment
        // on EventBus.
        if(isBigScreen&&comes.isEmpty()){
            homeHeaderBinding.rlInput.post(() -> {
                manager.setCanVerticalScroll(true);
                onEveryLoadingData();
            });
        }
    }

    /**
     * Resets the bottom background to content height minus background height, e.g. 2000 - 1440 =
     * 560. rvScrollDistance is reset to the same value, so later scroll deltas grow or shrink it
     * from this base.
     */
    private void initBottomBgHeight() {
        contentSizeScreenHeight = AppUtil.getScreenHeight(getActivity());//view获取不到高度
        vBottomBgHeight = contentSizeScreenHeight - homeBgHeight;
        rvScrollDistance = contentSizeScreenHeight - homeBgHeight;
            ViewGroup.LayoutParams views = binding.vBottomBg.getLayoutParams();//view获取不到高度
            vBottomBgHeight = contentSizeScreenHeight - homeBgHeight - 0;
            views.height = contentSizeScreenHeight - homeBgHeight;
            binding.vBottomBg.setLayoutParams(views);
    }

    /**
     * Loads the stored background for the current mode and decides whether to show the change
     * hint. Every branch calls showUpdateBgTips, which shows the hint only while show_update_tips
     * is still 1; the branches cover a returning user, a custom image set only for the other mode,
     * and no custom image for this mode.
     */
    private void loadUserHomeBackgroundImageAndTips() {
        boolean isNightMode = AppUtil.isNightMode();
        showUserHomeBackgroundImage();
        if (new_send_activities == 2 && show_update_tips == 1){
            showUpdateBgTips();
        }else if (show_update_night_tips == 0 && isNightMode && !TextUtils.isEmpty(spUserBackgroundImage) &&
                TextUtils.isEmpty(spUserNightBackgroundImage) ||
                (show_update_nonight_tips == 0 && !isNightMode && !TextUtils.isEmpty(spUserNightBackgroundImage) &&
                        TextUtils.isEmpty(spUserBackgroundImage))){
            showUpdateBgTips();
        }else if (show_update_nonight_tips == 0 && !isNightMode && TextUtils.isEmpty(spUserBackgroundImage)){
            showUpdateBgTips();
        }else if (show_update_night_tips == 0 && isNightMode && TextUtils.isEmpty(spUserNightBackgroundImage)){
            showUpdateBgTips();
        }
        KHLog.d("backgroundNight",""+spUserNightBackgroundImage);
        KHLog.d("backgroundnoNight",""+spUserBackgroundImage);
    }
    /**
     * Reads both stored images, keyed per user id, so loadUserHomeBackgroundImageAndTips and the
     * background menu see the current values. Only the image for the current night or day mode is
     * loaded; with none stored the layout's own image stays.
     */
    private void showUserHomeBackgroundImage() {
        spUserBackgroundImage = SPUtil.getString("sp_user_home_bg_"+ userId);
        spUserNightBackgroundImage = SPUtil.getString("sp_user_home_bg_night_"+ userId);
        if (!AppUtil.isNightMode() && binding != null) {//白天模式
            if (!TextUtils.isEmpty(spUserBackgroundImage)){
                ImageManager.loadImageString(binding.imgHomeBg, spUserBackgroundImage);
            }
        }
        if (AppUtil.isNightMode() && binding != null){//夜间模式
            if (!TextUtils.isEmpty(spUserNightBackgroundImage)){
                ImageManager.loadImageString(binding.imgHomeBg, spUserNightBackgroundImage);
            }
        }
    }

    /**
     * Rebuilds the whole card list: the wait tip card, resonance cards, local drafts, waiting
     * cards, timeout cards and repeat cards, in that order. It then updates the unread banner and
     * tab count and locks or unlocks scrolling depending on whether anything is left.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void sendComesAcrossSuccess(ComeAcrossListBean comeAcrossListBean) {
        comes.clear();
        comeMaps.clear();
        addItemPosition=0;
        // addItemPosition is reset before tips are added, so it counts resonance cards only and
        // getAddItemPosition adds the tip cards back.
        addTipsCard();
        if (comeAcrossListBean.getComeAcrossList() != null && comeAcrossListBean.getComeAcrossList().size() > 0) {
            comes.addAll(comeAcrossListBean.getComeAcrossList());
            comeAcrossSize = comeAcrossListBean.getComeAcrossList().size();
            addItemPosition = comeAcrossListBean.getComeAcrossList().size();
            showComeAcrossTipsCard();
            saveActivitiesToMap(comeAcrossListBean.getComeAcrossList());
        }else {
            comeAcrossSize = 0;
        }
        //上次退出前发表的正在处理中
        List<TDraftBox> tDraftBoxes = DBController.queryTDraftBox();
        if (tDraftBoxes != null && tDraftBoxes.size() > 0) {
            for (int i = 0; i < tDraftBoxes.size(); i++) {
                TDraftBox tDraftBox = tDraftBoxes.get(i);
                ComeAcrossBean comeAcrossBean = tDraftBox.getActivitiesBean();
                if (!TDraftBox.ComeAcrossFilterHobby.isEmptyFilterHobby(tDraftBox.getFilterHobby())) {
                    comeAcrossBean.setFilterHobby(1);
                }
                if (comeAcrossBean.getType() == 5){
                    comeAcrossBean.setType(6);
                }
                comes.add(comeAcrossBean);
            }
        }
        if (comeAcrossListBean.getWaitComeAcrossList() != null && comeAcrossListBean.getWaitComeAcrossList().size() > 0) {
            comes.addAll(comeAcrossListBean.getWaitComeAcrossList());
            saveActivitiesToMap(comeAcrossListBean.getWaitComeAcrossList());
        }
        if (comeAcrossListBean.getComeAcrossTimeoutList() != null && comeAcrossListBean.getComeAcrossTimeoutList().size() > 0) {
            comes.addAll(comeAcrossListBean.getComeAcrossTimeoutList());
            saveActivitiesToMap(comeAcrossListBean.getComeAcrossTimeoutList());
        }

        if (comeAcrossListBean.getRepeatActivitiesAcrossList() != null && comeAcrossListBean.getRepeatActivitiesAcrossList().size() > 0){
            comes.addAll(comeAcrossListBean.getRepeatActivitiesAcrossList());
            saveActivitiesToMap(comeAcrossListBean.getRepeatActivitiesAcrossList());
        }
        mComeAcrossAdapter.notifyDataSetChanged();
        // After the header is measured, allows vertical scrolling when the screen is shorter than
        // the background image.
        homeHeaderBinding.llContent.post(new Runnable() { //视图logo、标签、动态输入框、控件高度
            @Override
            public void run() {
                int userInfoLayoutHeight = homeHeaderBinding.llContent.getMeasuredHeight();
                int homeBgHeightChange = homeBgHeight + AppUtil.dp2px(mContext, 280)
                        - AppUtil.getScreenHeight();
                int screenHeights = AppUtil.getScreenHeight();
                if (screenHeights < homeBgHeight ) {
                    manager.setCanVerticalScroll(true);
                }

            }
        });
        bubbleCount = comeAcrossListBean.getComeAcrossUnreadCount();
        // firstVisibleItemPosition equals lastVisibleItemPosition when both are still -1 before
        // any scroll, or when one row fills the screen. Only then, with unread resonance cards and
        // the banner hidden, does it show the count.
        if (bubbleCount > 0 && comeAcrossSize > 0 && firstVisibleItemPosition == lastVisibleItemPosition
                && binding != null && binding.llNotice.getVisibility() == View.GONE){

            binding.llNotice.setVisibility(View.VISIBLE);
            binding.btnNotice.setText(bubbleCount+" 条新共鸣");

        }
        EventBus.getDefault().post(new TabUnReadCountEvent(0, bubbleCount));

        // With no cards at all, scrolling is locked at the top and a single empty-tips card,
        // ComeAcrossBean(3), is added. delayScrollTop treats that card as an empty list.
        if (comes.size() == 0 && manager != null && binding != null){
            manager.setCanVerticalScroll(false);
            binding.rvCome.scrollToPosition(0);
            initBottomBgHeight();

            ComeAcrossBean emptyTipsBean = new ComeAcrossBean(3);
            mComeAcrossAdapter.addData(emptyTipsBean);
        }else {
            if (binding != null && manager != null){
                manager.setCanVerticalScroll(true);
                if (binding != null && binding.rvCome != null) binding.rvCome.setCanSroll(true);
                homeFootText.setText("这里是共鸣出现的地方");
            }
        }

    }

    /**
     * Adds the wait tip card at index 0 only when it is enabled and was showing before. Parameter
     * value "0" always adds it; "1" adds it only when system notifications are off.
     */
    private void addTipsCard(){
        if (new_wait_tips_card == 1 && show_wait_tips_card){
            if("0".equals(SensorsABTestConstants.DEFAULT_PARAM_TIPS_CARD1_VALUE)){
                comes.add(caSendTips);
                show_wait_tips_card = true;
            }else if("1".equals(SensorsABTestConstants.DEFAULT_PARAM_TIPS_CARD1_VALUE)){//添加判断通知是否有权限，有则隐藏卡片
                boolean notificationEnabled = AppUtil.isNotificationEnabled(getContext());
                if(!notificationEnabled) {
                    comes.add(caSendTips);
                    show_wait_tips_card = true;
                }
            }
        }
    }
    /**
     * An id seen again in a later list replaces the earlier card in the map.
     */
    private void saveActivitiesToMap(List<ComeAcrossBean> list) {
        for (ComeAcrossBean activitiesBean : list) {
            comeMaps.put(activitiesBean.getActivitiesId(), activitiesBean);
        }
    }

    /**
     * Moves the updated resonance card to the front of the resonance section as type 1. That slot
     * is index 2, 0 or 1 depending on which of the two tip-card instances are in comes. Nothing
     * happens when the card is not in comes; otherwise unread counts grow and the resonance tip
     * card may be added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNewNewMessageEvent(ConnectEvent.NewComeAcrossEvent event) {
        int activitiesId = event.newComeAcross.getActivitiesId();
        ComeAcrossBean localComeAcrossBean = comeMaps.get(activitiesId);
        boolean isRemove = comes.remove(localComeAcrossBean);
        if (isRemove) {
            int unReadCount = event.newComeAcross.getMatchList().size();
            localComeAcrossBean.setUnreadCount(unReadCount);
            localComeAcrossBean.setType(1);
            if (comes.contains(caSendTips) && comes.contains(caReceiveTips)){
                comes.add(2,localComeAcrossBean);
            }else if (!comes.contains(caSendTips) && !comes.contains(caReceiveTips)){
                comes.add(0,localComeAcrossBean);
            }else {
                comes.add(1,localComeAcrossBean);
            }
            addItemPosition++;
            if (mComeAcrossAdapter != null) mComeAcrossAdapter.notifyDataSetChanged();
            bubbleCount = bubbleCount + unReadCount;
            EventBus.getDefault().post(new TabUnReadCountEvent(0, bubbleCount));
            showComeAcrossTipsCard();
        }
    }
    /**
     * Tracks visible rows for the unread banner and keeps the bottom background view as tall as
     * the distance scrolled.
     */
    private RecyclerView.OnScrollListener rvScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isAddBean) {
                binding.rvCome.setCanSroll(true);
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 获取可见第一个条目位置和可见最后一个条目位置
            CustomLayoutManager layoutManager = (CustomLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // && binds tighter than ||, so the banner hides either when there are resonance
                // cards, it is showing and row 1 is the first visible row, or whenever row 1 is
                // the last visible row.
                if (comeAcrossSize > 0 && binding.llNotice.getVisibility() == View.VISIBLE && firstVisibleItemPosition == 1 || lastVisibleItemPosition == 1){
                    binding.llNotice.setVisibility(View.GONE);
                }
            }

            // Shrinks the background only while scrolling back toward the top with the header
            // still visible and the height not below its base. For example, 860 with dy -200
            // becomes 660.
            if (dy < 0 && rvScrollDistance >= vBottomBgHeight && firstVisibleItemPosition == 0) {
                rvScrollDistance += dy;
            }
            if (dy > 0) {
                // Grows with downward scroll while not above the full screen height. With a base
                // of 560, dy 300 gives 860; the last step can overshoot the limit by one dy.
                if (rvScrollDistance <= realSizeScreenHeight + 0) {
                    rvScrollDistance = rvScrollDistance + dy;
                }
            }
            if(comes.size() ==0 && dy == 0 ){
                initBottomBgHeight();
            }
            ViewGroup.LayoutParams layoutParams = binding.vBottomBg.getLayoutParams();
                layoutParams.height = rvScrollDistance;
                binding.vBottomBg.setLayoutParams(layoutParams);

            // Once the list cannot scroll further up, the height snaps back to its base so
            // rounding drift from the deltas does not build up.
            if (!recyclerView.canScrollVertically(-1)){
                    initBottomBgHeight();
            }
        }
    };

    /**
     * Hands every field of the publish result to sendPushActivitiesResult. A null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushActivitiesResultEvent(PostActivitiesResultEvent arg) {
        if (arg == null){
            return;
        }
        sendPushActivitiesResult(arg.getActivitiesId(), arg.getActivitiesState(), arg.getRecommendState(), arg.getRepeatCount(), arg.getTimestamp(),arg.getCode());
    }

    /**
     * 动态状态变化
     */
    @Subscribe
    public void activitiesStateChangeActionEvent(ActivitiesStateChangeActionEvent arg) {

        // Operation 0 removes the card at once, but only for ids known to comeMaps. There is no
        // thread mode here, so it runs on the posting thread and the removal itself is posted to
        // the list view.
        if (arg.getComeAcrossOperation() == 0 && comeMaps.containsKey(arg.getBean().getId())) {
            removeVisibleActivitiesAtOnce(arg.getBean().getId());
        }
    }
    /**
     * Reloads the card list unless a post is being published, so the publishing card is not wiped
     * by the rebuild.
     */
    public void changeConnection() {
        if(mPresenter!=null&& !PostActivitiesManager.INSTANCE.isPublishing()){
            mPresenter.requestComeAcross();
        }

    }

    /**
     * Restores the saved editor content into the header preview. Photos take priority: when photos
     * exist the incoming video list is emptied, so the video cover appears only for video-only
     * drafts. A non-empty state replaces the field.
     */
    @Override
    public void sendData2Local(String activitiesText, List<PhotoBean> photoBeans, List<ImageItem>
            imageItems, List<VideoBean> videoBeanLists ,String activitiesState) {
        if (!TextUtils.isEmpty(activitiesText)) {
            homeHeaderBinding.etContent.setText(activitiesText);
        }
        if (photoBeans != null){
            mPhotoAdapter.addData(photoBeans);
            if (photoBeans.size() > 0){
                homeHeaderBinding.rvPhoto.setVisibility(View.VISIBLE);
                if (videoBeanLists != null) videoBeanLists.clear();
                homeHeaderBinding.videoCoverView.setVisibility(View.GONE);
            }
        }
        if (videoBeanLists != null && videoBeanLists.size() > 0 ) {
            homeHeaderBinding.rvPhoto.setVisibility(View.GONE);
            homeHeaderBinding.videoCoverView.setVisibility(View.VISIBLE);
            homeHeaderBinding.videoCoverView.setData(videoBeanLists.get(0));
            videoBeans = videoBeanLists;
        }
        if (!TextUtils.isEmpty(activitiesState)) this.activitiesState = activitiesState;
    }

    /**
     * Finds the card whose current time equals timestamp and moves it on. On success it is shown
     * as sent, then after one second becomes waiting, repeat or is removed; on failure it becomes
     * type 6 and a draft is kept.
     */
    public void sendPushActivitiesResult(int activitiesId, String activitiesState, int recommendState, int repeatCount, long timestamp,int code) {
        homeFootText.setText("这里是共鸣出现的地方");
        int itemCount = mComeAcrossAdapter.getData().size();
        int itemPosition = getAddItemPosition();
        // The insertion slot must fit the list. For example, with 4 items a slot of 5 returns, 4
        // becomes 3 and proceeds; with an empty list the later check returns.
        if (itemPosition > itemCount) {
            return;
        }
        if (itemPosition == itemCount && itemPosition > 0) {
            itemPosition = itemPosition - 1;
        }
        if (itemPosition < 0 || itemPosition >= itemCount) {
            return;
        }
        //按发布时间找到对应的卡片
        ComeAcrossBean activitiesBean = null;
        // Scans from the end because new posts sit below the resonance cards. activitiesBean is
        // reset on each miss, so it stays null when no card matches and the method returns.
        for (int i = itemCount-1; i >= 0; i--) {
            activitiesBean = mComeAcrossAdapter.getData().get(i);
            Long currentTime = activitiesBean.getCurrentTime();
            if (currentTime != null && currentTime == timestamp) {
                break;
            }
            activitiesBean = null;
        }
        if (activitiesBean == null){
            return;
        }
        activitiesBean.setRecommendState(recommendState);

        // A positive id means the server accepted the post. Code 1 turns the card back to a plain
        // filter and offers renewal.
        if (activitiesId > 0) {
            if (code == 1){//当前用户已过期会员，该动态设置成普通人筛选设置
                activitiesBean.setFilterHobby(0);
                showVipFilterTimeoutDialog();
            }
            // The draft saved in inputActivityEvent is deleted now that the post exists on the
            // server.
            VipManager.INSTANCE.tryRequestPostVipTrial(requireContext());
            if (activitiesBean.getCurrentTime() != null) {
                TDraftBox tDraftBox = DBController.queryTDraftBox(activitiesBean.getCurrentTime());
                if (tDraftBox != null) {
                    //动态发送成功，清除缓存
                    DBController.deleteData(tDraftBox);
                }
            }
            if (activitiesBean != null){
                activitiesBean.setActivitiesId(activitiesId);
                comeMaps.put(activitiesId, activitiesBean);
            }
            if (binding != null) {
                ComeAcrossBean finalActivitiesBean = activitiesBean;
                // Both tasks are due after the same one second and this one is queued first, so
                // the card shows type 4 before the second task sets its final state.
                binding.rvCome.postDelayed(() -> {//正在发布Tips停留一秒钟
                    if (finalActivitiesBean != null && mComeAcrossAdapter != null) {
                        finalActivitiesBean.setType(4);
                        mComeAcrossAdapter.notifyDataSetChanged();
                    }
                }, 1000);
                binding.rvCome.postDelayed(() -> {//发表成功后更新卡片状态
                    if (finalActivitiesBean == null || mComeAcrossAdapter == null){
                        return;
                    }
                    // Uses the activitiesState argument, not the field of the same name. "0" is a
                    // normal post and "1" leads to removal; recommendState 1 or hitting the
                    // presenter's repeat limit overrides the waiting state.
                    if (TextUtils.equals(activitiesState, "0")) {//正常发表
                        if (recommendState == 1) {//个性推荐不显示
                            removeCloseRecommendActivities(activitiesId);
                        } else if (repeatCount >= mPresenter.getRepeatCount()) {//达到重复内容上限
                            finalActivitiesBean.setRepeatType();
                            mComeAcrossAdapter.notifyDataSetChanged();
                            SensorsUtil.track_reveal_tips_card();
                        } else {
                            finalActivitiesBean.setType(2);
                            mComeAcrossAdapter.notifyDataSetChanged();
                            showWaitTipsCard();//显示待共鸣提示卡片
                        }
                    }else if (TextUtils.equals(activitiesState, "1")) {
                        removeVisibleActivities(activitiesId);//移除该动态条目
                    }

                }, 1000);
            }
            // The field tDraftBox, set when the failed card was tapped, is deleted only on a
            // successful retry. The local tDraftBox above is a different variable.
            if (isRetry && tDraftBox != null) {
                //重试动态成功后，移除草稿箱本地数据
                DBController.deleteData(tDraftBox);
                isRetry = false;
            }
            EventBus.getDefault().post(new ActivitiesEvent.AddActivitiesEvent());//通知新增动态

        } else {
            // On failure for a first attempt, a draft is saved if none exists for this timestamp,
            // otherwise the stored draft is marked 6. A retry skips this because its draft already
            // exists.
            if (!isRetry && addCurrentTime != null) {
                TDraftBox tDraftBox = DBController.queryTDraftBox(addCurrentTime);
                if (tDraftBox == null) {
                    mPresenter.saveLocalTDraftBox(addCurrentTime, activitiesBean, addPhotoBeans, addImageItems,
                            videoBeans, activitiesState, bgCreateResultBean, filterHobby);
                }else {
                    tDraftBox.getActivitiesBean().setType(6);
                    DBController.updateData(tDraftBox);
                }

            }
            isRetry = false;
            activitiesBean.setType(6);
            mComeAcrossAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Waits two seconds so the final state shows, then removes the card found by id, since
     * positions may have changed meanwhile.
     */
    private void removeVisibleActivities(int activitiesId) {
        if (binding != null && binding.rvCome != null)
            binding.rvCome.postDelayed(() -> {
                //动画结束报节点位置已变化要根据数据来操作（comes会被更新）
                ComeAcrossBean queryActivitiesBean = comeMaps.get(activitiesId);
                if (queryActivitiesBean != null && mComeAcrossAdapter != null)
                    mComeAcrossAdapter.remove(queryActivitiesBean);
                //滚动到最顶部
                delayScrollTop();

            }, 2000);
    }
    /**
     * Removes every card in comes with this id and drops the map entry. Iterating comes while the
     * adapter removes from it works because the iterator walks a snapshot.
     */
    private void removeVisibleActivitiesAtOnce(int activitiesId) {
        if(binding!=null&&binding.rvCome!=null)
            binding.rvCome.post(() -> {
                ComeAcrossBean queryActivitiesBean = comeMaps.get(activitiesId);
                if(queryActivitiesBean!=null){
                    for (ComeAcrossBean comeAcrossBean : comes) {
                        if (queryActivitiesBean.getActivitiesId()==comeAcrossBean.getActivitiesId()){
                            mComeAcrossAdapter.remove(comeAcrossBean);
                        }
                    }
                }
                comeMaps.remove(activitiesId);
                delayScrollTop();
            });
    }

    /**
     * Removes a post that will not be recommended two seconds after its state was shown, and drops
     * its map entry.
     */
    private void removeCloseRecommendActivities(int activitiesId) {
        binding.rvCome.postDelayed(() -> {
            //关闭推荐
            ComeAcrossBean queryActivitiesBean = comeMaps.get(activitiesId);
            if (queryActivitiesBean != null) {
                mComeAcrossAdapter.remove(queryActivitiesBean);
            }
            comeMaps.remove(activitiesId);
            //滚动到最顶部
            delayScrollTop();
        }, 2000);

    }

    /**
     * deletePosition is looked up again from the card that onItemChildClick kept when the delete
     * was requested, since the list can change while the request runs.
     */
    @Override
    public void sendDeleteComeAcrossResult(boolean success, String msg) {
        if (success) {
            deletePosition = comes.indexOf(deleteComeAcrossBean);
            if (deletePosition < 0) return;
            mComeAcrossAdapter.remove(deletePosition);
            //滚动到最顶部
            delayScrollTop();
            // With cards left, updateBottomBgHeight uses deletePosition, which now points at the
            // card that slid into the removed slot.
            if (comes.size() == 0){
                initBottomBgHeight();
            }else {
                updateBottomBgHeight(deletePosition);
            }
        } else {
            ToastUtil.show(msg);
        }
    }

    /**
     * Fades the title out, sets its text for the given rotation state and fades it back in. State
     * 0 shows the date title with the date line; any other handled state shows the beginner title.
     * Both groups use the same texts; group A also handles state 3.
     */
    private void switchHomeTipsAnim(int showTipsState){
        AnimationController.fadeOut(homeHeaderBinding.tvTips,1000,0);
        if (isWelComeGuideAGroup){//试验组
           switch (showTipsState){
                case 0://日期
                    homeHeaderBinding.tvTips.setText(R.string.home_tips_date_title);
                    homeHeaderBinding.tvTipDate.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    homeHeaderBinding.tvTips.setText(defaultNewUserTitle);
                    homeHeaderBinding.tvTipDate.setVisibility(View.GONE);
                   break;
                case 2:
                    homeHeaderBinding.tvTips.setText(defaultNewUserTitle);
                    homeHeaderBinding.tvTipDate.setVisibility(View.GONE);
                    break;
                case 3:
                    homeHeaderBinding.tvTips.setText(defaultNewUserTitle);
                    homeHeaderBinding.tvTipDate.setVisibility(View.GONE);
                   break;
                default:
                    break;
            }

        }else {
            switch (showTipsState){
                case 0://日期
                    homeHeaderBinding.tvTips.setText(R.string.home_tips_date_title);
                    homeHeaderBinding.tvTipDate.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    homeHeaderBinding.tvTips.setText(defaultNewUserTitle);
                    homeHeaderBinding.tvTipDate.setVisibility(View.GONE);
                    break;
                case 2:
                    homeHeaderBinding.tvTips.setText(defaultNewUserTitle);
                    homeHeaderBinding.tvTipDate.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        AnimationController.fadeIn(homeHeaderBinding.tvTips,1000,0);
    }

    /**
     * 获取到最新的APP版本号判断
     *
     * @param isUpdate   强制更新
     * @param remark     更新描述
     * @param webAddress 下载地址
     */
    @Override
    public void sendAppVersion(boolean isUpdate, String remark, String webAddress) {
        // Deletes an earlier downloaded package from the download folder before opening the update
        // screen. A failed delete is only logged and the screen opens anyway.
        File newFile = FileUtil.getDownloadDir();
        String newStr = newFile.getAbsolutePath();
        File apk = new File(newStr, "app-release.apk");
        if (apk.exists()) {
            // 判断文件是否存在该路径下
            if (!apk.delete()) {
                KHLog.e("HomeFragment", "sendAppVersion() 文件删除失败");
            }
        }
        Intent intent = new Intent(getActivity(), UpdateAppActivity.class);
        intent.putExtra("isMandatory", isUpdate);
        intent.putExtra("description", remark);
        intent.putExtra("downloadUrl", webAddress);
        startActivity(intent);
    }

    @Override
    public void systemConfig(Long getTime) {
        // Remembers the first policy time seen for this user and shows the policy dialog when a
        // later value is larger. For example, stored 0 with 100 stores 100; stored 100 with 200
        // shows the dialog. The stored value is not changed here.
        if (getTime != null && getTime > 0) {
            long updatePolicyTime = SPUtil.getLong("sp_update_policy_time_" + userId);
            if (updatePolicyTime == 0) {
                SPUtil.putLong("sp_update_policy_time_" + userId, getTime);
            } else if (getTime > updatePolicyTime) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showUpdatePolicyDialog(userId,getTime);
                }
            }
        }
    }

    /**
     * Receives both guide-text sets and builds the title flow. sp_activities_guide_text and
     * sp_older_activities_guide_text stay null until this runs.
     */
    @Override
    public void initHomeTile(Set<String> sp_activities_guide_text,Set<String> sp_older_activities_guide_text) {
        this.sp_activities_guide_text = sp_activities_guide_text;
        this.sp_older_activities_guide_text = sp_older_activities_guide_text;
        initTvTips();
    }

    /**
     * guideState is ignored; only the group flag that selects the rotation cycle is kept.
     */
    public void initWelComeGuide(boolean isWelComeGuideAGroup,int guideState) {
        this.isWelComeGuideAGroup = isWelComeGuideAGroup;
    }

    public void initAppPostTopicGroup(boolean isAppPostTopicAGroup) {
        this.isAppPostTopicAGroup = isAppPostTopicAGroup;
    }
    @Subscribe
    public void welComeGuideEvent(WelComeEvent event){

        // Stops the rotation so it does not overwrite the welcome title, then opens the editor.
        // There is no thread mode here, so it runs on the posting thread.
        stopGuideTaskAnim();
        homeHeaderBinding.tvTips.setText(R.string.home_tips_welcome_guide);
        homeHeaderBinding.tvTipDate.setVisibility(View.GONE);
        goCrateActivitiesPage(1);

    }
  
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void welComeGuideEvent(OpenInputActivitiesEvent event){
        String topicTitle = event.getTopicTitle();
        // With a saved draft, the editor opens in enter type 2 after 300 ms; otherwise it opens at
        // once in type 1. Either way the topic title is passed as the placeholder.
        if (SPUtil.getBoolean("enter_post_edit_page") && (!TextUtils.isEmpty(SPUtil.getString("sp_activities_content"))
                || !TextUtils.isEmpty(SPUtil.getString("sp_activities_images")))){
            binding.rvCome.postDelayed(() -> {
                if (homeHeaderBinding == null) return;
                goCrateActivitiesPage(2, topicTitle);//跳转发动态
            },300);
        }else {
            goCrateActivitiesPage(1, topicTitle);//跳转发动态
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHomeInputEvent(HomeDynamicEvent event) {
        // isPush mirrors the editor's content into the header and stores it; otherwise the header
        // and the stored copy are cleared.
        if (event.isPush()) {
            homeHeaderBinding.etContent.setText(!TextUtils.isEmpty(event.getTxtContent()) ? event.getTxtContent() : "");
            //保存编辑框操作
            mPresenter.saveData2Local(event.getTxtContent(), event.getPhotoBeans(), event.getImageItems(), event.getVideoBeans(),event.getActivitiesState(),event.getBgCreateResult(),event.getFilterHobby());
            List<PhotoBean> photoBeans = event.getPhotoBeans();
            List<VideoBean> videoBeans = event.getVideoBeans();
            if (photoBeans != null && photoBeans.size() > 0){
                homeHeaderBinding.rvPhoto.setVisibility(View.VISIBLE);
                this.photoBeans.clear();
                this.photoBeans.addAll(photoBeans);
                // Photos win over video, so both the event's and this fragment's video lists are
                // emptied and the cover is hidden.
                if (videoBeans != null) videoBeans.clear();
                if (this.videoBeans != null) this.videoBeans.clear();
                homeHeaderBinding.videoCoverView.setVisibility(View.GONE);
            }else if (photoBeans != null && photoBeans.size() == 0){
                this.photoBeans.clear();
            }
            mPhotoAdapter.notifyDataSetChanged();

            if (videoBeans != null && videoBeans.size() > 0){
                homeHeaderBinding.rvPhoto.setVisibility(View.GONE);
                this.photoBeans.clear();
                mPhotoAdapter.notifyDataSetChanged();
                if (this.videoBeans != null) {
                    this.videoBeans.clear();
                }else {
                    this.videoBeans = new ArrayList<>();
                }
                this.videoBeans.addAll(videoBeans);
                homeHeaderBinding.videoCoverView.setVisibility(View.VISIBLE);
                homeHeaderBinding.videoCoverView.setData(videoBeans.get(0));
            }else {
                if (videoBeans != null)videoBeans.clear();
                if (this.videoBeans != null)this.videoBeans.clear();
                homeHeaderBinding.videoCoverView.setVisibility(View.GONE);

            }

        } else {
            clearActivitiesData();
            mPresenter.noSaveData2Local();
        }
    }
    @Subscribe
    public void updateComeAcrossNumEvent(UpdateHomeNumEvent arg) {
        // Decrements the unread count of the card last opened, floored at 0, and the tab total.
        // Cards without a positive id, such as tip cards, are skipped. There is no thread mode
        // here.
        try {
            if (arg.isReadSuccess()) {
                for (int i = 0; i < comes.size(); i++) {
                    ComeAcrossBean comeAcrossBean = comes.get(i);
                    if (comeAcrossBean.getActivitiesId()<=0){
                        continue;
                    }
                    if (comeAcrossBean.getActivitiesId() == checkActivitiesId) {
                        int unreadCount = comeAcrossBean.getUnreadCount();
                        if (unreadCount > 0) {
                            unreadCount--;
                        } else {
                            unreadCount = 0;
                        }
                        comeAcrossBean.setUnreadCount(unreadCount);
                        comes.set(i, comeAcrossBean);
                        mComeAcrossAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                if (bubbleCount > 0) {
                    bubbleCount--;
                    EventBus.getDefault().post(new TabUnReadCountEvent(0, bubbleCount));
                }
            }
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
    }

    @Subscribe
    public void deleteActivitiesEvent(ActivitiesEvent.DeleteActivitiesEvent event) {
        // Drops a deleted card and subtracts its unread count from the tab total.
        if(event.activitiesId > 0){
            ComeAcrossBean queryActivitiesBean = comeMaps.get(event.activitiesId);
            if(queryActivitiesBean !=null){
                if (mComeAcrossAdapter == null) return;
                // The position is taken before removal so the visibility check below refers to
                // where the card was.
                int position = mComeAcrossAdapter.getItemPosition(queryActivitiesBean);
                boolean remove = comes.remove(queryActivitiesBean);
                if (remove){
                    comeMaps.remove(event.activitiesId);
                    mComeAcrossAdapter.notifyDataSetChanged();
                }
                // Jumps to the top only when the deleted card was on screen, and resets the bottom
                // background to match.
                if (firstVisibleItemPosition <= position && lastVisibleItemPosition >= position){
                    binding.rvCome.scrollToPosition(0);//滚动到顶部
                    initBottomBgHeight();
                }
                if (queryActivitiesBean.getUnreadCount() > 0){
                    bubbleCount = bubbleCount - queryActivitiesBean.getUnreadCount();
                    EventBus.getDefault().post(new TabUnReadCountEvent(0,bubbleCount));
                }
            }

        }

    }

    /**
     * Re-tapping the first tab while it is active scrolls the list to the top.
     */
    @Subscribe
    public void clickTabEvent(TabEvent event) {
        if(event.getPosition()==0&&event.isScroll()){
            manager.setSmoothScrollCenter(false);
            binding.rvCome.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles 10001 from a resonance card and 10002 from the editor. Cancelled results are
        // ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Removes the card once it has no unread left or the detail screen reported an error.
            // The removal waits 400 ms and then shrinks the bottom background and may reset to the
            // top.
            case 10001:
                if (data == null) {
                    return;
                }
                try {
                    boolean detailError = data.getBooleanExtra("detailError", false);
                    int activitiesId = data.getIntExtra("activitiesId", 0);
                    ComeAcrossBean queryActivitiesBean = comeMaps.get(activitiesId);
                    if (queryActivitiesBean == null || mComeAcrossAdapter == null) {
                        return;
                    }
                    //仍有未读且详情无异常时保留卡片
                    if (queryActivitiesBean.getUnreadCount() > 0 && !detailError) {
                        return;
                    }
                    if (binding == null) return;
                    comeMaps.remove(activitiesId);
                    binding.rvCome.postDelayed(() -> {
                        if (binding != null && mComeAcrossAdapter != null) {
                            mComeAcrossAdapter.remove(queryActivitiesBean);
                            if (addItemPosition > 0)addItemPosition--;
                            updateBottomBgHeight(checkPosition);
                            delayScrollTop();
                        }
                    }, 400);
                } catch (Exception e) {

                }
                break;
            case 10002:

                if (data == null) {
                    return;
                }
                // Only a successful publish, pushState 1, scrolls to the new card.
                if (data.getIntExtra("pushState", 0) != 1) {
                    return;
                }
                handlePostActivitiesScroll();
                break;
            default:
                break;

        }
    }

    /**
     * Resets the list to the top only when it is empty or holds just the empty card, showTipsCard
     * 3. The test is repeated after 450 ms and again after 500 ms more because cards may arrive
     * meanwhile. The last step locks scrolling, removes the empty card and requests the list
     * again.
     */
    private void delayScrollTop() {
        if (binding == null) {
            return;
        }
        if (comes.size() > 1){
            return;
        }
        if (comes.size() == 1 && comes.get(0).getShowTipsCard() != 3){
            return;
        }
        binding.rvCome.postDelayed(() -> {
            if (binding == null) {
                return;

            }
            if (comes.size() > 1){
                return;
            }
            if (comes.size() == 1 && comes.get(0).getShowTipsCard() != 3){
                return;
            }
            if (binding != null && binding.rvCome != null && manager != null) {
                manager.setSmoothScrollCenter(false);
                //滚动到顶部
                binding.rvCome.smoothScrollToPosition(0);
                //底色还原
                initBottomBgHeight();
                 homeFootText.setText("");
                //等待回到顶部后再处理
                binding.rvCome.postDelayed(() -> {
                    if (binding == null) {
                        return;
                    }
                    if (comes.size() > 1){
                        return;
                    }
                    if (comes.size() == 1 && comes.get(0).getShowTipsCard() != 3){
                        return;
                    }
                    if (manager != null) {
                        manager.setSmoothScrollCenter(true);
                        manager.setCanVerticalScroll(false);
                    }
                    if (comes.size() == 1) {
                            //移除显示异常空白卡片
                            ComeAcrossBean tempComeAcrossBean = comes.get(0);
                            if (tempComeAcrossBean.getShowTipsCard() == 3) {
                                mComeAcrossAdapter.remove(tempComeAcrossBean);
                            }
                        }
                        if (mPresenter != null) mPresenter.requestComeAcross();

                }, 500);
            }
        }, 450);
    }

    /**
     * Empties the header preview in place, keeping the list objects that the adapters hold.
     */
    private void clearActivitiesData() {
        homeHeaderBinding.etContent.setText("");
        if (photoBeans != null) {
            photoBeans.clear();
        }
        mPhotoAdapter.notifyDataSetChanged();
        if (videoBeans != null) {
            videoBeans.clear();
        }
        homeHeaderBinding.videoCoverView.setVisibility(View.GONE);

    }
    /**
     * 开启Tips轮换任务动画
     */
    private void startGuideTaskAnim() {
        // The runnable reposts itself through the field, reading showTipsAnimTime after the switch
        // so each step uses the delay its new state chose. It only advances showTipsState; the
        // title changes only where switchHomeTipsAnim is called.
        mAnimHandler.postDelayed(mTaskAnim = () -> {
            switchShowTipsState();
            mAnimHandler.postDelayed(mTaskAnim, showTipsAnimTime);
        }, showTipsAnimTime);
    }

    private void switchShowTipsState(){
        if (isWelComeGuideAGroup){
            switchShowTipsStateA();
        }else {
            switchShowTipsStateB();
        }

    }

    /**
     * 停止Tips轮换任务动画
     */
    private void stopGuideTaskAnim() {
        // Clearing the field lets a later start create a fresh runnable. The removal stops the
        // pending repost.
        if (mTaskAnim != null) {
            mAnimHandler.removeCallbacks(mTaskAnim);
            mTaskAnim = null;
        }
    }
    //首页背景图已更换tips
    private void showUpdateBgTips() {
        // Shows the background hint only while the stored flag is still 1.
        if (show_update_tips == 1 && homeHeaderBinding.tvUpdateBgTips.getVisibility() == View.GONE){
            homeHeaderBinding.tvUpdateBgTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Group A cycle: 0 to 1 to 2 to 3, then 3 loops back to 1, so state 0 is never reached again.
     */
    private void switchShowTipsStateA() {
        if (showTipsState == 0){
            showTipsState = 1;
            showTipsAnimTime = 4200;
        }else if (showTipsState == 1){
            showTipsState = 2;
            showTipsAnimTime = 4000;
        }else if (showTipsState == 2){
            showTipsState = 3;
            showTipsAnimTime = 4200;
        }else if (showTipsState == 3){
            showTipsState = 1;
            showTipsAnimTime = 4200;
        }
    }

    /**
     * Group B cycle: 0 to 1 to 2, then 2 loops back to 1.
     */
    private void switchShowTipsStateB() {
        if (showTipsState == 0){
            showTipsState = 1;
            showTipsAnimTime = 4200;
        }else if (showTipsState == 1){
            showTipsState = 2;
            showTipsAnimTime = 4000;
        }else if (showTipsState == 2){
            showTipsState = 1;
            showTipsAnimTime = 4200;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //VIP泛用拦截判断
        if(VipManager.INSTANCE.checkVipIntercept(view.getContext())){
            return;
        }
        if (Util.isFastDoubleClick(getActivity())) {
            return;
        }
        // position indexes comes directly, without the header. Cases that end in break fall
        // through to the failed-card check below, which is how btnRetry and btnSave are handled.
        ComeAcrossBean comeAcrossBean = comes.get(position);
        if (comeAcrossBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnClose:
            case R.id.btnKnow:
                removeTipsCardItem(comeAcrossBean);
                break;
            // The card is kept, not just its position, so the result handler can find it even if
            // the list changed.
            case R.id.btnClose_repeat:
            case R.id.btnDelete://删除
                //放删除的position
                deletePosition = position;
                deleteComeAcrossBean = comeAcrossBean;
                mPresenter.requestDeleteComeAcross(comeAcrossBean.getActivitiesId());
                break;
            case R.id.btnNotify:
                SensorsUtil.postClickNotifyItemEvent(notifyCardClickOpenSource, "system_notification");
                AppUtil.goSystemSetting(getActivity());
                break;
            case R.id.btnTips:
                Intent intent = new Intent(getActivity(), ComeAcrossTipsActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.parent:
                //好友共鸣
                if (comeAcrossBean.getType() == 1) {
                    clickItemComeAcorss(position, comeAcrossBean);
                    return;
                }
                else if (comeAcrossBean.getType() == 2) {
                    intent = new Intent(getActivity(), ComeAcrossTipsActivity.class);
                    intent.putExtra("state", 1);
                    startActivity(intent);
                    return;
                }else if (comeAcrossBean.isRepeatType()){//H5页面
                String url = Constants.OTHER.COME_ACROSS_REPEAT_URL;
                 if (TextUtils.isEmpty(url)) {
                     ComeAcrossRepeatTipActivity.Companion.startActivity(getContext());
                 } else {
                     intent = new Intent(getContext(), AgreementActivity.class);
                     intent.putExtra("type", 3);
                     intent.putExtra("url", url);
                     startActivity(intent);
                 }
                 SensorsUtil.track_enter_repeat_tips_card();
                 return;
                }
                break;


            default:
                break;
        }
        // Only failed cards, type 6, react here. A missing draft row triggers a cleanup of drafts
        // without a time instead.
        if (comeAcrossBean.getType() == 6) {
            //发表失败的卡片
            if (comeAcrossBean.getCurrentTime() == null) {
                return;
            }
            tDraftBox = DBController.queryTDraftBox(comeAcrossBean.getCurrentTime());
            if (tDraftBox != null) {
                if (view.getId() == R.id.btnRetry) {//重发
                    clickItemRetry(position, comeAcrossBean, tDraftBox);
                } else if (view.getId() == R.id.btnSave) {//保存草稿
                    Long currentTime = comeAcrossBean.getCurrentTime();
                    if (currentTime == null || currentTime <=0){
                        //数据异常
                        return;
                    }
                    //本地没有草稿时直接保存
                    if (TextUtils.isEmpty(SPUtil.getString("sp_activities_content"))
                            && TextUtils.isEmpty(SPUtil.getString("sp_activities_images"))
                            && TextUtils.isEmpty(SPUtil.getString("sp_activities_videos"))
                            && TextUtils.isEmpty(SPUtil.getString("sp_activities_bg_style"))){
                        clickItemSave(position, tDraftBox);
                    }else {
                        // An existing editor draft is overwritten only after the user confirms in
                        // the dialog.
                        DialogManager.showTips(getActivity(), "当前已有草稿，保存后将覆盖之前的草稿内容，确定保存吗？", "", "取消", "仍然保存", () -> clickItemSave(position, tDraftBox));
                    }
                }
            } else {
                cleanDatabaseForTDraftBox();
            }
        }
    }

    /**
     * Records which card was opened so the 10001 result and the read events can find it.
     */
    private void clickItemComeAcorss(int position, ComeAcrossBean comeAcrossBean) {
        checkPosition = position;
        checkActivitiesId = comeAcrossBean.getActivitiesId();
        Intent intent = new Intent(getActivity(), ComeAcrossActivity.class);
        intent.putExtra("activitiesId", checkActivitiesId);
        intent.putExtra("filterHobby",comeAcrossBean.getFilterHobby());
        startActivityForResult(intent, 10001);
    }

    /**
     * Deletes every stored draft whose time is null or 0, since such rows can never match a card.
     */
    private void cleanDatabaseForTDraftBox() {
        //删除发布时间缺失的草稿
        List<TDraftBox> tDraftBoxes = DBController.queryTDraftBox();
        if (tDraftBoxes != null && tDraftBoxes.size() > 0) {
            for (int i = 0; i < tDraftBoxes.size(); i++) {
                if (tDraftBoxes.get(i) != null && (tDraftBoxes.get(i).getCurrentTime() == null || tDraftBoxes.get(i).getCurrentTime() == 0)) {
                    DBController.deleteData(tDraftBoxes.get(i));
                }
            }
        }
    }

    /**
     * Resends a failed card with the media stored in its draft. It refuses when offline or while
     * another post is publishing.
     */
    private void clickItemRetry(int position, ComeAcrossBean comeAcrossBean, TDraftBox tDraftBox) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.show("网络不给力，请重试");
             return;
        }
        if (PostActivitiesManager.INSTANCE.isPublishing()) {
            ToastUtil.show("别急哦~ 刚才的动态还未发布完成呢~");
            return;
        }
        isRetry = true;
        comeAcrossBean.setType(5);
        // +1 skips the header view so the change lands on this card's row.
        mComeAcrossAdapter.notifyItemChanged(position + 1);
        addCurrentTime = comeAcrossBean.getCurrentTime();
        activitiesState = comeAcrossBean.getActivitiesState();
        PostActivitiesManager.INSTANCE.requestPushActivities(userId,is_beginner, home_page_title_before,comeAcrossBean.getActivitiesText(), tDraftBox.getPhotoBeans(),
                tDraftBox.getVideoBeans(),comeAcrossBean.getActivitiesType(),activitiesState ,addCurrentTime,tDraftBox.getBgCreateResult(),tDraftBox.getFilterHobby());
    }

    /**
     * Moves a failed card back into the editor: stores its content as the editor draft, shows it
     * in the header, deletes the draft row and removes the card.
     */
    private void clickItemSave(int position, TDraftBox tDraftBox) {
        addActivitiesText = tDraftBox.getActivitiesText();
        addPhotoBeans = tDraftBox.getPhotoBeans();
        addImageItems = tDraftBox.getImageItems();
        activitiesState = tDraftBox.getActivitiesState();
        videoBeans = tDraftBox.getVideoBeans();
        mPresenter.saveData2Local(addActivitiesText, addPhotoBeans, addImageItems, videoBeans,activitiesState,tDraftBox.getBgCreateResult(),tDraftBox.getFilterHobby());
        homeHeaderBinding.etContent.setText(!TextUtils.isEmpty(addActivitiesText) ? addActivitiesText : "");
        if (addPhotoBeans != null && addPhotoBeans.size() > 0) {
            homeHeaderBinding.rvPhoto.setVisibility(View.VISIBLE);
            photoBeans.clear();
            photoBeans.addAll(addPhotoBeans);
            mPhotoAdapter.notifyDataSetChanged();
            if (videoBeans != null) {
                videoBeans.clear();
            }
            if (this.videoBeans != null) {
                this.videoBeans.clear();
            }
            homeHeaderBinding.videoCoverView.setVisibility(View.GONE);
        }
        if (videoBeans != null && videoBeans.size() > 0) {
            homeHeaderBinding.rvPhoto.setVisibility(View.GONE);
            photoBeans.clear();
            mPhotoAdapter.notifyDataSetChanged();
            homeHeaderBinding.videoCoverView.setVisibility(View.VISIBLE);
            homeHeaderBinding.videoCoverView.setData(videoBeans.get(0));
        } else {
            if (videoBeans != null){
                videoBeans.clear();
            }
            if (this.videoBeans != null){
                this.videoBeans.clear();
            }
            homeHeaderBinding.videoCoverView.setVisibility(View.GONE);

        }
        DBController.deleteData(tDraftBox);
        mComeAcrossAdapter.remove(position);
        binding.rvCome.scrollToPosition(0);//滚动到顶部
        initBottomBgHeight();
    }

    /**
     * Insertion slot for a new post: resonance cards plus the tip cards currently shown. For
     * example, 3 resonance cards and both tips gives 5.
     */
    private int getAddItemPosition() {
        if (show_wait_tips_card && show_come_across_tips_card){
            return  addItemPosition + 2;
        }else if (show_wait_tips_card){
            return addItemPosition + 1;
        }else if (show_come_across_tips_card){
            return addItemPosition + 1;
        }
        return  addItemPosition;
    }
    /**
     * Counts tip cards by the stored enable flags rather than the current show flags. For example,
     * both enabled gives 2, and callers add 1 for the header.
     */
    private int getCardPosition() {
        if (new_wait_tips_card == 1 && new_come_across_card == 1){
            return   2;
        }else if (new_wait_tips_card == 1){
            return 1;
        }else if (new_come_across_card == 1){
            return 1;
        }
        //表示都不显示
        return  0;
    }
    /**
     * Sets the flag before the 150 ms delay so repeated calls cannot insert the card twice. The
     * card goes to index 0, and the list then scrolls to layout 1 to reveal it.
     */
    private void showWaitTipsCard() {
        if(new_wait_tips_card == 1 && !show_wait_tips_card && binding != null){
            show_wait_tips_card = true;
            binding.rvCome.postDelayed(() -> {
                mComeAcrossAdapter.addData(0,caSendTips);
                show_wait_tips_card = true;
                SPUtil.putBoolean("sp_show_wait_tips_card",true);
                if (new_wait_tips_card == 1 && binding != null){
                    binding.rvCome.postDelayed(() -> {
                        if(binding!=null) binding.rvCome.smoothScrollToPosition(1);
                    }, 500);
                }
            }, 150);
        }
    }
    /**
     * The resonance tip card goes right after the wait tip card when that card is shown, otherwise
     * first. The follow-up scroll is to layout 2 when there are at least two items, else 1.
     */
    private void showComeAcrossTipsCard() {
        if(new_come_across_card == 1 && !show_come_across_tips_card && binding != null&& binding.rvCome!=null){
            show_come_across_tips_card = true;
            binding.rvCome.postDelayed(() -> {
                show_come_across_tips_card = true;
                SPUtil.putBoolean("sp_show_come_across_tips_card",true);
                if (show_wait_tips_card){
                    mComeAcrossAdapter.addData(1,caReceiveTips);
                }else {
                    mComeAcrossAdapter.addData(0,caReceiveTips);
                }

                if (new_come_across_card == 1  && binding != null&&binding.rvCome!=null){
                    binding.rvCome.postDelayed(() -> {
                        if(binding!=null&&binding.rvCome!=null) {
                            if (comes.size() >= 2) {
                                binding.rvCome.smoothScrollToPosition(2);
                            }else if (comes.size() >= 1){
                                binding.rvCome.smoothScrollToPosition(1);
                            }

                        }
                    }, 500);
                }
            }, 150);
        }
    }

    /**
     * showTipsCard 1 and 2 are the two tip cards and are dismissed for good through stored flags;
     * 4 is the repeat card and is only removed.
     */
    private void removeTipsCardItem(ComeAcrossBean comeAcrossBean) {
        if (comeAcrossBean.getShowTipsCard() == 1){//删除待共鸣状态的提示卡片
            mComeAcrossAdapter.remove(comeAcrossBean);
            new_wait_tips_card = 2;
            SPUtil.putInt("sp_wait_tips_card_",2);
            show_wait_tips_card = false;
            SPUtil.putBoolean("sp_show_wait_tips_card",false);
            SensorsUtil.track_remove();
        }else if (comeAcrossBean.getShowTipsCard() == 2){//删除共鸣状态的提示卡片
            mComeAcrossAdapter.remove(comeAcrossBean);
            new_come_across_card = 2;
            SPUtil.putInt("sp_come_across_tips_card_",2);
            show_come_across_tips_card = false;
            SPUtil.putBoolean("sp_show_come_across_tips_card",false);
            SensorsDataAPI.sharedInstance().track("RemoveTipsCard2");
        }else if (comeAcrossBean.getShowTipsCard() == 4){//删除重复动态卡片
            mComeAcrossAdapter.remove(comeAcrossBean);
        }
        // Decrements for any card passed in, floored at 0.
        if (addItemPosition > 0) addItemPosition--;
    }



    private void goCrateActivitiesPage(int state) {
        goCrateActivitiesPage(state, null);
    }

    /**
     * Opens the editor for result 10002. The input area's size and window position go along as
     * extras, plus the beginner state and current title.
     */
    private void goCrateActivitiesPage(int state, String placeholder) {
        //VIP泛用拦截判断
        if(VipManager.INSTANCE.checkVipIntercept(requireContext())){
            return;
        }
        topicPlaceholder = null;
        cancelActivitiesGuideTips();
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), HomeInputActivity.class);
            intent.putExtra("enterType", state);
            intent.putExtra("sendActivitiesState",new_send_activities);
            intent.putExtra("homePageTitle",home_page_title);
            intent.putExtra("is_beginner",is_beginner);
            intent.putExtra("originViewWidth",homeHeaderBinding.rlInput.getWidth());
            intent.putExtra("originViewHeight",homeHeaderBinding.rlInput.getHeight());
            int[] location = new int[2];
            homeHeaderBinding.rlInput.getLocationInWindow(location);
            intent.putExtra("originViewX",location[0]);
            intent.putExtra("originViewY",location[1]);


            if (!TextUtils.isEmpty(placeholder)) {
                intent.putExtra("placeholder", placeholder);
            }
            // The placeholder is attached only when non-empty, and topicPlaceholder is cleared
            // here so an older topic does not leak into this post.
            startActivityForResult(intent, 10002);

        }
    }

    /**
     * Runs on each load of the tab. EventBus registration is checked first, so repeat calls
     * register once. home_page_title_before keeps the title from before this call; that is the
     * title sent with a post. Beginners may get their unfinished hint bubble back, and every user
     * restarts the rotation task that onPause stops.
     */
    @Override
    public void onEveryLoadingData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        home_page_title_before = home_page_title;
        if (new_send_activities == 1){
            switchShowTipsState();
            //处理小箭头
            if ((sp_has_show_tips1 && !canceled_tips1) || (sp_has_show_tips2 && !canceled_tips2)){
                // An unfinished hint is collapsed instantly and popped in again 300 ms later, so
                // it animates in on each return to the tab.
                mBubbleLayout.animate()
                        .scaleX(0)
                        .scaleY(0)
                        .alpha(0)
                        .setDuration(0)
                        .setInterpolator(new FastOutSlowInInterpolator()).start();

                tipsOneShowHandler.postDelayed(() -> {
                    //显示小箭头
                    mBubbleLayout.animate()
                            .scaleX(1)
                            .scaleY(1)
                            .alpha(1)
                            .setDuration(300)
                            .setInterpolator(new OvershootInterpolator(0.8f)).start();

                    if (!isDetached() && getContext() == null){

                    }
                }, 300);
            }
            //如果关闭了第二条提示，标题变回默认值
            if (canceled_tips2){
                // After hint two was closed, the beginner title is restored in place of the last
                // guide text.
                switchHomeTipsAnim(showTipsState);
                home_page_title = defaultNewUserTitle;
            }
            startGuideTaskAnim();
        } else {
            //正常用户也播放轮换
            switchShowTipsState();
            switchHomeTipsAnim(0);
            home_page_title = "此刻，说你想说的话～";
            startGuideTaskAnim();
        }
        SensorsUtil.track("EnterHomePage",!isLoaded);
        isLoaded = true;

    }

    @Override
    public void onFirstLoadingData() {
        // Reopens the editor in enter type 2 when a saved draft exists, unless the VIP guide is
        // showing.
        if (SPUtil.getBoolean("enter_post_edit_page")  && (!TextUtils.isEmpty(SPUtil.getString("sp_activities_content"))
                || !TextUtils.isEmpty(SPUtil.getString("sp_activities_images")))) {
            if (!isVipGuide){
                binding.rvCome.postDelayed(() -> {
                    if (homeHeaderBinding == null) return;
                    goCrateActivitiesPage(2);
                },30);
            }
        }
    }

    /**
     * State 1 means no custom image for the current mode, which offers only "change"; state 2 also
     * offers "reset to default".
     */
    private void updateUserBackgroundImage() {
        SensorsUtil.track("TapHomepageBgdImage",show_update_tips == 1);
        if (AppUtil.isNightMode()){//夜间模式
            updateHomeBgState = TextUtils.isEmpty(spUserNightBackgroundImage) ? 1 : 2;
        }else {//白天模式
            updateHomeBgState = TextUtils.isEmpty(spUserBackgroundImage) ? 1 : 2;
        }

        Context context = getContext();
        if (context == null) return;
        List<BottomPopupItem> contents = updateHomeBgState == 1
                ? BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_change_bg")
                : BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_change_default_bg",
                "type_change_bg");

        XPopup.Builder xPopupBuilder = new XPopup.Builder(context);
        xPopupBuilder.moveUpToKeyboard(false);
        xPopupBuilder.isRequestFocus(false);
        xPopupBuilder.autoFocusEditText(false);
        xPopupBuilder.autoOpenSoftInput(false);

        BottomListPopupDialog2 popupDialog = new BottomListPopupDialog2(context, context.getString(R.string.home_change_background_title)
        );
        popupDialog.initData(contents);
        // In state 1 index 0 is "change"; in state 2 index 0 is "reset" and index 1 is "change".
        popupDialog.setOnSelectListener(index -> {
            if (index == 0) {
                if (updateHomeBgState == 1) {//更换首页背景
                    onUpdateBackgroundImage();
                }else {//恢复默认
                    onResetBackgroundImage();
                }
            }else if (index == 1){//更换首页背景
                onUpdateBackgroundImage();
            }
        });
        xPopupBuilder.asCustom(popupDialog);
        popupDialog.show();
    }

    /**
     * Choosing a new image also marks the hint as used for the current mode, stored in the night
     * or day flag.
     */
    private void onUpdateBackgroundImage() {
        if (homeHeaderBinding.tvUpdateBgTips.getVisibility() == View.VISIBLE){
            if (showUpdateBgTipsAnimator != null) showUpdateBgTipsAnimator.cancel();
            if (show_update_nonight_tips == 0 && !AppUtil.isNightMode()){
                show_update_nonight_tips = 1;
                SPUtil.putInt("sp_show_home_update_bg_nonight_tips_",1);
            }else if (show_update_night_tips == 0 && AppUtil.isNightMode()){
                show_update_night_tips = 1;
                SPUtil.putInt("sp_show_home_update_bg_night_tips_",1);
            }
        }
        intentUpdateHomeBgPicker();
    }

    /**
     * Shows the bundled image and clears only the stored image of the current mode.
     */
    private void onResetBackgroundImage() {
        SensorsUtil.trackBg("ChangeHomepageBgdImage","default_1");
        ImageManager.loadImage(binding.imgHomeBg,R.mipmap.ic_home_bg);
        if (AppUtil.isNightMode()){
            spUserNightBackgroundImage = null;
            SPUtil.putString("sp_user_home_bg_night_" + userId, null);
        }else {
            spUserBackgroundImage = null;
            SPUtil.putString("sp_user_home_bg_" + userId,null);
        }

    }

    /**
     * The crop result is stored for the current night or day mode under this user's key and shown
     * at once if the view still exists.
     */
    private void intentUpdateHomeBgPicker() {
        ViewUtil.performHomeBgPick()
                .crop(getActivity(), imageItems -> {
                    String cropURL = imageItems.get(0).getCropUrl();

                    if (AppUtil.isNightMode()){//夜间模式
                        spUserNightBackgroundImage = cropURL;
                        SPUtil.putString("sp_user_home_bg_night_" + userId, cropURL);
                    }else {//白天模式
                        spUserBackgroundImage = cropURL;
                        SPUtil.putString("sp_user_home_bg_" + userId, cropURL);
                    }

                    if(binding!=null){
                        ImageManager.loadImageString(binding.imgHomeBg, cropURL);
                    }
                });
        // Tracked right after the picker starts, before any image is chosen.
        SensorsUtil.trackBg("ChangeHomepageBgdImage","custom");
    }
    /**
     * Pushes version check, push state and display mode to the presenter and analytics.
     * Notification status counts as "on" only when the app setting is on and system notifications
     * are allowed.
     */
    @Override
    public void onLazyLoadingData() {
        mPresenter.requestAppVersion();
        mPresenter.updatePushState();//更新推送状态
        SensorsUtil.trackDark("SystemUImode",AppUtil.isNightMode());
        SensorsUtil.profileSet("push_notification_status",SPUtil.getBoolean("sp_app_message_notification", true) && AppUtil.isNotificationEnabled(getContext())?"on":"off");
        SensorsUtil.profileSet("notification_vibration_status",SPUtil.getBoolean("sp_app_message_vibrator", true)?"on":"off");
    }


    private void updateBottomBgHeight(int checkPosition) {
        int itemCount = mComeAcrossAdapter.getData().size();
        // Layout position of the card now in the removed slot, +1 for the header. When the removed
        // card was last, the slot equals the item count and the previous card is used instead. For
        // example, size 3 with slot 1 gives row 2; slot 3 gives row 3.
        int cardPosition = itemCount != checkPosition ? checkPosition + 1 : checkPosition;
        View cardView = mComeAcrossAdapter.getViewByPosition(cardPosition, R.id.parent);
        if (cardView != null) {
            int cardViewHeight = cardView.getHeight();
            int cardViewSpecial = AppUtil.dp2px(getActivity(), 16);//item增加的view间距
            ComeAcrossBean lastData = comes.get(comes.size()-1);
            if (lastData != null){
                int lastPosition = mComeAcrossAdapter.getItemPosition(lastData);
                // Shrinks only when the list end and the header are both on screen. After 600 ms,
                // which is past the 400 ms remove animation, the card height plus its 16 dp
                // spacing is subtracted.
                if (lastVisibleItemPosition>= lastPosition + 1 && firstVisibleItemPosition == 0){//底部刚好加1操作就不在可见位置了
                    if (binding != null && binding.rvCome != null && binding.vBottomBg != null){
                        binding.rvCome.postDelayed(() -> {
                            rvScrollDistance = rvScrollDistance - cardViewHeight - cardViewSpecial;
                            if (binding != null && binding.vBottomBg != null){
                                ViewGroup.LayoutParams layoutParams = binding.vBottomBg.getLayoutParams();
                                layoutParams.height = rvScrollDistance;
                                binding.vBottomBg.setLayoutParams(layoutParams);
                            }
                        }, 600);
                    }
                }
            }

        }
    }

    /**
     * With recommendation set to "1", every waiting card, type 2, is removed. Walking from the end
     * keeps indices valid while removing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePersonalityRecommendEvent(UpdatePersonalityRecommendEvent event) {
        if (!"1".equals(event.getRecommendState())){
            return;
        }
        if (comes != null && comes.size() > 0){
            for (int i = comes.size() - 1; i >= 0; i--) {
                ComeAcrossBean bean = comes.get(i);
                if (bean != null && bean.getType() == 2){
                    comes.remove(bean);
                    //移除map对应的数据
                    comeMaps.remove(bean.getActivitiesId());
                }
            }
            mComeAcrossAdapter.notifyDataSetChanged();
            delayScrollTop();
        }
    }
    /**
     * Stops the title rotation while the tab is hidden; onEveryLoadingData restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopGuideTaskAnim();
    }

    /**
     * Unregisters what onEveryLoadingData registered and stops the rotation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopGuideTaskAnim();

    }

    /**
     * Handles a post from the editor: clears the editor, records the post, stores it as a draft,
     * shows a publishing card, uploads after 500 ms and ends the beginner flow. The draft is saved
     * before uploading, so a crash still leaves a failed card to retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputActivityEvent(InputPostActivityResult arg) {
        isAddBean = true;
        //清空输入区
        clearActivitiesData();
        mPresenter.noSaveData2Local();
        setPushActivityData(arg);
        ComeAcrossBean comeAcrossBean = getPostActivitiesBean();
        //1)保存到草稿箱
        mPresenter.saveLocalTDraftBox(addCurrentTime, comeAcrossBean, addPhotoBeans, addImageItems, videoBeans, activitiesState,bgCreateResultBean,arg.filterHobby);
        //2）动态状态设为正在发表
        comeAcrossBean.setType(5);
        //3)UI呈现（数据）
        addNewData(comeAcrossBean);
        //4)延时提交后台
        new Timer().schedule(new TimerTask() {
            // Runs on the Timer's own background thread, after the card has been inserted and
            // animated.
            @Override
            public void run() {
                //提交
                postActivities(comeAcrossBean.getActivitiesType(),arg.filterHobby);
            }

        }, 500);
        // Only the first post changes anything: it switches the user to the returning-user title
        // and tips.
        handleNewSenActivities();
    }

    /**
     * 记录待发布动态的数据
     * @param arg
     */
    private void setPushActivityData(InputPostActivityResult arg) {
        // The timestamp here is the key that links the draft row, the card and the later publish
        // result.
        addCurrentTime = System.currentTimeMillis();
        addActivitiesText = arg.txtContent;
        activitiesState = arg.activitiesState;
        topicPlaceholder = arg.placeHolder;
        if (addImageItems != null){
            addImageItems.clear();
        }
        addPhotoBeans = arg.photoBeans;
        addImageItems = arg.imageItems;
        videoBeans = arg.videoBeans;
        bgCreateResultBean = arg.bgCreateResult;
        filterHobby = arg.filterHobby;
    }


    /**
     * Picks the post type from the media: "1" text only, "2" images without text, "3" images with
     * text, "4" video without text, "5" video with text. The media-only types get fixed filler
     * text, and the first image or video cover becomes the card preview.
     */
    private ComeAcrossBean getPostActivitiesBean() {
        ComeAcrossBean activitiesBean = new ComeAcrossBean();
        activitiesBean.setActivitiesState(activitiesState);
        if (addPhotoBeans == null || addPhotoBeans.size() <= 0) {
            if (videoBeans == null || videoBeans.size() <= 0){
                activitiesBean.setActivitiesType("1");//纯文本
            }else {//有视频
                if (TextUtils.isEmpty(addActivitiesText)){
                    activitiesBean.setActivitiesType("4");
                    addActivitiesText = "分享视频";
                }else {
                    activitiesBean.setActivitiesType("5");//含文字
                }
                activitiesBean.setLocalCoverImagePath(videoBeans.get(0).getLocalVideoCover());
            }
        }else {
            activitiesBean.setImgFile(addPhotoBeans.get(0).getImgFile());
            if (TextUtils.isEmpty(addActivitiesText)) {
                activitiesBean.setActivitiesType("2");//纯图片
                addActivitiesText = "分享图片";
            } else {
                activitiesBean.setActivitiesType("3");//含文字
            }
        }
        activitiesBean.setActivitiesText(addActivitiesText);
        activitiesBean.setType(5);//正在发表
        activitiesBean.setCurrentTime(addCurrentTime);
        if (!TDraftBox.ComeAcrossFilterHobby.isEmptyFilterHobby(filterHobby)){
            activitiesBean.setFilterHobby(1);
        }
        return activitiesBean;
    }

    /**
     * With an empty list addItemPosition is reset first. The computed slot is then clamped to [0,
     * size], so adding at the end is allowed.
     */
    private void addNewData(ComeAcrossBean comeAcrossBean) {
        if (comes.size() == 0) {//都需要最上边插入
            addItemPosition = 0;
        }
        int comeAcrossBeanPosition = getAddItemPosition();
        if(comeAcrossBeanPosition>=mComeAcrossAdapter.getData().size()){
            comeAcrossBeanPosition = mComeAcrossAdapter.getData().size();
        }
        if (comeAcrossBeanPosition < 0) {
            comeAcrossBeanPosition = 0;
        }
        mComeAcrossAdapter.addData(comeAcrossBeanPosition, comeAcrossBean);

    }

    /**
     * Called from the Timer thread. It clears topicPlaceholder and isAddBean after handing the
     * post to PostActivitiesManager.
     */
    private void postActivities(String activitiesType,TDraftBox.ComeAcrossFilterHobby hobby) {
        PostActivitiesManager.INSTANCE.requestPostActivities(userId,is_beginner, home_page_title_before,addActivitiesText, addPhotoBeans,
                videoBeans,activitiesType, activitiesState,topicPlaceholder ,addCurrentTime,false,bgCreateResultBean,hobby);
        topicPlaceholder = null;
        isAddBean = false;
    }
    private void handleNewSenActivities() {
        // Stored as 2, so a restart no longer treats the user as a beginner. The title tap is
        // rebound to returning-user texts only for the topic A group.
        if (new_send_activities == 1) {
            //编写一条动态后首页更换背景图tips
            if (show_update_tips == 1){
                showUpdateBgTips();
            }
            stopGuideTaskAnim();
            switchHomeTipsAnim(0);
            home_page_title = "此刻，说你想说的话～";
            activitiesGuideTextList.clear();
            if (sp_older_activities_guide_text != null){
                for (String s : sp_older_activities_guide_text) {
                    activitiesGuideTextList.add(s);
                }
            }
            homeHeaderBinding.tvTips.setOnClickListener(null);//取消标题点击
            if (isAppPostTopicAGroup){
                if (activitiesGuideTextList != null && activitiesGuideTextList.size() > 0){
                    homeHeaderBinding.tvTips.setOnClickListener(v -> {//切换为老用户引导语
                        setActivitiesGuideTextForOlder();
                    });
                }
            }
            cancelActivitiesGuideTips();
            new_send_activities = 2;
            SPUtil.putInt("sp_send_new_activities_",2);
            is_beginner = false;
        }
    }

    /**
     * 发布动态后滚动到新卡片位置
     */
    private void handlePostActivitiesScroll() {
        // Scrolls to the new card and blocks user scrolling for 1.5 s so the scroll can finish.
        // The target skips the header and any tip cards.
        if (comes.size() == 0 && binding != null){//第一条
            binding.rvCome.smoothScrollToPosition(getCardPosition()+1);
            binding.rvCome.setCanSroll(false);
        }else if (getAddItemPosition()==0 && binding != null){//第一条以外
            binding.rvCome.smoothScrollToPosition(getCardPosition()+1);
            binding.rvCome.setCanSroll(false);
        }else if (binding != null){
            if(binding!=null) {
                binding.rvCome.smoothScrollToPosition(getAddItemPosition());//这里需要跳过添加的Tips
                binding.rvCome.setCanSroll(false);
            }
        }
        if (manager != null) manager.setCanVerticalScroll(true);
        if (binding != null) binding.rvCome.postDelayed(() -> {
            if (binding != null) {
                binding.rvCome.setCanSroll(true);
            }

        }, 1500);
    }

    /**
     * Offers the VIP renewal flow when the post's filter was reset because membership expired.
     */
    private void showVipFilterTimeoutDialog(){
        Context context = getActivity();
        if (context != null){
            DialogManager.showTips(
                    context,
                    context.getString(R.string.vip_filter_expired_title),
                    "",
                    context.getString(R.string.vip_filter_expired_cancel),
                    context.getString(R.string.vip_filter_expired_renew),
                    () -> {
                        VipFeatureManager.INSTANCE.responseNotVipOption(context,0,"comeacross_filter");
                    }
            );
        }
    }

    /**
     * Layout for the fragment; the card header and footer come from separate layouts inflated in
     * initRecyclerView and initFootView.
     */
    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }
}
