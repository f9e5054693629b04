/*
 * Runs the page where a user writes a post: text, up to nine photos or one video, a visibility
 * choice, an optional background style (a random image or an AI-generated one) and a come-across
 * filter, and then publishes it, saves it as a draft or leaves. initView sets up views and
 * listeners, asks the presenter for saved local data and the style list, and starts the enter
 * animation. Background creation runs asynchronously. Button clicks call the presenter, and the
 * results come back through requestCreateBgResult, createRunningStateResult, createBgSuccess and
 * cancelCreateResult, which match them by style or image id against the shown item or the adapter
 * list. photoBeans is the photo grid's data and ends with the addBean placeholder tile while the
 * grid has room. Leaving goes through finishActivityPage, whose exit animation is handed a
 * callback that calls finish().
 */
package com.app.tideswing.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.anim.HomeInputAnimator;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.baselib.util.ScreenUtil;
import com.app.tideswing.baselib.util.SensorsReportUtil;
import com.app.tideswing.business.vip.VipDetailBottomDialogKt;
import com.app.tideswing.business.vip.VipFeatureManager;
import com.app.tideswing.business.vip.VipManager;
import com.app.tideswing.business.vip.widget.VipComeAcrossFilterDialog;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.common.recoder.RxTimer;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.databinding.ActivityHomeInputBinding;
import com.app.tideswing.env.PostActivitiesManager;
import com.app.tideswing.env.PostWordsManager;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.ActivitiesBgStyleBean;
import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.BgCreateRunningState;
import com.app.tideswing.model.BottomDialogItemContentProvider;
import com.app.tideswing.model.ComeAcrossListBean;
import com.app.tideswing.model.CreateAiBdgBean;
import com.app.tideswing.model.InputPostActivityResult;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.PostAIBgdReceivedBean;
import com.app.tideswing.model.RandomBgImage;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.eventbus.HomeDynamicEvent;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.repository.AIBgConstants;
import com.app.tideswing.ui.adapter.ActivitiesBgStyleAdapter;
import com.app.tideswing.ui.adapter.AddPhotoAdapter;
import com.app.tideswing.ui.mvp.contract.ActivitiesBgView;
import com.app.tideswing.ui.mvp.contract.HomeContract;
import com.app.tideswing.ui.mvp.presenter.HomePresenter;
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesEditScrollListener;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.ConvertUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.KeyBoardUtil;
import com.app.tideswing.utils.MMKVOperate;
import com.app.tideswing.utils.NetworkUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsDelegate;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.utils.image.transform.TransformImgListener;
import com.app.tideswing.utils.image.transform.TransformToJPEGUtil;
import com.app.tideswing.widget.BackgroundCreateView;
import com.app.tideswing.widget.PermissionToast;
import com.app.tideswing.widget.WeChatPresenter;
import com.app.tideswing.widget.popupview.BottomActivitiesSeeDialog;
import com.app.tideswing.widget.popupview.BottomListPopupDialog2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.widget.BubbleLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenter contracts, as the click listener for the toolbar, title and
 * video views, and as the child-click listener for the photo grid. Listeners set in initView and
 * setListener read and change the shared fields below.
 */
public class HomeInputActivity extends BaseMVPActivity<HomePresenter, ActivityHomeInputBinding> implements HomeContract.View, ActivitiesBgView, View.OnClickListener, OnItemChildClickListener {
    private PermissionToast toast;
    private String txtContent;
    /**
     * Maximum number of photos. The picker limit is photoSize - photoBeans.size() + 1 because the
     * last entry is usually the placeholder. Example: three photos plus addBean gives size 4, so 9
     * - 4 + 1 = 6 more photos may be picked.
     */
    private int photoSize = 9;
    /**
     * Placeholder tile with no image file. getImgFile() == null is how the grid code recognises
     * it, and onPause removes it by identity before saving.
     */
    private final PhotoBean addBean = new PhotoBean();
    /**
     * Backing data of mAdapter: the adapter is built on this list, and code clears or fills it
     * directly before calling notifyDataSetChanged. Photos come first and addBean is kept last
     * while fewer than photoSize photos exist.
     */
    private final List<PhotoBean> photoBeans = new LinkedList<>();
    /**
     * Scratch list that onPause fills with the photos minus the placeholder so that only real
     * photos go to saveData2Local. Selecting a video or deleting one also clears it.
     */
    private final List<PhotoBean> copyPhotoBeans = new LinkedList<>();
    /**
     * Holds at most the one selected video. Photos and a video exclude each other, so most media
     * paths check its size first.
     */
    private final List<VideoBean> videoBeans = new LinkedList<VideoBean>();
    /**
     * Compressed image items for preview and for the publish and draft results. A photo delete
     * removes the same position here as in the adapter, which keeps the two lists in step.
     */
    private final List<ImageItem> imageItems = new ArrayList<>();
    private AddPhotoAdapter mAdapter;
    private Disposable keyboardObservable;
    private PanelSwitchHelper mHelper;
    /**
     * Sent with every HomeDynamicEvent and InputPostActivityResult, saved in onPause and restored
     * by sendData2Local.
     */
    private String activitiesState = "0";//0：他人可见  1：仅自己可见
    private String placeHolder;
    /**
     * Counts images finished by transformAndCompress, whether they succeed or fail. The publish
     * buttons are enabled again once it equals the number of picked items.
     */
    private int handleFileCount = 0;
    /**
     * Read from the launching intent and only passed to the analytics call in onResume.
     */
    private int enterType;

