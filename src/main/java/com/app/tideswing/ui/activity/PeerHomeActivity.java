/*
 * Shows another user's profile: a header with profile, relationship and album data sits above a
 * paged list of that user's posts, with a toolbar and bottom menus for friend requests, chat,
 * reporting and blocking. initView first fills the page from locally stored user, light and post
 * data, then asks the presenter for fresh user info and light data. The light reply
 * (sendPeerLight) sets friend state, block state, page size and album size, and only a network
 * reply goes on to request the album and the first post page. Presenter callbacks, refresh,
 * load-more and EventBus events all edit the shared activities list, page counter and
 * friendsState, so the post list and buttons follow the latest relationship. Lifecycle hooks send
 * enter and leave tracking events, register with EventBus on resume and unregister on destroy.
 */
package com.app.tideswing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.business.im.BotChatUtil;
import com.app.tideswing.business.vip.VipFeatureManager;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.AppConstants;
import com.app.tideswing.databinding.ActivityPeerHomeLayoutBinding;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BottomDialogItemContentProvider;
import com.app.tideswing.model.ContactBean;
import com.app.tideswing.model.FriendBean;
import com.app.tideswing.model.HomepageAlbumBean;
import com.app.tideswing.model.NewFriendBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.UserLightBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.eventbus.ActivitiesIsDeletedEvent;
import com.app.tideswing.model.eventbus.ConnectEvent;
import com.app.tideswing.model.eventbus.TurnPageEvent;
import com.app.tideswing.model.eventbus.UpdatePeerHomeListEvent;
import com.app.tideswing.ui.adapter.PeerActivitiesAdapter;
import com.app.tideswing.ui.mvp.contract.PeerHomeContract;
import com.app.tideswing.ui.mvp.presenter.PeerHomePresenter;
import com.app.tideswing.ui.view.UserHomeHeaderView;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.StringUtil;
import com.app.tideswing.utils.ThreadUtils;
import com.app.tideswing.utils.Util;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageDialogManager;
import com.app.tideswing.widget.UserHomeToolsView;
import com.app.tideswing.widget.popupview.BottomListPopupDialog2;
import com.app.tideswing.widget.popupview.BottomPopupItem;
import com.app.tideswing.R;
import com.binioter.guideview.GuideBuilder;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 她人主页
 */
public class PeerHomeActivity extends BaseMVPActivity<PeerHomePresenter, ActivityPeerHomeLayoutBinding> implements PeerHomeContract.View , OnRefreshLoadMoreListener {

    /**
     * Launch source code read from the intent. getTrackSource maps it to a tracking label, and
     * codes 13 and 14, the encounter sources there, are treated like isFromEncounter throughout.
     */
    private int type;
    private String loginUserID;
    private String peerUserId;
    private String userAvatarName;
    private String userNickName;
    private String peerNickName;
    private String peerAvatarName;
    /**
     * Account status from user info. "2", the state the more-menu handler comments as cancelled,
     * makes hideUserInfo empty the list and lock refresh.
     */
    private String userStatus;
    private String userMatchType;
    private int botActiveFindFriendCount;
    /**
     * Relationship code from light data: "0" friend, "1" request sent, "2" request awaiting
     * consent, "3" stranger, as commented in setFriendBtnState. It stays null until the first
     * light data is applied.
     */
    private String friendsState;
    /**
     * Set from light data. "2" means the peer shows only the latest 10 posts, and
     * updateViewableState then trims a non-friend's list to 10.
     */
    private String viewableState;
    private UserHomeHeaderView homeHeaderView;
    /**
     * The list the adapter was built over; the click handler and the event handlers look posts up
     * in it by position.
     */
    private final List<ActivitiesListBean> activities = new ArrayList<>();
    /**
     * Holds the full list from before a trim to 10, so setFriendsState can put the hidden posts
     * back once the peer becomes a friend.
     */
    private List<ActivitiesListBean> nativeCacheList;//本地缓存的动态列表

    /**
     * Taken from the first page's top list and reinserted at index 0 of page 1; on later pages it
     * is only removed from the incoming list so it isn't shown twice.
     */
    private ActivitiesListBean pin;//置顶动态

    private PeerActivitiesAdapter mAdapter;
    /**
     * Number of the next page to request. It is reset to 1 before a fresh load and incremented
     * only after a page that isn't the last.
     */
    private int page = 1;
    private boolean lastPage;
    private View footView;
    /**
     * Lets reportJoin send the enter event once per resume; onPause sets it back to true.
     */
    private boolean isCanReport = true;
    private boolean isGetAlbumSuccess = false;
    /**
     * Rows per post request: 20 normally, 10 for a non-friend reached from an encounter source.
     */
    private int activitiesPageRow = 20;
    /**
     * Passed to the album request: -1 normally, 10 under the same encounter, non-friend rule that
     * sets the page size to 10.
     */
    private int getAlbumFileFromActivitiesCount = -1;
    private boolean isFromEncounter = false;
    private TextView footText;
    private View llFooterContent;
    /**
     * Image count from the album reply, forwarded to AlbumActivity and used to report whether the
     * album card is shown (at least 4 images).
     */
    private int albumImagesNum = 0;
    private UserBean.VipInfo vipInfo;
    /**
     * True once light data or a block action says the current user blocked the peer. It chooses
     * block or unblock in the more menus and, in initView, keeps cached posts from showing.
     */
    private boolean isBlockUser;
    private boolean isBot = false; // 是否为 bot 用户
    private boolean isSubmitReport;
    /**
     * Makes the pinned-post shown event fire for the first network-loaded first page only; cached
     * loads leave it set.
     */
    private boolean firstGetPostList = true;

    /**
     * Copied from light data and handed to the post detail page.
     */
    private int fromUserLight;

