/*
 * Shows one post (author row, text, pictures or a video cover, optional background image) as the
 * header block of a comment list, with a chat-style reply thread, input bar, voice recorder,
 * sticker panel and light-up buttons beneath it. The static PAGE_STATE set through setPageState
 * decides which header pieces, divider lines and bottom controls are visible, so it must be set
 * before the display and data methods run. The host pushes data in through setDetailViewData, the
 * setDividerView* methods and the comment insertion methods, and user actions go back out through
 * the OnActivitiesDetailListener given to setOnActivitiesDetailListener. The comments list handed
 * to NewCommentAdapter holds the thread, and the code addresses comment index i at adapter
 * position i + 1 because the header block takes position 0. Scroll offsets of the comment list
 * drive the background-image monitors and the title bar, and whenever scrolling stops, interaction
 * stickers that are fully visible get played and persisted.
 */
package com.app.tideswing.ui.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.http.websocket.comment.IMCommentType;
import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.baselib.util.SensorsReportUtil;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.common.recoder.AudioPlayManager;
import com.app.tideswing.common.recoder.AudioRecorderButton;
import com.app.tideswing.common.recoder.RxTimer;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.AppConstants;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.env.ChatWordsManager;
import com.app.tideswing.env.InteractionStickerManager;
import com.app.tideswing.env.SendMsgManager;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.ActivitiesDetailBean;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BgdImageBean;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.ImageInfoValue;
import com.app.tideswing.model.InteractionStickerBean;
import com.app.tideswing.model.LastComment;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.WordBean;
import com.app.tideswing.model.WordLevelBean;
import com.app.tideswing.model.eventbus.UpdateMessageEvent;
import com.app.tideswing.model.message.CommentActivities;
import com.app.tideswing.model.params.SinglePictureInfo;
import com.app.tideswing.repository.basecoroutine.RequestResult;
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity;
import com.app.tideswing.ui.adapter.DynamicPhotoAdapter;
import com.app.tideswing.ui.adapter.NewCommentAdapter;
import com.app.tideswing.ui.view.activitysDetail.StoryView;
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesBgAndTitleMonitor;
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesContentMaskScrollMonitor;
import com.app.tideswing.ui.view.scrollListenermonitor.BaseBgdImageScrollListener;
import com.app.tideswing.ui.view.scrollListenermonitor.HomeOffsetLinearLayoutManager;
import com.app.tideswing.ui.view.scrollListenermonitor.TitleNameScrollMonitor;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.DBControllerExt;
import com.app.tideswing.utils.InteractionStickerVibratorUtil;
import com.app.tideswing.utils.ItemOffsetDecoration;
import com.app.tideswing.utils.KeyBoardUtil;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.NetworkUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ThreadUtils;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.Util;
import com.app.tideswing.utils.VibratorUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageDialogManager;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.ActivitiesBgView;
import com.app.tideswing.widget.FixedBarView;
import com.app.tideswing.widget.InputIngFooter;
import com.app.tideswing.widget.LightUpButton;
import com.app.tideswing.widget.LightUpLayout;
import com.app.tideswing.widget.QuickStickerEnter;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.album.AlbumDetailRecyclerView;
import com.app.tideswing.widget.itemanimator.KHCommentSlideInUpAnimator;
import com.app.tideswing.widget.popupview.EditMenuPopupDialog;
import com.app.tideswing.widget.popupview.InteractionStickerPreviewDialog;
import com.app.tideswing.widget.popupview.MineMsgEditPopup;
import com.app.tideswing.widget.stickerview.GroupStickerView;
import com.app.tideswing.widget.stickerview.MineCommentInteractionStickerView;
import com.app.tideswing.widget.stickerview.OnStickerListener;
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView;
import com.app.tideswing.widget.stickerview.StickerConstants;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.evvirix.library.utils.RiskUtils;
import com.ruffian.library.widget.RLinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ypx.imagepicker.bean.ImageItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承自Framelayout 实现内部View点击监听校验实现 RecyclearView + LinearLayout 的动态布局效果
 */