    /**
     * Set by finishActivityPage so that the onPause during the exit animation does not save the
     * draft again after the page has chosen to publish or leave.
     */
    private boolean exitTag;
    /**
     * The save-draft dialog. exitActivity checks isShow() so repeated back presses do not stack
     * dialogs.
     */
    private BasePopupView popupView;
    private HomeInputAnimator pageAnimator;
    /**
     * Copy of openKeyboard taken when the visibility menu opens. After a choice the keyboard is
     * reopened only if it was open before the menu.
     */
    private boolean clickCurrentKeyboardState;
    /**
     * Kept up to date by the PanelSwitchHelper keyboard listener. It decides whether selection
     * changes scroll to the cursor, whether a scroll closes the keyboard, whether a style click
     * waits 500 ms, and whether showKeyboard does anything.
     */
    private boolean openKeyboard;
    /**
     * Read once in initView. Below 3 it selects one of the guide hints for the text box.
     */
    private int sendActivitiesCount;
    //加入内容框上移的动画 是否正在执行
    private boolean isJoinAnimIng;
      /**
       * These hint strings are loaded in initView and kept as fields because they are shown later
       * from callbacks and toasts.
       */
      private String randomImageErrorHint = "";
    private String createBgViolationHint = "";
    private String createBgNoContentError = "";
    private String createBgNoMoreUserTimes = "";
    private String createBgErrorHint = "";
    private String clickStopButCreateFinishHint = "";
    /**
     * Starts with loading items so the list shows placeholders until setActivitiesBgStyleList
     * supplies real styles. Clicks on loading items are ignored.
     */
    private ActivitiesBgStyleAdapter bgStyleAdapter = new ActivitiesBgStyleAdapter(ActivitiesBgStyleBean.getLoadingList());
    /**
     * Only created when the background switch is open. The scroll listener null-checks it because
     * it is used only on that path.
     */
    private LinearLayoutManager bgLayoutManger;
    public HomeInputActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_input;
    }



    @Override
    public void initHomeTile(Set<String> homePageTitleList, Set<String> lastLikeCache) {
    }

    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }

    /**
     * Reacts to scroll position when a background is shown. The code calls doNotHaveBg when the
     * no-style item is chosen and resetLastState when a style is shown.
     */
    ActivitiesEditScrollListener monitor = null;
    /**
     * contentStart, move and finishCreateValue are the three top-margin targets moveContentLocal
     * animates etContent to. They are computed when the object is constructed. Example: if
     * dp2px(160f) gives 480 and dp2px(52f) gives 156 on a 1080 px wide screen, move is 600 and the
     * targets are 480, 1080 and 1236.
     */
    int contentStart = AppUtil.dp2px(160f);
    int move = AppUtil.getScreenWidth() - contentStart;
    /**
     * Shared interpolator for every contentItemMove animation.
     */
    private PathInterpolator defaultIntercept = AnimationController.getDefaultPathInterpolator();
    private int finishCreateValue = move + AppUtil.dp2px(52f);
    /**
     * Last layout slot passed to moveContentLocal (1, 2 or 3). It starts at -1 so the first call
     * always moves the text box.
     */
    private int lastContentPlace = -1;

    /**
     * Filter settings edited in place by VipComeAcrossFilterDialog and passed along with every
     * exit event, publish result and draft save. initView swaps in a fresh object when none was
     * stored or when the user is known not to be a VIP.
     */
    private TDraftBox.ComeAcrossFilterHobby filterHobby = VipFeatureManager.INSTANCE.getComeAcrossFilterHobby();
    private BasePopupView filterPopupView;
    /**
     * Appended to the preference keys for the filter tooltip, so that the shown and toggle flags
     * are kept per user.
     */
    private final String userId = SPUtil.getString("sp_user_id");
    /**
     * Call order matters here. The background switch must be read before initRecyclerView and
     * setListener, which branch on it. monitor must exist before onScrolled. The intent extras and
     * hint strings are loaded before any listener can use them.
     */
    @Override
    public void initView() {
        toast = new PermissionToast(this);
        // Stays true while the enter animation runs. moveToCursor does not scroll during that
        // time, and scrollActivitiesTextBottomAndShowKeyboard clears the flag when it finishes.
        isJoinAnimIng = true;
        // The animator gets two callbacks. The first ends first-load handling on bgCreateView and,
        // 10 ms later on the text box's queue, scrolls the text into view and focuses it. The
        // second closes the activity with finish().
        pageAnimator = new HomeInputAnimator(binding, getIntent(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                binding.bgCreateView.setFirstLoadImage(false);
                binding.etContent.postDelayed(()->{
                    scrollActivitiesTextBottomAndShowKeyboard();
                },10);
                return null;
            }
        }, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                finish();
                return null;
            }
        });

        ImmersionBar
                .with(this)
                .navigationBarColor(R.color.color_6);

        // Defaults to false when nothing is stored. While false, the style list, style button and
        // background creation stay hidden or unconfigured.
        mPresenter.activitiesBgFunctionSwitchOpen = MMKVOperate.INSTANCE.decodeBool("activities_bg_function_switch_value",false);
        enterType = getIntent().getIntExtra("enterType", 0);
        placeHolder=getIntent().getStringExtra("placeholder");
        randomImageErrorHint=getString(R.string.ai_bg_generate_same_image_tips);
        createBgViolationHint = getString(R.string.ai_bg_generate_violation_tips);
        createBgNoContentError = getString(R.string.ai_bg_generate_no_content_tips);
        createBgNoMoreUserTimes = getString(R.string.ai_bg_generate_no_more_user_times);
        createBgErrorHint = getString(R.string.ai_bg_generate_fail);
        clickStopButCreateFinishHint = getString(R.string.bg_create_click_stop_button_but_create_finish);
        int sendActivitiesState = getIntent().getIntExtra("sendActivitiesState", 0);
        sendActivitiesCount = SPUtil.getInt("sp_send_new_activities_count");
        monitor = new ActivitiesEditScrollListener(binding);
        monitor.doNotHaveBg();
        initRecyclerView();
        setListener();
        mPresenter.getData2Local();
        mPresenter.checkActivitiesBgUpdate();
        // Calls onScrolled(0, 0) once when a style is already shown, so that monitor reflects the
        // top position before the user scrolls.
        if (!binding.bgCreateView.currentDataIsNoStyle()){
            monitor.onScrolled(0,0);
        }


        changeTag(true);

        // Users with fewer than three sent posts get a guide hint chosen by the stored A/B value.
        // A non-empty placeholder from the intent overrides either hint just below.
        if (sendActivitiesCount < 3) {
            String guideWelcomeAb = SPUtil.getString("sp_guide_welcome_AB");
            if (!TextUtils.isEmpty(guideWelcomeAb) && guideWelcomeAb.contains("app_newcomer_guide_A")) {
                binding.etContent.setHint(getString(R.string.home_no_last_hint));
            } else {
                binding.etContent.setHint(getString(R.string.home_send_activities_hint));
            }
        }

        if (!TextUtils.isEmpty(placeHolder)){
            binding.etContent.setHint(placeHolder);
        }

        handleFilterToolTips();

        // The visibility button appears only from the third post on. Example: a stored count of 2
        // hides it and 3 shows it.
        int newGallerySelectCount = SPUtil.getInt("post_activities_count", 0);
        if (newGallerySelectCount < 3) {
            binding.btnActivitiesState.setVisibility(View.GONE);
        } else {
            binding.btnActivitiesState.setVisibility(View.VISIBLE);
        }

        // For experience accounts, exactly the third post shows the "only visible to me" tip once,
        // and afterwards shows the style-button dot. For counts below 3 these accounts get
        // neither. Other accounts always get the dot check.
        if (SPUtil.getBoolean("is_experience_register", false)) {
            //本地账号：发布第3条动态时，提示仅自己可见
            if (newGallerySelectCount == 3) {
                if (SPUtil.getInt("sp_reveal_activities_visible") == 0) {
                    revealJustOneselfVisibleTips();
                }else {
                    showBgImgBtnPoint();
                }
            } else if (newGallerySelectCount > 3) {
                showBgImgBtnPoint();
            }

        } else {
            showBgImgBtnPoint();
        }
        initPanelSwitchHelper();

        // Adds the status bar height to the title spacer so that content starts below the
        // translucent status bar.
        ViewGroup.LayoutParams layoutParams = binding.titleLine.getLayoutParams();
        layoutParams.height += ImmersionBar.getStatusBarHeight(this);
        binding.titleLine.setLayoutParams(layoutParams);
        // Forwards scroll offsets to monitor only while a real style is shown. With no style,
        // monitor stays in its no-background state.
        binding.scorllview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!binding.bgCreateView.currentDataIsNoStyle()) {
                monitor.onScrolled(scrollX, scrollY);
            }
        });


        mPresenter.activitiesBgViewModel.setLifecycleOwner(this);

        // When the switch is open, the A/B flag decides whether the style list starts hidden
        // (opened later from flTakeStyle) or visible. This repeats the choice made in
        // initRecyclerView.
        if (mPresenter.activitiesBgFunctionSwitchOpen) {
            if (SensorsABTestConstants.IS_POST_BGD_IMAGE_STYLE_LIST) {
                setActivitiesBgListShow(View.GONE);
            }else {
                setActivitiesBgListShow(View.VISIBLE);
            }
            binding.flTakeStyle.setVisibility(View.VISIBLE);
        } else {
            setActivitiesBgListShow(View.GONE);
            binding.flTakeStyle.setVisibility(View.GONE);
        }

        // A touch on the text box calls interceptCloseKeyboard on the scroll view. The
        // close-keyboard callback below hides the keyboard only when it is open.
        binding.etContent.setOnTouchDownListener(()->{
            binding.scorllview.interceptCloseKeyboard();
            return null;
        });

        binding.scorllview.setOnCloseKeyboard(()->{
            if (openKeyboard){
                hideKeyBoard();
            }
            return null;
        });

        pageAnimator.doEnterAnimation();

       // Sets the publish buttons for the current content. At this point that is usually the empty
       // first state, because the saved draft is applied through sendData2Local.
       if (hasContent()){
           updateBtnChecked();
       }else {
           updateBtnDisable();
       }

        // && binds tighter than ||, so a fresh filter is used when nothing was stored, or when VIP
        // sync has succeeded and the user is not a VIP.
        if (filterHobby == null || VipManager.INSTANCE.isAppVipSyncSucceed() && !VipManager.INSTANCE.isVip()) {
            filterHobby = new TDraftBox.ComeAcrossFilterHobby();
        }

        // Clicking the filter icon hides the tooltip for good, closes a filter dialog that is
        // still open, and opens a new one bound to filterHobby. The dialog's callback refreshes
        // the icon.
        binding.btnVipFilter.setOnClickListener(v -> {
            binding.bubbleVipFilterTips.setVisibility(View.GONE);
            SPUtil.putBoolean("vip_feature_come_across_filter_tips_show" + userId, true);
            if (filterPopupView != null && filterPopupView.isShow()) {
                filterPopupView.smartDismiss();
                filterPopupView = null;
            }

            XPopup.Builder builder = VipDetailBottomDialogKt.openVipBottomDialogBuilder(this, true);
            VipComeAcrossFilterDialog view = new VipComeAcrossFilterDialog(this, filterHobby, () -> {
                refreshVipFilterIconStatus();
                return null;
            });
            builder.asCustom(view);
            filterPopupView = view.show();
        });
        refreshVipFilterIconStatus();
    }

    /**
     * Shows the tooltip only when its per-user toggle is on and it has not been dismissed before.
     * The bubble's arrow is positioned after layout, and each showing is reported to analytics.
     */
    private void handleFilterToolTips() {
        boolean filterTipsShow = SPUtil.getBoolean("vip_feature_come_across_filter_tips_show" + userId, false);
        boolean filterTipsToggle = SPUtil.getBoolean("vip_feature_come_across_filter_tips" + userId, false);

        if (!filterTipsToggle || filterTipsShow) {
            binding.bubbleVipFilterTips.setVisibility(View.GONE);
        } else {
            binding.bubbleVipFilterTips.setLook(BubbleLayout.Look.BOTTOM);
            // Runs after layout so both screen positions are known, and points the arrow at the
            // icon's centre. Example: bubble at x = 100, icon at x = 400, icon width 60, arrow
            // width 20 gives 300 + 30 - 10 = 320.
            binding.bubbleVipFilterTips.post(() -> {
                float x;
                int[] location = new int[2];
                binding.bubbleVipFilterTips.getLocationOnScreen(location);
                x = location[0];
                float xReal;
                binding.ivVipFilter.getLocationOnScreen(location);
                xReal = location[0];
                int offset = (int) (xReal - x) + binding.ivVipFilter.getWidth() / 2 - binding.bubbleVipFilterTips.getLookWidth() / 2;
                binding.bubbleVipFilterTips.setLookPosition(offset);
                binding.bubbleVipFilterTips.invalidate();
            });
            binding.bubbleVipFilterTips.setVisibility(View.VISIBLE);
            binding.bubbleVipFilterTips.setOnClickListener(v -> {
                binding.bubbleVipFilterTips.setVisibility(View.GONE);
                SPUtil.putBoolean("vip_feature_come_across_filter_tips_show" + userId, true);
            });

            HashMap<String, Object> params = new HashMap<>();
            params.put("match_filter_scenario", "comeacross");
            SensorsReportUtil.reportMap("ShowMatchFilterTip", params);
        }
    }

    /**
     * Seeds the grid with the placeholder, so an empty post shows one add tile in a three-column
     * grid. The style list is set up only when the background switch is open.
     */
    private void initRecyclerView() {
        photoBeans.add(addBean);
        mAdapter = new AddPhotoAdapter(R.layout.item_add_photo, photoBeans);
        mAdapter.addChildClickViewIds(R.id.iv_delete, R.id.iv_avatar);
        mAdapter.setEnterPage(2);
        binding.rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.shape_div_4dp)));
        binding.rvPhoto.addItemDecoration(dividerItemDecoration);
        binding.rvPhoto.setAdapter(mAdapter);
        binding.rvPhoto.setNestedScrollingEnabled(false);

        if (mPresenter.activitiesBgFunctionSwitchOpen) {
            bgLayoutManger = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            binding.activitiesBgStyleList.setLayoutManager(bgLayoutManger);
            binding.activitiesBgStyleList.setAdapter(bgStyleAdapter);
            if (SensorsABTestConstants.IS_POST_BGD_IMAGE_STYLE_LIST) {
                setActivitiesBgListShow(View.GONE);
            }else {
                setActivitiesBgListShow(View.VISIBLE);
            }
        }
    }

    /**
     * Hooks up every user input. The text watcher drives the publish buttons, style clicks drive
     * bgCreateView, and the bgCreateView callbacks start, stop, clear or repeat background
     * creation.
     */
    private void setListener() {
        binding.titleLeft.setOnClickListener(this);
        binding.imgAddPhoto.setOnClickListener(this);
        binding.imgTakePhoto.setOnClickListener(this);
        binding.flTakeStyle.setOnClickListener(this);
        binding.btnActivitiesState.setOnClickListener(this);
        binding.videoCoverView.setOnDelVideoListener(this);
        binding.videoCoverView.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // While the keyboard is open, moving the cursor scrolls so that the cursor's line stays
        // above the toolbar.
        binding.etContent.setOnSelectionChangedListener((start, end) -> {
            if (openKeyboard){
                moveToCursor();
            }
            return null;
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables publishing when the text has any character besides spaces and newlines.
                // Otherwise it disables publishing only when there is no media: size <= 1 means
                // just the placeholder. Example: "  \n" with two photos leaves the buttons as they
                // are.
                if (!TextUtils.isEmpty(getFinalPostString()) && s.length() > 0) {
                    updateBtnChecked();
                } else {
                    if (photoBeans.size() <= 1 && videoBeans.size() <= 0) {
                        updateBtnDisable();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // throttleFirst ignores further taps within one second, so a double tap cannot publish
        // twice. Both publish buttons go through the same onClick branch.
        RxView.clicks(binding.btnPush)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> onClick(binding.btnPush));

        RxView.clicks(binding.btnPushBottom)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> onClick(binding.btnPushBottom));


        // Re-selecting the same item or a loading item does nothing. If the keyboard is open,
        // showing the style waits 500 ms after hideKeyBoard so the layout can settle. openKeyboard
        // is still true at that moment because the keyboard listener has not fired yet.
        bgStyleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (bgStyleAdapter.isClickSameItem(position)) {
                return;
            }

            ActivitiesBgStyleBean item = bgStyleAdapter.getItem(position);

            if (item.isLoadingItem()) return;


            hideKeyBoard();
            mPresenter.updateBgItemRead(item);
            SensorsUtil.postBgStyleWhenClickItem(item.getPostEventTypeName(), item.getName());
            bgStyleAdapter.whenItemSelected(position);

            if (openKeyboard){
                binding.getRoot().postDelayed(()->{
                    showBgStyleByItemDate(item);
                    updateRemainingUsageBtnState();
                },500);
            }else {
                showBgStyleByItemDate(item);
                updateRemainingUsageBtnState();
            }
        });

        if (mPresenter.activitiesBgFunctionSwitchOpen) {
            // When a fling or drag settles, passes the range of fully visible style items to the
            // presenter, which uses it for the exit report in finishActivityPage.
            binding.activitiesBgStyleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (bgLayoutManger != null) {
                            int firstView = bgLayoutManger.findFirstCompletelyVisibleItemPosition();
                            int lastView = bgLayoutManger.findLastCompletelyVisibleItemPosition();
                            mPresenter.recordCompletelyVisibleItem(firstView, lastView);
                        }

                    }

                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }


        binding.bgCreateView.setItemClickListener(new BackgroundCreateView.ItemClickListener() {
            @Override
            public void clickCreate(ActivitiesBgStyleBean data) {
                // Non-AI styles pick a random image locally, with no network or usage check, and
                // the request is still reported as started.
                if (!data.isAiStyle()) {
                    changeRandomBgImage(data);
                    SensorsUtil.startRequestCreateBgPost(true, "", data.getPostEventTypeName()
                            , data.getName(), data.getStringCreateImageId());

                    hideKeyBordAndMoveTop();
                } else {
                    // AI styles must pass the content, usage and sensitive-word checks, then the
                    // network check, before the request is sent.
                    if (checkCreateBgContentAndHint(data)) {

                        if (!NetworkUtil.isNetworkAvailable(HomeInputActivity.this)) {
                            SensorsUtil.startRequestCreateBgPost(false, "网络不给力，请重试", data.getPostEventTypeName(), data.getName(),
                                    data.getStringCreateImageId(), AIBgConstants.getRemainingAIBgUsage(), data.getUsedCount());
                            return;
                        } else {
                            SensorsUtil.startRequestCreateBgPost(true, "", data.getPostEventTypeName(), data.getName(),
                                    data.getStringCreateImageId(), AIBgConstants.getRemainingAIBgUsage(), data.getUsedCount());
                        }

                        hideKeyBordAndMoveTop();
                        // Sets state -1001 (the value changeRandomBgImage also starts with) and
                        // redraws before calling createAiBg. The view therefore changes before the
                        // presenter answers through requestCreateBgResult.
                        data.getCreateResult().setState(-1001);
                        binding.bgCreateView.switchCurrentState(data);
                        mPresenter.createAiBg(getFinalPostString(), data.getStyleId(), data.getType());
                    } else {
                        // A failed check is reported only when it was a sensitive-word hit. The
                        // other failures have already shown a toast.
                        if (PostWordsManager.check(getFinalPostString().toLowerCase()) != null) {
                            SensorsUtil.startRequestCreateBgPost(false, "命中本地动态敏感词库", data.getPostEventTypeName(), data.getName(),
                                    data.getStringCreateImageId(), AIBgConstants.getRemainingAIBgUsage(), data.getUsedCount());
                        }

                    }
                }
            }

            @Override
            public void clickStop(ActivitiesBgStyleBean data) {
                showStopCreatingPop(() -> {
                    mPresenter.stopCreateAiBg(data);
                    return null;
                });
            }

            @Override
            public void clickDelete(ActivitiesBgStyleBean data) {
                // After confirmation, resets the result to image id 0, an empty image and state
                // -1000, then shows the style's cover. showBgStyleByItemDate tests getLastState()
                // against -1000 to decide whether to roll a new random image.
                showClearBgPop(() -> {
                    SensorsUtil.removeCreateBgPost(data.getPostEventTypeName(), data.getName(), data.getStringCreateImageId());
                    BgCreateResult createR = data.getCreateResult();
                    createR.setBgImageId(0L);
                    createR.setBgImage("");
                    createR.setState(-1000);
                    binding.bgCreateView.switchCurrentState(data);
                    binding.bgCreateView.loadImageAndShowLoading(data.getCoverImage());
                    return null;
                });
            }

            @Override
            public void clickOneMoreCreate(ActivitiesBgStyleBean data) {
                // Captures the stripped text once so the request uses the text as it was when
                // clicked. A random style just loads another random image without changing its
                // state.
                String finalPostString = getFinalPostString();
                if (!data.isAiStyle()) {
                    String randomImage;
                    RandomBgImage randomImageBean = data.getRandomImage();
                    if (randomImageBean != null) {
                        randomImage = randomImageBean.getImage();
                        data.getCreateResult().setBgImage(randomImage);
                        data.getCreateResult().setBgImageId(randomImageBean.getBgdImageId());
                        binding.bgCreateView.loadImageAndShowLoading(randomImage);
                        hideKeyBordAndMoveTop();
                    }

                } else {
                    if (checkCreateBgContentAndHint(data)) {

                        if (!NetworkUtil.isNetworkAvailable(HomeInputActivity.this)) {
                            SensorsUtil.startRequestCreateBgPost(false, "网络不给力，请重试", data.getPostEventTypeName(), data.getName(),
                                    data.getStringCreateImageId(), AIBgConstants.getRemainingAIBgUsage(), data.getUsedCount());
                            return;
                        } else {
                            SensorsUtil.startRequestCreateBgPost(true, "", data.getPostEventTypeName(), data.getName(),
                                    data.getStringCreateImageId(), AIBgConstants.getRemainingAIBgUsage(), data.getUsedCount());
                            // Updates the item currently shown in bgCreateView (state -1004)
                            // instead of the data argument, then requests a new image for data's
                            // style.
                            ActivitiesBgStyleBean d = binding.bgCreateView.getCurrentItemData();
                            d.getCreateResult().setState(-1004);
                            binding.bgCreateView.switchCurrentState(binding.bgCreateView.getCurrentItemData());
                            mPresenter.createAiBg(finalPostString, data.getStyleId(), data.getType());

                            hideKeyBordAndMoveTop();
                        }


                    } else {
                        if (PostWordsManager.check(getFinalPostString().toLowerCase()) != null) {
                            SensorsUtil.startRequestCreateBgPost(false, "命中本地动态敏感词库", data.getPostEventTypeName(), data.getName(),
                                    data.getStringCreateImageId(), AIBgConstants.getRemainingAIBgUsage(), data.getUsedCount());
                        }

                    }
                }
            }

            @Override
            public void clickReloadImage(ActivitiesBgStyleBean data) {

            }
        });

        // Called by bgCreateView with whether creation finished and whether the style is random.
        // It animates the text box to the matching slot.
        binding.bgCreateView.setCreateFinishListener(new Function2<Boolean, Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean createFinish, Boolean randomStyle) {
                moveContentLocal(createFinish, randomStyle, false);
                return null;
            }
        });

    }

    //切换发布面板位置的动画，纯UI改变位置
    private void moveContentLocal(boolean createFinish, boolean randomStyle, boolean isFirstBind) {
        // Slot 1 is any random style, 3 is a finished AI background and 2 is an unfinished one.
        // The same slot as last time returns early, so repeated callbacks do not restart the
        // animation. A first bind from a restored draft uses zero duration, and slot 1 also waits
        // one duration before moving.
        int newPlace = randomStyle ? 1 : (createFinish ? 3 : 2);
        if (newPlace == lastContentPlace) {
            return;
        }
        lastContentPlace = newPlace;

        long an = isFirstBind ? 0L : 250L;
        ViewGroup.MarginLayoutParams eleParams = (ViewGroup.MarginLayoutParams) binding.etContent.getLayoutParams();
        if (lastContentPlace == 1) {
            contentItemMove(eleParams, eleParams.topMargin, contentStart, an, an);
        } else if (lastContentPlace == 3) {
            contentItemMove(eleParams, eleParams.topMargin, contentStart + finishCreateValue, an, 0L);
        } else {
            contentItemMove(eleParams, eleParams.topMargin, contentStart + move, an, 0L);
        }
    }

    /**
     * Animates etContent's top margin from its current value, so a move that starts mid-way
     * continues from where the box is. Each frame writes the same params object back to trigger a
     * relayout.
     */
    private void contentItemMove(ViewGroup.MarginLayoutParams progressParams, int from, int to, long an, long delay) {
        ValueAnimator va = ValueAnimator.ofInt(from, to).setDuration(an);
        va.setInterpolator(defaultIntercept);
        va.setStartDelay(delay);
        va.addUpdateListener(animation -> {
            progressParams.topMargin = (int) animation.getAnimatedValue();
            binding.etContent.setLayoutParams(progressParams);
        });
        va.start();
    }

    /**
     * Also scrolls to the top so that the background view is visible while it loads.
     */
    private void hideKeyBordAndMoveTop() {
        hideKeyBoard();
        binding.scorllview.scrollTo(0, 0);
    }


    /**
     * Binds the item to bgCreateView and scrolls to the top over 750 ms. The no-style item hides
     * the background view. AI styles show the created image once finished and the cover before
     * that. Random styles roll a new image when the last state is -1000 (cleared or new), and
     * otherwise show the stored image, or the cover when that is empty.
     */
    private void showBgStyleByItemDate(ActivitiesBgStyleBean data) {
        binding.bgCreateView.setCurrentItemData(data);
        binding.bgCreateView.switchCurrentState(data);

        //无背景状态
        if (data.isNoStyleItem()) {
            binding.bgCreateView.setVisibility(View.GONE);
            monitor.doNotHaveBg();

            binding.scorllview.smoothScrollTo(0, 0, 750);
        } else {
            binding.bgCreateView.setVisibility(View.VISIBLE);
            monitor.resetLastState();
            binding.scorllview.smoothScrollTo(0, 0, 750);
            if (data.isAiStyle()) {
                //加载图片
                if (data.getCreateResult().isCreateFinish()) {
                    binding.bgCreateView.loadImageAndShowLoading(data.getCreateResult().getBgImage());
                } else {
                    binding.bgCreateView.loadImageAndShowLoading(data.getCoverImage());
                }
            } else {
                //随机图片加载
                if(data.getCreateResult().getLastState() == -1000){
                    changeRandomBgImage(data);
                }else {
                    //加载图片
                    String bgImage = data.getCreateResult().getBgImage();
                    if (bgImage.isEmpty()) {
                        //封面图片
                        binding.bgCreateView.loadImageAndShowLoading(data.getCoverImage());
                    } else {
                        binding.bgCreateView.loadImageAndShowLoading(bgImage);
                    }
                }

            }
        }
    }

    /**
     * Restores the background of a saved draft. The style is looked up by id and type in the local
     * database, and nothing changes if it is missing. The text box is moved with no animation
     * before the data is bound, and monitor is told this is not the first change.
     */
    @Override
    public void activitiesContainBg(BgCreateResult createResult) {
        if (mPresenter.activitiesBgFunctionSwitchOpen) {
            bgStyleAdapter.setLastDraftData(createResult);
            ActivitiesBgStyleBean data = DBController.queryActivitiesBgStyle(createResult.getStyleId(), createResult.getType());
            if (data != null) {
                //先进行UI变化
                moveContentLocal(createResult.isCreateFinish(),!createResult.isAiStyle(), true);

                data.setCreateResult(createResult);
                binding.bgCreateView.setCurrentItemData(data);
                binding.bgCreateView.switchCurrentState(data);
                binding.bgCreateView.loadImageAndShowLoading(createResult.getBgImage());
                monitor.setFirstChange(false);
                monitor.resetLastState();

            }
        }

    }


    /**
     * Sets state -1001 and redraws first. When the style has a non-empty random image, it stores
     * it with state and last state 1 and loads it. An empty image shows the error toast. If there
     * is no random image bean, the state stays -1001.
     */
    private void changeRandomBgImage(ActivitiesBgStyleBean data) {
        data.getCreateResult().setState(-1001);
        binding.bgCreateView.switchCurrentState(data);
        RandomBgImage randomBgImage = data.getRandomImage();
        if (randomBgImage != null) {
            String imageUrl = randomBgImage.getImage();
            if ((!imageUrl.isEmpty())) {
                data.getCreateResult().setState(1);
                data.getCreateResult().setLastState(1);
                data.getCreateResult().setBgImage(imageUrl);
                data.getCreateResult().setBgImageId(randomBgImage.getBgdImageId());
                binding.bgCreateView.loadImageAndShowLoading(imageUrl);
            } else {
                ToastUtil.show(randomImageErrorHint);
            }
        }
    }

    /**
     * 手动点击创建按钮，以及重新生成背景请求之前，check当前是否有内容，以及AI背景次数是否用完
     */
    private boolean checkCreateBgContentAndHint(ActivitiesBgStyleBean data) {

        //检查背景图是否有剩余可用次数
        if (AIBgConstants.getRemainingAIBgUsage() <= 0 && data.isAiStyle()) {
            // Checks run in order and stop at the first failure: AI usage left, then
            // non-whitespace text for AI styles, then the sensitive-word check on the lower-cased
            // text, which also applies to random styles. Example: a random style with empty text
            // passes the first two checks.
            ToastUtil.show(createBgNoMoreUserTimes);
            return false;
        }

        String finalPostStr = getFinalPostString();
        //如果为AI背景图，且没有输入动态内容,有空格都算没有
        if (TextUtils.isEmpty(finalPostStr) && data.isAiStyle()) {
            ToastUtil.show(createBgNoContentError);
            return false;
        }


        if (PostWordsManager.check(finalPostStr.toLowerCase()) != null) {
            ToastUtil.show(createBgViolationHint);
            return false;
        }

        return true;
    }

    @Override
    public void setActivitiesBgStyleList(@NonNull List<? extends ActivitiesBgStyleBean> result) {
        // Replaces the loading items with real styles and nudges the list by one pixel before
        // moveToLastDraftItem selects the draft's style.
        bgStyleAdapter.setList(result);
        binding.activitiesBgStyleList.smoothScrollBy(1, 0);
        bgStyleAdapter.moveToLastDraftItem();
    }


    /**
     * The presenter's first answer to createAiBg. It matches by style id, either the shown item or
     * a list item. A failure rolls the state back with setStateToLast. Success stores the returned
     * image id with state -1002, and createBgSuccess later matches on that id. If bgCreateView has
     * no current item, nothing is updated, even for other styles.
     */
    @Override
    public void requestCreateBgResult(@NonNull CreateAiBdgBean data) {
        ActivitiesBgStyleBean currentItemDateT = binding.bgCreateView.getCurrentItemData();
        if (currentItemDateT == null) return;
        boolean currentItem = data.getStyleId() == currentItemDateT.getStyleId();
        if (!currentItem) {
            List<ActivitiesBgStyleBean> list = bgStyleAdapter.getData();
            BgCreateResult modifyCreateR = null;
            for (int i = 0; i < list.size(); i++) {
                ActivitiesBgStyleBean b = list.get(i);
                if (b.getStyleId() == data.getStyleId()) {
                    modifyCreateR = b.getCreateResult();
                    break;
                }
            }

            if (modifyCreateR == null) return;
            if (data.isFail()) {
                modifyCreateR.setStateToLast();
            } else {
                modifyCreateR.setStyleId(data.getStyleId());
                modifyCreateR.setBgImageId(data.getBgdImageId());
                modifyCreateR.setState(-1002);
            }
        } else {
            BgCreateResult currentCreateR = currentItemDateT.getCreateResult();
            if (data.isFail()) {
                currentCreateR.setStateToLast();
            } else {
                currentCreateR.setState(-1002);
                currentCreateR.setBgImageId(data.getBgdImageId());
                currentCreateR.setStyleId(data.getStyleId());
            }
            binding.bgCreateView.switchCurrentState(currentItemDateT);
        }

    }

    /**
     * Updates the usage button and sets the server's used count on the style with the matching id.
     * Styles not in the list are ignored.
     */
    @Override
    public void postCreateBgSuccessResult(@Nullable PostAIBgdReceivedBean data) {
        if (data == null) return;
        updateRemainingUsageBtnState();

        List<ActivitiesBgStyleBean> list = bgStyleAdapter.getData();
        for (int i = 0, size = list.size(); i < size; i++) {
            ActivitiesBgStyleBean b = list.get(i);
            if (b.getStyleId() == data.getStyleId()) {
                b.setUsedCount(data.getStyleUsedCount());
                break;
            }
        }
    }

    /**
     * Copies the stop-button and long-wait flags from the presenter. Only the shown item is
     * redrawn, while list items just keep the flags until they are shown.
     */
    @Override
    public void createRunningStateResult(@NonNull BgCreateRunningState data) {
        updateRemainingUsageBtnState();
        ActivitiesBgStyleBean currentBgStyle = binding.bgCreateView.getCurrentItemData();
        if (currentBgStyle == null) return;

        boolean currentItem = data.getStyleId() == currentBgStyle.getStyleId();
        if (!currentItem) {
            List<ActivitiesBgStyleBean> list = bgStyleAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                ActivitiesBgStyleBean b = list.get(i);
                if (b.getStyleId() == data.getStyleId()) {
                    b.getCreateResult().setShowLongTimeHint(data.getShowLongTimeHint());
                    b.getCreateResult().setCanStop(data.getShowStop());
                    break;
                }

            }

        } else {
            currentBgStyle.getCreateResult().setCanStop(data.getShowStop());
            currentBgStyle.getCreateResult().setShowLongTimeHint(data.getShowLongTimeHint());
            binding.bgCreateView.switchCurrentState(currentBgStyle);
        }

    }

    /**
     * Rolls back the state of the cancelled style. For the shown item nothing changes when
     * creation had not started, because there is no earlier state to return to.
     */
    @Override
    public void cancelCreateResult(long styleId) {
        updateRemainingUsageBtnState();
        ActivitiesBgStyleBean currentBgStyle = binding.bgCreateView.getCurrentItemData();
        if (currentBgStyle == null) return;

        boolean currentItem = styleId == currentBgStyle.getStyleId();
        if (!currentItem) {
            List<ActivitiesBgStyleBean> list = bgStyleAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                ActivitiesBgStyleBean b = list.get(i);
                if (b.getStyleId() == styleId) {
                    b.getCreateResult().setStateToLast();
                    break;
                }
            }

        } else {
            BgCreateResult createR = currentBgStyle.getCreateResult();
            if(!createR.isCreateNoStart()){
                createR.setStateToLast();
                binding.bgCreateView.switchCurrentState(binding.bgCreateView.getCurrentItemData());
            }


        }
    }

    /**
     * Both create and try-again buttons are enabled only when the stripped text is not empty and
     * the remaining AI usage is above 0. Example: "a" with 0 uses left disables both.
     */
    private void updateRemainingUsageBtnState() {
        binding.bgCreateView.refreshRemainingUsage();
        binding.bgCreateView.setCreateButtonState(!getFinalPostString().isEmpty() && AIBgConstants.getRemainingAIBgUsage() > 0);
        binding.bgCreateView.setTryAgainBtnState(!getFinalPostString().isEmpty() && AIBgConstants.getRemainingAIBgUsage() > 0);
    }


    /**
     * Final result of an AI creation. The shown item must match both image id and style id, while
     * list items are matched by image id alone. Success stores the image with state and last state
     * 1, clears the stop and long-wait flags, adds one to the used count, and takes one from the
     * remaining usage unless usage is unlimited (example: 5 becomes 4). Failure shows the server
     * text or the generic hint and rolls back.
     */
    @Override
    public void createBgSuccess(@Nullable CreateAiBdgBean data) {
        if (data == null) return;
        ActivitiesBgStyleBean currentItemDateT = binding.bgCreateView.getCurrentItemData();
        if (currentItemDateT == null || currentItemDateT.getCreateResult() == null) return;

        boolean currentItem = currentItemDateT.getCreateResult().getBgImageId() == data.getBgdImageId()
                && currentItemDateT.getCreateResult().getStyleId() == data.getStyleId();
        boolean createSuccess = !data.isFail();
        if (!currentItem) {
            List<ActivitiesBgStyleBean> list = bgStyleAdapter.getData();
            ActivitiesBgStyleBean modifyB = null;
            BgCreateResult modifyCreateR = null;
            for (int i = 0; i < list.size(); i++) {
                ActivitiesBgStyleBean b = list.get(i);
                if (b.getCreateResult().getBgImageId() == data.getBgdImageId()) {
                    modifyB = b;
                    modifyCreateR = b.getCreateResult();
                    break;
                }
            }
            if (modifyB == null) return;
            if (data.isFail()) {
                String str = data.getBgdImageStateDescription();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(createBgErrorHint);
                } else {
                    ToastUtil.show(str);
                }

                modifyCreateR.setStateToLast();
            } else {
                modifyCreateR.setState(1);
                modifyCreateR.setLastState(1);
                modifyCreateR.setBgImage(data.getBgdImage());
                modifyCreateR.setBgImageId(data.getBgdImageId());
                modifyCreateR.setCanStop(false);
                modifyCreateR.setShowLongTimeHint(false);
                modifyB.setUsedCount(modifyB.getUsedCount() + 1);
                if (!AIBgConstants.isUnlimitedUseAIBg()){
                    AIBgConstants.setRemainingAIBgUsage(AIBgConstants.getRemainingAIBgUsage()-1);
                }
            }

            // Reports the outcome with the usage numbers taken after the decrement above.
            String coverImage = modifyB.getStringCreateImageId();
            SensorsUtil.getActivitiesStateSuccessPost(createSuccess, modifyB.getPostEventTypeName(), modifyB.getName(), coverImage, AIBgConstants.getRemainingAIBgUsage(), modifyB.getUsedCountByType());

        } else {

            BgCreateResult createR = currentItemDateT.getCreateResult();
            String str;
            if (data.isFail()) {
                // A failure for the shown item that had not started (for example, after
                // clickDelete reset it) is dropped with no toast and no report.
                if (createR.isCreateNoStart()) return;
                str = data.getBgdImageStateDescription();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(createBgErrorHint);
                } else {
                    ToastUtil.show(str);
                }

                createR.setStateToLast();
                binding.bgCreateView.switchCurrentState(currentItemDateT);
            }else {
                createR.setState(1);
                createR.setLastState(1);
                createR.setBgImage(data.getBgdImage());
                createR.setBgImageId(data.getBgdImageId());
                createR.setCanStop(false);
                createR.setShowLongTimeHint(false);
                createR.setBgImageLoadingFinish(false);

                binding.bgCreateView.loadImageAndShowLoading(data.getBgdImage());
                currentItemDateT.setUsedCount(currentItemDateT.getUsedCount()+1);
                if (!AIBgConstants.isUnlimitedUseAIBg()){
                    AIBgConstants.setRemainingAIBgUsage(AIBgConstants.getRemainingAIBgUsage()-1);
                }
            }

            String coverImage = currentItemDateT.getStringCreateImageId();
            SensorsUtil.getActivitiesStateSuccessPost(createSuccess, currentItemDateT.getPostEventTypeName(), currentItemDateT.getName(), coverImage, AIBgConstants.getRemainingAIBgUsage(), currentItemDateT.getUsedCountByType());

        }
    }

    /**
     * Hides the soft input attached to etContent.
     */
    private void hideKeyBoard() {
        KeyBoardUtil.hideSoftInput(binding.getRoot().getContext(), binding.etContent);
    }


    /**
     * The keyboard listener stores the keyboard height that
     * scrollActivitiesTextBottomAndShowKeyboard later reads, and clears the scroll view's
     * translation when the keyboard closes. The scroll measurer returns 0, so the helper never
     * shifts the scroll view itself, and the scrolling is left to moveToCursor.
     */
    private void initPanelSwitchHelper() {


        PanelSwitchHelper.Builder builder = new PanelSwitchHelper.Builder(this);
        builder.addKeyboardStateListener((visible, height) -> {
            /**
             * 当键盘或者面板显示的时候，高度会随之改变，
             * 本方法会在 布局发生改变的时候被调用
             */
            KHLog.e("mHelper", "Keyboard-> " + visible + "   " + height);
            openKeyboard = visible;
            if (visible) {
                SPUtil.putInt("keyboard_height", height);
                // Waits 100 ms so the resized layout is in place before measuring where the cursor
                // sits.
                binding.scorllview.postDelayed(() -> {
                    moveToCursor();
                }, 100);

            }else {
                resetScrollViewTranslateY();
            }
        });
        builder.addEditTextFocusChangeListener((view, focus) -> KHLog.e("mHelper", "EditText-> " + view.getId() + "   " + focus));
        builder.addContentScrollMeasurer(new ContentScrollMeasurer() {
            @Override
            public int getScrollDistance(int defaultDistance) {
                return 0;
            }

            @Override
            public int getScrollViewId() {
                return R.id.scorllview;
            }
        });
        mHelper = builder.build();
        mHelper.setContentScrollOutsideEnable(false);
    }



    /**
     * Undoes any vertical translation left on the scroll view when the keyboard closes.
     */
    private void resetScrollViewTranslateY(){
        binding.scorllview.setTranslationY(0);
    }

    /**
     * Waits 1.5 s, then skips the tip if the filter bubble or filter dialog is showing. In that
     * case the preference stays 0, so the tip is tried again on a later visit. Otherwise the tip
     * is shown once and the preference is set to 1.
     */
    private void revealJustOneselfVisibleTips() {
        if (SPUtil.getInt("sp_reveal_activities_visible")==0) {
            binding.btnActivitiesState.postDelayed(() -> {
                if (binding.bubbleVipFilterTips.getVisibility() == View.VISIBLE
                        || (filterPopupView != null && filterPopupView.isShow())) return;

                SPUtil.putInt("sp_reveal_activities_visible", 1);
                //气泡关闭之后，背景按钮上的小红点才显示
                DialogManager.showGuideTips(HomeInputActivity.this, binding.btnActivitiesState, 35, 7, new HomeInputActivityVisibilityListener(HomeInputActivity.this));
            }, 1500);
        }

    }

    /**
     * The dot is shown only when the background feature is on, the A/B flag hides the style list
     * by default, and the style button has never been clicked.
     */
    final void showBgImgBtnPoint() {
        if (mPresenter.activitiesBgFunctionSwitchOpen && SensorsABTestConstants.IS_POST_BGD_IMAGE_STYLE_LIST) {
            boolean clicked = MMKVOperate.INSTANCE.decodeBool("clicked_ai_btn", false);
            if (!clicked) {
                binding.ivBGBtnPoint.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Enables both publish buttons, refreshes the background buttons and switches the top button
     * to its active colours.
     */
    private void updateBtnChecked() {
        binding.btnPush.setEnabled(true);
        binding.btnPushBottom.setEnabled(true);
        updateRemainingUsageBtnState();
        binding.btnPush.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_32));
        binding.btnPush.setTextColor(getResources().getColor(R.color.color_21));

    }

    /**
     * Disables both publish buttons and switches the top button to its inactive colours.
     */
    private void updateBtnDisable() {
        binding.btnPush.setEnabled(false);
        binding.btnPushBottom.setEnabled(false);
        updateRemainingUsageBtnState();
        binding.btnPush.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_31));
        binding.btnPush.setTextColor(getResources().getColor(R.color.color_25));
    }

    /**
     * A video already chosen blocks adding photos. addFlag is true when the grid holds nothing or
     * only an entry with an empty path.
     */
    private void addActivitiesImages(String postEnterSource) {
        if (videoBeans.size() > 0) {
            ToastUtil.show("视频与图片不能同时选择");
        } else {
            boolean addFlag;
            addFlag = photoBeans.size() == 0 || photoBeans.size() == 1 && TextUtils.isEmpty(photoBeans.get(0).getPath());
            HashMap<String, Object> map = new HashMap<>();
            map.put("enter_photo_gallary_source", postEnterSource);
            SensorsUtil.reportMap("EnterPhotoGallery", map);
            // Example: two photos plus the placeholder gives 9 - 3 + 1 = 7 more. Several results
            // are treated as photos. One result is a video or a photo. A video replaces all photos
            // and hides the grid, and only photos are compressed.
            ViewUtil.performCrateHomeActivitiesPick(photoSize - photoBeans.size() + 1, addFlag).pick(this, result -> {
                if (result == null || result.size() <= 0) return;
                boolean requestTag;
                if (result.size() > 1) {
                    videoBeans.clear();
                    binding.videoCoverView.setVisibility(View.GONE);
                    requestTag = true;
                } else if (result.size() == 1) {
                    ImageItem item = result.get(0);
                    if (item.isVideo()) {
                        copyPhotoBeans.clear();
                        photoBeans.clear();
                        photoBeans.add(addBean);
                        mAdapter.notifyDataSetChanged();
                        binding.rvPhoto.setVisibility(View.GONE);
                        VideoBean bean = new VideoBean(item.path, item.getVideoCover(), item.width,
                                item.height, item.duration);
                        bean.setVideoSize(item.getVideoSize());
                        bean.setVideoBitrate(item.getVideoBitrate());
                        bean.setVideoFPS(item.getVideoFPS());
                        videoBeans.clear();
                        videoBeans.add(bean);
                        binding.videoCoverView.setVisibility(View.VISIBLE);
                        binding.videoCoverView.setData(bean);
                        requestTag = false;
                        updateBtnChecked();
                    } else {
                        requestTag = true;
                        videoBeans.clear();
                        binding.videoCoverView.setVisibility(View.GONE);
                    }
                } else {
                    requestTag = false;
                }
                if (requestTag) {
                    transformAndCompress(result);
                }
            });
        }
    }


    /**
     * Requests camera, then storage, one after the other. Each request shows a hint toast that is
     * cancelled when the user answers. Denying either shows a dialog that can open the app's
     * settings page.
     */
    private void takePhoto(String postEnterSource) {
        if (videoBeans.size() > 0) {
            ToastUtil.show("已选择视频，不能继续拍照了");
        } else {
            toast.start(this, Manifest.permission.CAMERA, true);
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (toast != null) {
                            toast.cancel();
                        }
                        if (granted) {
                            toast.start(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(authorized -> {
                                        if (toast != null) {
                                            toast.cancel();
                                        }
                                        if (authorized) {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("open_camera_source", postEnterSource);
                                            SensorsUtil.reportMap("OpenCamera", map);
                                            ViewUtil.takePhoto(HomeInputActivity.this, new HomeInputActivityPhotoListener(HomeInputActivity.this));
                                        } else {
                                            DialogManager.showTips(this, "开启存储权限才能拍照哦", "请前往「手机设置 -> 应用 -> 潮汐 -> 权限」中打开存储权限",
                                                    "取消", "前往设置",
                                                    () -> AppUtil.goApplicationInformationPage(this));
                                        }
                                    });
                        } else {
                            DialogManager.showTips(this, "开启相机权限才能拍照哦", "请前往「手机设置 -> 应用 -> 潮汐 -> 权限」中打开相机权限",
                                    "取消", "前往设置",
                                    () -> AppUtil.goApplicationInformationPage(this));
                        }
                    });
        }

    }

    /**
     * Resolves a file path for each item (MediaStore first, the item's own path as fallback),
     * converts the files to JPEG, then compresses each one. Publishing stays disabled until every
     * item has succeeded or failed.
     */
    final void transformAndCompress(ArrayList<ImageItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }

        binding.rvPhoto.setVisibility(View.VISIBLE);
        handleFileCount = 0;
        updateBtnDisable();

        List<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            String queryPath = ConvertUtil._queryPathFromMediaStore(this, item.getUri(), null, null);
            String imagePath;
            if (TextUtils.isEmpty(queryPath)) {
                imagePath = item.getPath();
            } else {
                imagePath = queryPath;
            }

            paths.add(imagePath);
        }

        TransformToJPEGUtil.Builder builder = TransformToJPEGUtil.with(this);
        builder.load(paths);
        builder.setListener(new TransformImgListener() {
            @Override
            public void onSuccess(File file) {
                String path = file.getPath();
                ImageManager.loadCompressionImage(HomeInputActivity.this, path,
                        simplifyFile -> {
                            handleFileCount += 1;
                            ImageItem i = new ImageItem();
                            i.setPath(simplifyFile.getAbsolutePath());
                            imageItems.add(i);
                            // onError also counts toward this, so one failed conversion still lets
                            // the buttons turn back on.
                            if (handleFileCount == items.size()) {
                                updateBtnChecked();
                            }
                            // Inserts at the placeholder's position so the placeholder stays last.
                            // Example: [p1, add] inserts at 1 and gives [p1, p2, add].
                            int index = 0;
                            if (photoBeans.size() > 0) {
                                index = photoBeans.size() - 1;
                            }

                            mAdapter.addData(index, new PhotoBean(simplifyFile, i.getPath()));
                            // Ten items means nine photos plus the placeholder, so the trailing
                            // placeholder is removed and the grid shows no add tile when full.
                            if (mAdapter.getItemCount() == 10) {
                                mAdapter.remove(photoBeans.size() - 1);
                            }

                        });
            }

            @Override
            public void onComplete(ArrayList<File> files) {

            }

            @Override
            public void onError(String e) {
                handleFileCount += 1;
                if (handleFileCount == items.size()) {
                    updateBtnChecked();
                }
            }
        });

        builder.execute();
    }

    /**
     * The preview can remove images. Its result rebuilds both lists, skips empty paths and files
     * that no longer exist, and re-adds the placeholder while there is room.
     */
    private void checkPhoto(int position) {
        ImagePicker.preview(HomeInputActivity.this,
                new WeChatPresenter(), (ArrayList<ImageItem>) imageItems, position, result -> {
                    imageItems.clear();
                    photoBeans.clear();
                    imageItems.addAll(result);
                    for (ImageItem item : result) {
                        String path = item.getPath();
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }

                        File file = new File(path);
                        if (!file.exists()) {
                            continue;
                        }

                        photoBeans.add(new PhotoBean(file, path));
                    }

                    if (photoBeans.size() < photoSize) {
                        photoBeans.add(addBean);
                    }

                    mAdapter.notifyDataSetChanged();
                });
    }

    @SensorsDataInstrumented
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        HashMap<String, Object> map;
        switch (view.getId()) {
            case R.id.titleLeft:
                // exitActivity returns true when it has shown (or is already showing) the
                // save-draft dialog. Otherwise nothing is worth saving, so an empty event is
                // posted and the page exits with state 1.
                if (exitActivity()) return;
                hideKeyBoard();

                EventBus.getDefault().post(new HomeDynamicEvent(false, null, null, null, null, activitiesState,
                        bgStyleAdapter.getCurrentItemCreateResult(), filterHobby));

                finishActivityPage(1);
                break;
            case R.id.btnActivitiesState:
                clickCurrentKeyboardState = openKeyboard;
                changeActivitiesState();
                SensorsDataAPI.sharedInstance().track("EnterPostVisibilityMenu");
                break;
            case R.id.imgAddPhoto:
                // The grid is full when it holds nine entries and the last one has a file, meaning
                // no placeholder is left.
                if (photoBeans.size() >= photoSize && photoBeans.get(photoBeans.size() - 1).getImgFile() != null) {
                    ToastUtil.show("照片最多 9 张，不能继续添加了");
                } else {
                    addActivitiesImages("post_edit_page_toolbar_photo_btn");
                }
                break;
            case R.id.imgTakePhoto:
                if (photoBeans.size() >= photoSize && photoBeans.get(photoBeans.size() - 1).getImgFile() != null) {
                    ToastUtil.show("照片最多 9 张，不能继续拍照了");
                } else {
                    takePhoto("post_edit_page_toolbar_camera_btn");
                }
                break;
            case R.id.btnPushBottom:
            case R.id.btnPush:
                // Refreshes txtContent from the box, then returns without effect when there is no
                // text and no media. Otherwise it checks the network, an unfinished earlier
                // publish and sensitive words in that order, reporting the tap result before
                // continuing.
                reSetFinialPostString();
                if (TextUtils.isEmpty(txtContent) && photoBeans.size() <= 1 && videoBeans.size() <= 0) {
                    break;
                } else {
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastUtil.show("网络不给力，请重试");
                        break;
                    }

                    if (PostActivitiesManager.INSTANCE.isPublishing()) {
                        ToastUtil.show("别急哦~ 刚才的动态还未发布完成呢~");
                        break;
                    }

                    map = new HashMap<>();
                    String sensitiveWord = PostWordsManager.check(txtContent.toLowerCase());
                    if (sensitiveWord != null) {
                        //动态包含敏感内容，无法发布
                        map.put("sensitive_word", sensitiveWord);
                        map.put("is_succeed", "false");
                        map.put("failure_reason", "动态包含敏感内容，无法发布");
                        SensorsReportUtil.reportMap("TapCreatePostBtn", map);
                        ToastUtil.show("动态包含敏感内容，无法发布");
                        break;
                    }
                    map.put("sensitive_word", "empty");
                    map.put("is_succeed", "true");
                    SensorsReportUtil.reportMap("TapCreatePostBtn", map);

                    ActivitiesBgStyleBean currentItemData = binding.bgCreateView.getCurrentItemData();
                    // A chosen style whose background is not finished needs confirmation.
                    // Confirming clears the current item first, so finishIntent finds no current
                    // data and publishes without a background.
                    if (currentItemData != null && !currentItemData.getCreateResult().isCreateFinish() && !currentItemData.isNoStyleItem()) {
                        String hintStr = "";
                        if (currentItemData.getCreateResult().isCreateRunning()) {
                            hintStr = getString(R.string.bg_create_continue_push);
                        }

                        // A run that has not started gets the cancel-push title, a running one
                        // gets the continue-push title, and any other state gets an empty title.
                        String title = currentItemData.getCreateResult().isCreateNoStart() ? getString(R.string.bg_create_cancel_push) : hintStr;

                        showExitWhenBgCreatingPop(title, ()->{
                            binding.bgCreateView.setCurrentItemData(null);
                            confirmPush();
                            return null;
                        });
                    } else {
                        confirmPush();
                    }
                }
                break;
            case R.id.videoCoverView:

                if (videoBeans==null | (videoBeans.size() > 0 ? false : true)) break;

                hideKeyBoard();

                VideoBean data = videoBeans.get(0);
                PreviewActivitiesVideoActivity.openPreview(this, view,
                        data.getLocalPath(),
                        null,
                        null,
                        null,
                        data.getWidth(),
                        data.getHeight(),
                        data.getLocalVideoCover(),
                        data.getDuration(), false, 0, "", null);
                break;
            // Reached from the video cover view, which was given this activity as its delete
            // listener. Removing the video restores the empty photo grid with only the
            // placeholder.
            case R.id.deleteImgView:
                videoBeans.clear();
                binding.videoCoverView.setVisibility(View.GONE);
                copyPhotoBeans.clear();
                photoBeans.clear();
                photoBeans.add(addBean);
                mAdapter.notifyDataSetChanged();

                binding.rvPhoto.setVisibility(View.VISIBLE);
                if (!hasContent()) {
                    updateBtnDisable();
                }
                map = new HashMap<>();
                map.put("content_type", "video");
                SensorsReportUtil.reportMap("RemovePostEditPagePhoto", map);
                break;
            // Remembers the click for good, which hides the dot that showBgImgBtnPoint shows, then
            // toggles the style list.
            case R.id.flTakeStyle:
                MMKVOperate.INSTANCE.encodeValue("clicked_ai_btn", true);
                if (binding.ivBGBtnPoint.getVisibility() == View.VISIBLE) {
                    binding.ivBGBtnPoint.setVisibility(View.GONE);
                }
                whenClickStyleItem();
                break;
            default:
                break;
        }
    }
    /**
     * Unlike getFinalPostString, this checks the raw text, so text made only of spaces counts as
     * content. A photo count of 1 or less means only the placeholder.
     */
    private boolean hasContent(){
        if (TextUtils.isEmpty(binding.etContent.getText())) {
            if (photoBeans == null || photoBeans.size() <= 1) {
                if (videoBeans == null || videoBeans.size() <= 0) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * performPhotoBean must run before finishIntent, so the published photo list does not include
     * the placeholder. Style data is refreshed with false before the exit animation starts.
     */
    private void confirmPush() {
        hideKeyBoard();
        performPhotoBean();
        setResult(RESULT_OK, finishIntent(1));
        mPresenter.refreshBgStyleData(bgStyleAdapter.getData(), bgStyleAdapter.getLastSelected(),false);
        finishActivityPage(0);
    }

    /**
     * Toggles the style list and reports the state it had before the tap.
     */
    private void whenClickStyleItem() {
        HashMap<String, Object> map = new HashMap<>();
        if (binding.activitiesBgStyleList.getVisibility() == View.VISIBLE) {
            setActivitiesBgListShow(View.GONE);
            map.put("previous_state", "open");
        } else {
            setActivitiesBgListShow(View.VISIBLE);
            map.put("previous_state", "closed");
        }
        SensorsUtil.reportMap("TapStyleListEntrence", map);
    }

    /**
     * The list, its mask, the selected marker and the divider are always shown or hidden together.
     */
    private void setActivitiesBgListShow(int visible) {
        binding.activitiesBgStyleList.setVisibility(visible);
        binding.activitiesBgStyleMask.setVisibility(visible);
        binding.imgTakeStyleSelected.setVisibility(visible);
        binding.activitiesBgStyleLine.setVisibility(visible);
    }

    /**
     * A tap on a tile without a file (the placeholder) offers camera or gallery, and a tap on a
     * photo opens the preview. A delete removes the photo from the adapter and from imageItems at
     * the same position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_avatar:
                if (position >= photoBeans.size()) {
                    return;
                }

                if (photoBeans.get(position).getImgFile() == null) {
                    selectPhotoOrTakePhoto();
                } else {
                    checkPhoto(position);
                }
                break;
            case R.id.iv_delete:
                HashMap<String, Object> map = new HashMap<>();
                map.put("content_type", "photo");
                SensorsReportUtil.reportMap("RemovePostEditPagePhoto", map);
                mAdapter.remove(position);
                if (imageItems.size() > position) {
                    imageItems.remove(position);
                }
                // One item left means only the placeholder remains, so publishing is disabled when
                // the text is also empty. The placeholder is added back when the grid is empty or
                // its last item is a photo. Example: deleting one of nine photos leaves eight with
                // no add tile, so one is appended.
                int count = mAdapter.getItemCount();
                if (count == 1 && TextUtils.isEmpty(binding.etContent.getText().toString())) {
                    updateBtnDisable();
                }
                if (count == 0 || count > 0 && mAdapter.getItem(count - 1).getImgFile() != null) {
                    mAdapter.addData(count, addBean);
                }
                break;
        }
    }


    /**
     * Position 0 is public and position 1 private. The first private choice shows an explanation
     * dialog once, guarded by a preference. The keyboard is reopened after 400 ms only when it was
     * open before the menu.
     */
    private void changeActivitiesState() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.moveUpToKeyboard(false);
        BottomListPopupDialog2 popupView2 = new BottomListPopupDialog2(this);
        popupView2.initData(BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_unlock", "type_lock"));
        popupView2.setOnSelectListener(position -> {
            binding.btnActivitiesState.setText(position == 0 ? "他人可见" : "仅自己可见");
            activitiesState = position == 0 ? "0" : "1";

            if (position == 0) {
                SensorsUtil.track_visibility("public");
                if (clickCurrentKeyboardState) {
                    showKeyboardDelayTime(400);
                }
            } else if (position == 1) {
                SensorsUtil.track_visibility("private");
                if (SPUtil.getInt("sp_check_activities_visible") == 0) {
                    SPUtil.putInt("sp_check_activities_visible", 1);
                    XPopup.Builder builderT = DialogManager.showBottomView(this);
                    BottomActivitiesSeeDialog dialog = new BottomActivitiesSeeDialog(this);
                    dialog.setOnConfirmClickListener(() -> {
                        if (clickCurrentKeyboardState) {
                            showKeyboardDelayTime(400);
                        }
                    });
                    builderT.asCustom(dialog);
                    dialog.show();
                } else {
                    if (clickCurrentKeyboardState) {
                        showKeyboardDelayTime(400);
                    }
                }
            }
        });
        builder.asCustom(popupView2);
        popupView2.show();
    }

    /**
     * Position 0 opens the camera and position 1 the gallery, matching the order of the content
     * keys passed to initData.
     */
    private void selectPhotoOrTakePhoto() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.moveUpToKeyboard(false);
        BottomListPopupDialog2 photoOrCamera = new BottomListPopupDialog2(this);
        photoOrCamera.initData(BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_camera", "type_photo"));
        photoOrCamera.setOnSelectListener(position -> {
            if (position == 0) {
                takePhoto("post_edit_page_add_btn");
            } else if (position == 1) {
                addActivitiesImages("post_edit_page_add_btn");
            }
        });
        builder.asCustom(photoOrCamera);
        photoOrCamera.show();
    }

    /**
     * Every type stores pushState in the returned intent. Only type 1, used by confirmPush, also
     * posts an InputPostActivityResult on EventBus. It carries the current text, media,
     * visibility, filter, and the copyMySelf() result of the shown background, or null when none
     * is shown.
     */
    private Intent finishIntent(int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("pushState", type);
        intent.putExtras(bundle);
        if (type == 1) {
            BgCreateResult createR = null;
            ActivitiesBgStyleBean currentData = binding.bgCreateView.getCurrentItemData();
            if (currentData != null && currentData.getCreateResult() != null){
                createR = currentData.getCreateResult().copyMySelf();
            }

            InputPostActivityResult result = new InputPostActivityResult(txtContent,
                    placeHolder, activitiesState, createR, photoBeans,  imageItems, videoBeans, filterHobby);
            EventBus.getDefault().post(result);
        }
        return intent;
    }

    private boolean exitActivity() {

        reSetFinialPostString();

        BgCreateResult mCreateResult = bgStyleAdapter.getCurrentItemCreateResult();

        // Nothing is worth saving when the text is empty, only the placeholder is present, no
        // background image id above 0 exists, and there is no video. The caller then exits
        // directly.
        if (TextUtils.isEmpty(txtContent) && photoBeans.size() <= 1
                && (mCreateResult==null || mCreateResult.getBgImageId() <= 0)
                && videoBeans.size() <= 0
        ) {
            return false;
        }
        if (popupView != null && popupView.isShow()) return true;
        // Save strips the placeholder, posts a draft event with the content and exits with 2.
        // Don't save posts an empty event and exits with 3. Both refresh the style data, with true
        // only when saving.
        popupView = DialogManager.showTips(this, "是否保存草稿箱？", "", "不保存", "保存", () -> {
            performPhotoBean();
            mPresenter.refreshBgStyleData(bgStyleAdapter.getData(), bgStyleAdapter.getLastSelected(),true);
            EventBus.getDefault().post(new HomeDynamicEvent(true, txtContent, photoBeans, imageItems, videoBeans, activitiesState,
                    bgStyleAdapter.getCurrentItemCreateResult(), filterHobby));
            setResult(RESULT_OK, finishIntent(2));
            finishActivityPage(2);
        }, () -> {

            mPresenter.refreshBgStyleData(bgStyleAdapter.getData(), bgStyleAdapter.getLastSelected(),false);
            EventBus.getDefault().post(new HomeDynamicEvent(false, null, null, null, null, activitiesState,
                    bgStyleAdapter.getCurrentItemCreateResult(),filterHobby));
            setResult(RESULT_OK, finishIntent(3));
            finishActivityPage(3);
        });

        return true;
    }

    /**
     * Shared by the three confirmation dialogs below, so each cancel button dismisses whichever of
     * them was opened last.
     */
    BasePopupView pop = null;

    /**
     * Confirming runs onPush. Cancelling only dismisses the dialog.
     */
    private void showExitWhenBgCreatingPop(String title, Function0<Unit> onPush) {
        pop = DialogManager.showTips(this, title, "",
                getString(R.string.AA_paopaodialog_cancel), getString(R.string.push),
                () -> {
                    onPush.invoke();
                }, () -> {
                    if (pop != null) {
                        pop.dismiss();
                    }
                });


    }


    /**
     * The hint depends on whether usage is unlimited. The item is captured when the dialog opens,
     * and if its creation has finished by the time the user confirms, a toast is shown instead of
     * stopping.
     */
    private void showStopCreatingPop(Function0<Unit> onStop) {
        ActivitiesBgStyleBean date = binding.bgCreateView.getCurrentItemData();

        String hintStr = getString(R.string.bg_create_click_stop_step2_hint);
        if (AIBgConstants.isUnlimitedUseAIBg()) {
            hintStr = getString(R.string.bg_create_click_stop_step1_hint);
        }

        pop = DialogManager.showTips(this, getString(R.string.bg_create_click_stop_title), hintStr,
                getString(R.string.AA_paopaodialog_cancel), getString(R.string.stop),
                () -> {

                    if (date.isAiStyleCreateFinish()) {
                        ToastUtil.show(clickStopButCreateFinishHint);
                        return;
                    }

                    onStop.invoke();
                }, () -> {
                    if (pop != null) {
                        pop.dismiss();
                    }
                });


    }

    /**
     * Confirming runs onClear, which resets the background in clickDelete. Cancelling only
     * dismisses the dialog.
     */
    private void showClearBgPop(Function0<Unit> onClear) {
        pop = DialogManager.showTips(this, getString(R.string.bg_create_regenerate_title), "",
                getString(R.string.AA_paopaodialog_cancel), getString(R.string.regenerate),
                () -> {
                    onClear.invoke();
                }, () -> {
                    if (pop != null) {
                        pop.dismiss();
                    }
                });


    }


    /**
     * 重新获取当前内容txtContent,确保和编辑框内容一致
     */
    private void reSetFinialPostString() {
        // txtContent keeps the text as typed, spaces included, unless stripping spaces and
        // newlines leaves nothing. Example: " hi\n" is kept as is, and " \n " becomes "".
        txtContent = binding.etContent.getText().toString();
        String finialSendStr = getFinalPostString();
        if (finialSendStr.isEmpty()) {
            txtContent = "";
        }
    }

    /**
     * Removes only newline and space characters, so tabs and other whitespace remain. Example: "a
     * b\nc" becomes "abc". The stripped value is used for emptiness checks and as the text sent to
     * createAiBg.
     */
    private String getFinalPostString() {
        String str = binding.etContent.getText().toString();
        str = str.replace("\n", "");
        str = str.replace(" ", "");
        return str;
    }

    /**
     * A list of size one is emptied. Otherwise a trailing entry without a file, the placeholder,
     * is removed. The result is that saved and published photo lists hold only real photos.
     */
    private void performPhotoBean() {
        if (photoBeans.size() == 1) {
            photoBeans.clear();
        }

        if (photoBeans.size() > 0) {
            PhotoBean photoBean = photoBeans.get(photoBeans.size() - 1);
            if (photoBean != null && photoBean.getImgFile() == null) {
                photoBeans.remove(photoBean);
            }
        }

    }

    /**
     * @param pushState 0:发布动态 1:直接退出 2:保存草稿退出 3:不保存退出
     */
    private void finishActivityPage(int pushState) {

        // Reports the visible styles with the exit state, sets exitTag so onPause stops saving,
        // clears the page flag, hides the title bar and filter bubble, then starts the exit
        // animation.
        mPresenter.postCompletelyVisibleBgStyleList(pushState);
        exitTag = true;
        binding.bgtTitleBar.setAlpha(0);
        changeTag(false);
        if (binding.bubbleVipFilterTips.getVisibility() == View.VISIBLE) {
            binding.bubbleVipFilterTips.setVisibility(View.GONE);
        }
        pageAnimator.doExitAnimation();
    }

    /**
     * Stores whether this page is open: true from initView and false once the page starts to exit.
     */
    private void changeTag(boolean type) {
        SPUtil.putBoolean("enter_post_edit_page", type);
    }

    @Override
    public void sendComesAcrossSuccess(@Nullable ComeAcrossListBean result) {

    }

    @Override
    public void sendDeleteComeAcrossResult(boolean succeed, String errorMessage) {

    }

    @Override
    public void sendAppVersion(boolean hasNewVersion, @Nullable String version, @NonNull String description) {

    }

    /**
     * Applies saved local data. Restored photos replace the grid, with the placeholder appended
     * when there are fewer than nine. When both photos and a video exist, the video branch runs
     * last and wins, clearing the photo lists, including the caller's imageItems list.
     */
    @Override
    public void sendData2Local(String content,
                               List<PhotoBean> photos,
                               List<ImageItem> imageItems,
                               List<VideoBean> videos,
                               String activitiesState) {
        if (!TextUtils.isEmpty(content)) {
            binding.etContent.setText(content);
            binding.etContent.setSelection(content.length());
        }
        if (photos != null) {
            // Clears the passed videos list too, so the video branch below does not run when
            // photos were restored.
            if (photos.size() > 0 && videos != null) {
                videos.clear();
                videoBeans.clear();
                binding.videoCoverView.setVisibility(View.GONE);
            }

            photoBeans.clear();
            mAdapter.addData(photos);
            if (photos.size() < 9) {
                mAdapter.addData(addBean);
            }
        }
        if (imageItems != null) {
            this.imageItems.addAll(imageItems);
        }
        if (videos != null && videos.size() > 0) {
            photoBeans.clear();
            this.imageItems.clear();
            if (imageItems != null) {
                imageItems.clear();
            }
            photoBeans.add(addBean);
            mAdapter.notifyDataSetChanged();
            binding.rvPhoto.setVisibility(View.GONE);
            videoBeans.clear();
            videoBeans.addAll(videos);
            binding.videoCoverView.setVisibility(View.VISIBLE);
            binding.videoCoverView.setData(videos.get(0));
        }
        if (hasContent()){
            updateBtnChecked();
        }
        if (!TextUtils.isEmpty(activitiesState)) {
            this.activitiesState = activitiesState;
            binding.btnActivitiesState.setText(activitiesState.equals("0") ? "他人可见" : "仅自己可见");
        }
    }

    /**
     * Cancels any pending delayed show so only the latest request runs. A delay of 0 or less shows
     * the keyboard at once.
     */
    private void showKeyboardDelayTime(long millisecond) {
        if (keyboardObservable != null && !keyboardObservable.isDisposed()) {
            keyboardObservable.dispose();
        }
        if (millisecond <= 0) {
            showKeyboard();
        } else {
            keyboardObservable = new RxTimer().delayTimer(millisecond, aLong -> showKeyboard());
        }
    }

    /**
     * Does nothing while the keyboard is already open. Otherwise it opens the keyboard and puts
     * focus with the cursor at the end of the text.
     */
    private void showKeyboard() {
        if (openKeyboard) {
            return;
        }
        if (binding != null && binding.etContent != null) {
            KeyBoardUtil.showSoftInput(this);
            binding.etContent.setFocusable(true);
            binding.etContent.setFocusableInTouchMode(true);
            binding.etContent.requestFocus();
            binding.etContent.setSelection(binding.etContent.getText().length());
        }
    }


    /**
     * Runs after the enter animation. If the content cannot scroll, it just focuses. Otherwise it
     * measures the text with a layout that uses the box's paint and width and 1.3 line spacing,
     * works out how far the last line falls below where the keyboard will start, animates the
     * scroll over 200 ms, then focuses and clears isJoinAnimIng.
     */
    private void scrollActivitiesTextBottomAndShowKeyboard(){
        if (openKeyboard){
            return;
        }

        if (binding != null && binding.etContent != null) {
            // The largest useful scroll offset. At 0 or less the content fits, so only focus is
            // set.
            int limitMoveValue = binding.scorllviewContent.getMeasuredHeight() - binding.contentView.getMeasuredHeight();

            if (limitMoveValue<=0){
                binding.etContent.setFocusable(true);
                binding.etContent.setFocusableInTouchMode(true);
                binding.etContent.requestFocus();
                binding.etContent.setSelection(binding.etContent.getText().length());

                isJoinAnimIng = false;
                return;
            }


            // 动态创建Layout
            DynamicLayout layout = new DynamicLayout(binding.etContent.getText().toString(),
                    binding.etContent.getPaint(),
                    binding.etContent.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, true);
            // 获取最后一行的底部位置


            int lastLineBottom = layout.getLineBottom(layout.getLineCount() - 1);


            int[] lp = new int[2];
            binding.etContent.getLocationOnScreen(lp);
            int editTextScreenBottom = lp[1] + lastLineBottom;

            // The height saved by the keyboard listener. It is 0 until the keyboard has been seen,
            // and then no scroll is planned.
            int keyboardHeight = SPUtil.getInt("keyboard_height", 0);
            int moveY = 0;
            if (keyboardHeight>0){
                //键盘高度 低于 输入框底部时 要上移
                int screenHeight = ScreenUtil.INSTANCE.getScreenHeight(this);
                int keyboardStartY;
                // The area above the keyboard also excludes the toolbar and, when visible, the
                // style list. Example: screen 2400, keyboard 900, toolbar 150 and no list gives
                // 1350, so text ending at 1500 gives moveY 150.
                if (binding.activitiesBgStyleList.getVisibility() == View.VISIBLE){
                    keyboardStartY = screenHeight-keyboardHeight-binding.activitiesBgStyleList.getHeight() - binding.fToolbar.getHeight();
                }else {
                    keyboardStartY = screenHeight-keyboardHeight- binding.fToolbar.getHeight();
                }


                if (editTextScreenBottom>keyboardStartY) {
                    moveY = editTextScreenBottom - keyboardStartY;
                }
            }


            // moveY is never negative, so this branch runs even for 0, and the end listener does
            // the focusing.
            if (moveY>=0){

                ValueAnimator typeEvaluatorAnim;
                typeEvaluatorAnim = new ValueAnimator();
                ValueAnimator animator = ValueAnimator.ofInt(0, moveY);
                animator.setDuration(200);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(animation -> {
                    int val = (int) animation.getAnimatedValue();
                    // Frames past limitMoveValue are skipped, so the scroll stops at the last
                    // allowed value and never runs beyond the content.
                    if (val>limitMoveValue){
                        return;
                    }
                    binding.scorllview.scrollTo(0,val);
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        binding.etContent.setSelection(binding.etContent.getText().length());
                        binding.etContent.setFocusable(true);
                        binding.etContent.setFocusableInTouchMode(true);
                        binding.etContent.requestFocus();

                        isJoinAnimIng = false;
                    }

                });
                animator.start();
            } else {
                binding.etContent.setFocusable(true);
                binding.etContent.setFocusableInTouchMode(true);
                binding.etContent.requestFocus();
                binding.etContent.setSelection(binding.etContent.getText().length());

                isJoinAnimIng = false;
            }
        }
    }

    @Override
    public void systemConfig(Long maxHistoryCount) {

    }

    /**
     * Back first offers the save-draft dialog, then lets the panel helper handle the key when it
     * wants to, and otherwise exits with state 1. Back never reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitActivity()) return true;
            if (mHelper != null && mHelper.hookSystemBackByPanelSwitcher()) {
                return true;
            }
            finishActivityPage(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports the page entry with the intent's title and beginner flag, and with whether a
        // saved draft text or images exist in preferences.
        String guideDesc = getIntent().getStringExtra("homePageTitle");
        SensorsUtil.trackEnterPostEditPage(getIntent().getBooleanExtra("is_beginner", false)
                , guideDesc, enterType
                , !TextUtils.isEmpty(SPUtil.getString("sp_activities_content"))
                        || !TextUtils.isEmpty(SPUtil.getString("sp_activities_images"))
                , placeHolder);

        // Refreshes the user info shown in an open filter dialog each time the page resumes.
        if (filterPopupView != null && filterPopupView.isShow()) {
            ((VipComeAcrossFilterDialog) filterPopupView).refreshUserInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SensorsDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a layout of the text with the box's paint and width and 1.3 line spacing to find the
     * line holding the cursor. It then scrolls by the amount that line's bottom plus a 24 dp
     * margin lies below the style list (or the toolbar when the list is hidden). Nothing scrolls
     * while the enter animation is still running.
     */
    private void moveToCursor() {
        // 动态创建Layout
        DynamicLayout layout = new DynamicLayout(binding.etContent.getText().toString(),
                binding.etContent.getPaint(),
                binding.etContent.getWidth(),
                Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, true);

        // 找到光标所在行
        int selectionEnd = binding.etContent.getSelectionEnd();
        if (selectionEnd < 0) {
            return;
        }

        int selectionLinePosition = 0;
        int lineSize = layout.getLineCount();
        for (int i = 0; i < lineSize; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // A cursor exactly at a line end also matches the next line's start, and the loop
            // keeps the first match, which is the earlier line.
            if (selectionEnd >= lineStart && selectionEnd <= lineEnd) {
                selectionLinePosition = i;
                break;
            }
        }

        int currentLineBottom = layout.getLineBottom(selectionLinePosition);
        int[] lp = new int[2];
        binding.etContent.getLocationOnScreen(lp);

        // Example: box top 300, line bottom 900 and a 24 dp margin of 72 gives 1272. A toolbar top
        // of 1200 scrolls by 72 over 500 ms.
        int editTextScreenBottom = lp[1] + currentLineBottom + AppUtil.dp2px(24f);

        if (binding.activitiesBgStyleList.getVisibility() == View.VISIBLE) {
            binding.activitiesBgStyleList.getLocationOnScreen(lp);
        } else {
            binding.fToolbar.getLocationOnScreen(lp);
        }

        int currentLineBottomScreen = lp[1];

        if (editTextScreenBottom > currentLineBottomScreen && !isJoinAnimIng) {
            binding.scorllview.smoothScrollBy(0, editTextScreenBottom - currentLineBottomScreen, 500);
        }
    }

    /**
     * Shows the selected icon only for VIP users with at least one filter set.
     */
    private void refreshVipFilterIconStatus() {
        if (VipManager.INSTANCE.isVip() && !filterHobby.isEmpty()) {
            binding.ivVipFilter.setImageResource(R.drawable.icon_comeacross_filter_select);
        } else {
            binding.ivVipFilter.setImageResource(R.drawable.icon_comeacross_filter);
        }
    }

    /**
     * Saves the draft on every pause unless an exit has started. The copy drops the placeholder,
     * and the current background result and filter are saved with it.
     */
    @Override
    protected void onPause() {
        if (mPresenter != null && binding != null && !exitTag) {
            copyPhotoBeans.clear();
            copyPhotoBeans.addAll(photoBeans);
            copyPhotoBeans.remove(addBean);
            mPresenter.saveData2Local(binding.etContent.getText().toString(), copyPhotoBeans, imageItems,
                    videoBeans, activitiesState, bgStyleAdapter.getCurrentItemCreateResult(),filterHobby);
        }

        super.onPause();
    }

    /**
     * Disposes of a pending delayed keyboard show so it cannot fire after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardObservable != null && !keyboardObservable.isDisposed()) {
            keyboardObservable.dispose();
        }
    }

}