    /**
     * Puts every argument into the intent for initView to read back; userMatchType is added only
     * when non-empty, so otherwise initView reads null.
     */
    public static void startPeerHomeActivity(Context context, int type, String peerUserId, String peerNickName
            , String peerAvatarName, boolean isSubmitReport, boolean isFromEncounter,
                                             String userMatchType, int botActiveFindFriendCount) {
        Intent intent = new Intent(context, PeerHomeActivity.class);
        intent.putExtra("peerUserId", peerUserId);
        intent.putExtra("peerNickName", peerNickName);
        intent.putExtra("peerAvatarName", peerAvatarName);
        intent.putExtra("type", type);
        intent.putExtra("isSubmitReport", isSubmitReport);
        intent.putExtra("isFromEncounter", isFromEncounter);
        if (!TextUtils.isEmpty(userMatchType)) {
            intent.putExtra("userMatchType", userMatchType);
        }
        intent.putExtra("botActiveFindFriendCount", botActiveFindFriendCount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peer_home_layout;
    }

    @Override
    public void initView() {
        // Launch extras and the stored login id are read first, because isBot and the encounter
        // flag must be known before the toolbar, views and listeners are built below.
        loginUserID = SPUtil.getString("sp_user_id");
        peerUserId = getIntent().getStringExtra("peerUserId");
        peerNickName = getIntent().getStringExtra("peerNickName");
        peerAvatarName = getIntent().getStringExtra("peerAvatarName");
        type = getIntent().getIntExtra("type", 0);
        isFromEncounter = getIntent().getBooleanExtra("isFromEncounter", false);
        // Launch types 13 and 14 count as encounter entries even when the flag was passed as
        // false.
        if (type == 14 || type == 13) {
            isFromEncounter = true;
        }
        userMatchType = getIntent().getStringExtra("userMatchType");
        botActiveFindFriendCount = getIntent().getIntExtra("botActiveFindFriendCount", 0);
        isSubmitReport = getIntent().getBooleanExtra("isSubmitReport", false);

        isBot = BotChatUtil.isBotUser(loginUserID, peerUserId);

        // Order matters: initToolsBtn needs isBot set above, and addView creates the header and
        // footer that initRecyclerView attaches and setListener hooks up.
        initToolsBtn();
        addView();
        initRecyclerView();
        setListener();

        // 添加入场动画
        AnimationController.fadeIn(binding.parentLayout, 300, 0);

        // Without a peer id nothing is loaded, neither from the database nor from the network.
        if (!TextUtils.isEmpty(peerUserId)) {
            //获取本地缓存的用户信息
            UserBean userBean = DBController.queryUser(peerUserId);
            // A cached user record is shown only when it carries a status; the network reply
            // requested below replaces it.
            if (userBean != null && userBean.getStatus() != null) {
                sendUserInfoSuccess(userBean);
            }

            //获取本地缓存的光保存的数据
            UserLightBean lightBean = DBController.queryPeerLightInfo(peerUserId);
            // Passing false marks this as cached data: sendPeerLight then sets friend and block
            // state but sends no album or post request.
            if (lightBean != null) {
                sendPeerLight(false, lightBean);
            }

            //判断本地是否要显示动态列表数据
            String beBlockedState = "0";
            if (lightBean != null){
                beBlockedState = lightBean.getBeBlockedState();
            }

            //AI 不需要，固定加载
            if (isBot) {
                // A bot gets a null list, which on page 1 shows the empty placeholder and turns
                // off load more.
                sendActivitiesList(null, null, true, 0, true);
            } else {
                // isBlockUser here comes from the cached light data applied just above, so cached
                // posts show only when neither side has blocked the other; the total row count is
                // read from the first cached post.
                if (!isBlockUser && !"1".equals(beBlockedState)) {//未拉黑且未被拉黑
                    List<ActivitiesListBean> list = DBController.queryActivities(peerUserId);
                    if (list != null && list.size() > 0) {
                        //获取本地缓存的动态列表
                        sendActivitiesList(list, null, true, list.get(0).getTotalRow(), true);
                    }
                }
            }
            //获取网络请求的用户信息以及光数据
            mPresenter.requestUserInfo(peerUserId);
            // The light reply is what starts the album and first post page requests, through
            // sendPeerLight with isRequestNet true.
            mPresenter.requestPeerLight(peerUserId);
        }
    }

    //初始化工具栏按钮
    private void initToolsBtn() {
        //设置显示关系按钮
        UserHomeToolsView userHomeToolsView = binding.userHomeToolsView;
        // For a bot the more button is hidden, so the report, block and delete menus can't be
        // opened.
        userHomeToolsView.setBtnBackVisibility(true);
        userHomeToolsView.setBtnRelationVisibility(true);
        //AI 不显示更多
        if (isBot){
            binding.userHomeToolsView.setBtnMoreVisibility(false);
        }else {
            binding.userHomeToolsView.setBtnMoreVisibility(true);
        }
    }

    //添加头部以及尾部的视图
    private void addView() {
        // The header is built in peer mode; the footer carries the end-of-list text that
        // showFooterView and dismissFooterView switch.
        homeHeaderView = new UserHomeHeaderView(this, UserHomeHeaderView.PageState.PEER);

        footView = LayoutInflater.from(this).inflate(R.layout.footer_end_layout, null);
        footText = footView.findViewById(R.id.tv_end);
        llFooterContent = footView.findViewById(R.id.ll_content);
    }

    //初始化RecyclerViewLayout
    private void initRecyclerView() {
        mAdapter = new PeerActivitiesAdapter(R.layout.item_activities_layout, activities);
        binding.rvActivities.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvActivities.setAdapter(mAdapter);
        mAdapter.addHeaderView(homeHeaderView);
        mAdapter.addFooterView(footView);
        // Only these child ids reach the item child click listener in setListener; any of them
        // other than the preview, more and pin ids opens the detail page.
        mAdapter.addChildClickViewIds(R.id.parent, R.id.btn_preview_delete, R.id.iv_share, R.id.iv_more, R.id.iv_pin);
    }

    //Listener监听
    private void setListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.materialHeader.setColorSchemeColors(0xffff2962);
        //设置图标被点击之后的事件监听
        binding.userHomeToolsView.setOnToolsClickListener(new UserHomeToolsView.OnToolsClickListener() {
            @Override
            public void onSearchClick() {

            }

            @Override
            public void onSettingClick() {

            }

            @Override
            public void onConsentApply() {
                // The fast double click guard drops repeated taps so the same accept or apply
                // request isn't sent twice.
                if (Util.isFastDoubleClick(PeerHomeActivity.this)) return;
                mPresenter.requestPassApply(peerUserId);
            }

            @Override
            public void onSendMsg() {
                intentChatDetail();
            }

            @Override
            public void onSendApply() {
                if (Util.isFastDoubleClick(PeerHomeActivity.this)) return;
                mPresenter.requestApplyFriend(peerUserId, userMatchType, botActiveFindFriendCount);
            }

            @Override
            public void onBackClick() {
                backPressed();
            }

            @Override
            public void onMoreClick() {
                // A cancelled account gets only the delete-friend menu, a friend gets report,
                // block or unblock and delete, and everyone else gets report and block or unblock.
                if ("2".equals(userStatus)) {
                    //注销状态
                    cancellationFriendInDialog();
                } else if ("0".equals(friendsState)) {
                    //好友
                    friendInDialog();
                } else {
                    //stranger
                    strangerInDialog();
                }
            }
        });
        homeHeaderView.setPeerHeaderClickListener(new UserHomeHeaderView.OnPeerCenterHeaderClickListener() {
            @Override
            public void hideRelationBtn() {
                // Each of these header callbacks mirrors a header button's visibility onto the
                // toolbar, skipping it if the binding is gone.
                if (binding != null && binding.userHomeToolsView != null) {
                    binding.userHomeToolsView.setBtnRelationVisibility(false);
                }
            }

            @Override
            public void showRelationBtn() {
                if (binding != null && binding.userHomeToolsView != null) {
                    binding.userHomeToolsView.setBtnRelationVisibility(true);
                }
            }

            @Override
            public void loadingBtnVisibilityChange(int visibility) {
                if (binding != null && binding.userHomeToolsView != null) {
                    binding.userHomeToolsView.loadingBtnVisibilityChange(visibility);
                }
            }

            @Override
            public void sendMsgBtnVisibilityChange(int visibility) {
                if (binding != null && binding.userHomeToolsView != null) {
                    binding.userHomeToolsView.sendMsgBtnVisibilityChange(visibility);
                }
            }

            @Override
            public void beenSendApplyBtnVisibilityChange(int visibility) {
                if (binding != null && binding.userHomeToolsView != null) {
                    binding.userHomeToolsView.beenSendApplyBtnVisibilityChange(visibility);
                }
            }

            @Override
            public void consentApplyBtnVisibilityChange(int visibility) {
                if (binding != null && binding.userHomeToolsView != null) {
                    binding.userHomeToolsView.consentApplyBtnVisibilityChange(visibility);
                }
            }

            @Override
            public void sendApplyBtnVisibilityChange(int visibility) {
                if (binding != null && binding.userHomeToolsView != null) {
                    binding.userHomeToolsView.sendApplyBtnVisibilityChange(visibility);
                }
            }

            @Override
            public void backgroundImagesClick() {
                // A background tap only sends a tracking event, tagged as the friend page when
                // friendsState is "0" and the stranger page otherwise.
                if (!"0".equals(friendsState)) {
                    SensorsUtil.trackProfileBg("TapProfileBgdImage", "stranger_profile_page");
                } else {
                    SensorsUtil.trackProfileBg("TapProfileBgdImage", "friend_profile_page");
                }

            }

            @Override
            public void avatarImagesClick() {
                ImageDialogManager.showImageViewer(PeerHomeActivity.this, homeHeaderView.getUserAvatarImageView(), userAvatarName, false);
            }

            @Override
            public void clickAlbumEnter() {
                // Forwards the peer id, image count, relationship, encounter context and match
                // data to AlbumActivity.
                Intent intent = new Intent(PeerHomeActivity.this, AlbumActivity.class);
                intent.putExtra("pageType", 2);
                intent.putExtra("isFromEncounter", isFromEncounter);
                intent.putExtra("peerUserId", peerUserId);
                intent.putExtra("imagesNum", albumImagesNum);
                intent.putExtra("friendsState", friendsState);
                intent.putExtra("userMatchType", userMatchType);
                intent.putExtra("botActiveFindFriendCount", botActiveFindFriendCount);
                startActivity(intent);
            }

            @Override
            public void clickConsentButton() {
                if (Util.isFastDoubleClick(PeerHomeActivity.this)) return;
                mPresenter.requestPassApply(peerUserId);
            }

            @Override
            public void clickSendMsgButton() {
                intentChatDetail();
            }

            @Override
            public void clickApplyButton() {
                if (Util.isFastDoubleClick(PeerHomeActivity.this)) return;
                mPresenter.requestApplyFriend(peerUserId, userMatchType, botActiveFindFriendCount);
            }
        });

        // Links the toolbar to the scrolling of the list and its header.
        ViewUtil.scrollingTranslateTools(binding.rvActivities, homeHeaderView, binding.userHomeToolsView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AppUtil.isFastDoubleClick(500)) return;
            // The position indexes activities directly.
            ActivitiesListBean bean = activities.get(position);
            if (view.getId() == R.id.btn_preview_delete) {
                //点击播放动态
                VideoBean video = bean.getVideo();
                // The preview opens only when CDN, path and token are all non-empty; the cover URL
                // is image CDN plus image path, and the source code passed is 19 for a friend and
                // 20 otherwise.
                if (video != null && !TextUtils.isEmpty(video.getCdn()) && !TextUtils.isEmpty(video.getPath()) && !TextUtils.isEmpty(video.getToken())) {
                    PreviewActivitiesVideoActivity.openPreview(this, view, null, video.getCdn(), video.getPath(), video.getToken(), video.getWidth(), video.getHeight(),
                            video.getImageCdn()+video.getImagePath(), video.getDuration(), true, "0".equals(friendsState) ? 19 : 20, peerUserId, bean.getId());
                }
            } else if (view.getId() == R.id.iv_more){
                ViewUtil.intentReport(this, bean.getId(), peerUserId);
            } else if (view.getId() == R.id.iv_pin){
                // The pin icon on a peer's post only shows the VIP guide for the pin feature.
                VipFeatureManager.INSTANCE.guideVipOption(this, 3, "pin_to_top");
            } else {
                // Any other registered child, including the item parent, opens the detail page
                // with the whole activities list and the tapped position.
                PeerDetailActivity.startPeerDetailPage(this, position, peerUserId, peerAvatarName, peerNickName, activities, 1, isFromEncounter, fromUserLight, userMatchType, botActiveFindFriendCount);
            }
        });

        // The block guide appears once: only when the stored counter is at most 1, the page was
        // opened with isSubmitReport and the peer isn't a bot; the counter is then set to 2 so
        // later visits skip it.
        if (SPUtil.getInt("sp_first_add_block_tips") <= 1 && isSubmitReport && !isBot) {
            SPUtil.putInt("sp_first_add_block_tips", 2);
            DialogManager.showGuideTipsDelayed(PeerHomeActivity.this, binding.userHomeToolsView.getMoreBtnGuideView(), 16, 6, new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    binding.userHomeToolsView.showMoreBtnGuide();
                }

                @Override
                public void onDismiss() {
                    binding.userHomeToolsView.dismissMoreBtnGuide();
                }
            });
        }
    }

    @Override
    public void sendUserInfoSuccess(UserBean userBean) {
        if (homeHeaderView != null) {
            homeHeaderView.setUserBackGroundImages((ArrayList) userBean.getBackgroundImages());
            userAvatarName = userBean.getAvatarName();
            homeHeaderView.setUserAvatarImages(userAvatarName);
            userNickName = userBean.getNickname();
            homeHeaderView.setUserNickName(userNickName);
            homeHeaderView.setUserSex(userBean.getSex());
            homeHeaderView.setUserCityInfo(userBean.getCity(), userBean.getProvince(), userBean.getCountry());
            homeHeaderView.setUserConstellation(userBean.getBirthday());
            homeHeaderView.setActivitiesCount(userBean.getCountsOfActivities());
            homeHeaderView.setIpInfo(userBean.getIpLocation());
            userStatus = userBean.getStatus();
            homeHeaderView.setUserStatus(userStatus);
            if (userBean.getVipInfo() != null) {
                homeHeaderView.setVipInfo(userBean.getVipInfo());
            }
            //update ContactBean
            updateUserInfo(userBean.getAvatarName(), userBean.getNickname(), userBean.getVipInfo());
            //设置 userToolsView 的信息
            binding.userHomeToolsView.setUserName(userBean.getNickname());
            binding.userHomeToolsView.setUserHeaderImg(Apis.getImageUrl() + userBean.getAvatarName());

            vipInfo = userBean.getVipInfo();
            binding.userHomeToolsView.setToolsNickNameVipVisible(false, vipInfo);

            // Runs last so that for a cancelled account ("2") any posts already shown are cleared.
            hideUserInfo();
        }
    }

    @Override
    public void sendActivitiesList(List<ActivitiesListBean> list, List<ActivitiesListBean> topActivities, boolean lastPage, int totalRow, boolean isNativeCache) {
        KHLog.e("sendActivitiesList", "页码：" + page);
        // On page 1 the pin, list and footer are reset first; an empty or null first page shows
        // the placeholder, turns off load more and returns, leaving page and lastPage unchanged.
        if (page == 1) {
            //拉取第一页时，取置顶动态
            if (topActivities != null && topActivities.size() > 0) {
                pin = topActivities.get(0);
            } else {
                pin = null;
            }

            //bot 用户传入的列表为 null，这里进行判空处理
            activities.clear();
            dismissFooterView();
            if (list == null || list.size() == 0) {
                ViewUtil.bindMaskView(R.layout.layout_default_view, "ta 没有动态呢，再看看别人吧", mAdapter);
                binding.refreshLayout.setEnableLoadMore(false);
                return;
            }

            // The pinned-post event fires only for a network load, and only on the first such page
            // 1.
            if (!isNativeCache) {
                if (firstGetPostList && pin != null) {
                    SensorsUtil.TrackBuilder trackBuilder = SensorsUtil.buildTrack("PinPostShown");
                    trackBuilder.addParams("opponent_user_relationship", "others");
                    trackBuilder.track();
                }
                firstGetPostList = false;
            }

        }

        //更新置顶动态列表的位置
        if (pin != null) {
            //检查动态列表中有没有包含置顶的动态，有则删除，在第一条添加
            int pos = -1;
            // Edits the passed list in place. Example: incoming ids [5, 9, 7] with pin id 9 become
            // [9, 5, 7] on page 1, and [5, 7] on page 2.
            for (int i = 0, size = list.size(); i < size; i++) {
                if (pin.getId() == list.get(i).getId()) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                list.remove(pos);
            }
            //如果拉取第一页，那么在第一条添加置顶动态
            if (page == 1) {
                list.add(0, pin);
            }
        }

        //更新列表
        mAdapter.addData(list);
        // Example: page 1 with lastPage false moves page to 2, so the next onLoadMore asks for
        // page 2; with lastPage true page stays put, load more is turned off and the end footer
        // shows.
        this.lastPage = lastPage;
        if (!this.lastPage) {
            page++;
        }

        binding.refreshLayout.setEnableLoadMore(!this.lastPage);
        if (lastPage) {
            showFooterView("ta 的故事暂时读完了");
        }

        // Runs after appending so a non-friend's list can be cut to 10 posts and its footer
        // replaced.
        updateViewableState();

        // Sends the appended page to listeners of the peer-activities pager, the same page type
        // that notifyRvTurnPageEvent handles.
        EventBus.getDefault().post(new TurnPageEvent.NotifyVpTurnPageEvent(TurnPageEvent.PEER_ACTIVITIES, list));

        // Repeated here so posts appended for a cancelled account are cleared again.
        hideUserInfo();
    }

    /**
     * 更新本地 ContactBean, 如果在 contact 中存在的话
     *
     * @param avatarName 头像 name
     * @param nickname 昵称
     * @param vipInfo vip 信息
     */
    private void updateUserInfo(String avatarName, String nickname, UserBean.VipInfo vipInfo) {
        // Runs on a pool thread. It changes nothing when the current user has no contact row for
        // the peer or when either name is empty; otherwise it saves avatar, name and vip info and
        // broadcasts them.
        ThreadUtils.getCachedPool().execute(() -> {
            ContactBean contact = DBController.getContactByContactId(loginUserID, peerUserId);
            if (contact == null) {
                return;
            }
            if (TextUtils.isEmpty(avatarName) || TextUtils.isEmpty(nickname)) {
                return;
            }
            contact.setAvatar(avatarName);
            contact.setUserName(nickname);
            contact.setVipInfo(vipInfo);
            DBController.updateData(contact);
            EventBus.getDefault().post(new ConnectEvent.UpdateUserInfoEvent(peerUserId, nickname, avatarName, vipInfo));
        });
    }

    @Override
    public void sendPeerLight(boolean isRequestNet, UserLightBean data) {
        // isRequestNet is false for cached data and true for a presenter reply; only the latter
        // sends album and post requests.
        if (homeHeaderView == null) {
            return;
        }
        // Stored for the detail page before the header counters are filled.
        fromUserLight = data.getFromUserLight();
        homeHeaderView.setToUserLightCount(data.getToUserLight());
        homeHeaderView.setFromUserLightCount(data.getFromUserLight());
        homeHeaderView.setCrossCommentCount(data.getCrossCommentCount());
        homeHeaderView.setFriendsDays(data.getFriendsDays(), data.getFriendsSeconds(), data.getFriendsState());
        viewableState = data.getViewableState();

        //设置好友状态
        String friendsState = data.getFriendsState();
        if (!TextUtils.isEmpty(friendsState)) {
            setFriendsState(friendsState);
            if (isRequestNet && !isBot) {
                // The album request is sent only on a network reply and never for a bot.
                mPresenter.requestHomepageAlbum(peerUserId, getAlbumFileFromActivitiesCount);
            }
            setFriendBtnState(isRequestNet);
        }

        //设置显示拉黑界面
        if (!TextUtils.isEmpty(data.getBlockedState())) {
            // "1", the user having blocked the peer, hides all relation buttons, shows the block
            // screen and returns, so the be-blocked check and post request below are skipped.
            switch (data.getBlockedState()) {
                case "0":
                    isBlockUser = false;
                    homeHeaderView.setBlockTipsVisibility(View.GONE);
                    if (homeHeaderView != null) {
                        homeHeaderView.setRelationButtonVisibility(View.VISIBLE);
                    }
                    break;
                case "1":
                    isBlockUser = true;
                    homeHeaderView.setBlockTipsVisibility(View.VISIBLE);
                    showFunctionButton(View.GONE, View.GONE, View.GONE, View.GONE);
                    showBlockUI(1);
                    return;
            }
        }

        // "0" on a network reply resets page to 1 inside the call and asks for the first page with
        // the current page size; "1", the peer having blocked the user, shows the block screen.
        if (!TextUtils.isEmpty(data.getBeBlockedState())) {
            switch (data.getBeBlockedState()) {
                case "0":
                    if (isRequestNet && !isBot) {
                        mPresenter.requestPeerActivities(peerUserId, page = 1, activitiesPageRow);
                    }
                    if (homeHeaderView != null) {
                        homeHeaderView.setRelationButtonVisibility(View.VISIBLE);
                    }
                    break;
                case "1":
                    showBlockUI(2);
                    break;
            }
        }
    }

    @Override
    public void setFriendBtnState(boolean isRequestNet) {
        // Reads the field; an empty state hides all four buttons.
        if (TextUtils.isEmpty(friendsState)) {
            showFunctionButton(View.GONE, View.GONE, View.GONE, View.GONE);
            return;
        }
        switch (friendsState) {
            case "0"://好友
                showFunctionButton(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case "1"://已发送好友申请
                showFunctionButton(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case "2"://待同意好友申请
                showFunctionButton(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case "3"://陌生人
                showFunctionButton(View.GONE, View.GONE, View.GONE, View.VISIBLE);
                //显示申请好友的tips
                if (SPUtil.getInt("sp_first_add_friend_tips") == 1 && isRequestNet && !isSubmitReport) {
                    SPUtil.putInt("sp_first_add_friend_tips", 2);
                    DialogManager.showGuideTipsDelayed(this, homeHeaderView.getApplyButton(), 84, 5, null);
                }
                break;
        }
    }

    //设置好友状态
    private void setFriendsState(String state) {
        // Every relationship change goes through here, so page size, load more and album size
        // follow the new state.
        friendsState = state;

        //如果是从 encounter 来的，根据 state 隐藏或显示相册
        if (isFromEncounter || type == 14 || type == 13) {
            if ("0".equals(friendsState)) {
                activitiesPageRow = 20;
                binding.refreshLayout.setEnableLoadMore(true);
                getAlbumFileFromActivitiesCount = -1;
                // Restores only when more posts were saved than are shown.
                if (null != nativeCacheList && activities != null && nativeCacheList.size() > activities.size()) {
                    activities.clear();
                    activities.addAll(nativeCacheList);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                activitiesPageRow = 10;
                binding.refreshLayout.setEnableLoadMore(false);
                getAlbumFileFromActivitiesCount = 10;
            }
        } else {
            //其他进入 size 为 20
            activitiesPageRow = 20;
            getAlbumFileFromActivitiesCount = -1;
        }
    }

    //显示拉黑界面
    private void showBlockUI(int type) {
        // Clears posts, footer and relation button, shows the blocked-by-you text for 1 and the
        // blocked-by-peer text otherwise, ends any refresh and turns off load more.
        activities.clear();
        mAdapter.notifyDataSetChanged();
        dismissFooterView();

        if (homeHeaderView != null) {
            homeHeaderView.setRelationButtonVisibility(View.GONE);
        }

        if (type == 1) {
            ViewUtil.bindMaskView(R.layout.layout_default_view, "对方已被你拉黑\n你们无法互相查看动态", mAdapter);
        } else {
            ViewUtil.bindMaskView(R.layout.layout_default_view, "你已被对方拉黑\n你们无法互相查看动态", mAdapter);
        }
        if (binding != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.setEnableLoadMore(false);
        }
    }

    //更新查看状态
    private void updateViewableState() {
        //非好友
        if (!TextUtils.equals(friendsState, "0")) {
            //如果是从 encounter 来的，根据 state 隐藏或显示相册
            if (isFromEncounter || type == 14 || type == 13) {
                // For a non-friend from an encounter source, 10 or more posts are saved whole in
                // nativeCacheList and only the first 10 stay, with the be-friends footer; fewer
                // than 10 just get the end footer. Example: 25 posts give nativeCacheList 25 and
                // activities 10.
                activitiesPageRow = 10;
                binding.refreshLayout.setEnableLoadMore(false);
                if (activities.size() >= 10) {
                    nativeCacheList = new ArrayList<>(activities);
                    activities.clear();
                    activities.addAll(nativeCacheList.subList(0, 10));
                    mAdapter.notifyDataSetChanged();
                    showFooterView("成为好友，才可查看更多");
                } else {
                    showFooterView("ta 的故事暂时读完了");
                }
            } else {
                //对方仅展示最近 10 条时，只保留前 10 条数据，多余的数据客户端置空
                if (TextUtils.equals(viewableState, "2") && activities.size() >= 10) {
                    // Other non-friends are trimmed to 10 only when viewableState is "2" and there
                    // are at least 10 posts; otherwise the end footer appears once the last page
                    // is reached.
                    binding.refreshLayout.setEnableLoadMore(false);
                    if (activities.size() >= 10) {
                        nativeCacheList = new ArrayList<>(activities);
                        activities.clear();
                        activities.addAll(nativeCacheList.subList(0, 10));
                        mAdapter.notifyDataSetChanged();
                        showFooterView("对方仅展示最近 10 条动态\n成为好友能看更多哦");
                    }
                } else {
                    if (lastPage) {
                        binding.refreshLayout.setEnableLoadMore(false);
                        showFooterView("ta 的故事暂时读完了");
                    }
                }
            }
        } else {
            // Friends always go back to 20 rows per page.
            activitiesPageRow = 20;
        }
    }

    /**
     * Argument order is send message, request sent, consent, apply; each takes a View visibility
     * constant.
     */
    private void showFunctionButton(int sendMsg, int beenSend, int consentButton, int applyButton) {
        if (homeHeaderView == null) return;
        homeHeaderView.setBtnSendMsgVisibility(sendMsg);
        homeHeaderView.setBtnBeenSendVisibility(beenSend);
        homeHeaderView.setBtnConsentVisibility(consentButton);
        homeHeaderView.setBtnApplyVisibility(applyButton);
    }

    @Override
    public void onAfter() {
        // Ends both the refresh and the load-more spinners when the presenter reports a request
        // done.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void sendApplyFriendSuccess(boolean success, String message) {
        // On success with a header, apply is swapped for request sent and the state becomes "1";
        // any other case, including success without a header, shows the message in a tips dialog.
        if (success) {
            if (homeHeaderView != null) {
                homeHeaderView.setBtnApplyVisibility(View.GONE);
                homeHeaderView.setBtnBeenSendVisibility(View.VISIBLE);
                setFriendsState("1");
                return;
            }
        }
        DialogManager.showTips(this, message, "", "", "知道了");
    }

    @Override
    public void sendPassApplySuccess() {
        if (homeHeaderView != null) {
            homeHeaderView.setBtnConsentVisibility(View.GONE);
            homeHeaderView.setBtnSendMsgVisibility(View.VISIBLE);
        }
        // After accepting, the state becomes friend; page 1 and a light reload then let the
        // network reply reload the first page with friend-sized pages.
        setFriendsState("0");

        page = 1;
        mPresenter.requestPeerLight(peerUserId);
    }

    @Override
    public void deleteFriendSuccess() {
        // Marks the peer a stranger, shows only the apply button, hides friend days and then
        // removes the local friend rows.
        setFriendsState("3");

        showFunctionButton(View.GONE, View.GONE, View.GONE, View.VISIBLE);
        if (homeHeaderView != null) {
            homeHeaderView.hiddenFriendsDays();
        }

        deleteFriend();
    }

    @Override
    public void sendAddBlock() {
        // showBlockUI clears the list first; setFriendsState "3" then applies stranger paging and
        // the header loses friend days and album.
        showBlockUI(1);

        setFriendsState("3");

        isBlockUser = true;

        if (homeHeaderView != null) {
            homeHeaderView.setBlockTipsVisibility(View.VISIBLE);
            homeHeaderView.hiddenFriendsDays();
            homeHeaderView.hiddenAlbum();
        }

        showFunctionButton(View.GONE, View.GONE, View.GONE, View.GONE);

        //拉黑埋点
        SensorsUtil.trackBlock("AddToBlockList", peerUserId);

        // A block also removes local friend and new-friend rows, as a delete does.
        deleteFriend();
    }

    @Override
    public void sendRemoveBlock() {
        // The activities and album are reloaded by sendPeerLight once the light request below
        // replies, using the page size and album count for the returned friend state.
        setFriendsState("3");
        isBlockUser = false;

        if (homeHeaderView != null) {
            homeHeaderView.setBlockTipsVisibility(View.GONE);
        }

        mPresenter.requestPeerLight(peerUserId);

        SensorsUtil.track_im("Unblock", "stranger_profile_page");
    }

    @Override
    public void sendHomepageAlbumSuccess(HomepageAlbumBean data) {
        // The album counts as loaded even when data is null, so the enter event can still be sent.
        isGetAlbumSuccess = true;
        if (data != null) {
            albumImagesNum = data.getImagesNum();

            if (homeHeaderView != null) {
                homeHeaderView.updateAlbum(data);
            }
        }

        // One of the two calls that can send the enter event; the other is in onResume.
        reportJoin();
    }

    @Override
    public void showAddFriendBtnLoading() {
        if (homeHeaderView != null) {
            homeHeaderView.showAddFriendBtnLoading();
        }
    }

    @Override
    public void dismissAddFriendBtnLoading() {
        if (homeHeaderView != null) {
            homeHeaderView.dismissAddFriendBtnLoading();
        }
    }

    @Override
    public void showRequestLightInfoLoading() {
        if (homeHeaderView != null) {
            homeHeaderView.showRequestLightInfoLoading();
        }
    }

    @Override
    public void dismissRequestLightInfoLoading() {
        if (homeHeaderView != null) {
            homeHeaderView.dismissRequestLightInfoLoading();
        }
        // Also ends pull-to-refresh, since a refresh starts with a light request.
        binding.refreshLayout.finishRefresh();
    }

    private void deleteFriend() {
        // Pool thread: deletes the friend and new-friend rows for the logged-in user and peer when
        // they exist, then posts a friend-deleted event whether or not anything was deleted.
        ThreadUtils.getCachedPool().execute(() -> {
            FriendBean friendBean = DBController.queryFriend(SPUtil.getString("sp_user_id"), peerUserId);
            if (friendBean != null) {
                DBController.deleteData(friendBean);
            }

            NewFriendBean newFriendBean = DBController.queryNewFriend(SPUtil.getString("sp_user_id"), peerUserId);
            if (newFriendBean != null) {
                DBController.deleteData(newFriendBean);
            }

            EventBus.getDefault().post(new ConnectEvent.FriendDeleteEvent(peerUserId));
        });
    }

    @Subscribe
    public void updateListEvent(UpdatePeerHomeListEvent event) {
        int activitiesId = event.getActivitiesId();
        // Negative ids are ignored.
        if (activitiesId < 0) {
            return;
        }

        int position = -1;
        ActivitiesListBean bean = null;
        for (int i = 0; i < activities.size(); i++) {
            bean = activities.get(i);
            if (bean.getId() == activitiesId) {
                position = i;
                break;
            }
        }

        // bean holds the last item checked even when nothing matches, so position is what marks a
        // hit; the matched post gets toUserLight 1 in place without notifying the adapter, and
        // onRestart's refresh rebinds it.
        if (bean != null && position >= 0) {
            bean.setToUserLight(1);
            activities.set(position, bean);
        }
    }

    @Subscribe
    public void notifyRvTurnPageEvent(TurnPageEvent.NotifyRvTurnPageEvent event) {
        if (event.pageType == TurnPageEvent.PEER_ACTIVITIES) {
            try {
                // The +1 skips the header row added in initRecyclerView; a failure to scroll is
                // ignored.
                binding.rvActivities.scrollToPosition(event.position + 1);
            } catch (Exception e) {

            }

            // Outside encounter entries, reaching the second-to-last post loads the next page.
            // Example: with 20 posts, position 18 requests page 2 when lastPage is false.
            if (!isFromEncounter && !(type == 13 || type == 14)) {
                if (event.position == activities.size() - 2) {
                    if (!lastPage) {
                        mPresenter.requestPeerActivities(peerUserId, page, activitiesPageRow);
                    }
                }
            }
        }
    }

    @Subscribe
    public void activitiesIsDeletedEvent(ActivitiesIsDeletedEvent event) {
        if (activities == null || activities.size() == 0) {
            return;
        }

        int position = -1;
        int activitiesId = event.getActivitiesId();
        for (int i = 0, size = activities.size(); i < size; i++) {
            // Marks the matched post deleted (-1) before the adapter removes that row.
            if (activities.get(i).getId() == activitiesId){
                position = i;
                activities.get(i).setActivitiesState(-1);
                break;
            }
        }

        if (position != -1){
            mAdapter.removeAt(position);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds all rows when returning to the page, showing changes made to posts while it was
        // hidden.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void friendInDialog() {
        List<BottomPopupItem> datas;
        // The menu order fixes the index: 0 report, 1 block or unblock, 2 delete friend.
        if (isBlockUser) {
            datas = BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_report", "type_unblock", "type_delete_friend");
        } else {
            datas = BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_report", "type_block", "type_delete_friend");
        }

        XPopup.Builder builder = new XPopup.Builder(PeerHomeActivity.this);
        builder.moveUpToKeyboard(false);
        BottomListPopupDialog2 popupDialog = new BottomListPopupDialog2(PeerHomeActivity.this);
        popupDialog.initData(datas);
        popupDialog.setOnSelectListener(idx -> {
            switch (idx) {
                case 0:
                    //举报
                    performReportUser();
                    break;
                case 1:
                    //拉黑
                    performBlock(datas.get(idx).getContent());
                    break;
                case 2:
                    // 删除好友
                    DialogManager.showTips(PeerHomeActivity.this, "确定要删除好友吗？", "删除好友后，你们将不会看到对方的动态更新，但仍能查看个人主页。且对方不会收到被删好友的通知。", "取消", "删除好友", () -> {
                        // Deletion is requested only after the user confirms in the tips dialog.
                        mPresenter.requestDeleteFriend(peerUserId);
                    });
                    break;
            }
        });
        builder.asCustom(popupDialog);
        popupDialog.show();
    }

    private void strangerInDialog() {
        List<BottomPopupItem> datas;
        if (isBlockUser) {
            // Two items here: 0 report and 1 block or unblock.
            datas = BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_report", "type_unblock");
        } else {
            datas = BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_report", "type_block");
        }

        XPopup.Builder builder = new XPopup.Builder(PeerHomeActivity.this);
        builder.moveUpToKeyboard(false);
        BottomListPopupDialog2 popupDialog = new BottomListPopupDialog2(PeerHomeActivity.this);
        popupDialog.initData(datas);
        popupDialog.setOnSelectListener(idx -> {
            switch (idx) {
                case 0:
                    //举报
                    performReportUser();
                    break;
                case 1:
                    //拉黑
                    performBlock(datas.get(1).getContent());
                    break;
            }
        });
        builder.asCustom(popupDialog);
        popupDialog.show();
    }

    private void cancellationFriendInDialog() {
        XPopup.Builder builder = new XPopup.Builder(PeerHomeActivity.this);
        builder.moveUpToKeyboard(false);
        BottomListPopupDialog2 popupDialog = new BottomListPopupDialog2(PeerHomeActivity.this);
        // A cancelled account's menu has a single item, so index 0 is delete friend.
        popupDialog.initData(BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_delete_friend"));
        popupDialog.setOnSelectListener(idx -> {
            switch (idx) {
                case 0:
                    //删除好友
                    DialogManager.showTips(PeerHomeActivity.this, "确定要删除好友吗？", "删除好友后，你们将不会看到对方的动态更新，但仍能查看个人主页。且对方不会收到被删好友的通知。", "取消", "删除好友", () -> {
                        mPresenter.requestDeleteFriend(peerUserId);
                    });
                    break;
            }
        });
        builder.asCustom(popupDialog);
        popupDialog.show();
    }

    private void performReportUser() {
        Intent intent = new Intent(PeerHomeActivity.this, ReportUserActivity.class);
        // The report page gets the nickname from user info, not the one passed at launch.
        intent.putExtra("peerUserId", peerUserId);
        intent.putExtra("peerNickName", userNickName);
        startActivity(intent);
    }

    private void performBlock(String type) {
        // The action is chosen by comparing the label to two literal strings, so labels from
        // BottomDialogItemContentProvider must match them exactly; any other text does nothing.
        // The block warning differs for friends.
        if ("拉黑".equals(type)) {
            String blockTips = "0".equals(friendsState) ? "拉黑后，将同时删除好友，将无法查看对方动态、无法进行互动。且对方不会收到被拉黑的通知。"
                    : "拉黑后，你们将无法添加好友，无法查看对方动态、无法进行互动。且对方不会收到被拉黑的通知。";
            DialogManager.showTips(PeerHomeActivity.this, "确定拉黑「" + userNickName + "」吗？", blockTips, "取消", "拉黑", () -> {
                mPresenter.requestAddBlock(peerUserId, userNickName);
            });
        } else if ("解除拉黑".equals(type)) {
            DialogManager.showTips(PeerHomeActivity.this, "确定解除拉黑「" + userNickName + "」吗？", "解除拉黑后，对方将能查看、点亮和回应你的动态。且对方不会收到解除拉黑的通知。", "取消", "解除拉黑", () -> {
                mPresenter.requestRemoveBlock(peerUserId);
            });
        }
    }

    private void intentChatDetail() {
        if (Util.isFastDoubleClick(this)) return;
        // Chat opens with the profile's current name, avatar and vip info, plus launch code 3 and
        // the match data passed through from launch.
        ChatDetailActivity.Companion.start(this, peerUserId, userNickName, userAvatarName, vipInfo, 3, userMatchType, botActiveFindFriendCount);
    }

    private void hideUserInfo() {
        // For a cancelled account ("2") the list is emptied and both refresh and load more are
        // turned off; page is set to 2, so a later list delivery skips the first-page reset.
        if (TextUtils.equals("2", userStatus)) {
            activities.clear();
            mAdapter.notifyDataSetChanged();
            dismissFooterView();
            page = 2;
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * 显示尾部视图
     */
    private void showFooterView(String text) {
        // Shows the footer row with the given text and fades the text in.
        llFooterContent.setVisibility(View.VISIBLE);
        footText.setText(text);
        AnimationController.fadeIn(footText, 500, 0);
    }

    /**
     * 隐藏尾部视图
     */
    private void dismissFooterView() {
        llFooterContent.setVisibility(View.GONE);
        footText.setText("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh goes through light data; its network reply requests page 1 only when neither
        // side has blocked the other.
        page = 1;
        mPresenter.requestPeerLight(peerUserId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page number left by the last sendActivitiesList, with the current page
        // size.
        mPresenter.requestPeerActivities(peerUserId, page, activitiesPageRow);
    }

    private void backPressed() {
        // Returns avatar, nickname and relationship to the caller as an OK result.
        Intent intent = new Intent();
        intent.putExtra("updateAvatarName", userAvatarName);
        intent.putExtra("updateNickName", userNickName);
        intent.putExtra("friendsState", friendsState);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backPressed();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one from backPressed, uses the hold and to-bottom
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.to_bottom);
    }

    private void reportJoin() {
        // Sends the enter event only after the album reply and once friend state is known, and
        // only once per resume; both the album reply and onResume call this, so whichever comes
        // last sends it.
        if (isGetAlbumSuccess && isCanReport && friendsState != null) {
            isCanReport = false;
            SensorsUtil.TrackBuilder trackBuilder = SensorsUtil.buildTrack("EnterProfilePage");
            trackBuilder.addParams("opponent_user_id", peerUserId);
            // The public id is the peer id hashed by StringUtil.MD5String.
            trackBuilder.addParams("opponent_public_user_id", StringUtil.MD5String(peerUserId));
            trackBuilder.addParams("opponent_user_relationship", getTrackRelationship());
            // The album card counts as shown from 4 images up.
            trackBuilder.addParams("is_album_card_shown", albumImagesNum >= 4 ? "true" : "false");
            trackBuilder.addParams("source", getTrackSource());
            trackBuilder.track();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the leave timer on each resume; onPause ends it with peer, relationship and
        // source and re-arms reportJoin.
        SensorsUtil.buildTrack("LeaveProfilePage").trackTimerStart();
        reportJoin();

        // Registered on resume and unregistered only in onDestroy, so events still arrive while
        // paused; the isRegistered check prevents double registration on later resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCanReport = true;
        SensorsUtil.TrackBuilder trackBuilder = SensorsUtil.buildTrack("LeaveProfilePage");
        trackBuilder.addParams("opponent_user_id", peerUserId);
        trackBuilder.addParams("opponent_public_user_id", StringUtil.MD5String(peerUserId));
        trackBuilder.addParams("opponent_user_relationship", getTrackRelationship());
        trackBuilder.addParams("source", getTrackSource());
        trackBuilder.trackTimerEnd();
    }

    private String getTrackSource() {
        String source;
        // Unlisted codes, including the 0 default when the extra is missing, map to "default".
        switch (type) {
            case 5:
                source = "friend_list_page";
                break;
            case 6:
                source = "friend_request_page";
                break;
            case 7:
                source = "block_list_page";
                break;
            case 8:
                source = "my_profile_album_post_page";
                break;
            case 9:
                source = "friend_profile_album_post_page";
                break;
            case 10:
                source = "stranger_profile_album_post_page";
                break;
            case 11:
                source = "story_post_list_page";
                break;
            case 12:
                source = "story_post_page";
                break;
            case 13:
                source = "encounter_post_page";
                break;
            case 14:
                source = "encounter_post_list_page";
                break;
            case 15:
                source = "resonant_post_card";
                break;
            case 16:
                source = "message_page";
                break;
            case 17:
                source = "friend_chat_page";
                break;
            case 18:
                source = "stranger_chat_page";
                break;
            case 1:
                source = "comeacross_post_page";
                break;
            case 2:
                source = "my_post_page";
                break;
            case 3:
                source = "stranger_post_page";
                break;
            case 4:
                source = "friend_post_page";
                break;
            case 19:
                source = "findfriend_user_card";
                break;
            case 20:
                source = "findfriend_user_card_dialogue";
                break;
            default:
                source = "default";
                break;
        }

        return source;
    }

    private String getTrackRelationship() {
        String relationship;
        // Anything other than the friend constant, including null before light data arrives,
        // counts as stranger.
        if (AppConstants.FriendState.FRIEND_STATE_FRIEND.equals(friendsState)) {
            relationship = "friend";
        } else {
            relationship = "stranger";
        }
        return relationship;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onResume; the check skips unregistering when it never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