public class ActivitiesDetailView extends FrameLayout implements View.OnClickListener, TextWatcher,
        OnItemChildClickListener, OnItemChildLongClickListener {

    /**
     * Page mode picked by the host. Because the field is static, the value last set by any
     * instance is the one every instance reads. The values tested in this class are 1, 2, 3, 4, 6,
     * 7, 8, 9, 10 and 12; 4, 6 and 8 are grouped as "extra mode" (no more button, post text can be
     * copied), and 6 and 7 drive the header load-more button directly.
     */
    public static int PAGE_STATE = 0;

    /**
     * 具体详情内容的view
     */
    private View mView, detailView, footerView, dividerView, loadMoreView;
    private ImageView imgPhoto, imgMore; //头像，更多按钮
    private TextView tvNickName;

    private TextView tvCreateTime;
    /**
     * Compared only against "activities_text_less" and "activities_text_more". With PAGE_STATE 1,
     * either value switches the view into the evaluation flow checked by
     * isFromKHActivitiesInComeAcross. The default "empty" matches neither.
     */
    public String matchSource = "empty"; // 匹配来源
    private ImageView ivShareActivities;
    private TextView tvContent; //动态内容
    private ActivitiesBgView imageBgView;
    private View activitiesContentPoint;


    private RecyclerView rvPhoto;   //动态多图区域
    private AlbumDetailRecyclerView rvComment;
    /**
     * Adapter for the reply thread. It also carries the three header views added in
     * bindAdapterHeadView and the typing-indicator footer.
     */
    NewCommentAdapter mAdapter;
    OnActivitiesDetailListener mListener;
    private FixedBarView vFixedBar;
    private View flLightCount; //动态区域点亮展示数据区域
    private View vContentMark; //动态内容区域遮罩
    private HomeOffsetLinearLayoutManager linearLayoutManager; // 动态流布局
    /**
     * Recomputed by addNewCommentData before each incoming message. It decides whether the new row
     * is scrolled into view or counted as unread.
     */
    private boolean isRvBottom = false; //记录recyclerview 是否到达底部
    /**
     * Adapter position of the last visible row, refreshed on every scroll event. Comparing it with
     * getItemCount() - 1 is how this class decides that the list sits at the bottom.
     */
    private int lastVisibleItemPosition;
    private VideoCoverView videoCoverView; //视频封面view
    private RelativeLayout lluserHead; // 头像父布局容器

    //点亮后底部分割线区域
    private LinearLayout mInteractiveLine, mCommentLine, mLightUser, mLightLine;
    // tips 互动点亮布局
    private LightUpLayout tvToTa, tvToYou;
    private TextView tvLightNum; //别人动态点亮次数头部文案展示
    private TextView tvOtherNickName; //别人动态点亮数据详情昵称
    private ImageView imgOtherPhoto; //别人动态点亮数据详情头像
    private VideoBean videoBean;
    private String avatarName;
    private String commentNickName; //点亮对话者的昵称（我 到 你的名字）
    private String peerNickName;
    private String peerUserId;  //需要回复的对方的Userid
    private LinearLayout llToYouNum; //你到别人点亮对应区域
    private FrameLayout btnFastLightUp; //快速点亮按钮
    private ImageView imgFastLightUp; // 快速点亮icon

    //动态加载更多
    private FrameLayout mLoadMoreLayout; //加载更多按钮的点击区域
    private  TextView btnLoadMore; //加载更多按钮
    private View parentView;

    private LottieAnimationView mPlayView;

    // 点亮以后的底部view
    private ImageView activitiesDetailMask; //底部遮罩
    private FrameLayout btnSendMsg; //发送按钮区域
    private TextView tvSendButton; //发送按钮
    private RLinearLayout lInputBg;  //输入框布局区域 具备按压事件
    private EditText etMsgContent; //底部输入框
    private ImageView imgSendMsg; //添加发送图片按钮
    private ImageView imgSendSticker; //发送表情按钮
    private Button btnNewMsgCount; //新消息按钮
    private StoryView llStoryMaskAnim; //story页面蒙版动画容器
    private TextView tvError; //错误提示
    private ImageView imgVoice; // 录音button
    private AudioRecorderButton btnVoice; //录音按钮
    private LinearLayout llExtension; // 添加图片icon和输入框区域

    private QuickStickerEnter quickStickerEnter; //初次点亮时候的 底部捷径表情浮层


    //点亮时候的底部评分view
    private LinearLayout llEvaluate;
    private TextView tvEvaluateGood;
    private TextView tvEvaluateOrdinary;
    /**
     * Set by the first evaluate call, so a second tap on either rating label does nothing.
     */
    private boolean isEvaluated = false;
    /**
     * Timed replay of canned replies started by evaluate. It is disposed in onDetachedFromWindow
     * so no rows are added after the view leaves the window.
     */
    private Disposable evaluateSubscribe = null;
    /**
     * Created in initRecyclerView and passed to the adapter. Index lookups, removals and
     * getLastSendComment all work on this list.
     */
    private List<CommentBean> comments;
    // 点亮后底部的底部补齐区域
    private View llCContainer;
    private InputIngFooter inputIngFooter;

    // 点亮加载动画
    private ObjectAnimator oLightUpLoadingAnim;


    /**
     * True after setDisplayToLightState runs outside the evaluation flow, or after
     * setMessageStrangerUnLightUpState. onTextChanged uses it to choose between the plain
     * send-button animation and the one that also swaps out the fast light-up button.
     */
    private boolean isLightUp = false;
    /**
     * Kept as a field, together with mRunnable, so that closeCountdown can cancel the delayed
     * light-up tip animation.
     */
    private Handler mHandler = null; //到访点亮引导handler
    private Runnable mRunnable = null; //到访点亮引导runnable
    /**
     * Set to true whenever a row is appended through notifyItemInsertedLast or
     * addCommentDataStart, and copied into each LastComment built by getLastSendComment.
     */
    private boolean isSendComment = false;
    //录音
    private boolean isVoice = false;
    /**
     * Draft saved from the input when switching to voice, and put back when switching to text.
     */
    private String etUnsentMessage = null;
    /**
     * Index into comments of the clip started last, or -1 after a tap on that same row stops
     * playback.
     */
    private int mCurrentPlayPosition = -1;

    private PanelSwitchHelper helper;
    private GroupStickerView groupStickerView;
    /**
     * Tip flags loaded from SPUtil. A tip is shown only while its flag is 1, and the flag is then
     * set to 2 both here and in storage.
     */
    private int showStickerTips = 0;
    private int showAddStickerTips = 0;
    private int showAddSuccessStickerTips = 0;
    private int firstLightUpTips = 0; //首次点亮引到
    /**
     * Built in setListener but handed to the sticker panel only when onPanelSizeChange first
     * reports panelSticker.
     */
    private OnStickerListener onStickerListener;
    // 输入框布局显示区域显示动画
    private int imgSendMsgWidth = 0;
    private int tvSendButtonWidth = 0;
    private int marginStartWidth = 0;
    private boolean sendButtonState = false; // false -- 隐藏状态按钮  true --已经显示状态按钮
    private boolean isInputKeyboardEnable; //为 true 时暂停处理输入框监听（引导提示展示中）
    /**
     * Text before the current edit. afterTextChanged compares lengths against it so that only
     * typing that makes the text longer triggers a typing notification.
     */
    private String inputBeforeText = "";
    /**
     * Time in milliseconds of the last typing notification sent to the listener, used to throttle
     * them.
     */
    private long preInputIngNotifyTime = 0;

    private TitleNameScrollMonitor titleNameScrollMonitor = null; //监听recyclerview滚动，设置状态
    boolean activitiesHaveBg = false; //是否有背景图

    /**
     * Each listener gets onScrolled from dispatchScrolled, and resetLastState or doNotHaveBg from
     * notifyScrollRefresh. The two background monitors are added lazily, and the host may add more
     * through addScrollListener.
     */
    private List<BaseBgdImageScrollListener> scrollListeners = new ArrayList<>();
    private BaseBgdImageScrollListener activitiesBackgroundDetailScrollListener;
    private ActivitiesContentMaskScrollMonitor activitiesContentMaskScrollMonitor;

    /**
     * Upper limit passed to the picker that opens from the picture button.
     */
    private int maxCountOfImgSend = 9;
    /**
     * Page number given to the last addCommentListData call. isNeedToMoveBottom treats page 1 as
     * the first load.
     */
    private int currentCommendPage = 0;
    private View.OnClickListener notifyItemCLickListener = null;
    /**
     * Defaults to 336dp and is replaced by the keyboard height whenever the keyboard listener
     * reports a non-zero value. While the keyboard is shown, getRealMoveY adds it to every scroll
     * offset.
     */
    private int keyBoardHeight = AppUtil.dp2px(336f);
    private boolean keyBoardShow = false;
    /**
     * Persisted count of stickers this user has answered by double tap, capped at 3. While it is
     * below 3, unanswered peer stickers show the interaction hint.
     */
    private int mineInteractStickerCount = 0;
    //自己的互动表情展示手势动画
    private boolean isShowHandInteractedAnim = true;
    //手势引导动画记录是否以及展示过
    private boolean isRecordShowInteractStickerTips = false;
    //互动表情振动时长
    private long interactStickerVibrateSeconds = 30;

    /**
     * With onPagePause, this gates checkStickerInteractedUnPlay: stickers are checked only when
     * the list is idle and the page is not paused.
     */
    private boolean isScrollStop = true;
    private boolean onPagePause = false;
    /**
     * Set only by onResume and onPause. dispatchScrolled and notifyScrollRefresh do nothing while
     * it is false.
     */
    private boolean onResume = false;

    // 缓存已上报过的对方未点击的上报的消息记录
    private ArrayList<String> reportedPeerUnInteractComment = new ArrayList<>();

    // 是否我是动态的主人
    private boolean activitiesBelongsMe = false;

    //文章是否对别人是不可见的
    private boolean activitiesInvisibleToOthers = false;

    //可显示的quick丰富表情列表
    private ArrayList quickStickerIDList = new ArrayList();

    /**
     * Current user id read from SPUtil. It is compared with the post owner in showMessageCacheData
     * and used as the key for sticker counts and lists.
     */
    private String userId = "";

    /**
     * Unlike the two-argument constructor, this one does not call onCreate, so no layout is
     * inflated and the child fields stay null.
     */
    public ActivitiesDetailView(Context context) {
        super(context, null);
    }


    /**
     * Constructor used for XML inflation. It builds the whole view tree at once through onCreate.
     */
    public ActivitiesDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }


    /**
     * Inflates the layout, loads the persisted sticker-interaction counters, and then builds the
     * list, headers and listeners. userId is read last; it is first needed when cached data or
     * sticker limits are checked later.
     */
    private void onCreate(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the root's layout params, and the addView below gives
        // it FrameLayout's default match-parent params.
        parentView = mInflater.inflate(R.layout.layout_kh_detail, null);
        addView(parentView);
        mineInteractStickerCount = SPUtil.getInt("sp_mine_interact_sticker_count", 0);
        isShowHandInteractedAnim = SPUtil.getBoolean("sp_show_hand_interacted_anim", true);

        vContentMark = findViewById(R.id.v_content_mark);
        initRecyclerView(context);
        userId = SPUtil.getString("sp_user_id");
    }


    private void initRecyclerView(Context context) {
        quickStickerIDList.add("9fd6add842c23ee1");
        quickStickerIDList.add("04d3c955863e3098");
        quickStickerIDList.add("1f91732cd94739e1");

        comments = new LinkedList<>();
        commentImages = new ArrayList<>();

        rvComment = parentView.findViewById(R.id.rv_comment);
        KHCommentSlideInUpAnimator slideInUpAnimator = new KHCommentSlideInUpAnimator(new DecelerateInterpolator());
        // With no item animator, inserts and changes appear at once; the slide-in animator built
        // on the line above is not attached.
        rvComment.setItemAnimator(null);
        mAdapter = new NewCommentAdapter(comments, isFromEncounter);
        linearLayoutManager = new HomeOffsetLinearLayoutManager(context);
        rvComment.setLayoutManager(linearLayoutManager);
        rvComment.setAdapter(mAdapter);

        // 评论条目中可点击的子 view
        mAdapter.addChildClickViewIds(R.id.parentPeer, R.id.parentMine, R.id.img_photo, R.id.imgPeerMsg, R.id.imgMineMsg, R.id.mineInteractionSticker,
                R.id.msgError, R.id.tvsReEdit, R.id.imgPeerStickerMsg, R.id.imgMineStickerMsg, R.id.peerInteractionSticker, R.id.tvGuide, R.id.lMineVoice, R.id.lPeerVoiceParent,
                R.id.tvPeerRecallReport, R.id.resonanceVideo, R.id.resonanceAvatar, R.id.resonanceName, R.id.resonanceVideo, R.id.lightInfoCl);

        // Long presses on these child ids reach onItemChildLongClick; each id there selects a
        // different menu.
        mAdapter.addChildLongClickViewIds(R.id.mineInteractionSticker, R.id.tvTextMsg, R.id.imgMineMsg, R.id.lMineVoice, R.id.imgMineStickerMsg, R.id.tvPeerTextMsg,
                R.id.imgPeerMsg, R.id.imgPeerStickerMsg, R.id.lPeerVoiceParent);

        // The headers must exist before initView, which looks up children of detailView,
        // dividerView and loadMoreView. setListener runs last because it attaches to those
        // children.
        bindAdapterHeadView(context);

        initView();
        setListener();
    }


    /**
     * Adds three header views in order (post block, light-count divider, load-more row) and the
     * typing footer, then looks up the bottom-bar views that live in the outer layout rather than
     * in the list.
     */
    private void bindAdapterHeadView(Context context) {
        detailView = LayoutInflater.from(context).inflate(R.layout.layout_detail_view, null);
        mAdapter.addHeaderView(detailView);

        dividerView = LayoutInflater.from(context).inflate(R.layout.layout_kh_detail_divider_view, null);
        mAdapter.addHeaderView(dividerView);

        loadMoreView = LayoutInflater.from(context).inflate(R.layout.layout_more_view, null);
        mAdapter.addHeaderView(loadMoreView);

        inputIngFooter = new InputIngFooter(context);
        // Called back when the footer finishes showing. It answers true only when the list is at
        // its last row and its content is taller than the viewport, e.g. range 2400px against
        // extent 1800px with the last row visible.
        inputIngFooter.setOnShowFinishListener(() -> {
            boolean isCanScroll = rvComment.computeVerticalScrollRange() > rvComment.computeVerticalScrollExtent();
            boolean isInBottom = lastVisibleItemPosition == mAdapter.getItemCount() - 1;
            return isInBottom && isCanScroll;
        });
        mAdapter.addFooterView(inputIngFooter);

        fLightUp = parentView.findViewById(R.id.fl_account_share_button_light_up_container);
        footerView = parentView.findViewById(R.id.vInputView); //输入容器
        quickStickerEnter = parentView.findViewById(R.id.quickStickerEnter);
        llEvaluate = parentView.findViewById(R.id.ll_evaluate);
        tvEvaluateGood = parentView.findViewById(R.id.tv_evaluate_good);
        tvEvaluateOrdinary = parentView.findViewById(R.id.tv_evaluate_ordinary);
        vInputViewShadow = parentView.findViewById(R.id.vInputViewShadow);
        // These tip flags are read once here and then changed only through the tip and panel
        // methods below.
        showStickerTips = SPUtil.getInt("sp_show_sticker_tips");
        showAddStickerTips = SPUtil.getInt("sp_show_add_sticker_tips");
        showAddSuccessStickerTips = SPUtil.getInt("sp_show_add_success_sticker_tips");
    }

    private LightUpButton fLightUp;//详情底部点亮区域与分享页面 点亮区域
    private View vInputViewShadow;
    private List<String> commentImages;

    /**
     * Looks up every child view. The post fields come from detailView, the counts from
     * dividerView, the load-more button from loadMoreView, and the input bar from parentView.
     */
    private void initView() {
        imgPhoto = detailView.findViewById(R.id.img_photo);
        tvNickName = detailView.findViewById(R.id.tv_nick_name);
        tvCreateTime = detailView.findViewById(R.id.tv_create_time);
        imgMore = detailView.findViewById(R.id.imgMore);
        ivShareActivities = detailView.findViewById(R.id.ivShareActivities);
        tvContent = detailView.findViewById(R.id.tv_content);

        imageBgView = detailView.findViewById(R.id.image_bg_view);
        activitiesContentPoint = detailView.findViewById(R.id.activities_content_point);

        rvPhoto = detailView.findViewById(R.id.rvPhoto);


        mView = detailView.findViewById(R.id.left_line);
        // Found through this view rather than detailView, so the title bar sits above the list and
        // stays fixed while the list scrolls.
        vFixedBar = findViewById(R.id.v_fixed_bar); //状态栏显示区域

        // The title bar starts fully transparent. setDetailViewData later sets it to 1 when the
        // post has no background image.
        vFixedBar.changeAllViewAlpha(0f);
        videoCoverView = detailView.findViewById(R.id.video_cover_view);

        lluserHead = detailView.findViewById(R.id.rl_user_head); //头像组件

        flLightCount = dividerView.findViewById(R.id.fl_light_count);
        // 区域划分 区域内为点亮自己内容展示区域
        mInteractiveLine = dividerView.findViewById(R.id.mInteractiveLine);
        tvToTa = dividerView.findViewById(R.id.mTvLightCountData);
        tvToYou = dividerView.findViewById(R.id.mTvTo);

        // 区域划分 区域内为被人点亮自己内容区域
        mCommentLine = dividerView.findViewById(R.id.mCommentLine);
        mLightLine = dividerView.findViewById(R.id.mLightLine);
        mLightUser = dividerView.findViewById(R.id.mLightUser);
        imgOtherPhoto = dividerView.findViewById(R.id.img_other_photo);
        tvOtherNickName = dividerView.findViewById(R.id.tv_other_nickname);
        tvLightNum = dividerView.findViewById(R.id.mLightNum);
        llToYouNum = dividerView.findViewById(R.id.ll_to_you_num);


        // 头部加载更多 添加分隔线区域
        mLoadMoreLayout = loadMoreView.findViewById(R.id.mLoadMoreLayout);
        btnLoadMore = loadMoreView.findViewById(R.id.btn_load_more);

        // 详情底部布局, 点亮底部区域与分享页面底部区域合并
        activitiesDetailMask = parentView.findViewById(R.id.activitiesDetailMask);

        lInputBg = parentView.findViewById(R.id.rl_input_bg);
        etMsgContent = parentView.findViewById(R.id.etMsgContent);
        imgSendMsg = parentView.findViewById(R.id.imgSendMsg);
        imgSendSticker = parentView.findViewById(R.id.imgSendSticker);
        btnNewMsgCount = parentView.findViewById(R.id.btnNewMsgCount);
        tvError = parentView.findViewById(R.id.tvError);
        llStoryMaskAnim = parentView.findViewById(R.id.ll_story_mask_anim);
        imgVoice = parentView.findViewById(R.id.iv_voice);
        btnVoice = parentView.findViewById(R.id.btn_voice);
        llExtension = parentView.findViewById(R.id.ll_extension);


        //输入框点亮区域
        btnSendMsg = parentView.findViewById(R.id.btn_send_msg);
        btnFastLightUp = parentView.findViewById(R.id.btn_fast_light_up);
        imgFastLightUp = parentView.findViewById(R.id.img_fast_ligth_up);
        tvSendButton = parentView.findViewById(R.id.tvSendButton);
        llCContainer = parentView.findViewById(R.id.LLCContainer);
        // The send button starts with zero width; showSendButtonAnim grows it to tvSendButtonWidth
        // once text is entered.
        ViewGroup.LayoutParams layoutParams = tvSendButton.getLayoutParams();
        layoutParams.width = 0;
        tvSendButton.setLayoutParams(layoutParams);
        imgSendMsgWidth = AppUtil.dp2px(getContext(), 36f);
        tvSendButtonWidth = AppUtil.dp2px(getContext(), 70f);
        marginStartWidth = AppUtil.dp2px(getContext(), 8f);

    }

    /**
     * Wires the sticker callbacks, the quick-sticker bar, click targets, the peer sticker double
     * tap, the touch handlers, the scroll listener, the recorder and the throttled light-up
     * buttons.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        onStickerListener = new OnStickerListener() {
            @Override
            public void onClickManageCustomerSticker() {
                if (mListener != null) {
                    mListener.onClearUpEmoJiClick();
                }
            }

            @Override
            public void onUploadCustomerSticker(StickerBean sticker, File file, int position, int stickerWidth, int stickerHeight) {
                if (mListener != null) {
                    mListener.onAddEmoJiClick(sticker, file, position, stickerWidth, stickerHeight);
                }
            }

            @Override
            public void onSendCustomerSticker(View view, String remoteImagePath, String fileName, int stickerWidth, int stickerHeight) {
                if (mListener != null) {
                    // Custom stickers are sent as message type "3", carrying the remote path, file
                    // name and pixel size.
                    mListener.onSendMessageClick("3", remoteImagePath, fileName, stickerWidth, stickerHeight, 0);
                }
            }

            @Override
            public void onSendInteractionSticker(View view, String interactionSticker) {
                if (mListener != null) {
                    // 捷径表情
                    if (quickStickerIDList.contains(interactionSticker)) {
                        mListener.onSendMessageClick("101", interactionSticker, null, -1, -1, 0);
                    } else {
                        mListener.onSendMessageClick("8", interactionSticker, null, -1, -1, 0);
                    }
                }
            }

            @Override
            public void onPreViewInteractionSticker(View targetView, InteractionStickerBean interactionSticker, int clickPosition, int columnSum, StickerConstants.InteractionStickerPath interactionStickerPath) {
                String interactionStickerId = interactionSticker.getStickerId();
                if (TextUtils.isEmpty(interactionStickerId)) {
                    return;
                }
                int maxCount = interactionSticker.getMaxCount();
                int currentCount = interactionSticker.getCurrentCount();
                // A locked sticker (maxCount above 0 and currentCount below it) cannot be
                // previewed unless the A/B flag allows it. For example, maxCount 5 and
                // currentCount 2 return here; currentCount 5 continues.
                if (maxCount > 0 && currentCount < maxCount && !SensorsABTestConstants.unlockedStickerSupportPreview) {
                    return;
                }
                // The preview analytics event is sent only while a listener is attached; the
                // preview itself opens either way.
                if (mListener != null) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("sticker_type", "interaction");
                    hashMap.put("sticker_theme", interactionSticker.getGroupName());
                    hashMap.put("interaction_sticker_id", interactionSticker.getStickerId());
                    SensorsReportUtil.reportMap("PreviewSticker", hashMap);
                }
                // 自定义属性。自定义弹窗
                BasePopupView popupView = new InteractionStickerPreviewDialog(getContext(), interactionStickerPath, interactionStickerId);
                // 中间列的弹窗水平居中，首尾列不居中
                int columnPosition = clickPosition % columnSum;
                boolean isCenterH = false;
                if (columnPosition != 0 && columnPosition != columnSum - 1) {
                    isCenterH = true;
                }
                XPopup.Builder builder = new XPopup.Builder(getContext());
                builder.isCenterHorizontal(isCenterH);
                builder.popupPosition(PopupPosition.Top);
                builder.isDestroyOnDismiss(true);
                builder.atView(targetView);
                builder.hasShadowBg(false);
                builder.asCustom(popupView);
                // The builder has already attached the popup to targetView through asCustom, so
                // show uses that position and shadow setting.
                popupView.show();
            }
        };
        // Taps on the quick-sticker bar send a ClickQuickReply analytics event with the post id
        // and peer, then send the sticker. Returning null satisfies the callback's Unit result.
        quickStickerEnter.setOnStickerClickListener((view, content, tips) -> {
            if (null != mListener) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("quick_reply_content", tips);
                hashMap.put("post_id", comeAcrossActivitiesId);
                hashMap.put("opponent_user_id", peerUserId);
                SensorsUtil.reportMap("ClickQuickReply", hashMap);
                // 捷径表情
                if (quickStickerIDList.contains(content)) {
                    mListener.onSendMessageClick("101", content, null, -1, -1, 0);
                } else {
                    mListener.onSendMessageClick("8", content, null, -1, -1, 0);
                }
            }
            return null;
        });
        imgPhoto.setOnClickListener(this);
        tvNickName.setOnClickListener(this);
        imgMore.setOnClickListener(this);

        ivShareActivities.setOnClickListener(this);

        mLightUser.setOnClickListener(this);
        tvOtherNickName.setOnClickListener(this);
        btnLoadMore.setOnClickListener(this);

        tvSendButton.setOnClickListener(this);
        imgSendMsg.setOnClickListener(this);
        etMsgContent.addTextChangedListener(this);
        btnNewMsgCount.setOnClickListener(this);

        imgVoice.setOnClickListener(this);

        videoCoverView.setOnClickListener(this);
        tvEvaluateGood.setOnClickListener(this);
        tvEvaluateOrdinary.setOnClickListener(this);
        vInputViewShadow.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);
        // Double and single taps on a peer's interaction sticker are handled here rather than
        // through the child-click ids.
        mAdapter.setPeerInteractionStickerClickListener(new NewCommentAdapter.OnPeerInteractionStickerClickListener() {
            @Override
            public void onDoubleTap(PeerCommentInteractionStickerView stickerView, CommentBean comment) {
                // Each sticker can be answered once; a second double tap on an answered sticker
                // has no effect.
                if (comment.getStickerInteracted() == 1) {
                    return;
                }
                // The counter stops at 3. Once three stickers have been answered,
                // addCommentListData and addNewCommentData stop turning on the interaction hint.
                if (mineInteractStickerCount < 3) {
                    mineInteractStickerCount++;
                    SPUtil.putInt("sp_mine_interact_sticker_count", mineInteractStickerCount);
                }

                if (null != mListener) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("opponent_user_id", mListener.getPeerUserID());
                    hashMap.put("interaction_sticker_id", comment.getCommentContent());
                    SensorsReportUtil.reportMap("CompleteStickerInteraction", hashMap);
                }
                InteractionStickerVibratorUtil.vibrate(interactStickerVibrateSeconds);
                comment.setStickerInteracted(1);
                comment.setStickerInteractedNeedReport(true);
                comment.setShowHandInteractedAnim(false);
                comment.setShowInteractedTips(false);
                // mListener is copied and the last-message summary is built on the UI thread
                // before the background task starts. onDetachedFromWindow sets mListener to null,
                // and comments must not be read from the pool thread.
                final OnActivitiesDetailListener listener = mListener;
                // Only when the answered sticker is the newest comment does the conversation
                // preview need an update, so lastComment stays null otherwise.
                final boolean isLastComment = comments.indexOf(comment) == comments.size() - 1;
                final LastComment lastComment = isLastComment ? getLastSendComment() : null;
                // The database write, the listener callback and the EventBus post run on the
                // cached thread pool, while the animation below starts at once on the UI thread.
                ThreadUtils.getCachedPool().execute(() -> {
                    DBController.updateData(comment);
                    if (null != listener) {
                        listener.onInteractSticker(comment.getMsgId(), comment.getCommentTag());
                    }
                    //最后一条消息时，通知更新会话的最后一条消息
                    if (null != lastComment) {
                        EventBus.getDefault().post(new UpdateMessageEvent(comment.getCommentTag(), lastComment));
                    }
                });

                stickerView.executeInteraction();
            }

            @Override
            public void onSingleTapConfirmed(PeerCommentInteractionStickerView stickerView, CommentBean comment) {
                if (null == comment) {
                    return;
                }
                mListener.onPreviewInteractionSticker(comment);
            }
        });

        // 100ms after the input is touched, the list scrolls to its last row so the newest reply
        // stays above the keyboard. Returning false lets the EditText still take focus and place
        // the cursor.
        etMsgContent.setOnTouchListener((v, event) -> {
            rvComment.postDelayed(() -> {
                if (null != rvComment && null != mAdapter) {
                    rvComment.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                }
            }, 100);
            return false;
        });
        // Any touch on the thread closes the keyboard and the sticker panel; onTouch returns
        // false, so scrolling is not blocked.
        rvComment.setOnTouchListener(this::onTouch);

        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pixel distance of the list from its top. Both the title bar and the background
                // monitors are driven by this value rather than by dy.
                float scrollY = rvComment.computeVerticalScrollOffset();
                // The title bar is driven only while the author name is shown;
                // showDetailViewUI(GONE) hides it on some page states.
                if (tvNickName.getVisibility() == View.VISIBLE) {
                    showTopFixedBar(recyclerView, (int) scrollY);
                }
                dispatchScrolled(dx, (int) scrollY);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != layoutManager && null != layoutManager) {
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    if (comments != null && comments.size() > 0 && null != mAdapter) {
                        int itemCount = mAdapter.getItemCount();
                        // Reaching the last row counts as reading everything, so the unread count
                        // resets to 0 and the new-message button fades out over 200ms.
                        if (lastVisibleItemPosition == itemCount - 1 && btnNewMsgCount.getVisibility() == View.VISIBLE) {
                            unReadMsgCount = 0;
                            AnimationController.fadeOut(btnNewMsgCount, 200, 0);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrollStop = (newState == RecyclerView.SCROLL_STATE_IDLE); //停止滑动
                if(newState ==  RecyclerView.SCROLL_STATE_IDLE){
                    // Stickers are played only when scrolling stops, with -1 meaning all fully
                    // visible rows.
                    checkStickerInteractedUnPlay(-1);
                }
                if (null != activitiesBackgroundDetailScrollListener) {
                    activitiesBackgroundDetailScrollListener.onScrollStateChanged(newState);
                }
            }
        });

        // In states 4, 6 and 8 a long press on the post text opens the menu in mode 3, whose copy
        // option calls onCopyActivitiesText. Returning false leaves the event unconsumed.
        tvContent.setOnLongClickListener(v -> {
            if (PAGE_STATE ==6 || PAGE_STATE == 4 || PAGE_STATE == 8) {
                showEditMenuDialog(null, v, 3);
            }
            return false;
        });
        // On each press the recorder gets the save folder and a completion callback from the
        // listener. A finished clip is sent as type "5" with its duration. The input background
        // takes the pressed color until ACTION_UP. Returning false lets the button's own touch
        // handling run the recording.
        btnVoice.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                btnVoice.setSaveFilePath(mListener.getCommentTagDir());
                btnVoice.setAudioRecorderListener((time, filePath) -> {
                    KHLog.e("AudioRecorder", "onRecordComplete：新增一条语音消息 时长：" + time + "s 保存地址 >>> " + filePath);
                    mListener.onSendMessageClick("5", null, filePath, 0, 0, time);
                });
                lInputBg.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.kh_input_bg_key));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                lInputBg.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.kh_input_bg));
            }
            return false;
        });

        // throttleFirst lets through only the first click in each one-second window. Source 2
        // marks the large button and source 1 the fast button, matching the argument checks in
        // startLightUpLoading and endLightUpLoading.
        RxView.clicks(fLightUp.getBtnLightUp()).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mListener != null) {
                mListener.onLightUpActivitiesClick(2);
            }
        });

        RxView.clicks(btnFastLightUp).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mListener != null) {
                mListener.onLightUpActivitiesClick(1);
            }
        });
    }

    /**
     * Passes the list offset to every background scroll listener, but only when the post has a
     * background image and the page is resumed. The horizontal value is always sent as 0, and the
     * background view is made visible on each dispatch.
     */
    private void dispatchScrolled(int dx, int dy) {
        if (!activitiesHaveBg) {
            return;
        }
        if (!onResume) {
            return;
        }
        for (int o = 0, length = scrollListeners.size(); o < length; o++) {
            scrollListeners.get(o).onScrolled(0, getRealMoveY(dy));
        }
        imageBgView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the keyboard height while the keyboard is open, so the background behaves as if the
     * content had moved up. For example, offset 120 with keyboard 900 gives 1020.
     */
    private int getRealMoveY(int dy) {
        return keyBoardShow ? dy + keyBoardHeight : dy;
    }

    // 状态栏
    private void showTopFixedBar(RecyclerView recyclerView, int distance) {
        boolean isExtraMode = (PAGE_STATE == 4 || PAGE_STATE == 6 || PAGE_STATE == 8);
        if (null == titleNameScrollMonitor) {
            titleNameScrollMonitor = new TitleNameScrollMonitor(vFixedBar);
            titleNameScrollMonitor.setCommentNickName(commentNickName);
            titleNameScrollMonitor.setActivitiesBelongsMeTitleShowValue(detailView);
        }

        if (TextUtils.isEmpty(titleNameScrollMonitor.getCommentNickName())) {
            titleNameScrollMonitor.setCommentNickName(commentNickName);
        }

        titleNameScrollMonitor.onScroll(0, getRealMoveY(distance), isExtraMode, activitiesHaveBg, true);
    }

    /**
     * 传入页面状态
     */
    public ActivitiesDetailView setPageState(int pageState) {
        // Returns this, like the other setters that return the view, so the host can chain the
        // setup calls.
        PAGE_STATE = pageState;
        return this;
    }

    /**
     * 传入匹配来源
     */
    public ActivitiesDetailView setMatchSource(String source) {
        matchSource = source;
        return this;
    }


    /**
     * 展示点亮tips引导
     */
    public void showLightUpTips() {

        firstLightUpTips = SPUtil.getInt("sp_first_friend_lightup_tips"); //首次点亮好友引导
        if (firstLightUpTips <= 1 && btnFastLightUp.getVisibility() == View.VISIBLE) {
            firstLightUpTips = 2;
            SPUtil.putInt("sp_first_friend_lightup_tips", 2);
            DialogManager.showGuideTipsDelayed(getContext(), btnFastLightUp, 22, 3, null);
        }
        if (PAGE_STATE == 1 && fLightUp.getVisibility() == View.VISIBLE) {
            int comeAcrossLightUp = SPUtil.getInt("sp_come_across_lightup_tips");
            if (comeAcrossLightUp > 0) {
                // Handler() is bound to the looper of the calling thread. It and the runnable are
                // kept so that closeCountdown can remove the pending tip.
                mHandler = new Handler();
                mRunnable = () -> fLightUp.showLightUpTipsAnim();
                mHandler.postDelayed(mRunnable, 400);
                SPUtil.putInt("sp_come_across_lightup_tips", 2);
            }
        }
    }

    /**
     * Post id sent with the quick-reply and first-feedback analytics events.
     */
    private int comeAcrossActivitiesId;

    /**
     * Only on page 1 and only for posts lit up at most 10 times. A stored value of 1 is raised to
     * 2 without a tip, and a later call that finds 2 shows the tip. For example, the first visit
     * stores 2, and the next visit with lightCount 7 shows the tip.
     */
    public ActivitiesDetailView showLightUpAttachTips(int lightCount) {
        if (PAGE_STATE == 1) {//到访动态点亮引导处理
            int tipsState = SPUtil.getInt("sp_come_across_lightup_attach_tips");
            if (lightCount <= 10 && tipsState == 2) {
                fLightUp.showLightUpTips();
            } else if (lightCount <= 10 && tipsState == 1) {
                SPUtil.putInt("sp_come_across_lightup_attach_tips", 2);
            }
        }
        return this;
    }

    /**
     * 传入到访动态id
     */
    public ActivitiesDetailView setComeAcrossActivitiesId(int activitiesId) {
        this.comeAcrossActivitiesId = activitiesId;
        return this;
    }

    /**
     * 关闭点亮引导倒计时
     */
    public void closeCountdown() {
        // Removes only the runnable posted by showLightUpTips; nothing happens if it never ran or
        // was never scheduled.
        if (null != mHandler && null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * 取消动态点亮引导
     */
    public void cancelLightUpAttachTips() {
        if (PAGE_STATE == 1 && fLightUp.getVisibility() == View.VISIBLE) {
            fLightUp.cancelLightUpTip();
        }
    }

    /**
     * 展示进入主页引导
     */
    public Guide showEnterHomePageTips() {
        // Returns the guide so the caller can dismiss it, or null when the stored state is above 1
        // or the avatar is hidden. The stored state is only read here.
        Guide guideView = null;
        int enterHomePageTipsState = SPUtil.getInt("sp_first_enter_homepage_tips");
        if (enterHomePageTipsState <= 1 && imgPhoto.getVisibility() == View.VISIBLE) {
            guideView = DialogManager.showGuideTips(getContext(), imgPhoto, 29, 4, null);
        }
        return guideView;
    }

    /**
     * 展示Story 过场动画
     */
    public ActivitiesDetailView showStoryMaskAnim(boolean showStroyMaskAnim, String imageBgmanager, String tvErrorMsg) {
        // The story transition mask is used only on pages 2 and 10, and only when the caller asks
        // for it.
        if (PAGE_STATE == 2 || PAGE_STATE == 10) { //动态动画
            if (showStroyMaskAnim) {
                llStoryMaskAnim.showStoryMaskAnim(imageBgmanager, tvErrorMsg);
            }
        }

        return this;
    }

    /**
     * 隐藏story过场动画
     */
    public ActivitiesDetailView hiddenStoryMaskAnim() {
        if (PAGE_STATE == 2 || PAGE_STATE == 10) { //动态动画
            llStoryMaskAnim.hiddenStoryMaskAnim();
        }
        return this;
    }

    /**
     * 展示短信页面的缓存动态数据
     */
    public ActivitiesDetailView showMessageCacheData(int activitiesId, String avatar) {
        // The owner flag must be set before setDetailViewData, because activitiesHasImageBg reads
        // it to decide whether the background can be saved. avatar is compared with the current
        // user id, so a null avatar throws here.
        activitiesBelongsMe = avatar.equals(userId);
        // Only the message pages 6 and 7 load a cached post this way. Nothing is shown unless both
        // the post and its author are found in the database.
        if (PAGE_STATE == 6 || PAGE_STATE == 7) {
            CommentActivities activities = DBController.queryCommentActivities(activitiesId);
            UserBean userBean = DBController.queryUser(avatar);
            if (null != activities && null != userBean) {
                // 动态当前状态是否对别人可见
                activitiesInvisibleToOthers = activities.getActivitiesState().equals(String.valueOf(1));

                setDetailViewData(userBean.getAvatarName(), userBean.getNickname(), activities.getCreateTime(), activities.getActivitiesText(), activities.getActivitiesImages(),
                        activities.getVideo(), activities.getActivitiesType(), null, activities.getBgdImage());
            }
        }
        return this;
    }

    /**
     *  展示缓存数据 到访 story, 喜欢页面, 别人动态详情
     */
    public ActivitiesDetailView showActivitiesCacheDta(String userId, int pageStatus) {
        // Page 9 loads from the cache only with a non-empty user id. Only the first cached post is
        // shown.
        if (PAGE_STATE == 4 || PAGE_STATE == 3 || PAGE_STATE == 2 || PAGE_STATE == 10 || PAGE_STATE == 8 || (PAGE_STATE == 9 && !TextUtils.isEmpty(userId))) {
            List<ActivitiesListBean> activities = DBController.queryActivities2s(userId, pageStatus);
            UserBean userBean = DBController.queryUser(userId);
            if (null != activities && activities.size() > 0 && null != userBean) {
                ActivitiesListBean bean = activities.get(0);
                setDetailViewData(userBean.getAvatarName(), userBean.getNickname(), bean.getCreateTime(), bean.getActivitiesText(),
                        bean.getActivitiesImages(), bean.getVideo(), bean.getActivitiesType(), bean.getActivitiesImageInfo(), bean.getBgdImage());
            }
        }

        return this;
    }


    /**
     * 设置正常展示底部为未点亮状态
     */
    public void setUsualDisplayToUnLightState() {
        mInteractiveLine.setVisibility(View.GONE);
        mCommentLine.setVisibility(View.GONE);
        mLightLine.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        mView.setVisibility(View.VISIBLE);
        fLightUp.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the author row while hiding every light-up control.
     */
    public void setDoNotLightUpState() {
        mView.setVisibility(View.VISIBLE);
        fLightUp.setVisibility(View.GONE);
        imgPhoto.setVisibility(View.VISIBLE);
        tvNickName.setVisibility(View.VISIBLE);
    }

    /**
     * 设置为可直接评论的底部布局状态
     */
    public void setDirectCommentState(String lastSendCommentType) {

        if ("0".equals(lastSendCommentType)) {
            mInteractiveLine.setVisibility(View.GONE);
            mCommentLine.setVisibility(View.VISIBLE);
            btnFastLightUp.setVisibility(View.VISIBLE);
        } else {
            mLightLine.setVisibility(View.VISIBLE);
            llToYouNum.setVisibility(View.GONE);
        }
        footerView.setVisibility(View.VISIBLE);
        mView.setVisibility(View.GONE);
        fLightUp.setVisibility(View.GONE);
        tvSendButton.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the view as lit although no light-up happened, so the send button appears without
     * swapping out the fast light-up button.
     */
    public void setMessageStrangerUnLightUpState() {
        mInteractiveLine.setVisibility(View.GONE);
        mCommentLine.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        mView.setVisibility(View.GONE);
        fLightUp.setVisibility(View.GONE);
        tvSendButton.setVisibility(View.GONE);
        isLightUp = true;
    }

    /**
     * Type "0" shows both the interaction and comment dividers; other types show the peer divider,
     * whose count line appears only when lightToYou is above 0, and the peer's name in the title
     * bar.
     */
    public void setMessageState(String lastMessageType, int lightToYou) {

        if ("0".equals(lastMessageType)) {
            mInteractiveLine.setVisibility(View.VISIBLE);
            mCommentLine.setVisibility(View.VISIBLE);
        } else {
            mLightLine.setVisibility(View.VISIBLE);
            llToYouNum.setVisibility(lightToYou > 0 ? View.VISIBLE : View.GONE);
            vFixedBar.showCommentNickName();
        }

        btnFastLightUp.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        fLightUp.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
        tvSendButton.setVisibility(View.VISIBLE);
    }

    // 短信被不点亮相关
    public void setMessageUnLightState(String lastMessageType) {

        if ("0".equals(lastMessageType)) {
            mInteractiveLine.setVisibility(View.GONE);
            mCommentLine.setVisibility(View.VISIBLE);
            btnFastLightUp.setVisibility(View.VISIBLE);
        } else {
            mLightLine.setVisibility(View.VISIBLE);
            llToYouNum.setVisibility(View.GONE);
        }
    }

    /**
     * Source 1 animates the fast light-up icon, and any other value animates the large button.
     * Only the latest animator is kept, so it is the one that the end and error methods cancel.
     */
    public void startLightUpLoading(int i) {
        if (i == 1) {
            oLightUpLoadingAnim = fLightUp.startAnimator(imgFastLightUp);
        } else {
            oLightUpLoadingAnim = fLightUp.onStartLightUpLoading();
        }
    }

    /**
     * After a successful light-up, the button that started it fades out over 150ms.
     */
    public void endLightUpLoading(int i) {
        if (null != oLightUpLoadingAnim) {
            oLightUpLoadingAnim.cancel();
        }
        if (i == 1) {
            AnimationController.fadeOut(btnFastLightUp, 150, 0);
        } else {
            AnimationController.fadeOut(fLightUp.getBtnLightUp(), 150, 0);
        }
    }

    /**
     * On failure only the spinner stops; the button stays visible so the user can try again.
     */
    public void onErrorEndLightUpLoading(int i) {
        if (null != oLightUpLoadingAnim) {
            oLightUpLoadingAnim.cancel();
        }
    }

    public void requestLLCContainerLayout() {
        if (null != llCContainer) {
            llCContainer.requestLayout();
        }
    }

    /**
     * Switches the layout to the lit state: author row visible, input bar shown, light-up button
     * and rating row hidden. The dividers shown depend on PAGE_STATE, and the evaluation flow then
     * overrides part of this.
     */
    public void setDisplayToLightState() {
        //region 布局显示状态处理
        showDetailViewUI(VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        llEvaluate.setVisibility(View.GONE);
        fLightUp.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        quickStickerEnter.dismiss();
        ivShareActivities.setVisibility(View.GONE);
        // Case 1 has no break, so page 1 first shows the quick-sticker bar and share icon and
        // hides the time, and then falls into the shared case that shows the interaction and
        // comment dividers.
        switch (PAGE_STATE) {
            case 1:
                quickStickerEnter.show();
                tvCreateTime.setVisibility(View.GONE);
                ivShareActivities.setVisibility(View.VISIBLE);
            case 2: //点亮后显示个人互动信息模块
            case 3:
            case 7:
            case 9:
            case 10:
            case 12:
                mInteractiveLine.setVisibility(View.VISIBLE);
                mCommentLine.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 6:
            case 8:
                mLightLine.setVisibility(View.VISIBLE);
                llToYouNum.setVisibility(View.VISIBLE); //直接跳转短信页面形态为：xxx点亮过您
                imgMore.setVisibility(View.GONE);
                break;
        }

        // In the evaluation flow the view stays unlit: the input is covered by a shadow whose tap
        // shows a toast, and the count line, share icon and quick stickers are hidden.
        if (isFromKHActivitiesInComeAcross()) {
            isLightUp = false;
            vInputViewShadow.setVisibility(View.VISIBLE); //到访动态底部遮盖层展示
            flLightCount.setVisibility(View.GONE);
            ivShareActivities.setVisibility(View.GONE);
            quickStickerEnter.dismiss();
        } else {
            isLightUp = true;
            vInputViewShadow.setVisibility(View.GONE);
            flLightCount.setVisibility(View.VISIBLE);
        }
        //endregion
    }

    /**
     * Applies status to the author row, then applies per-page overrides; the order matters because
     * the later lines win. For example, PAGE_STATE 4 with VISIBLE still hides the more button and
     * the share icon, and the evaluation flow hides the time and light-up button and shows the
     * rating row.
     */
    private void showDetailViewUI(int status) {
        imgMore.setVisibility(status);
        imgPhoto.setVisibility(status);
        tvNickName.setVisibility(status);
        tvCreateTime.setVisibility(status);
        ivShareActivities.setVisibility(status);
        llEvaluate.setVisibility(View.GONE);
        if (PAGE_STATE == 4 || PAGE_STATE == 6 || PAGE_STATE == 8) {
            imgMore.setVisibility(View.GONE);
        }

        if (PAGE_STATE != 1) {
            ivShareActivities.setVisibility(View.GONE);
        }

        if (isFromKHActivitiesInComeAcross()) {
            ivShareActivities.setVisibility(View.GONE);
            imgMore.setVisibility(View.GONE);
            tvCreateTime.setVisibility(View.GONE);
            fLightUp.setVisibility(View.GONE);
            llEvaluate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否为到访页面中按文字多少匹配来的动态
     */
    private boolean isFromKHActivitiesInComeAcross() {
        // True only on page 1 for posts matched by text length; touches on avatars, long presses
        // and the light-up state all change in this mode.
        return PAGE_STATE == 1 &&
                (TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more"));
    }

    // 动态区域显示数据转换等操作
    public void setDetailViewData(String avatar, String nickName, String releaseTime, String text,
                                  List<String> avatarImages, VideoBean video, String activitiesType,
                                  List<ImageInfoValue> imageWidthAndHeight, BgdImageBean bgdImage) {
        //region 数据拷贝
        videoBean = video;
        avatarName = avatar;
        peerNickName = nickName;
        //endregion

        //region UI处理
        //初始化UI 判断类型展示 到访页面取消多余类型的状态展示
        if (PAGE_STATE == 1) {
            if (TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more")) {
                showDetailViewUI(VISIBLE);
            } else {
                showDetailViewUI(GONE);
            }
        } else {
            showDetailViewUI(VISIBLE);
        }

        //展示昵称 展示头像
        if (!TextUtils.isEmpty(avatar)) {
            // The avatar is loaded by appending the stored name to the image base URL, with a
            // placeholder while loading; an empty name leaves the current image in place.
            ImageManager.loadImage(imgPhoto, Apis.getImageUrl() + avatar, R.drawable.default_account_sbg, false);
        }

        tvNickName.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        tvCreateTime.setText(TextUtils.isEmpty(releaseTime) ? "" : releaseTime);   //展示时间

        // 背景图
        if (bgdImage != null && !TextUtils.isEmpty(bgdImage.image)) {
            vFixedBar.changeAllViewAlpha(0f);
            activitiesHasImageBg(bgdImage);
        } else {
            vFixedBar.changeAllViewAlpha(1f);
            activitiesDoNotHaveImageBg();
        }
        // Runs after the background branch so the listeners are reset for the new image or told
        // there is none, but only while the page is resumed.
        notifyScrollRefresh();


        //分割 展示动态文本内容
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
            // Font size shrinks as the text grows, with 6dp extra line spacing in every band. For
            // example, 28 characters or fewer use 22sp, 60 characters use 20sp, 150 use 18sp, and
            // 171 or more use 16sp. An empty text leaves the previous text and size unchanged.
            if (text.length() <= 28) { //极短
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                tvContent.setLineSpacing(AppUtil.dp2px(6f), 1f);
            } else if (text.length() <= 75) { //短
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvContent.setLineSpacing(AppUtil.dp2px(6f), 1f);
            } else if (text.length() <= 170) { //中等
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvContent.setLineSpacing(AppUtil.dp2px(6f), 1f);
            } else { //极长
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvContent.setLineSpacing(AppUtil.dp2px(6f), 1f);
            }

        }

        //根据类型分类处理 text + 视频封面 + 图片视图  仅存在一个类型
        if (TextUtils.isEmpty(activitiesType)) {
            //未适配类型 进入类型判断逻辑
            videoCoverView.setVisibility(View.GONE);
            if (null != avatarImages && avatarImages.size() > 0) {
                rvPhoto.setVisibility(View.VISIBLE);
                setDetailViewActivitiesImages(avatarImages, imageWidthAndHeight);
            } else {
                rvPhoto.setVisibility(View.GONE);
            }
        } else {
            if ("1".equals(activitiesType)) {
                videoCoverView.setVisibility(View.GONE);
                rvPhoto.setVisibility(View.GONE);
            } else if ("2".equals(activitiesType) || "3".equals(activitiesType)) {
                videoCoverView.setVisibility(View.GONE);
                if (null != avatarImages && avatarImages.size() > 0) {
                    rvPhoto.setVisibility(View.VISIBLE);
                    setDetailViewActivitiesImages(avatarImages, imageWidthAndHeight);
                } else {
                    rvPhoto.setVisibility(View.GONE);
                }
            } else if ("4".equals(activitiesType) || "5".equals(activitiesType)) {
                rvPhoto.setVisibility(View.GONE);
                if (null != video) {
                    videoCoverView.setVisibility(View.VISIBLE);
                    videoCoverView.setData(video);
                } else {
                    videoCoverView.setVisibility(View.GONE);
                }
            }
        }
        //endregion
    }


    /**
     * Shows the background and configures it from the ownership flags, then syncs the scroll
     * listeners with the current offset. The two monitors are created only once per view. After
     * the next layout pass, the offset is dispatched again on pages that open at the bottom.
     */
    private void activitiesHasImageBg(BgdImageBean bgdImage) {
        activitiesHaveBg = true;
        imageBgView.showByUrl(bgdImage.getImage());
        // Saving the background is allowed only for the owner of a post that others can still see.
        imageBgView.setImageCanSave(activitiesBelongsMe && !activitiesInvisibleToOthers);
        imageBgView.setActivitiesBelongsMe(activitiesBelongsMe);
        imageBgView.setActivitiesInvisibleToOthers(activitiesInvisibleToOthers);
        imageBgView.setImageID(bgdImage.getBgdImageId());
        imageBgView.setImageStyleID(bgdImage.getStyleId());
        imageBgView.setImageStyleType(bgdImage.getType());
        setAIBgPageType();
        // Dispatching right away makes the background match the current scroll position, for
        // example after the list has been reused with a new post.
        dispatchScrolled(0, rvComment.computeVerticalScrollOffset());
        if (null == activitiesBackgroundDetailScrollListener) {
            // The header height is read at this moment. The callback scrolls the list by the
            // requested offset, but only if the list can still move in that direction: a negative
            // offset needs room upward and a positive one room downward.
            activitiesBackgroundDetailScrollListener = new ActivitiesBgAndTitleMonitor(imageBgView.getImageBgView(), vFixedBar, lluserHead.getHeight(),
                    offset -> {
                        if (rvComment.canScrollVertically(offset)) {
                            rvComment.smoothScrollBy(0, offset);
                        }
                        return null;
                    });
            scrollListeners.add(activitiesBackgroundDetailScrollListener);
        }
        if (null == activitiesContentMaskScrollMonitor) {
            // The monitor is given the mask views, the heights of the post block and input bar,
            // and the current isLightUp value at the time it is created.
            activitiesContentMaskScrollMonitor = new ActivitiesContentMaskScrollMonitor(activitiesDetailMask, this.fLightUp.activitiesBgMask, detailView.getHeight(), footerView.getHeight(), isLightUp);
            scrollListeners.add(activitiesContentMaskScrollMonitor);
        }
        // Posted so that it runs after layout, when the scroll offset reflects the list already
        // moved to the bottom.
        rvComment.post(() -> {
            if (!isNeedToMoveBottom()) {
                return;
            }
            dispatchScrolled(0, rvComment.computeVerticalScrollOffset());
            showTopFixedBar(rvComment, rvComment.computeVerticalScrollOffset());
        });

        activitiesContentPoint.setVisibility(View.VISIBLE);


    }

    // 根据页面状态与好友关系设置背景图的页面类型
    private void setAIBgPageType() {
        // Maps the page state, together with friendship on pages 3, 7 and 9, to the type id given
        // to the background view. Pages not listed here, such as 8, keep whatever type was set
        // before.
        if (PAGE_STATE == 1) {
            imageBgView.setPageType(1);
        } else if (PAGE_STATE == 3) {
            if (getIsFriend()) {
                imageBgView.setPageType(4);
            } else {
                imageBgView.setPageType(3);
            }
        } else if (PAGE_STATE == 2 || PAGE_STATE == 10) {
            imageBgView.setPageType(5);
        } else if (PAGE_STATE == 4) {
            imageBgView.setPageType(6);
        } else if (PAGE_STATE == 7) {
            if (getIsFriend()) {
                imageBgView.setPageType(7);
            } else {
                imageBgView.setPageType(8);
            }
        } else if (PAGE_STATE == 6) {
            imageBgView.setPageType(9);
        } else if (PAGE_STATE == 9) {
            if (getIsFriend()) {
                imageBgView.setPageType(11);
            } else {
                imageBgView.setPageType(10);
            }
        } else if (PAGE_STATE == 12) {
            imageBgView.setPageType(13);
        }
    }

    /**
     * Hides the marker shown beside a background image and clears the background view.
     */
    private void activitiesDoNotHaveImageBg() {
        this.activitiesContentPoint.setVisibility(View.GONE);
        imageBgView.showByUrl("");
    }


    /**
     * 设置图片adapter
     */
    private void setDetailViewActivitiesImages(List<String> avatarImages, List<ImageInfoValue> imageWidthAndHeight) {

        // Column count: one image gets 1 column, two or four get 2, and any other count gets 3.
        // For example, 4 images form a 2x2 grid and 5 images fill a 3-column grid.
        int n = 3;
        if (avatarImages.size() == 1) { //recyclerview gridlayoutmanager 单独处理
            n = 1;
        } else if (avatarImages.size() == 2 || avatarImages.size() == 4) {
            n = 2;
        }

        DynamicPhotoAdapter adapter = new DynamicPhotoAdapter(R.layout.item_dynamic_image, avatarImages);
        adapter.spanCount(n);
        // A single image is sized from the first entry's width and height through ViewUtil, so
        // tall and wide photos keep their shape; without size info the adapter's defaults apply.
        if (n == 1 && imageWidthAndHeight != null && !imageWidthAndHeight.isEmpty()) {
            ImageInfoValue imageInfoValue = imageWidthAndHeight.get(0);
            int height = imageInfoValue.getHeight();
            int width = imageInfoValue.getWidth();
            SinglePictureInfo singlePictureSize = ViewUtil.getSinglePictureSize(height, width);
            adapter.setSingleItemHeight(singlePictureSize.getHeight());
            adapter.setSingleItemWidth(singlePictureSize.getWidth());
        }

        adapter.setIsList(false);
        rvPhoto.setFocusableInTouchMode(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this.getContext(), n));


        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getContext(), R.dimen.item_offset_3);

        // The decoration is added only once, so repeated calls for new posts do not stack extra
        // spacing.
        if (rvPhoto.getItemDecorationCount() == 0) {
            rvPhoto.addItemDecoration(itemOffsetDecoration);
        }

        rvPhoto.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.img_photo);
        // The viewer opens at the tapped index with the whole image list. The popup is kept so
        // that isShowingFullImage can report whether it is still open.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            boolean isExtraMode = (PAGE_STATE == 4 || PAGE_STATE == 6 || PAGE_STATE == 8);
            //点击图片 跳转图片内容 重新赋值图片群集
            fullDetailImagePopupView = ImageDialogManager.showImageViewer(getContext(), rvPhoto, (ImageView) view, position, avatarImages, true, isExtraMode);
        });

    }

    /**
     * False when no viewer has been opened yet.
     */
    public boolean isShowingFullImage() {
        return fullDetailImagePopupView != null && fullDetailImagePopupView.isShow();
    }

    private BasePopupView fullDetailImagePopupView;

    /**
     * 显示错误提示，并按需求隐藏对应view
     */
    public void showError() {
        // Hides the large light-up button and shows the error text.
        tvError.setVisibility(View.VISIBLE);
        fLightUp.setVisibility(View.GONE);
    }


    /**
     * 显示跳转引导文字
     */
    public void showUseGuidePage() {
        // Pages 2 and 10 get a fixed guide text, page 1 gets the A/B default, and any other page
        // clears the text. The author row and light-up button are hidden for the guide.
        String value = "";
        switch (PAGE_STATE) {
            case 2:
            case 10:
                value = "这里会显示好友过去 48 小时发布的动态 \n记得多多关注哦";
                break;
            case 1:
                value = SensorsABTestConstants.DEFAULT_PARAM_COME_ACROSS_INTRO_PAGE_VALUE;
                break;
        }
        tvContent.setText(value);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        showDetailViewUI(GONE);
        fLightUp.setVisibility(View.GONE);
    }

    // 底部信息展示视图

    public void setDividerViewLightNum(String avatar, String nickName, int totalLightupTimes, int yourLightupTimes) {
        commentNickName = nickName;
        mInteractiveLine.setVisibility(View.VISIBLE);

        // A total of 0 or less is shown as 1, so a first light-up reads as number 1 rather than 0.
        if (totalLightupTimes <= 0) {
            totalLightupTimes = 1; //至少按点亮一次展示
        }
        //自己点亮的次数
        tvToTa.setLightText(1, "这是你第 ", String.valueOf(totalLightupTimes), " 次点亮 ", nickName);
        tvToTa.setLightTextColor(getResources().getColor(R.color.kh_near_tips_color), 1, 3);

        tvToTa.setClickListener(v -> {
            if (null != mListener) {
                mListener.onHeadPhotoClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, 3);

        // Two sentences: zero or fewer times gives the "not yet" text with one highlighted part,
        // and any count gives the count text with two highlighted parts.
        if (yourLightupTimes <= 0) {
            tvToYou.setLightText(2, nickName, " 还没有点亮过你");
            tvToYou.setLightTextColor(getResources().getColor(R.color.kh_near_tips_color), 0);
        } else {
            tvToYou.setLightText(2, nickName, " 点亮过你 ", String.valueOf(yourLightupTimes), " 次");
            tvToYou.setLightTextColor(getResources().getColor(R.color.kh_near_tips_color), 0, 2);
        }

        tvToYou.setClickListener(v -> {
            if (null != mListener) {
                mListener.onHeadPhotoClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, 0);

        //输入框回复对应名，设置回复内容,设置输入框回复 holder值
        etMsgContent.setHint("回应 " + nickName + ":");

        if (null != mAdapter && !TextUtils.isEmpty(avatar)) {
            mAdapter.setPeerAvatarNameAndNickName(avatar, nickName);
            if (null != inputIngFooter) {
                inputIngFooter.setPeerAvatar(avatar);
            }
        }


    }

    @SuppressLint("SetTextI18n")
    public void setDividerViewLightLine(String avatar, String nickName, int lightupTime) {

        peerNickName = nickName;
        if (!TextUtils.isEmpty(avatar)) {
            ImageManager.loadImage(imgOtherPhoto, Apis.getImageUrl() + avatar, R.drawable.default_account_sbg, false);
        }

        if (null != titleNameScrollMonitor) {
            titleNameScrollMonitor.setCommentNickName(nickName);
        }

        tvOtherNickName.setText(nickName);
        tvLightNum.setText("第 " + lightupTime + " 次点亮你");

        commentNickName = nickName;
        //输入框回复对应名，设置回复内容,设置输入框回复 holder值
        etMsgContent.setHint("回应 " + nickName + ":");
        if (null != mAdapter) {
            mAdapter.setPeerAvatarNameAndNickName(avatar, nickName);
        }

        if (null != inputIngFooter) {
            inputIngFooter.setPeerAvatar(avatar);
        }


    }

    /**
     * 加载更多的逻辑处理
     */
    public void addCommentListData(List<CommentBean> commentBeans, int mPage, boolean isLastPage) {

        // Stored before isNeedToMoveBottom runs below, since that check reads the page number.
        this.currentCommendPage = mPage;
        int length = commentBeans.size();
        CommentBean comment;
        for (int i = 0; i < length; i++) {
            comment = commentBeans.get(i);
            String commentType = comment.getCommentType();
            // 对方的互动表情
            if (("8".equals(commentType) || "101".equals(commentType)) &&
                    "0".equals(comment.getCommentUser()) &&
                    comment.getStickerInteracted() == 0) {
                if (mineInteractStickerCount < 3) {
                    comment.setShowInteractedTips(true);
                } else {
                    comment.setShowInteractedTips(false);
                }
                if (isShowHandInteractedAnim) {
                    comment.setShowHandInteractedAnim(true);
                    // The hand animation is stored as off after its first use, so only the view
                    // instance that loaded it first shows it, on every matching sticker.
                    if (!isRecordShowInteractStickerTips) {
                        isRecordShowInteractStickerTips = true;
                        SPUtil.putBoolean("sp_show_hand_interacted_anim", false);
                    }
                } else {
                    comment.setShowHandInteractedAnim(false);
                }
            }
        }

        //数据处理
        if (PAGE_STATE == 6 || PAGE_STATE == 7) { //短信动态加载更多添加
            if (null != commentBeans && commentBeans.size() > 0) {
                mLoadMoreLayout.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
            } else {
                mLoadMoreLayout.setVisibility(View.GONE);
            }
        }
        if (null != commentBeans && commentBeans.size() > 0 && null != mAdapter) {
            if (PAGE_STATE != 6 && PAGE_STATE != 7) { //不是短信动态的加载更多添加
                mLoadMoreLayout.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
            }

            CommentBean.setCommentTipsTime(0, commentBeans);
            // Tip rows produced by the word check are appended at the end of the thread without
            // scrolling.
            CommentBean.insertTextCommentWordTips(commentBeans, null, (text, count) -> {
                notifyItemInsertedLast(false, CommentBean.addTipsCommentText(text, count));
                return null;
            });
            // Page 1 gets the sticker tip inserted into the batch before it is added; for example,
            // a batch of [peer text, peer sticker, my text] gets the tip at index 2. Later pages
            // hold older messages and go in front of the existing data.
            if (mPage == 1) {//表情处理，首次添加提示文字
                insertStickerCommentTips(commentBeans, null);
                mAdapter.addData(commentBeans);
                if (isNeedToMoveBottom()) {
                    delayScrollBottom();
                }
            } else {
                mAdapter.addData(0, commentBeans);
            }

            // 延迟检查可见的互动表情是否需要播放
            RxTimer rxTimer = new RxTimer();
            // The check runs 500ms later, once the new rows have been laid out and their
            // visibility can be measured.
            rxTimer.timer(500, (count) -> checkStickerInteractedUnPlay(-1));
            return;
        }
        //空数据处理
        ViewUtil.bindDefaultMaskView("让 ta 知道你的想法～", mAdapter);
    }

    // 列表还能向下滚动时，改为从底部开始堆叠
    private void delayScrollBottom() {
        // Waits 10ms so the list has laid out its rows, then makes it stack from the end, but only
        // if there is more content below.
        rvComment.postDelayed(() -> {
            if (rvComment.canScrollVertically(1)) {
                linearLayoutManager.setStackFromEnd(true);
            }
        }, 10);
    }

    /**
     * True only for the first page on pages 4, 6, 7 and 8, which open at the newest message.
     */
    private boolean isNeedToMoveBottom() {
        boolean isFirstPage = currentCommendPage == 1;
        boolean isPageState = PAGE_STATE == 6 || PAGE_STATE == 7 || PAGE_STATE == 4 || PAGE_STATE == 8;
        return isFirstPage && isPageState;
    }

    /**
     * Runs only while the tip flag is 1. In list mode the tip goes right after the last peer
     * custom sticker (type "3"); in item mode it is appended after an incoming peer sticker. The
     * flag is then stored as 2 and an analytics event is sent, even when no sticker was found.
     */
    private void insertStickerCommentTips(List<CommentBean> commentBeans, CommentBean item) {
        if (showAddStickerTips == 1) {

            if (null != commentBeans) {
                int index = -1;
                for (int i = commentBeans.size() - 1; i >= 0; i--) {
                    CommentBean comment = commentBeans.get(i);
                    if (TextUtils.equals(comment.getCommentUser(), "0") && TextUtils.equals(comment.getCommentType(), "3")) {
                        index = i;
                        break;
                    }
                }

                if (index > -1) {
                    commentBeans.add(index + 1, CommentBean.addTipsCommentText("长按可以添加表情哦 ", 0));
                }
            }

            if (null != item) {
                if (TextUtils.equals(item.getCommentType(), "3") && null != mAdapter) {
                    showAddStickerTips = 2;
                    SPUtil.putInt("sp_show_add_sticker_tips", 2);
                    notifyItemInsertedLast(false, CommentBean.addTipsCommentText("长按可以添加表情哦 ", 0));
                }
            }

            showAddStickerTips = 2;
            SPUtil.putInt("sp_show_add_sticker_tips", 2);
            SensorsDataAPI.sharedInstance().track("ReceveCollectStickerTips");

        }
    }

    /**
     * Type 1 clears the text field. A text message is checked against the word list: every matched
     * word is reported, and a rank-3 word with a sender note turns that note into a tip row shown
     * right after the message. When several rank-3 words match, the last one's note is used.
     */
    public void addCommentDataStart(CommentBean item, int type) {
        isSendComment = true;
        if (type == 1 && null != etMsgContent) {
            etMsgContent.setText("");
        }
        CommentBean tipsBean = null;
        if (!TextUtils.isEmpty(item.getCommentContent()) && TextUtils.equals(item.getCommentType(), "1")) {
            List<WordBean> wordBeans = ChatWordsManager.check(item.getCommentContent());
            if (null != wordBeans) {
                RiskUtils.Companion.postFinger("Invite_blocking_and_20230314");
                for (WordBean word : wordBeans) {
                    WordLevelBean.AnnotationBean annotation = word.getAnnotation();
                    if (word.getRank() == 3 && !TextUtils.isEmpty(annotation.getSender())) {
                        tipsBean = CommentBean.addTipsCommentText(annotation.getSender(), 0);
                    }
                    SensorsUtil.trackSensitiveMsg(item.getCommentContent(), "comment", word.getName(), word.getRank(), word.getLevel_name());
                }
            }

        }

        if (null != mAdapter) {
            if (null == tipsBean) {
                // The sent message, and its tip if any, are appended with a scroll to the bottom.
                notifyItemInsertedLast(true, item);
            } else {
                notifyItemInsertedLast(true, item, tipsBean);
            }

        }
    }
    /**
     * Count of incoming messages that arrived while the list was scrolled away from the bottom; it
     * is reset when the bottom is reached or the button is tapped.
     */
    private int unReadMsgCount = 0;
    /**
     * Appends rows to the adapter data and notifies the range. The range start is shifted by one
     * for the header block: with 8 rows before and 2 added, data size 10 gives start 9 and count
     * 2, i.e. data indexes 8 and 9 at adapter positions 9 and 10.
     */
    public void notifyItemInsertedLast(boolean scrollToBottom, ArrayList<CommentBean> beans) {
        isSendComment = true;
        if (null == mAdapter) {
            return;
        }

        if (null != beans && beans.size() > 0) {
            boolean isCanScroll = rvComment.computeVerticalScrollRange() > rvComment.computeVerticalScrollExtent();

            if (isCanScroll && scrollToBottom) {
                // When the content overflows and a scroll will follow, the list is first moved up
                // by 2dp.
                rvComment.scrollBy(0, -AppUtil.dp2px(2f));
            }

            List<CommentBean> data = mAdapter.getData();
            data.addAll(beans);
            mAdapter.notifyItemRangeInserted(data.size() - (beans.size() - 1), beans.size());

            if (scrollToBottom && null != rvComment) {
                rvComment.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    public void notifyItemInsertedLast(boolean scrollToBottom, CommentBean... items) {
        // Rows are not added while the view is detached from the window; the list overload below
        // has no such check.
        if (!isAttachedToWindow()) {
            return;
        }
        ArrayList<CommentBean> arrayList = new ArrayList<>();
        for (CommentBean item : items) {
            arrayList.add(item);
        }
        notifyItemInsertedLast(scrollToBottom, arrayList);
    }

    /**
     * Searches from the newest row for the matching message tag and marks it as sent (state 1) or
     * failed (state 2). The first successful sticker send ever also queues a one-time tip, stored
     * as shown in SPUtil.
     */
    public void updateSendingCommentStatus(boolean sendResult, String msgTag) {
        CommentBean tipsBean = null;
        int position = -1;
        for (int i = comments.size() - 1; i >= 0; i--) {
            CommentBean item = comments.get(i);
            if (!TextUtils.equals(item.getMsgTag(), msgTag)) {
                continue;
            }

            if (sendResult) {
                item.setSendState(1);
                String commentType = item.getCommentType();
                if (("8".equals(commentType) || "101".equals(commentType)) &&
                        SPUtil.getBoolean("sp_show_send_interaction_sticker_tips", true)) {
                    SPUtil.putBoolean("sp_show_send_interaction_sticker_tips", false);
                    tipsBean = CommentBean.addTipsCommentText(getContext().getString(R.string.send_interaction_sticker_tips), 0);
                }
            } else {
                item.setSendState(2);
            }

            position = i;
            break;
        }
        if (null != mAdapter && position > -1) {
            // The adapter position is the list index plus one for the header. The SEND_STATE
            // payload asks the adapter for a partial rebind of that row.
            mAdapter.notifyItemChanged(position + 1, NewCommentAdapter.NotifyPayType.SEND_STATE);
        }

        if (null != tipsBean && null != mAdapter) {
            // The tip scrolls the list only when the user is already at the last row.
            if (lastVisibleItemPosition == mAdapter.getItemCount() - 1) {
                notifyItemInsertedLast(true, tipsBean);
            } else {
                notifyItemInsertedLast(false, tipsBean);
            }

        }

    }

    public void addTipsComment(String text) {
        if (null != mAdapter) {
            notifyItemInsertedLast(true, CommentBean.addTipsCommentText(text, 0));
        }
    }

    /**
     * Index 3 marks the voice-not-allowed tip, which is also reported as an analytics event.
     */
    public void addTipsComment(String text, int index) {
        if (null != mAdapter) {
            if (index == 3) {
                SensorsUtil.report("voice_msg_forbidden_tips");
            }
            notifyItemInsertedLast(true, CommentBean.addTipsCommentText(text, index));
        }
    }

    public void addLightUpComment(String commentContent) {
        if (null != mAdapter) {
            // The light-up row uses the post author's avatar name saved by setDetailViewData.
            notifyItemInsertedLast(true, CommentBean.getLightUpCommentInstance(commentContent, avatarName));
        }
    }

    /**
     * Handles a live incoming message: flags peer stickers, appends the row with a scroll only
     * when the list was at the bottom, adds tip rows, reacts to light-up messages, and otherwise
     * updates the unread button.
     */
    public void addNewCommentData(CommentBean item) {
        // The bottom check runs before the row is added, because adding the row changes
        // getItemCount.
        if (mAdapter.getItemCount() >= 1) {
            if (lastVisibleItemPosition == mAdapter.getItemCount() - 1) {
                isRvBottom = true;
            } else {
                isRvBottom = false;
            }
        }

        String commentType = item.getCommentType();
        // 对方的互动表情
        if (("8".equals(commentType) || "101".equals(commentType)) &&
                "0".equals(item.getCommentUser()) &&
                item.getStickerInteracted() == 0) {
            if (mineInteractStickerCount < 3) {
                item.setShowInteractedTips(true);
            } else {
                item.setShowInteractedTips(false);
            }
            if (isShowHandInteractedAnim) {
                item.setShowHandInteractedAnim(true);
                if (!isRecordShowInteractStickerTips) {
                    isRecordShowInteractStickerTips = true;
                    SPUtil.putBoolean("sp_show_hand_interacted_anim", false);
                }
            } else {
                item.setShowHandInteractedAnim(false);
            }
        }

        notifyItemInsertedLast(isRvBottom, item);
        insertStickerCommentTips(null, item);

        CommentBean.insertTextCommentWordTips(null, item, (text, count) -> {
            notifyItemInsertedLast(false, CommentBean.addTipsCommentText(text, count));
            return null;
        });

        // A type "4" message is a light-up. The count line is shown and the listener is asked to
        // reload the peer's light-up info.
        if ("4".equals(item.getCommentType())) {
            llToYouNum.setVisibility(View.VISIBLE);
            mListener.getLightUserInfoData();
        }

        // For example, with three messages arriving while the user reads older rows, the button
        // shows "3 条新消息" and fades in over 200ms only if it was hidden.
        if (!isRvBottom && null != rvComment && null != mAdapter) {
            unReadMsgCount ++;
            if(unReadMsgCount > 0) {
                int itemCount = comments.size();
                if (itemCount > lastVisibleItemPosition) {
                    btnNewMsgCount.setText(unReadMsgCount + " 条新消息");
                    if (btnNewMsgCount.getVisibility() == View.GONE) {
                        AnimationController.fadeIn(btnNewMsgCount, 200, 0);
                    }
                }
            }
        }
    }

    public NewCommentAdapter getAdapter() {
        return mAdapter;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    /**
     * Walks back from the newest comment to the first one with a type, and fills the summary from
     * its time, type, sender, recall flag and a content text chosen by type. Types "1" and "4" use
     * their own text and can be null, in which case the walk continues. For example, a type "4"
     * row with no text followed by an image gives "[图片]". With no typed rows only the sent flag is
     * set.
     */
    public LastComment getLastSendComment() {
        int length = comments.size();
        LastComment comment = new LastComment();
        comment.setSendComment(isSendComment);
        for (int i = length - 1; i >= 0; i--) {
            CommentBean commentBean = comments.get(i);
            if (!TextUtils.isEmpty(commentBean.getCommentType())) {
                comment.setCreateTimeStamp(commentBean.getCreateTime());
                comment.setMsgType(commentBean.getCommentType());
                switch (commentBean.getCommentType()) {
                    case "1":
                    case "4":
                        comment.setContent(commentBean.getCommentContent());
                        break;
                    case "5":
                        comment.setContent("[语音]");
                        break;
                    case "2":
                        comment.setContent("[图片]");
                        break;
                    case "3":
                        comment.setContent("[表情]");
                        break;
                    case "8":
                    case "101":
                        if (commentBean.getStickerInteracted() == 1) {
                            comment.setContent(getContext().getResources().getString(R.string.interaction_sticker_played_tips));
                        } else {
                            comment.setContent(getContext().getResources().getString(R.string.interaction_sticker_played_not_completed));
                        }
                        comment.setStickerInteracted(commentBean.getStickerInteracted());
                        comment.setStickerPlayed(commentBean.getStickerPlayed());
                        break;
                    default:
                        comment.setContent("[当前版本不支持查看此消息]");
                        break;
                }

                if (commentBean.getCommentUser() != null) {
                    // The sender string is parsed as an int, so it must be numeric; a null sender
                    // leaves the type unset.
                    comment.setType(Integer.parseInt(commentBean.getCommentUser()));
                }
                comment.setRecall(commentBean.getRecall());

                if (comment.getContent() != null) {
                    return comment;
                }
            }
        }

        return comment;
    }

    public EditText getMsgEditText() {
        return etMsgContent;
    }

    public PanelSwitchHelper getPanelSwitchHelper() {
        return helper;
    }

    public ActivitiesDetailView setOnActivitiesDetailListener(OnActivitiesDetailListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * Clearing mListener makes any later timer, background task or panel callback skip its
     * listener call; the replay is disposed and the footer released before the superclass
     * detaches.
     */
    @Override
    protected void onDetachedFromWindow() {
        mListener = null;
        if (null != evaluateSubscribe && !evaluateSubscribe.isDisposed()) {
            evaluateSubscribe.dispose();
        }

        if (null != inputIngFooter) {
            inputIngFooter.release();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Must run before getPanelSwitchHelper returns a helper and before
     * hideSoftInputAndStickerPanel can close the panel. The fragment and root are held through
     * weak references while the builder is set up.
     */
    public ActivitiesDetailView initStickerPanel(Fragment fragment, View root) {
        WeakReference<Fragment> mFragment = new WeakReference<>(fragment);
        WeakReference<View> mWeakReference = new WeakReference<>(root);
        //表情面板处理
        PanelSwitchHelper.Builder builder = new PanelSwitchHelper.Builder(mFragment.get());
        // Tapping the sticker trigger also scrolls the thread to its last row.
        builder.addViewClickListener(v -> {
            if (v.getId() == R.id.imgSendSticker) {
                rvComment.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
        builder.addPanelChangeListener(new OnPanelChangeListener() {
            @Override
            public void onKeyboard() {
                // Keyboard shown: the sticker button is deselected and the panel is told. The
                // keyboard flag is set before the dispatch so the background offset includes the
                // keyboard height.
                if (null != mListener) {
                    mListener.showSendStickerTips();
                    imgSendSticker.setSelected(false);
                    if (null != groupStickerView) {
                        groupStickerView.onKeyboardShow();
                    }
                }
                keyBoardShow = true;
                dispatchScrolled(0, rvComment.computeVerticalScrollOffset());
                showTopFixedBar(rvComment, rvComment.computeVerticalScrollOffset());
            }

            @Override
            public void onNone() {
                // Both keyboard and panel closed: the flag is cleared before re-dispatching, so
                // the background returns to the plain offset.
                imgSendSticker.setSelected(false);
                keyBoardShow = false;
                if (null != groupStickerView) {
                    groupStickerView.onStickerPanelDismiss();
                }
                dispatchScrolled(0, rvComment.computeVerticalScrollOffset());
                showTopFixedBar(rvComment, rvComment.computeVerticalScrollOffset());
            }

            @Override
            public void onPanel(IPanelView iPanelView) {
                imgSendSticker.setSelected(true);
                if (groupStickerView != null) {
                    groupStickerView.onStickerPanelShow();
                }
                // Opening the panel counts as having seen the sticker tip, so the flag is stored
                // as 2.
                showStickerTips = 2;
                SPUtil.putInt("sp_show_sticker_tips", 2);
                SensorsDataAPI.sharedInstance().track("OpenStickerPanel");
            }

            @Override
            public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                // The sticker grid is set up only once, on the first size change of the sticker
                // panel, using the root view passed to initStickerPanel.
                if (null != groupStickerView) {
                    return;
                }
                if (((PanelView) panelView).getId() == R.id.panelSticker) {
                    View root = mWeakReference.get();
                    groupStickerView = root.findViewById(R.id.grpSticker);
                    groupStickerView.initView(fragment, onStickerListener);
                }
            }
        });
        // A height of 0 is ignored, so the last real keyboard height is kept.
        builder.addKeyboardStateListener((shown, height) -> {
            if (height != 0) {
                keyBoardHeight = height;
            }
        });
        builder.addPanelHeightMeasurer(new PanelHeightMeasurer() {
            @Override
            public int getTargetPanelDefaultHeight() {
                // The default panel height matches the 336dp default of keyBoardHeight;
                // synchronizeKeyboardHeight returns false, so the panel keeps this height.
                return AppUtil.dp2px(336f);
            }

            @Override
            public int getPanelTriggerId() {
                return R.id.imgSendSticker;
            }

            @Override
            public boolean synchronizeKeyboardHeight() {
                return false;
            }
        });
        builder.logTrack(false);
        helper = builder.build();
        return this;
    }

    /**
     * Shows the sticker guide only when both the add-success and sticker-tip flags are 1; both are
     * stored as 2 first, so it appears once.
     */
    public void showStickerTips() {
        if (showAddSuccessStickerTips == 1 && showStickerTips == 1) {
            showAddSuccessStickerTips = 2;
            SPUtil.putInt("sp_show_add_success_sticker_tips", 2);
            showStickerTips = 2;
            SPUtil.putInt("sp_show_sticker_tips", 2);
            DialogManager.showGuideTips(getContext(), imgSendSticker, 20, 2, null);
        }
    }

    /**
     * While the guide is on screen, the text watcher is paused through isInputKeyboardEnable. On
     * dismiss it is resumed, and if text was typed meanwhile the send button is shown, since the
     * watcher skipped that change.
     */
    public void showSendStickerTips() {
        if (null != imgSendSticker && showStickerTips == 1 && showAddSuccessStickerTips == 1) {
            isInputKeyboardEnable = true;
            showStickerTips = 2;
            SPUtil.putInt("sp_show_sticker_tips", 2);
            DialogManager.showGuideTipsDelayed(getContext(), imgSendSticker, 20, 1, new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    isInputKeyboardEnable = true;
                }

                @Override
                public void onDismiss() {
                    isInputKeyboardEnable = false;
                    if (null != etMsgContent && etMsgContent.getText().toString().length() > 0) {
                        showSendButtonAnim();
                    }
                }
            });
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_photo: //头像
            case R.id.tv_nick_name:
                if (null != mListener) {
                    mListener.onHeadPhotoClick(v);
                }
                break;
            case R.id.imgMore:
                //查看更多操作
                if (null != mListener) {
                    mListener.onHeadMoreClick(v);
                }
                break;
            case R.id.ivShareActivities: //分享动态
                if (null != mListener) {
                    mListener.shareActivities(true);
                }
                break;
            case R.id.imgSendMsg: //输入框左侧选择图片 发送消息区域
                // 图片选择类（回复图片，动态.回复图片）
                ViewUtil.performCommentImagesPick(maxCountOfImgSend).pick((Activity) getContext(), items -> {
                    if (null == items || items.size() <= 0) {
                        return;
                    }
                    ArrayList<String> images = new ArrayList<>();
                    String path;
                    for (ImageItem imageItem : items) {
                        path = imageItem.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            images.add(path);
                        }
                    }
                    mListener.onSendMultiplePictures(images);
                });
                break;

            case R.id.iv_voice:         //语音切换
                // When the friend check passes, a tap in text mode only adds the voice-not-allowed
                // tip, while a tap in voice mode switches back to text. When the permission check
                // returns true, the tap stops there. Otherwise the mode toggles.
                if (mListener.onCheckFriendState()) {
                    if (!isVoice) {
                        addTipsComment(null, 3);
                    } else {
                        btnVoice.setVisibility(View.GONE);
                        llExtension.setVisibility(View.VISIBLE);
                        etMsgContent.setVisibility(View.VISIBLE);
                        etMsgContent.setText(etUnsentMessage);
                        etMsgContent.setFocusable(true);
                        etMsgContent.setFocusableInTouchMode(true);
                        imgVoice.setSelected(!isVoice);
                        isVoice = !isVoice;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (mListener.onCheckRecorderPermission()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                switchVoiceOrInput(!isVoice);
                break;
            case R.id.btnNewMsgCount:   //新消息按钮展示区域
                unReadMsgCount = 0;
                rvComment.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                AnimationController.fadeOut(btnNewMsgCount, 200, 0);
                break;
            case R.id.btn_load_more:
                if (null != mListener) {
                    mListener.onLoadMoreCommentData(v);
                }
                break;
            case R.id.tvSendButton: //发送消息 信息发送按钮
                // The text is trimmed before sending, so input made only of spaces shows the
                // empty-reply toast.
                String text = etMsgContent.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.show("回应内容不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != mListener) {
                    mListener.onSendMessageClick("1", text, null, 0, 0, 0);
                }
                break;
            case R.id.vInputViewShadow:  //底部输入框功能遮盖区域
                ToastUtil.show("我是机器人，不能回复你啦");
                break;
            case R.id.tv_evaluate_good: //点亮体验交互点击
                evaluate(0);
                break;
            case R.id.tv_evaluate_ordinary: //点亮体验交互点击
                evaluate(1);
                break;
            case R.id.video_cover_view:
                //到访动态卡片视频点击
                if (null != mListener) {
                    mListener.toPlayVideo(v, videoBean);
                }
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Switching to voice saves the draft, empties and unfocuses the field, and closes the keyboard
     * and sticker panel. Switching back restores the draft and makes the field focusable again.
     */
    private void switchVoiceOrInput(boolean isVoice) {
        if (isVoice) {
            btnVoice.setVisibility(View.VISIBLE);
            llExtension.setVisibility(View.GONE);
            etMsgContent.setVisibility(View.GONE);
            etUnsentMessage = etMsgContent.getText().toString();
            etMsgContent.setText("");
            etMsgContent.setFocusable(false);

            AppUtil.closeKeyBoard(etMsgContent);
            hideSoftInputAndStickerPanel();
        } else {
            btnVoice.setVisibility(View.GONE);
            llExtension.setVisibility(View.VISIBLE);
            etMsgContent.setVisibility(View.VISIBLE);
            etMsgContent.setText(etUnsentMessage);
            etMsgContent.setFocusable(true);
            etMsgContent.setFocusableInTouchMode(true);
        }
        imgVoice.setSelected(isVoice);
        this.isVoice = isVoice;
    }

    /**
     * Runs once per view. It shows the lit layout, adds the user's own message (sender "1") for
     * the chosen rating, then replays canned peer replies from the A/B groups, using the default
     * group when the chosen one is empty. With rating 1 and a match source other than the two text
     * sources, no replies are added.
     */
    private void evaluate(int type) {
        if (isEvaluated) {
            return;
        }
        VibratorUtil.vibrate(30);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("target_post_id", String.valueOf(comeAcrossActivitiesId));
        hashMap.put("type", String.valueOf(type));
        SensorsUtil.reportMap("FirstComeacrossFeedback", hashMap);
        isEvaluated = true;
        setDisplayToLightState();
        CommentBean comment = new CommentBean();
        comment.setCommentType("1");
        comment.setCommentUser("1");
        ArrayList<CommentBean> comments = null;
        if (type == 0) {
            comment.setCommentContent(getContext().getResources().getString(R.string.kh_g_tips_content));
            comments = SensorsABTestConstants.comeAcrossBetterGroup2;
            if (null == comments || comments.size() <= 0) {
                comments = SensorsABTestConstants.comeAcrossDefaultGroup;
            }
        } else if (type == 1) {
            comment.setCommentContent(getContext().getResources().getString(R.string.kh_b_tips_content));
            if ("activities_text_less".equals(matchSource)) { //纯文字动态
                comments = SensorsABTestConstants.comeAcrossTextShorterGroup2;
                if (null == comments || comments.size() <= 0) {
                    comments = SensorsABTestConstants.comeAcrossDefaultGroup;
                }
            } else if ("activities_text_more".equals(matchSource)) { //图文动态
                comments = SensorsABTestConstants.comeAcrossTextAndPicNormalGroup2;
                if (null == comments || comments.size() <= 0) {
                    comments = SensorsABTestConstants.comeAcrossDefaultGroup;
                }
            }
        }

        if (null != comments) {
            for (CommentBean item : comments) {
                // The chosen group's items are relabeled as peer messages (sender "0") before they
                // are shown.
                item.setCommentUser("0");
            }
        }
        // The adapter and typing footer get the post author's avatar, so the canned replies appear
        // to come from that author.
        if (null != mAdapter && null != avatarName) {
            mAdapter.setPeerAvatarNameAndNickName(avatarName, peerNickName);
            if (null != inputIngFooter) {
                inputIngFooter.setPeerAvatar(avatarName);
            }
        }
        addNewCommentData(comment);
        if (null != comments && comments.size() > 0) {
            // 每隔一秒逐条展示回复
            evaluateSubscribe = Observable.zip(Observable.fromIterable(comments), Observable.interval(1000, TimeUnit.MILLISECONDS), (item, time) -> item)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::addNewCommentData);
        }
    }

    /**
     * The position is used directly as an index into comments.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.imgMineMsg:
            case R.id.imgPeerMsg: {
                // 查看聊天中的图片，本地文件存在时优先使用本地文件
                commentImages.clear();
                String commentContent = comments.get(position).getCommentContent();
                String filePath = comments.get(position).getFilePath();
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        commentContent = filePath;
                    }
                }
                for (CommentBean commentBean : comments) {
                    if ("2".equals(commentBean.getCommentType()) && commentBean.getRecall() != 1) {
                        String imagePath = commentBean.getFilePath();
                        if (!TextUtils.isEmpty(imagePath)) {
                            File file = new File(imagePath);
                            if (file.exists() && file.isFile()) {
                                commentImages.add(imagePath);
                                continue;
                            }
                        }
                        commentImages.add(commentBean.getCommentContent());
                    }
                }
                ImageDialogManager.showImageViewer(getContext(), commentImages.indexOf(commentContent), commentImages, false);
                break;
            }
            case R.id.imgMineStickerMsg:
            case R.id.imgPeerStickerMsg: {
                CommentBean commentBean = comments.get(position);
                // A sticker with review state "-1" does not open.
                if (commentBean != null && mListener != null && !"-1".equals(commentBean.getReviewState())) {
                    mListener.onCommentStickerClick(commentBean.getCommentUser(), commentBean.getCommentContent(),
                            commentBean.getStickerWidth(), commentBean.getStickerHeight());
                }
                break;
            }
            case R.id.img_photo:
                // In the evaluation flow, taps on avatars inside the thread are ignored.
                if (isFromKHActivitiesInComeAcross()) {
                    return;
                }
                if (null != mListener) {
                    mListener.onCommentPhotoClick(view);
                }
                break;
            case R.id.lMineVoice:
                clickItemPlaying(2, view, position);
                break;
            case R.id.lPeerVoiceParent:
                clickItemPlaying(1, view, position);
                break;
            case R.id.mineInteractionSticker:
            case R.id.peerInteractionSticker:
                if (comments != null && comments.size() > 0 && position < comments.size()) {
                    mListener.onPreviewInteractionSticker(comments.get(position));
                }
                break;
            case R.id.msgError: //发送失败重试
                // The retry dialog opens only when the network is available.
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    ToastUtil.show("网络不给力，请重试");
                    return;
                }
                retrySendMessageDialog(position);
                break;
            case R.id.parentMine:
            case R.id.parentPeer:
                hideSoftInputAndStickerPanel();
                break;
            case R.id.resonanceAvatar:
            case R.id.resonanceName:
                mListener.onClickResonanceCareUserInfo();
                break;
            case R.id.resonanceVideo: {
                // 播放共鸣卡片中的视频
                if (comments == null || comments.size() <= 0 || position >= comments.size()) {
                    return;
                }
                CommentActivities resonance = comments.get(position).getResonance();
                if (resonance == null) {
                    return;
                }
                VideoBean video = resonance.getVideo();
                if (video == null) {
                    return;
                }
                if (mListener == null) {
                    return;
                }
                String peerUserID = mListener.getPeerUserID();
                if (TextUtils.isEmpty(peerUserID)) {
                    return;
                }
                // Uses the fragment given to setFragment as the activity source for the preview.
                PreviewActivitiesVideoActivity.openPreview(contentFragment.getActivity(), view, null,
                        video.getCdn(), video.getPath(), video.getToken(), video.getWidth(), video.getHeight(),
                        video.getImageCdn() + video.getImagePath(), video.getDuration(), true, 22, peerUserID,
                        resonance.getActivitiesId());
                break;
            }
            case R.id.comment_content:
                if (null != notifyItemCLickListener) {
                    notifyItemCLickListener.onClick(view);
                }
                break;
            case R.id.tvGuide:
                if (null != mListener) {
                    mListener.onClickTipsGuide();
                }
                break;
            case R.id.tvPeerRecallReport:
                if (comments != null && comments.size() > 0 && position < comments.size()) {
                    mListener.onCommentReportClick(comments.get(position));
                }
                break;
            case R.id.tvsReEdit: {
                // 五分钟内撤回的文字消息可重新编辑
                if (comments == null || comments.size() <= 0 || position >= comments.size()) {
                    return;
                }
                CommentBean commentBean = comments.get(position);
                // A recalled text message can be put back into the input within 300000ms (five
                // minutes) of its timestamp. The text is appended to any draft with the cursor at
                // the end, and voice mode is left first so the field is visible.
                if (commentBean != null && "1".equals(commentBean.getCommentType())
                        && !TextUtils.isEmpty(commentBean.getCommentContent()) && etMsgContent != null
                        && new Date().getTime() - commentBean.getCommentTimestamp() < 300000L) {
                    if (isVoice) {
                        switchVoiceOrInput(false);
                    }
                    String commentContent = commentBean.getCommentContent();
                    etMsgContent.setText(etMsgContent.getText() + commentContent);
                    etMsgContent.setSelection(etMsgContent.getText().length());
                    etMsgContent.requestFocus();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.imgMineMsg:
            case R.id.imgMineStickerMsg:
            case R.id.lMineVoice:
            case R.id.mineInteractionSticker:
            case R.id.tvTextMsg:
                if (isFromKHActivitiesInComeAcross()) {
                    return false;
                }
                showMineMessageMenuDialog(comments.get(position), view);
                break;
            case R.id.imgPeerMsg:
            case R.id.lPeerVoiceParent:
                showEditMenuDialog(comments.get(position), view, 1);
                break;
            case R.id.imgPeerStickerMsg: {
                SensorsDataAPI.sharedInstance().track("PressSticker");
                CommentBean commentBean = comments.get(position);
                if ("-1".equals(commentBean.getReviewState())) {
                    return true;
                }
                showEditMenuDialog(commentBean, view, 2);
                break;
            }
            case R.id.tvPeerTextMsg:
                if (isFromKHActivitiesInComeAcross()) {
                    return false;
                }
                showEditMenuDialog(comments.get(position), view, 4);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Taps within 500ms of the last one are ignored, and any running wave animation is reset. A
     * second tap on the clip that is playing stops it. Otherwise the row's animation view is
     * remembered for startPlayAnimation, a peer clip's unread dot is hidden, and the listener
     * plays the file.
     */
    private void clickItemPlaying(int type, View view, int position) {
        if (Util.isFastDoubleClick500(getContext())) {
            return;
        }
        if (null != mPlayView) {
            mPlayView.cancelAnimation();
            mPlayView.setProgress(0f);
        }
        // 再次点击正在播放的语音则停止播放
        if (mCurrentPlayPosition == position && AudioPlayManager.getInstance().isPlay()) {
            AudioPlayManager.getInstance().stop();
            mCurrentPlayPosition = -1;
            return;
        }
        mCurrentPlayPosition = position;
        if (type == 1) {
            mPlayView = view.findViewById(R.id.laPeerView);
            view.findViewById(R.id.vUnreadBubble).setVisibility(View.GONE);
        } else {
            mPlayView = view.findViewById(R.id.laMineView);
        }
        mListener.onPlayAudioMessage(comments.get(position).getFilePath(), position);
    }

    public void startPlayAnimation() {
        if (null != mPlayView) {
            mPlayView.playAnimation();
        }
        vFixedBar.startPlaying();
    }

    public void stopPlayAnimation() {
        if (null != mPlayView) {
            mPlayView.cancelAnimation();
            mPlayView.setProgress(0f);
        }
        vFixedBar.stopPlaying();
    }

    /**
     * state picks the menu variant: 1 for a peer image or voice, 2 for a peer sticker, 3 for post
     * text, 4 for peer text. Choice 1 adds the peer's sticker unless 100 are already stored for
     * this user, in which case the limit dialog is shown. The file name drops "/images/" from the
     * path, e.g. "/images/a1.png" gives "a1.png".
     */
    private void showEditMenuDialog(CommentBean comment, View view, int state) {
        XPopup.Builder builder = DialogManager.showAttachView(getContext(), view, true, PopupPosition.Top);
        EditMenuPopupDialog dialog = new EditMenuPopupDialog(getContext());
        dialog.setState(state);
        dialog.setOnSelectListener(type -> {
            if (type == 1) { //添加表情
                if (DBController.getStickerSize(userId) >= 100) {
                    addStickDialog();
                    return;
                }
                String fileName = comment.getCommentContent().replace("/images/", "");
                mListener.onAddPeerEmoJiClick(new StickerBean(null, null, 0, comment.getCommentContent(),
                        comment.getStickerWidth(), comment.getStickerHeight(), fileName, null, 3, 0L));
            } else if (type == 2) { //举报
                mListener.onCommentReportClick(comment);
            } else if (type == 3) { //复制动态文字
                mListener.onCopyActivitiesText(view);
            }
        });
        builder.asCustom(dialog);
        dialog.show();
    }

    /**
     * Text gets copy, plus revoke when it was sent successfully within the last 120000ms (two
     * minutes) and revoking is enabled. Images, stickers and voice get only revoke, under the same
     * rules; otherwise no menu opens. For example, a sent text from 90s ago gets COPY_REVOKED, and
     * from 150s ago only COPY.
     */
    private void showMineMessageMenuDialog(CommentBean comment, View atView) {
        boolean recallSupport = SPUtil.getBoolean("sp_recall_support", false);
        if (comment == null) {
            return;
        }
        long interval = new Date().getTime() - comment.getCommentTimestamp();
        MineMsgEditPopup.MineMsgEditState state;
        switch (comment.getCommentType()) {
            case "1":
                // 文字消息可复制，两分钟内发送成功的可撤回
                state = comment.getSendState() == 1
                        ? interval > 120000L ? MineMsgEditPopup.MineMsgEditState.COPY
                        : MineMsgEditPopup.MineMsgEditState.COPY_REVOKED
                        : MineMsgEditPopup.MineMsgEditState.COPY;
                if (!recallSupport) {
                    state = MineMsgEditPopup.MineMsgEditState.COPY;
                }
                break;
            case "2":
            case "3":
            case "5":
            case "8":
            case "101":
                if (!recallSupport) {
                    return;
                }
                if (comment.getSendState() != 1) {
                    return;
                }
                if (interval > 120000L) {
                    return;
                }
                state = MineMsgEditPopup.MineMsgEditState.REVOKED;
                break;
            default:
                return;
        }
        if (state == null) {
            return;
        }
        MineMsgEditPopup popup = new MineMsgEditPopup(getContext(), state);
        popup.setBubbleBgColor(Color.parseColor("#333333"));
        popup.setArrowWidth(AppUtil.dp2px(getContext(), 14f));
        popup.setArrowHeight(AppUtil.dp2px(getContext(), 6f));
        popup.setBubbleRadius(AppUtil.dp2px(getContext(), 6f));
        popup.setOnEditMenuClickListener(new MineMsgEditPopup.OnEditMenuClickListener() {
            @Override
            public void onCopy() {
                mListener.onCopyActivitiesText(atView);
            }

            @Override
            public void onRevoked() {
                DialogManager.showRecallDialog(getContext(), () -> {
                    // 是否为第一条消息（首条为点亮消息时，第二条也算）
                    boolean isFirstComment = false;
                    if (comments != null && comments.size() > 0) {
                        int index = comments.indexOf(comment);
                        // && binds tighter than ||, so this means index 0, or index 1 when the
                        // first row is a light-up (type "4").
                        if (index == 0 || index == 1 && "4".equals(comments.get(0).getCommentType())) {
                            isFirstComment = true;
                        }
                    }
                    mListener.onRevokedMsg(comment, isFirstComment);
                });
            }
        });
        int popWidth = popup.getPopWidth();
        int width = atView.getWidth();
        // The menu is centered on the anchor only when both widths are known and the anchor is
        // wider than the popup.
        boolean isCenter = width > 0 && popWidth > 0 && width > popWidth;
        DialogManager.showMineMessageMenuDialog(getContext(), atView, 0, isCenter).asCustom(popup);
        popup.show();
    }

    /**
     * The failed message is looked up again when the user confirms, since the list may have
     * changed while the dialog was open. It is then removed (adapter position index + 1) and sent
     * again with its original type, content, file and sticker size.
     */
    private void retrySendMessageDialog(int position) {
        final CommentBean comment = comments.get(position);
        DialogManager.showTips(getContext(), "哎呀，回应发送失败了！", "", "取消", "重新发送", () -> {
            if (comment != null && mListener != null) {
                int index = comments.indexOf(comment);
                if (index < 0) {
                    return;
                }
                // 移除发送失败的消息后重新发送
                comments.remove(index);
                mAdapter.notifyItemRemoved(index + 1);
                mListener.onSendMessageClick(comment.getCommentType(), comment.getCommentContent(),
                        comment.getFilePath(), comment.getStickerWidth(), comment.getStickerHeight(), 0);
            }
        });
    }

    private void addStickDialog() {
        DialogManager.showTips(getContext(), "哎呀，自定义表情的数量达到上限了！", "", "取消", "去删除", () -> {
            if (null != mListener) {
                mListener.onClearUpEmoJiClick();
            }
        });
    }

    /**
     * Records the text before each edit for the length comparison in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.inputBeforeText = s.toString();
        if (this.inputBeforeText == null) {
            this.inputBeforeText = "";
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skipped while the sticker guide is showing; showSendStickerTips handles the send button
        // when the guide closes.
        if (isInputKeyboardEnable) {
            return;
        }
        // The input grows up to 5 lines once it has text and goes back to 1 line when emptied.
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            etMsgContent.setMaxLines(5);
        } else {
            etMsgContent.setMaxLines(1);
        }

        // The send button changes only when emptiness flips, tracked by sendButtonState. On pages
        // 2, 3, 7, 9, 10 and 12 before a light-up, showing the send button also hides the fast
        // light-up button, and hiding it brings that button back.
        if (!TextUtils.isEmpty(s) && s.length() > 0 && !sendButtonState) {
            if (PAGE_STATE == 2
                    || PAGE_STATE == 10
                    || PAGE_STATE == 12
                    || PAGE_STATE == 3
                    || PAGE_STATE == 7
                    || PAGE_STATE == 9) {
                if (!isLightUp) {
                    showSendMsgButtonHiddenLightUpAnim();
                } else {
                    showSendButtonAnim();
                }
            } else {
                showSendButtonAnim();
            }
        } else if (TextUtils.isEmpty(s) && sendButtonState) {
            if (PAGE_STATE == 2
                    || PAGE_STATE == 10
                    || PAGE_STATE == 12
                    || PAGE_STATE == 3
                    || PAGE_STATE == 7
                    || PAGE_STATE == 9) {
                if (!isLightUp) {
                    hiddenSendMsgButtonShowLightUpAnim();
                } else {
                    hideSendButtonAnim();
                }
            } else {
                hideSendButtonAnim();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only edits that make the text longer count as typing. Notifications are spaced at least
        // inputtingInterval milliseconds apart, measured from the last one sent.
        String src = s.toString();
        if (src == null) {
            return;
        }
        if (src.length() > inputBeforeText.length()) {
            if (null == mListener) {
                return;
            }
            long now = new Date().getTime();
            if (now - preInputIngNotifyTime >= AppConstants.InputIng.inputtingInterval) {
                mListener.inputtingNotify();
                preInputIngNotifyTime = now;
            }
        }
    }

    /**
     * When the list is at its last row and its content overflows, it switches to stacking from the
     * end so the typing bubble shows at the bottom. The footer callback repeats the check after
     * the bubble is shown, since showing it can make the list overflow.
     */
    public void showInputIngView() {
        if (inputIngFooter == null) {
            return;
        }
        boolean isCanScroll = rvComment.computeVerticalScrollRange() > rvComment.computeVerticalScrollExtent();
        boolean stackFromEnd = linearLayoutManager.getStackFromEnd();
        // 列表在底部且可滚动时，改为从底部开始堆叠
        if (mAdapter.getItemCount() >= 1) {
            if (lastVisibleItemPosition == mAdapter.getItemCount() - 1 && !stackFromEnd && isCanScroll) {
                linearLayoutManager.setStackFromEnd(true);
            }
        }
        inputIngFooter.show(AppConstants.InputIng.inputtingDuration, isCanScroll, () -> {
            boolean isInBottom = lastVisibleItemPosition == mAdapter.getItemCount() - 1;
            if (isInBottom) {
                boolean isCanScrollAgain = rvComment.computeVerticalScrollRange() > rvComment.computeVerticalScrollExtent();
                if (!stackFromEnd && isCanScrollAgain) {
                    linearLayoutManager.setStackFromEnd(true);
                }
            }

            return null;
        });
    }

    /**
     * The hide is animated only when the list content is taller than its viewport; the callback
     * runs in both cases.
     */
    public void hideInputIngView(Function0 callBack) {
        if (inputIngFooter != null && rvComment != null) {
            if (rvComment.computeVerticalScrollRange() > rvComment.computeVerticalScrollExtent()) {
                inputIngFooter.hide(true, callBack);
            } else {
                inputIngFooter.hide(false, callBack);
            }
        }

    }

    private boolean onTouch(View v, MotionEvent event) {
        hideSoftInputAndStickerPanel();
        return false;
    }

    /**
     * Closes the soft keyboard and then lets the panel helper close the sticker panel, when
     * initStickerPanel has created one.
     */
    private void hideSoftInputAndStickerPanel() {
        if (null != etMsgContent) {
            KeyBoardUtil.hideSoftInput(getContext(), etMsgContent);
        }

        if (null != helper) {  //隐藏表情选择框
            helper.hookSystemBackByPanelSwitcher();
        }
    }

    /**
     * The send button grows to 70dp and the picture button changes width over 200ms; each frame
     * writes the animated width into the layout params. The fast light-up button is hidden at
     * once.
     */
    private void showSendButtonAnim() {
        tvSendButton.setVisibility(View.VISIBLE);
        btnFastLightUp.setVisibility(View.GONE);
        sendButtonState = true;
        AnimationController.showSendMsgButton(tvSendButton, imgSendMsg,
                tvSendButtonWidth, imgSendMsgWidth, 200, animator -> {
                    float value = (float) animator.getAnimatedValue();
                    updateBtnSendWidth(value, true);
                }, animator -> {
                    float value = (float) animator.getAnimatedValue();
                    updateViewWidth(imgSendMsg, value);
                });
    }

    private void hideSendButtonAnim() {
        sendButtonState = false;
        AnimationController.hiddenSendMsgButton(tvSendButton, imgSendMsg, tvSendButtonWidth,
                imgSendMsgWidth, 200, animator -> {
                    float value = (float) animator.getAnimatedValue();
                    updateBtnSendWidth(value, false);
                }, animator -> {
                    float value = (float) animator.getAnimatedValue();
                    updateViewWidth(imgSendMsg, value);
                });
    }

    /**
     * The 150ms variant also animates the fast light-up button out as the send button grows.
     */
    private void showSendMsgButtonHiddenLightUpAnim() {
        sendButtonState = true;
        AnimationController.showSendMsgButtonHiddenLightUpAnim(tvSendButton, imgSendMsg, btnFastLightUp,
                tvSendButtonWidth, imgSendMsgWidth, 150, animator -> {
                    float value = (float) animator.getAnimatedValue();
                    updateBtnSendWidth(value, true);
                }, animator -> {
                    float value = (float) animator.getAnimatedValue();
                    updateViewWidth(imgSendMsg, value);
                });
    }

    private void hiddenSendMsgButtonShowLightUpAnim() {
        sendButtonState = false;
        AnimationController.hiddenSendMsgButtonShowLightUpAnim(tvSendButton, imgSendMsg, btnFastLightUp,
                tvSendButtonWidth, imgSendMsgWidth, 150, animator -> {
                    float value = (float) animator.getAnimatedValue();
                    updateBtnSendWidth(value, true);
                }, animator -> {
                    float value = (float) animator.getAnimatedValue();
                    updateViewWidth(imgSendMsg, value);
                });
    }

    /**
     * With local true the button gets an 8dp start margin; with false the margin is 0.
     */
    private void updateBtnSendWidth(float value, boolean local) {
        if (tvSendButton != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tvSendButton.getLayoutParams();
            lp.width = (int) value;
            lp.setMargins(local ? marginStartWidth : 0, 0, 0, 0);
            tvSendButton.requestLayout();
        }
    }

    private void updateViewWidth(View view, float value) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) value;
            view.requestLayout();
        }
    }

    public boolean isLightUp() {
        return isLightUp;
    }

    /**
     * Looks for the message from the newest row backward and marks it recalled. If it is not
     * loaded, the stored record is appended when the database already marks it recalled.
     */
    public void recallComment(String msgId) {
        if(TextUtils.isEmpty(msgId)){
            return;
        }
        int index = -1;
        for (int i = comments.size() - 1; i >= 0; i--) {
            CommentBean commentBean = comments.get(i);
            if (TextUtils.equals(commentBean.getMsgId(),msgId)){
                commentBean.setRecall(1);
                index = i;
                break;
            }
        }
        if (index == -1) {
            CommentBean commentBean = DBController.queryCommentMsgId(msgId);
            if (commentBean != null && commentBean.getRecall() == 1) {
                notifyItemInsertedLast(false, commentBean);
            }
        } else if (null != mAdapter && index > -1) {
            // The header block shifts the adapter position by one.
            mAdapter.notifyItemChanged(index + 1);
        }
    }

    /**
     * Also passes the author avatar saved by setDetailViewData, so it should be called after that
     * method.
     */
    public ActivitiesDetailView setPeerNickName(String peerNickName) {
        this.peerNickName = peerNickName;
         if (null != mAdapter) {
            mAdapter.setPeerAvatarNameAndNickName(avatarName, peerNickName);
        }
        return this;
    }

    //用于在card刷新的时候找到相关的resonance的comment
    public void notifyResonanceCardUpdate(RequestResult<ActivitiesDetailBean> result) {
        String type = String.valueOf(IMCommentType.COMMENT_TYPE_RESONANCE_CARD);
        List<CommentBean> l = getAdapter().getData();
        int i = 0;
        boolean found = false;
        for (int max = l.size(); i < max; i++) {
            if ((l.get(i).getCommentType()).equals(type)) {
                found = true;
                break;
            }
        }
        if (!found) {
            LogUtil.error("notifyResonanceCardUpdate", "error: targetIndex = null");
            return;
        }
        CommentBean commentBean = l.get(i);
        result.onFail(model -> {
            // 删除了共鸣的动态，让视图变成不可点状态
            if (model.getError() == 5002) {
                commentBean.getResonance().setActivitiesState("-1");
                mAdapter.notifyDataSetChanged();
            }
            return null;
        });
    }

    public void setAdapterResonanceClickRetry(Function0<Unit> callback) {
        mAdapter.setOnResonanceRetryClick(callback);
    }

    private Fragment contentFragment;

    /**
     * The fragment's activity opens the video preview from resonance cards.
     */
    public ActivitiesDetailView setFragment(Fragment fragment) {
        this.contentFragment = fragment;
        return this;
    }

    /**
     * 处理可见条目中已互动但未播放的互动表情
     */
    private void checkStickerInteractedUnPlay(int checkPosition) {
        if (linearLayoutManager == null) {
            return;
        }
        if (comments == null || comments.size() <= 0) {
            return;
        }
        // 非静止状态，不执行
        if (!isScrollStop) {
            return;
        }
        if(onPagePause){
            return;
        }
        // Adapter positions; 0 is the header block, which the loop skips.
        int m = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int n = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // Both positions can be -1 when no row is fully visible; other invalid ranges end the
        // check here too.
        if (m > n) {
            return;
        }
        // 有指定的位置
        if (checkPosition >= 0) {
            if (checkPosition + 1 < m || checkPosition + 1 > n) {
                return;
            }

            m = checkPosition + 1;
            n = m;
        }

        final ArrayList<CommentBean> replaceData = new ArrayList<>();
        try {
            // The loop stops at the first position past the end of comments, such as the typing
            // footer.
            for (; m <= n; m++) {
                // 不进行header的处理
                if (m == 0) {
                    continue;
                }
                int position = m - 1;
                int size = comments.size();
                if (position < size && position >= 0) {
                    CommentBean commentBean = this.comments.get(position);
                    String type = commentBean.getCommentType();
                    // 互动表情、捷径表情
                    boolean isStickerType = "8".equals(type) || "101".equals(type);
                    if (isStickerType
                            && "1".equals(commentBean.getCommentUser())
                            && 1 == commentBean.getStickerInteracted() //属于已完成互动
                            && commentBean.getStickerPlayed() == 0 //属于未播放状态
                    ) {
                        // 播放互动动画，并标记为已播放
                        commentBean.setStickerPlayed(1);
                        commentBean.setStickerPlayedNeedReport(true);
                        replaceData.add(commentBean);
                        // 获取对应的view
                        View viewChild = mAdapter.getViewByPosition(m, R.id.mineInteractionSticker);
                        if (viewChild != null && viewChild instanceof MineCommentInteractionStickerView) {
                            ((MineCommentInteractionStickerView) viewChild).executeInteraction();
                            // When the newest comment is played, the conversation summary is
                            // refreshed through EventBus.
                            if (position == size - 1) {
                                EventBus.getDefault().post(new UpdateMessageEvent(commentBean.getCommentTag(), getLastSendComment()));
                            }
                            if (mListener != null) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("opponent_user_id", mListener.getPeerUserID());
                                hashMap.put("interaction_sticker_id", commentBean.getCommentContent());
                                SensorsReportUtil.reportMap("PlayStickerInteraction", hashMap);
                            }
                        }
                    } else if (isStickerType
                            && !"1".equals(commentBean.getCommentUser())
                            && commentBean.getStickerInteracted() != 1
                            && mListener != null) {
                        String msgId = commentBean.getMsgId();
                        if (!reportedPeerUnInteractComment.contains(msgId)) {
                            reportedPeerUnInteractComment.add(msgId);
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("opponent_user_id", mListener.getPeerUserID());
                            hashMap.put("interaction_sticker_id", commentBean.getCommentContent());
                            SensorsReportUtil.reportMap("RevealStickerBeforeInteraction", hashMap);
                        }
                    }

                } else {
                    break;
                }
            }
        } catch (Exception e) {
            // 出错时仍提交已处理的数据
        } finally {
            // Runs even when the loop throws, so rows already marked played are still saved and
            // announced.
            if (replaceData.size() > 0) {
                ThreadUtils.getCachedPool().execute(() -> {
                    DBControllerExt.INSTANCE.insertOrReplaceListAsClass(CommentBean.class, replaceData);
                    for (CommentBean bean : replaceData) {
                        SendMsgManager.sendPlayedInteractStickerMessage(bean.getMsgId(), bean.getCommentTag());
                    }

                    // 判断本条消息是否触发新的解锁互动表情提示
                    List<InteractionStickerBean> caches = InteractionStickerManager.getInteractionStickerList(userId);
                    List<InteractionStickerBean> insertStickers = new ArrayList<>();
                    int unLockCount = -1;
                    String unLockStickerName = null;
                    if (caches != null) {
                        for (InteractionStickerBean bean : caches) {
                            int maxCount = bean.getMaxCount();
                            int currentCount = bean.getCurrentCount();
                            if (maxCount > 0) {
                                boolean hasUnLockHint = bean.getHasBeenShownUnLockHint();
                                if (hasUnLockHint) {
                                    continue;
                                }
                                if (currentCount >= maxCount) {
                                    if (maxCount > unLockCount) {
                                        unLockCount = maxCount;
                                        unLockStickerName = bean.getStickerName();
                                    }
                                    bean.setHasBeenShownUnLockHint(true);
                                    insertStickers.add(bean);
                                }
                            }
                        }
                    }
                    if (!insertStickers.isEmpty()) {
                        DBControllerExt.INSTANCE.insertOrReplaceListAsClass(InteractionStickerBean.class, insertStickers);
                    }
                    if (unLockCount > 0 && !TextUtils.isEmpty(unLockStickerName)) {
                        String hintText = getContext().getResources().getString(R.string.interaction_sticker_unlock_hint_text, unLockCount, unLockStickerName);
                        addLastTipsItemPostDelayed(hintText, 0, 500);
                    }
                });
            }
        }
    }

    /**
     * A positive delay posts the insert through rvComment's main-thread handler; a zero delay
     * inserts right away on the current thread.
     */
    private void addLastTipsItemPostDelayed(String text, int type, long delayMillis) {
        if (delayMillis > 0) {
            rvComment.postDelayed(() -> {
                addLastTipsItemOnMainThread(text, type);
            }, 500);
        } else {
            addLastTipsItemOnMainThread(text, type);
        }
    }

    /**
     * Called from the pool thread in checkStickerInteractedUnPlay, so the insert is moved to the
     * UI thread when needed.
     */
    private void addLastTipsItemOnMainThread(String text, int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            notifyItemInsertedLast(false, CommentBean.addTipsCommentText(text, type));
        } else {
            ThreadUtils.runOnUiThread(() -> {
                notifyItemInsertedLast(false, CommentBean.addTipsCommentText(text, type));
            });
        }
    }

    public void playStickerInteract(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        if (null == comments || comments.size() <= 0) {
            return;
        }
        // The matching message is found on the UI thread and marked as interacted; that row is
        // then checked for playback.
        ThreadUtils.runOnUiThread(() -> {
                int position = -1;
                for (int i = comments.size() - 1; i >= 0; i--) {
                    CommentBean commentBean = comments.get(i);
                    if (commentBean == null) {
                        continue;
                    }
                    if (msgId.equals(commentBean.getMsgId())) {
                        commentBean.setStickerInteracted(1);
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    // The found index is an index into comments, which
                    // checkStickerInteractedUnPlay converts to an adapter position.
                    checkStickerInteractedUnPlay(position);
                }
        });

    }



    /**
     * Does nothing until the sticker panel has been set up in onPanelSizeChange.
     */
    public void updateInteractionStickerTaskEvent(ArrayList<InteractionStickerBean> interactionStickers) {
        if (null != groupStickerView) {
            groupStickerView.updateInteractionStickerTaskEvent(interactionStickers);
        }
    }

    public void setNotifyItemClick(View.OnClickListener notifyItemCLickListener) {
        this.notifyItemCLickListener = notifyItemCLickListener;
    }

    /**
     * While paused, stickers are not played and scroll offsets are not sent to the background
     * listeners.
     */
    public void onPause(){
        onPagePause = true;
        onResume = false;
    }

    /**
     * Resuming re-checks the visible rows, so stickers answered while the page was paused play
     * now.
     */
    public void onResume(){
        onPagePause = false;
        onResume = true;
        checkStickerInteractedUnPlay(-1);
    }

    public void addScrollListener(BaseBgdImageScrollListener scrollListener){
        scrollListeners.add(scrollListener);
    }

    private boolean isFromEncounter = false;
    public ActivitiesDetailView isFromEncounter(boolean isFormEnCounter){
        this.isFromEncounter = isFormEnCounter;
        return this;
    }

    /**
     * Only while resumed: each listener is reset when the post has a background image, or told
     * that there is none.
     */
    public void notifyScrollRefresh(){
        if(this.onResume){
            for (int o = 0, length=scrollListeners.size(); o< length;o++){
                if(activitiesHaveBg){
                    scrollListeners.get(o).resetLastState();
                }else{
                    scrollListeners.get(o).doNotHaveBg();
                }
            }
        }
    }

    private String friendsSate;

    /**
     * The page type is recomputed right away, since pages 3, 7 and 9 choose it by friendship.
     */
    public void setFriendsSate(String state) {
        this.friendsSate = state;
        setAIBgPageType();
    }

    public boolean getIsFriend(){
        // Friendship is read only from the value "0".
        return "0".equals(friendsSate);
    }

    /**
     * On pages 4, 6 and 7 the mask fades from opaque to clear over one second. fillAfter keeps it
     * clear afterward, although it stays VISIBLE. Other pages hide it.
     */
    public ActivitiesDetailView setContentMarkState(){
        if(PAGE_STATE == 6 || PAGE_STATE == 7 || PAGE_STATE == 4){
            vContentMark.setVisibility(View.VISIBLE);
            // 创建一个透明度动画，从完全不透明到完全透明
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(1000); // 设置动画持续时间（1000毫秒 = 1秒）
            alphaAnimation.setInterpolator(AnimationController.getDefaultPathInterpolator());
            alphaAnimation.setFillAfter(true); // 设置动画结束后保持状态

            // 设置 View 的动画
            vContentMark.startAnimation(alphaAnimation);
        }else{
            vContentMark.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The peer id is sent with the quick-reply analytics event.
     */
    public ActivitiesDetailView setPeerUserID(String peerUserID) {
        this.peerUserId = peerUserID;
        return this;
    }



}
