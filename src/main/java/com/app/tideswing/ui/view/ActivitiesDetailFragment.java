/*
 * Shows one post with its comment thread and handles lighting it up (a like-style action), sending
 * and recalling comments, and live events from the comment socket. initView(Bundle) reads the
 * fragment arguments and sets up binding.dView. It then either asks the presenter for the post
 * detail, the light-up info and the comments, or replays the two beans saved in
 * onSaveInstanceState. Presenter callbacks fill the view, and user actions come back through the
 * OnActivitiesDetailListener methods. Those methods build CommentBeans with WsReceiveMsgManager
 * and send them through SendMsgManager: over the WebSocket on chat pages 6 and 7, and over HTTP_V2
 * on every other page. EventBus handlers act only on events whose comment tag matches this
 * thread's commentTag, and pageType decides most per-page choices.
 */
package com.app.tideswing.ui.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.app.http.websocket.comment.IMCommentType;
import com.app.tideswing.R;
import com.app.tideswing.base.fragment.BaseMVPFragment;
import com.app.tideswing.baselib.util.SensorsReportUtil;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.common.recoder.AudioPlayManager;
import com.app.tideswing.common.recoder.AudioPlayStateListener;
import com.app.tideswing.constants.AppConstants;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.databinding.FragmentActivitiesDeatilBinding;
import com.app.tideswing.env.NotifyHintHelper;
import com.app.tideswing.env.RevokedMsgManager;
import com.app.tideswing.env.SendMsgManager;
import com.app.tideswing.env.StickerManager;
import com.app.tideswing.env.WsReceiveMsgManager;
import com.app.tideswing.model.ActivitiesDetailBean;
import com.app.tideswing.model.ActivitiesDetailLightBean;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.InputIngBean;
import com.app.tideswing.model.InteractionStickerBean;
import com.app.tideswing.model.LightRecord;
import com.app.tideswing.model.LightUpBean;
import com.app.tideswing.model.RecallCommentBean;
import com.app.tideswing.model.ReceivedStickerInteractBean;
import com.app.tideswing.model.RevokedCommentMsgResultBean;
import com.app.tideswing.model.SendCommentTrackMsg;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.eventbus.ActivitiesEvent;
import com.app.tideswing.model.eventbus.ActivitiesIsDeletedEvent;
import com.app.tideswing.model.eventbus.AddFriendEvent;
import com.app.tideswing.model.eventbus.ConnectEvent;
import com.app.tideswing.model.eventbus.LightUpEvent;
import com.app.tideswing.model.eventbus.PackUpEvent;
import com.app.tideswing.model.eventbus.RefreshEmoJiEvent;
import com.app.tideswing.model.eventbus.ReportContentEvent;
import com.app.tideswing.model.eventbus.UpdateHomeNumEvent;
import com.app.tideswing.model.eventbus.UpdateMessageEvent;
import com.app.tideswing.model.eventbus.UpdatePeerHomeListEvent;
import com.app.tideswing.model.message.CommentResult;
import com.app.tideswing.repository.basecoroutine.RequestResult;
import com.app.tideswing.ui.activity.ComeAcrossActivity;
import com.app.tideswing.ui.activity.ImageStickerActivity;
import com.app.tideswing.ui.activity.InteractionStickerPreviewActivity;
import com.app.tideswing.ui.activity.MineActivity;
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity;
import com.app.tideswing.ui.activity.ReportActivity;
import com.app.tideswing.ui.activity.ShareActivitiesActivity;
import com.app.tideswing.ui.activity.general.FraudGuideActivity;
import com.app.tideswing.ui.activity.setting.StickerListActivity;
import com.app.tideswing.ui.mvp.contract.ActivitiesDetailContract;
import com.app.tideswing.ui.mvp.presenter.ActivitiesDetailPresenter;
import com.app.tideswing.ui.view.scrollListenermonitor.BaseBgdImageScrollListener;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.KeyBoardUtil;
import com.app.tideswing.utils.NetworkUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.StringUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.VibratorUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.screenshot.ScreenShotFileObserver;
import com.app.tideswing.utils.screenshot.ScreenShotFileObserverManager;
import com.app.tideswing.widget.LoadingDialog;
import com.app.tideswing.widget.PermissionToast;
import com.binioter.guideview.Guide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitiesDetailFragment extends BaseMVPFragment<ActivitiesDetailPresenter, FragmentActivitiesDeatilBinding>
        implements ActivitiesDetailContract.View, OnActivitiesDetailListener, ScreenShotFileObserver.ScreenShotLister {

    /**
     * Page source taken from the arguments. pageTypeToName gives the meaning of each value: 1
     * come-across, 2 story, 3 friend or stranger post, 4 own post comments, 6 and 7 chat pages, 9
     * profile album, 10 story list, 11 resonant card, 12 encounter. On pages 6 and 7 comments come
     * from the local database and are sent over the WebSocket.
     */
    private int pageType;
    private int activitiesId;
    private String peerUserId;
    private String mineUserId;
    /**
     * Returned by the presenter for this pageType. A value of "0" selects the branches oriented to
     * the peer (author avatar, the peer's cache key). A value of "1" selects those for the
     * viewer's own post, such as opening MineActivity when the avatar is tapped.
     */
    private String targetUser;
    private String peerNickName = "";
    private ActivitiesDetailBean activitiesDetail;
    private ActivitiesDetailLightBean activitiesDetailLight;
    private int activitiesPhotoNum = 0;
    private String activitiesText;
    private List<String> activitiesImages;
    private VideoBean videoBean;
    /**
     * Key of the comment thread. Every socket event handler compares its tag with this one. It can
     * be null until sendCommentListSuccess or a send result supplies a tag.
     */
    private String commentTag;
    /**
     * Local database key for the thread. sendCommentListSuccess derives it from mineUserId and
     * commentTag when the first tag arrives, and DB loading is skipped while it is empty.
     */
    private String md5CommentTag;
    private int matchActivitiesId;
    private int comeAcrossActivitiesId;
    private String matchSource;
    private String matchModel;
    private int newOpenComeAcross;
    private int fromUserLight;
    private String comeAcrossActivitiesType = "";
    /**
     * Next server page of comments. It is incremented after each list is handed to the view, so
     * the page passed to the view is the one just loaded.
     */
    private int page = 1;
    /**
     * Next local database batch of comments for chat pages. The view receives offset + 1 as its
     * page number.
     */
    private int offset = 0;
    /**
     * Set in onResume on page 1 only. pushReadingTime sends it together with the current time as
     * the reading interval.
     */
    private long caReadStartTime = 0L;
    /**
     * Stays true until a real comment exists; a list made up of a single light-up comment (type
     * "4") still counts as empty. The value goes into every SendCommentTrackMsg.
     */
    private boolean commentEmpty = true;
    /**
     * Author of the latest comment in the thread. Track messages compare it with "0".
     */
    private String commentUser = "";
    /**
     * Mode the view passed when light-up was tapped. Mode 1 adds a "you lit up" comment on
     * success, and mode 2 reloads the comment list and suppresses the two-way light tips.
     */
    private int lightUpState = 0;
    /**
     * Light count for this post. A value above 0 means the post is lit, and pushReadingTime only
     * reports while it is 0 or less.
     */
    private int lightNumber = 0;
    /**
     * Exact comment count at which the add-friend tip is inserted. It defaults to 20 and is
     * replaced by the stored setting only when that setting is above 0.
     */
    private int addFriendCommentNumber = 20;
    private final String[] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Friend relation with the peer; "0" means friend and any other value, including null, is
     * treated as stranger. Change it through setFriendState so the view stays in step.
     */
    private String friendsSate;
    private boolean isFromEncounter = false; // 是否来自照面

    /**
     * Set by the host before the view is built; initDetailView attaches it to the detail view when
     * it is non-null.
     */
    public BaseBgdImageScrollListener scrollListener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewCommentEvent(ConnectEvent.NewCommentEvent event) {
        final CommentBean newComment = event.newComment;
        if (newComment != null) {
            if (TextUtils.equals(commentTag, newComment.getCommentTag())) {
                // send ack read message
                SendMsgManager.sendCommentReadMessage(commentTag, newComment.getCreateTime());
                if (TextUtils.equals(commentTag, newComment.getCommentTag())) {
                    if (!TextUtils.equals(newComment.getCommentType(), "5")) {
                        disposeNewComment(newComment);
                    } else {
                        // 表示需要下载语音文件
                        mPresenter.requestAudioFile(newComment);
                    }

                }

            }
        }
    }

    /**
     * 处理新消息到达返回
     *
     * @param newComment
     */
    @Override
    public void disposeNewComment(final CommentBean newComment) {
        if (binding != null) {
            commentUser = newComment.getCommentUser();
            //新的点亮通知
            if ("4".equals(newComment.getCommentType())) {
                newComment.setCommentContent(WsReceiveMsgManager.combinationCommentLight(activitiesId, peerUserId));
            }
            if (binding != null && binding.dView != null) {
                // The add runs inside the hide callback, so the new bubble appears after the
                // typing row has gone rather than alongside it.
                binding.dView.hideInputIngView(new Function0() {
                    @Override
                    public Object invoke() {
                        binding.dView.addNewCommentData(newComment);
                        return null;
                    }
                });
            }
            commentEmpty = false;
            insertAddFriendTips();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCommentResultEvent(ConnectEvent.CommentResultEvent event) {
        // Handles the server reply for a comment this user sent. Status 1 means success, and the
        // error message is forwarded only on failure. After that, the one-time comment-rules popup
        // is shown when four conditions all hold: the stored user sex is "1", the peer is not a
        // friend, the popup has not been shown yet, and the A/B constant is "1".
        final CommentResult result = event.result;
        final CommentBean commentBean = result.getCommentBean();
        if (commentBean != null) {
            if (TextUtils.equals(commentTag, commentBean.getCommentTag())) {
                if (commentBean != null) {
                    sendCommentTag(commentBean.getCommentTag());
                    final int status = result.getStatus();
                    final int errorCode = result.getErrorCode();
                    final String errorMessage = result.getErrorMessage();
                    sendCommentSuccess(status == 1, errorCode, status == 1 ? null : errorMessage, commentBean);

                    if ("1".equals(SPUtil.getString("sp_current_user_Sex")) && !"0".equals(friendsSate)
                            && !SPUtil.getBoolean("sp_is_showed_first_comment_pop") && "1".equals(SensorsABTestConstants.DEFAULT_PARAM_COMMENT_RULE_POPUPS_VALUE)) { //陌生人男第一次发送弹框显示可话行为规范
                        // The keyboard is hidden before the popup so that it does not cover the
                        // dialog.
                        KeyBoardUtil.hideSoftInput(requireActivity(), binding.dView.getMsgEditText());
                        String title;
                        String contentNew;
                        // A stored value of 1 picks the new title and content pair; any other
                        // value picks the old pair.
                        if (SPUtil.getInt("sp_send_new_activities_") == 1) {
                            title = AppConstants.popUpTitleNew;
                            contentNew = AppConstants.popUpContentNew;
                        } else {
                            title = AppConstants.popUpTitleOld;
                            contentNew = AppConstants.popUpContentOld;
                        }
                        DialogManager.showCommentRulePop(mContext, title, contentNew);
                        // The flag is saved right after showing, so the popup appears only once
                        // per install of these preferences.
                        SPUtil.putBoolean("sp_is_showed_first_comment_pop", true);
                    }
                }
            }
        }
    }

    /**
     * 有人正在输入评论
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInputIngEvent(ConnectEvent.InputIngEvent event) {

        // Handles the peer's typing signal for this thread. It reports a typing analytics event
        // tagged friend or stranger and shows the typing row, which disposeNewComment hides again
        // when the next comment arrives.
        if (event == null) {
            return;
        }
        final InputIngBean result = event.result;

        if (result == null) {
            return;
        }

        if (TextUtils.isEmpty(result.getCommentTag())) {
            return;
        }

        if (result.getCommentTag().equals(commentTag)) {
            if (binding == null || binding.dView == null) return;

            HashMap<String, Object> map = new HashMap<>();
            map.put("opponent_user_id", "" + peerUserId);
            map.put("opponent_user_relationship", "0".equals(friendsSate) ? "friend" : "stranger");
            map.put("typing_status_type", "text");
            SensorsUtil.reportMap("ReceiveTypingStatus", map);
            binding.dView.showInputIngView();

        }

    }

    /**
     * ACK重试失败
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ackRetryFailureEvent(ConnectEvent.SendMsgTimeout event) {
        // Called when the send queue gave up waiting for a server ack. It uses error code -1,
        // which sendCommentSuccess skips in its error switch, so the bubble is only marked failed
        // and no tip or toast appears.
        final CommentBean sendComment = event.messageQueue.getSendComment();
        if (sendComment != null) {
            if (TextUtils.equals(commentTag, sendComment.getCommentTag())) {
                if (sendComment != null) {
                    sendCommentSuccess(false, -1, "重试 3 次都没有收到服务端的回执，认定 IM 消息发送失败", sendComment);
                }
            }
        }
    }

    /**
     * 自己撤回评论成功事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recallCommentSuccessEvent(ConnectEvent.RecallCommentSuccess event) {
        // Handles the server confirming this user's own recall. The local commentTag shadows the
        // field, which is why the comparison uses this.commentTag. Only the bubble with the
        // returned msgId is changed.
        if (event == null) {
            return;
        }
        RevokedCommentMsgResultBean.ContentBean result = event.result.getContent();
        String commentTag = result.getCommentTag();
        if (commentTag == null) {
            return;
        }
        if (commentTag.equals(this.commentTag)) {
            if (binding == null || binding.dView == null) return;
            binding.dView.recallComment(result.getMsgId());
        }
    }

    /**
     * 对方撤回评论事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void peerRecallCommentEvent(ConnectEvent.PeerRecallCommentEvent event) {
        // Handles the peer recalling a comment in this thread, using the same msgId-based removal
        // as an own recall.
        if (event == null) {
            return;
        }
        RecallCommentBean result = event.result;
        if (result == null) {
            return;
        }
        String commentTag = result.getCommentTag();
        if (commentTag == null) {
            return;
        }
        if (commentTag.equals(this.commentTag)) {
            if (binding == null || binding.dView == null) return;
            binding.dView.recallComment(result.getMsgId());
        }

    }

    /**
     * 新朋友返回事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewFriendEvent(ConnectEvent.FriendEvent event) {
        // Handles the event that the peer has become a friend, on chat pages only. It adds a tip
        // saying voice messages are now allowed and sets the relation to "0", which also updates
        // the view.
        if (pageType == 6 || pageType == 7) {
            if (peerUserId.equals(event.friend.getUserId())) { //已经成为好友了
                binding.dView.addTipsComment("你们现在是好友啦，可以发语音消息了！");
                setFriendState("0");
            }
        }
    }

    /**
     * Keeps friendsSate and the view's copy in step. The view update is skipped while the binding
     * or the detail view is not yet available.
     */
    private void setFriendState(String friendState) {
        friendsSate = friendState;
        if (binding != null && binding.dView != null) {
            binding.dView.setFriendsSate(friendsSate);
        }
    }

    /**
     * 戳戳气泡返回事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void interactStickerEvent(ConnectEvent.StickerInteractEvent event) {
        // Plays the poke animation on the bubble with the given msgId, but only for events whose
        // tag matches this thread.
        if (event == null) {
            return;
        }
        ReceivedStickerInteractBean result = event.result;
        if (result == null) {
            return;
        }
        if (!TextUtils.equals(commentTag, result.getCommentTag())) {
            return;
        }

        binding.dView.playStickerInteract(result.getMsgId());

    }

    /**
     * 拉取互动贴纸历史消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInteractionStickerTaskEvent(ConnectEvent.InteractionStickerTaskEvent event) {
        // Passes the fetched interaction-sticker history to the view. Null or empty lists are
        // ignored.
        if (event == null) {
            return;
        }
        ArrayList<InteractionStickerBean> result = event.result;
        if (result == null || result.size() <= 0) {
            return;
        }
        if (binding == null || binding.dView == null) return;

        binding.dView.updateInteractionStickerTaskEvent(result);

    }

    /**
     * 评论内容返回时标签
     *
     * @param commentTag
     */
    @Override
    public void sendCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    /**
     * Applies the outcome of a send. The bubble matching the message's msgTag is marked sent or
     * failed. Error 1048 adds a tip (type 5) whatever the result. On failure, any code other than
     * -1 picks a reaction. For example, result false with 1020 adds the blocked tip, 1046 sets the
     * relation to "1" and adds a type 3 tip with no text, 5002 shows the deleted-post state, and
     * an unknown code toasts errorMessage.
     */
    public void sendCommentSuccess(boolean result, int errorCode, String errorMessage, CommentBean mClientComment) {

        if (mClientComment != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long createTime = mClientComment.getCreateTime();
            if (binding != null) {
                binding.dView.updateSendingCommentStatus(result, mClientComment.getMsgTag());
            }
            commentEmpty = false;

        }
        // This check sits outside the failure branch, so the tip is added even when result is
        // true.
        if (errorCode == 1048) {
            String content = "对方因违反<font color=\"#446C9B\"><a href=\"banTips\">「可话行为规范」</a></font>被禁言，暂时无法回复你哦";
            sendAddTipsCommentMsg(content, 5);
        }
        // -1 marks a local ack timeout; it is left out so that only the bubble status reports the
        // failure.
        if (!result && errorCode != -1) {
            switch (errorCode) {
                case 1020:  // 已被对方拉黑
                    sendAddTipsCommentMsg("你已被对方拉黑，无法给对方发回应");
                    break;

                case 1024:   // 已拉黑对方
                    sendAddTipsCommentMsg("对方已被你拉黑，无法给对方发回应");
                    break;
                case 1047:  // 自己被禁言
                    String content = "由于你违反了<font color=\"#446C9B\"><a href=\"banTips\">「可话行为规范」</a></font>，你已被禁言";
                    sendAddTipsCommentMsg(content, 4);
                    break;
                case 1046:
                    setFriendState("1");
                    sendAddTipsCommentMsg(null, 3);
                    break;
                case 5002: //动态已被删除
                    sendShowDeleteActivities();
                    break;
                default: {
                    ToastUtil.show(errorMessage);
                }
                break;
            }

        }
    }

    /**
     * Adds a plain tip row; the call is skipped when the binding is already gone.
     */
    public void sendAddTipsCommentMsg(String content) {
        if (binding != null) {
            binding.dView.addTipsComment(content);
        }
    }

    /**
     * tipsType selects the kind of tip row the view draws, for example 2 for add-friend, 4 for
     * self-muted and 5 for peer-muted, as used in this class.
     */
    public void sendAddTipsCommentMsg(String content, int tipsType) {
        if (binding != null) {
            binding.dView.addTipsComment(content, tipsType);
        }
    }

    @Override
    public void sendReadSuccess(int readType) {
        if (readType == 1) {
            EventBus.getDefault().post(new UpdateHomeNumEvent(true));
        } else {
            EventBus.getDefault().post(new ConnectEvent.UnReadCountEvent(2, "2", 0));
        }
    }

    @Override
    public void sendShowDeleteActivities() {
        if (pageType == 6 || pageType == 7) {
            mPresenter.requestReadInteraction(pageType, activitiesId, peerUserId);
        }
        if (binding != null && binding.dView != null) {
            EventBus.getDefault().post(new ActivitiesIsDeletedEvent(activitiesId));
            binding.dView.showError();
            KeyBoardUtil.hideSoftInput(requireActivity(), binding.dView.getMsgEditText());
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_activities_deatil;
    }

    @Override
    public void initView() {
        // The isRegistered guard is needed because EventBus throws if the same subscriber is
        // registered twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Arguments are read before initDetailView because that method depends on pageType, the
        // ids and targetUser.
        super.initView(savedInstanceState);
        getIntentData();
        initDetailView(savedInstanceState);
    }

    /**
     * Copies the launch arguments into fields, so getArguments() must be non-null. targetUser is
     * computed here, which means mPresenter must already exist when this runs.
     */
    private void getIntentData() {
        pageType = getArguments().getInt("pageType");
        activitiesId = getArguments().getInt("activitiesId");//该动态在动态表id
        peerUserId = getArguments().getString("peerUserId");//动态主人id
        getArguments().getString("activitiesUserId");
        peerNickName = getArguments().getString("peerNickName");//动态主人昵称
        commentTag = getArguments().getString("commentTag");//评论标签
        md5CommentTag = getArguments().getString("md5CommentTag");
        matchActivitiesId = getArguments().getInt("matchActivitiesId");// 浏览页该动态在数据库的Id
        comeAcrossActivitiesId = getArguments().getInt("comeAcrossActivitiesId");//浏览页该动态在动态表id
        comeAcrossActivitiesType = getArguments().getString("comeAcrossActivitiesType");//浏览页该动态类型
        getArguments().getString("comeAcrossMatchActivitiesType");
        matchSource = getArguments().getString("matchSource");//浏览页该动态来源
        matchModel = getArguments().getString("matchModel");//浏览页该动态算法标识
        newOpenComeAcross = getArguments().getInt("newOpenComeAcross");
        countPushPost = getArguments().getInt("countPushPost");//拉取ca页次数
        getArguments().getInt("peerActPosition");
        mineUserId = SPUtil.getString("sp_user_id");

        targetUser = mPresenter.getTargetUser(pageType);
        storyShowMask = getArguments().getBoolean("storyShowMask");

        storyNickname = getArguments().getString("storyNickName");
        storyAvatarName = getArguments().getString("storyAvatarName");
        activitiesType = getArguments().getString("activitiesType");

        isFromEncounter = getArguments().getBoolean("isFromEncounter", false);


        // Defaults to -1 when absent; it is used only when lighting up from the resonant card page
        // (11).
        mPresenter.resonanceActivitiesId = getArguments().getInt("resonanceActivitiesId", -1);

        // A stored threshold of 0 or less keeps the default of 20.
        int addFriendCommentNum = SPUtil.getInt("sp_add_friend_comment_tips_trigger_number");
        if (addFriendCommentNum > 0) {
            addFriendCommentNumber = addFriendCommentNum;
        }

    }

    /**
     * Chooses one of three layouts by activitiesId. A positive id that is not the guide value
     * builds the full page. The guide value shows the usage guide. An id of 0 or less posts
     * ActivitiesIsDeletedEvent and shows the error view. On a fresh start the data is fetched;
     * after a restore the two saved beans are replayed without network calls.
     */
    private void initDetailView(@Nullable Bundle savedInstanceState) {
        // 20200202 为使用引导页
        if (activitiesId > 0 && activitiesId != 20200202) {
            ActivitiesDetailView dView = binding.dView;
            dView.setOnActivitiesDetailListener(this);
            dView.setPageState(pageType);
            dView.setContentMarkState();
            dView.setPeerNickName(peerNickName);
            dView.setPeerUserID(peerUserId);
            dView.setMatchSource(matchSource);
            dView.initStickerPanel(this, binding.getRoot());

            // The cache is keyed by the post owner: the peer when targetUser is "0", otherwise the
            // current user.
            String userId = "0".equals(targetUser) ? peerUserId : mineUserId;
            dView.showMessageCacheData(activitiesId, userId);
            dView.showActivitiesCacheDta(peerUserId, activitiesId);
            dView.showStoryMaskAnim(storyShowMask, storyNickname, storyAvatarName);
            dView.showLightUpAttachTips(newOpenComeAcross);
            dView.setComeAcrossActivitiesId(comeAcrossActivitiesId);
            dView.isFromEncounter(isFromEncounter);

            dView.setFragment(this);

            if (savedInstanceState == null) {
                // Chat pages draw the cached light state and DB comments right away, before any
                // network reply.
                if (pageType == 6 || pageType == 7) {
                    performMessageLoadComment();
                }
                showLightUpButtonByPage();
                mPresenter.requestActivitiesDetail(pageType, activitiesId);
                // The light-user request is skipped only on page 1 with a text-less or text-more
                // match source. For example, pageType 1 with "activities_text_less" skips it,
                // while pageType 3 with the same source still requests.
                if (pageType != 1 ||
                        !(TextUtils.equals(matchSource, "activities_text_less") ||
                                TextUtils.equals(matchSource, "activities_text_more"))) {
                    // The peer id is sent only when targetUser is "1"; otherwise an empty string
                    // is passed.
                    mPresenter.requestLightUserInfo(activitiesId, "1".equals(targetUser) ? peerUserId : "");
                }
            } else {
                // On restore, calling the success callbacks redraws the view.
                // sendLightUserInfoSuccess may also request comments and track page entry again.
                ActivitiesDetailBean local_activitiesDetail = (ActivitiesDetailBean) savedInstanceState.getSerializable("activitiesDetail");
                this.activitiesDetail = local_activitiesDetail;
                if (activitiesDetail != null) {
                    sendDetailSuccess(activitiesDetail);
                }
                ActivitiesDetailLightBean saved_detail = (ActivitiesDetailLightBean) savedInstanceState.getSerializable("activitiesDetailLight");
                this.activitiesDetailLight = saved_detail;
                if (activitiesDetailLight != null) {
                    sendLightUserInfoSuccess(activitiesDetailLight);
                }

            }
        } else if (activitiesId == 20200202) {
            ActivitiesDetailView dView = binding.dView;
            dView.setPageState(pageType);
            dView.showUseGuidePage();
        } else {
            EventBus.getDefault().post(new ActivitiesIsDeletedEvent(activitiesId));
            binding.dView.showError();
        }
        // Attached last so that it works for all three branches.
        if (scrollListener != null) {
            binding.dView.addScrollListener(scrollListener);
        }
    }

    /**
     * On the come-across page the light button starts unlit before any light data arrives.
     */
    private void showLightUpButtonByPage() {

        if (pageType == 1) {
            binding.dView.setUsualDisplayToUnLightState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void sendDetailSuccess(final ActivitiesDetailBean activitiesDetail) {

        this.activitiesDetail = activitiesDetail;
        activitiesDetail.getUserId();

        if (binding != null) {
            if (activitiesDetail.getActivitiesImages() != null) {
                activitiesPhotoNum = activitiesDetail.getActivitiesImages().size();
            }
            binding.dView.setDetailViewData(activitiesDetail.getAvatarName(), activitiesDetail.getNickname(),
                    activitiesDetail.getCreateTime(), activitiesDetail.getActivitiesText(),
                    activitiesDetail.getActivitiesImages(), activitiesDetail.getVideo(), activitiesDetail.getActivitiesType(),
                    activitiesDetail.getActivitiesImageInfo(), activitiesDetail.getBgdImage());
            if (TextUtils.equals(matchSource, "product_value_tips") || TextUtils.equals(matchSource, "low_quality_post_tips")
                    || TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more")) {
                binding.dView.setDoNotLightUpState();
            }
        }

        if (pageType == 7) {
            activitiesDetail.getAvatarName();
        }

        activitiesText = activitiesDetail.getActivitiesText();
        activitiesImages = activitiesDetail.getActivitiesImages();
        videoBean = activitiesDetail.getVideo();
        if (mPresenter != null) {
            mPresenter.trackActivitiesContent(activitiesDetail.getActivitiesText(), activitiesDetail.getActivitiesImages(), activitiesDetail.getVideo());
        }
        if (binding != null && binding.dView != null) {
            binding.dView.requestLLCContainerLayout();
        }
    }

    @Override
    public void sendLightUserInfoSuccess(ActivitiesDetailLightBean lightUserBean) {

        this.activitiesDetailLight = lightUserBean;
        setFriendState(lightUserBean.getFriendRelation());
        if (binding != null && binding.dView != null) {

            if ("1".equals(targetUser)) {
                binding.dView.setDividerViewLightLine(activitiesDetailLight.getAvatarName(), activitiesDetailLight.getNickname(), lightUserBean.getLightNumber());

            } else if ("0".equals(targetUser)) {
                String peerAvatarName = activitiesDetailLight.getAuthorAvatarName();
                peerNickName = activitiesDetailLight.getAuthorNickname();
                int toPeerLightNum = activitiesDetailLight.getLightNumber();
                fromUserLight = activitiesDetailLight.getLightCount();
                binding.dView.setDividerViewLightNum(peerAvatarName, peerNickName, toPeerLightNum, fromUserLight);
            }

            lightNumber = activitiesDetailLight.getLightNumber();
            //点亮状态调整
            if (lightNumber <= 0) {
                switch (pageType) {
                    case 1: {
                        binding.dView.setUsualDisplayToUnLightState();
                        if (TextUtils.equals(matchSource, "product_value_tips") || TextUtils.equals(matchSource, "low_quality_post_tips")
                                || TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more")) {
                            binding.dView.setDoNotLightUpState();
                        }
                        break;
                    }
                    case 2:
                    case 4:
                    case 8:
                    case 10:
                        binding.dView.setDirectCommentState(targetUser);
                        mPresenter.requestCommentList(activitiesId, peerUserId, page, pageType);
                        break;
                    case 3:
                    case 9:
                    case 11:
                    case 12:
                        if ("0".equals(friendsSate)) {
                            binding.dView.setDirectCommentState(targetUser);
                            mPresenter.requestCommentList(activitiesId, peerUserId, page, pageType);
                        } else {
                            binding.dView.setUsualDisplayToUnLightState();
                        }
                        break;
                    case 6:
                    case 7:
                        binding.dView.setMessageUnLightState(targetUser);
                        break;
                }
            } else {
                binding.dView.setDisplayToLightState();
                // Chat pages are left out because their comments come from the local database in
                // performMessageLoadComment.
                if (pageType != 6 && pageType != 7) {
                    mPresenter.requestCommentList(activitiesId, peerUserId, page, pageType);
                }
            }
            //入场
            mPresenter.trackEnterPage(pageType, friendsSate, activitiesId, peerUserId, activitiesType);
            //动态开始浏览计时
            mPresenter.trackTimerStart(pageType, friendsSate);
            if (pageType == 6) {
                activitiesDetailLight.getAvatarName();
            }
        }
    }

    /**
     * 聊天页直接从本地库加载评论
     */
    private void performMessageLoadComment() {

        LightRecord lightRecord = DBController.queryLightInfo(activitiesId);
        int lightNum = (lightRecord == null) ? 0 : lightRecord.getLightNumber();
        if (pageType == 6) {
            binding.dView.setMessageState(targetUser, lightNum);
            binding.dView.setDividerViewLightLine("", peerNickName, 0);

        } else if (pageType == 7) {
            binding.dView.setDividerViewLightNum(" ", peerNickName, 0, 0);
            if (DBController.queryFriend(mineUserId, peerUserId) != null) {
                binding.dView.setMessageState(targetUser, lightNum);
            } else {
                binding.dView.setMessageStrangerUnLightUpState();
            }
        }
        if (!TextUtils.isEmpty(md5CommentTag)) {
            mPresenter.loadDateBaseCommentData(activitiesId, peerUserId, md5CommentTag, offset);
        }

    }

    @Override
    public void sendLightUpActivitiesSuccess(LightUpBean lightUpBean, String lightUpErrorCode) {
        if (activitiesDetailLight != null && lightUpBean != null) {
            // The cached light bean is bumped here only when the light-up succeeded. It is the copy
            // saved in onSaveInstanceState and replayed on restore.
            activitiesDetailLight.setLightNumber(activitiesDetailLight.getLightNumber() + 1);
        }
        // Taken before the view changes so that it reflects the comments that existed at the
        // moment of lighting.
        boolean isPostComment = isPostComment();
        if (lightUpBean == null || binding == null) {
            if (binding != null) {
                mPresenter.trackLightUp(pageType, friendsSate, activitiesId, matchActivitiesId, peerUserId, matchSource, matchModel, lightUpErrorCode, activitiesPhotoNum, lightUpState, isPostComment, countPushPost, SensorsUtil.getActivitiesContentType(comeAcrossActivitiesType), false);
            }
            return;
        }

        pushReadingTime();

        lightNumber++;
        binding.dView.setDividerViewLightNum("", peerNickName, lightUpBean.getToUserLight(), fromUserLight);
        binding.dView.endLightUpLoading(lightUpState);

        binding.dView.setDisplayToLightState();

        if (lightUpState == 1) {
            binding.dView.addLightUpComment("你点亮了 " + peerNickName);

        }

        if (lightUpState == 2) {
            mPresenter.requestCommentList(activitiesId, peerUserId, page, pageType);

        }

        // On page 1 the host must be a ComeAcrossActivity; otherwise the cast throws.
        if (pageType == 1) {
            Guide enterHomePageGuide = binding.dView.showEnterHomePageTips();
            if (getActivity() != null) {
                ((ComeAcrossActivity) getActivity()).setGuide(enterHomePageGuide);
            }
        }
        mPresenter.trackLightUp(pageType, friendsSate, activitiesId, matchActivitiesId, peerUserId, matchSource, matchModel, "", activitiesPhotoNum, lightUpState, isPostComment, countPushPost, SensorsUtil.getActivitiesContentType(comeAcrossActivitiesType), true);
        EventBus.getDefault().post(new ActivitiesEvent.AddLightActivitiesEvent());
        // Pages that list the peer's posts get an event telling them to refresh this post's entry.
        if (pageType == 3 || pageType == 9 || pageType == 2 || pageType == 10
                || pageType == 11 || pageType == 12) {
            EventBus.getDefault().post(new UpdatePeerHomeListEvent(activitiesId));
        }
    }

    @Override
    public void sendLightUpActivitiesFailure() {
        if (binding != null && binding.dView != null) {
            binding.dView.onErrorEndLightUpLoading(lightUpState);
        }

    }

    /**
     * True only when lightUpState is 1 and the view already holds at least one comment; this value
     * is sent with the light-up tracking.
     */
    private boolean isPostComment() {
        boolean postCommentApills = false;
        if (binding != null) {
            if (lightUpState == 1) {
                List<CommentBean> comments = binding.dView.getComments();
                if (comments.size() > 0) {
                    postCommentApills = true;
                }
            }
        }
        return postCommentApills;
    }

    @Override
    public void sendCommentListSuccess(String commentTag, List<CommentBean> commentList, long latest, boolean allCached) {
        if (this.commentTag == null && !TextUtils.isEmpty(commentTag)) {
            this.commentTag = commentTag;
            md5CommentTag = StringUtil.md5CommentTag(mineUserId, this.commentTag);
        }
        if (commentList.size() > 0) {
            commentEmpty = false;
            //仅有一条点亮消息时视为没有评论
            if (commentList.size() == 1) {
                if ("4".equals(commentList.get(0).getCommentType())) {
                    commentEmpty = true;
                }
            }
            CommentBean commentBean = commentList.get(commentList.size() - 1);
            commentUser = commentBean.getCommentUser();
        }
        if (binding != null) {
            binding.dView.addCommentListData(commentList, page, allCached);
            page++;
        }

    }

    @Override
    public void sendDateBaseCommentData(List<CommentBean> commentList) {
        boolean isAllCached = false;
        boolean isUserCached = false;
        if (commentList != null && commentList.size() > 0) {
            commentUser = commentList.get(commentList.size() - 1).getCommentUser();
            commentEmpty = false;

        } else {
            commentEmpty = true;
        }
        if (binding != null) {
            // This assumes queryUserMessage returns a record for md5CommentTag.
            isUserCached = DBController.queryUserMessage(mineUserId, md5CommentTag).getAllCached() == 1;
            isAllCached = isUserCached && (commentList == null ? 0 : commentList.size()) < 20;

            binding.dView.addCommentListData(commentList, offset + 1, isAllCached);
            offset++;
        }
    }

    @Override
    public void onLightUpActivitiesClick(int lightUpState) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.show("网络不给力，请重试");
            return;
        }
        this.lightUpState = lightUpState;
        if (binding != null) {
            binding.dView.startLightUpLoading(lightUpState);
        }
        if (isComeFromResonanceCardPage()) {
            mPresenter.requestLightUpActivities(mPresenter.resonanceActivitiesId, activitiesId, "", friendsSate, pageType);
            return;
        }
        CommentBean pointLightsComment = WsReceiveMsgManager.INSTANCE.performSendCommentData("4", activitiesId, commentTag, md5CommentTag, "点亮", 0, null, 0, 0, 0); //点亮评论
        VibratorUtil.vibrate(30);

        if (pageType == 1) {
            mPresenter.requestLightUpActivities(matchActivitiesId, activitiesId, pointLightsComment.getMsgTag(), friendsSate, pageType);
            EventBus.getDefault().post(new LightUpEvent());
            SPUtil.putInt("sp_come_across_lightup_tips", 0);
            SPUtil.putInt("sp_come_across_lightup_attach_tips", 0);
        } else {
            mPresenter.requestLightUpActivities(0, activitiesId, pointLightsComment.getMsgTag(), friendsSate, pageType);
        }
    }

    private int countPushPost;
    private String addFriendUsers;

    /**
     * Page 11 is the resonant card page.
     */
    private Boolean isComeFromResonanceCardPage() {
        return pageType == 11;
    }

    @Override
    public void onHeadPhotoClick(View headView) {
        if (pageType == 1 && !TextUtils.equals(matchSource, "product_value_tips")
                && !TextUtils.equals(matchSource, "low_quality_post_tips")) { //第一次进入主页（非价值提示贴）有引导提示
            SPUtil.putInt("sp_first_enter_homepage_tips", 2);
        }

        if (pageType == 1 && (TextUtils.equals(matchSource, "product_value_tips") || TextUtils.equals(matchSource, "low_quality_post_tips")
                || TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more"))) {
            return;
        }
        if (pageType == 4 || pageType == 3) {
            requireActivity().finish();
        } else {
            if ("0".equals(targetUser)) {
                intentPeerHome(3);
            } else if ("1".equals(targetUser)) {
                Intent intent = new Intent(getActivity(), MineActivity.class);
                startActivity(intent);
            }
        }

    }

    private void intentPeerHome(int activitiesType) {

    }

    @Override
    public void onHeadMoreClick(View headView) {
        ViewUtil.intentReport(getActivity(), activitiesId, peerUserId);
    }

    @Override
    public void onClickResonanceCareUserInfo() {
        intentPeerHome(15);
    }

    @Override
    public void onLoadMoreCommentData(View view) {

        if (pageType == 7 || pageType == 6) {
            mPresenter.loadDateBaseCommentData(activitiesId, peerUserId, md5CommentTag, offset);
        } else {
            mPresenter.requestCommentList(activitiesId, peerUserId, page, pageType);
        }

    }

    @Override
    public void onCommentPhotoClick(View view) {
    }

    @Override
    public void onSendMessageClick(String commentType, String commentContent, String filePath, int commentLength, int audioDuration, int imageWidth) {

        if (binding == null) return;

        File mfilePath = null;
        if (TextUtils.equals(commentType, "2") || TextUtils.equals(commentType,
                "3") || TextUtils.equals(commentType, "5")) {
            mfilePath = new File(filePath);
        } else if (TextUtils.equals(commentType, "1")) {
            int maxLength = 1000;
            if (commentContent.length() > maxLength) {
                ToastUtil.show("文字超出上限，无法发送");
                return;
            }
        }

        String stickerGroupName = null;
        // The group name is only used for tracking; it stays null when the sticker is not in the
        // local DB.
        if ("8".equals(commentType) || "101".equals(commentType)) {
            InteractionStickerBean interactionStickerBean = DBController.getInteractionStickerBean(commentContent, mineUserId);
            if (interactionStickerBean != null) {
                stickerGroupName = interactionStickerBean.getGroupName();
            }
        }

        long replyCreateTime = 0;
        List<CommentBean> comments = binding.dView.getComments();
        if (comments != null && comments.size() > 0 && comments.get(comments.size() - 1).getCommentType() != null && !comments.get(comments.size() - 1).getCommentType().equals("4")) {
            replyCreateTime = comments.get(comments.size() - 1).getCreateTime();
        }
        //自己发送进行处理后的发送信息
        CommentBean clientData = WsReceiveMsgManager.INSTANCE.performSendCommentData(commentType, activitiesId, commentTag, md5CommentTag, commentContent, replyCreateTime, mfilePath,
                commentLength, audioDuration, imageWidth);

        SendMsgManager.SendCommentMsgBuilder.SendCommentMode sendCommentMode = SendMsgManager.SendCommentMsgBuilder.SendCommentMode.WEB_SOCKET;
        if (pageType != 6 && pageType != 7) {
            sendCommentMode = SendMsgManager.SendCommentMsgBuilder.SendCommentMode.HTTP_V2;
        }

        String currentActivitiesTime = activitiesDetail != null ? activitiesDetail.getCreateTime() : "";
        if (currentActivitiesTime == null) {
            currentActivitiesTime = "";
        }
        // This local shadows the field, so tracking reports page 10 as 2 while
        // pageTypeToName(this.pageType, …) still gives the story list name.
        int pageType = this.pageType == 10 ? 2 : this.pageType;
        if (comments != null && comments.size() > 0) {
            commentUser = comments.get(comments.size() - 1).getCommentUser();
        }
        SendCommentTrackMsg trackMsg = new SendCommentTrackMsg(pageType, friendsSate, activitiesId, matchActivitiesId, peerUserId,
                commentEmpty, "0".equals(commentUser), matchSource, matchModel, clientData.getCommentType(), clientData.getCommentContent(), clientData.getAudioDuration(),
                activitiesPhotoNum, lightNumber > 0, currentActivitiesTime, clientData.getFilePath(),
                activitiesText, activitiesImages, videoBean, comeAcrossActivitiesType,
                stickerGroupName, mPresenter.activitiesHasBg());
        SendMsgManager.SendCommentMsgBuilder commit1 = SendMsgManager.buildCommentMsg(sendCommentMode);
        commit1.addTrackMsg(trackMsg);
        commit1.send(commentType, mineUserId, activitiesId, peerUserId, clientData, pageTypeToName(this.pageType, this.friendsSate));

        //封装UI需要展示的数据
        binding.dView.addCommentDataStart(clientData, Integer.parseInt(commentType));
        insertAddFriendTips();
        updateMessage();
        insertNotifyMessage();
    }

    @Override
    public void onSendMultiplePictures(ArrayList<String> updatePaths) {
        if (binding == null) return;
        if (updatePaths == null || updatePaths.size() <= 0) {
            return;
        }
        int size = updatePaths.size();

        HashMap<String, Object> map = new HashMap<>();
        map.put("comment_photo_count", size);
        SensorsReportUtil.reportMap("TapSendPicture", map);
        long replyCreateTime = 0;
        List<CommentBean> comments = binding.dView.getComments();

        ArrayList<CommentBean> lastSendClientDataList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String imagePath = updatePaths.get(i);
            CommentBean clientData;
            File mfilePath = new File(imagePath);
            if (i == 0) {
                if (comments != null && comments.size() > 0 && comments.get(comments.size() - 1).getCommentType() != null && !comments.get(comments.size() - 1).getCommentType().equals("4")) {
                    replyCreateTime = comments.get(comments.size() - 1).getCreateTime();
                }
                clientData = WsReceiveMsgManager.INSTANCE.performSendImgCommentData(IMCommentType.COMMENT_TYPE_IMG, activitiesId, commentTag, md5CommentTag, replyCreateTime, mfilePath);
            } else {
                CommentBean lastSendComment = lastSendClientDataList.get(lastSendClientDataList.size() - 1);
                replyCreateTime = lastSendComment.getCreateTime();
                clientData = WsReceiveMsgManager.INSTANCE.performSendImgCommentData(IMCommentType.COMMENT_TYPE_IMG, activitiesId, commentTag, md5CommentTag, replyCreateTime, mfilePath);
            }
            lastSendClientDataList.add(clientData);
        }

        String currentActivitiesTime = activitiesDetail != null ? activitiesDetail.getCreateTime() : "";
        // isEmpty also covers null, so the track message never gets a null time.
        if (TextUtils.isEmpty(currentActivitiesTime)) {
            currentActivitiesTime = "";
        }

        int pageType = this.pageType == 10 ? 2 : this.pageType;
        if (comments != null && comments.size() > 0) {
            commentUser = comments.get(comments.size() - 1).getCommentUser();
        }

        for (CommentBean commentBean : lastSendClientDataList) {

            SendMsgManager.SendCommentMsgBuilder.SendCommentMode sendCommentMode = SendMsgManager.SendCommentMsgBuilder.SendCommentMode.WEB_SOCKET;
            if (this.pageType != 6 && this.pageType != 7) {
                sendCommentMode = SendMsgManager.SendCommentMsgBuilder.SendCommentMode.HTTP_V2;
            }
            SendCommentTrackMsg trackMsg = new SendCommentTrackMsg(pageType, friendsSate, activitiesId, matchActivitiesId, peerUserId,
                    commentEmpty, "0".equals(commentUser), matchSource, matchModel, commentBean.getCommentType(), commentBean.getCommentContent(), commentBean.getAudioDuration(),
                    activitiesPhotoNum, lightNumber > 0, currentActivitiesTime, commentBean.getFilePath(),
                    activitiesText, activitiesImages, videoBean, comeAcrossActivitiesType, null, mPresenter.activitiesHasBg());
            SendMsgManager.SendCommentMsgBuilder commit = SendMsgManager.buildCommentMsg(sendCommentMode);
            commit.addTrackMsg(trackMsg);
            commit.send(IMCommentType.COMMENT_TYPE_IMG, mineUserId, activitiesId, peerUserId, commentBean, pageTypeToName(this.pageType, this.friendsSate));
        }
        //封装UI需要展示的数据
        binding.dView.notifyItemInsertedLast(true, lastSendClientDataList);
        insertAddFriendTips();
        updateMessage();
        insertNotifyMessage();
    }

    /**
    * Insert the notify message.
    */
    private void insertNotifyMessage() {
        if (!NotifyHintHelper.Companion.isNeedToInsertNotifyMessage(pageType)) {
            return;
        }

        String uploadPhotoSuccessTips =  getString(R.string.notify_hint_open_notification);

        CommentBean comment = new CommentBean();
        comment.setCommentType("10001");
        comment.setCommentContent(uploadPhotoSuccessTips);
        binding.dView.getAdapter().addData(comment);
        NotifyHintHelper.Companion.setNotifyHintAlreadyShow();
        SensorsUtil.postNotifyItemShowEvent(mPresenter.getPageSourceByFriendState(pageType, friendsSate));

        //通知开关状态
        final Boolean beforeChangeState = AppUtil.isNotificationEnabled(binding.dView.getContext());

        // This holder lets the lambdas share a mutable flag. Adding the observer while the
        // fragment is resumed immediately replays ON_RESUME, which only sets the flag. The next
        // ON_RESUME, after coming back from settings, runs the check. When the flag is already
        // set, a repeat tap adds no second observer.
        AtomicReference<Boolean> onResume = new AtomicReference<>(false);

        binding.dView.setNotifyItemClick((view) -> {
            NotifyHintHelper.Companion.goToOpenNotifySwitch(
                    getContext(),
                    (isOpen) -> {
                        if (isOpen) {
                            checkAndRemoveNotifyItem(false);
                        }
                        return null;
                    },
                    (isOpenSystem, isOpenApp) -> {
                        String pageSource = mPresenter.getPageSourceByFriendState(pageType, friendsSate);
                        if (!isOpenSystem) {
                            SensorsUtil.postClickNotifyItemEvent(pageSource, "system_notification");
                            if (onResume.get()) {
                                return null;
                            }
                            getLifecycle().addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> {
                                // only execute when in resume lifecycle
                                if (event == Lifecycle.Event.ON_RESUME) {
                                    if (!onResume.get()) {
                                        onResume.set(true);
                                    } else {
                                        // The outcome is reported only when notifications were off
                                        // before the tap.
                                        checkAndRemoveNotifyItem(!beforeChangeState);
                                    }
                                }
                            });
                        } else if (!isOpenApp) {
                            SensorsUtil.postClickNotifyItemEvent(pageSource, "app_notification");

                        }
                        return null;
                    }
            );
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * When the switch is now on, this removes the first type "10001" row and shows a success
     * toast, stopping at that row. When no row is removed, a false result is reported if reporting
     * was asked for.
     */
    private void checkAndRemoveNotifyItem(Boolean reportClickOpenNotifyResult) {
        if (NotifyHintHelper.Companion.isNotifySwitchOpen()) {
            List<CommentBean> data = binding.dView.getAdapter().getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if ("10001".equals(data.get(i).getCommentType())) {
                    binding.dView.getAdapter().removeAt(i);
                    ToastUtil.show(getString(R.string.notify_open_success));
                    if (reportClickOpenNotifyResult) {
                        SensorsUtil.postOpenNotifySettingResultEvent(true);
                    }
                    return;
                }
            }
        }

        if (reportClickOpenNotifyResult) {
            SensorsUtil.postOpenNotifySettingResultEvent(false);
        }
    }

    /**
     * Adds the add-friend tip in a stranger thread when the list size equals the threshold
     * exactly. For example, with 20 it fires when the 20th row exists, not at the 21st. The stored
     * list of peers has the form "a,b," and gets a leading comma for the check, so that ",b,"
     * matches whole ids only. addFriendUsers is read from storage in onLazyLoadingData.
     */
    private void insertAddFriendTips() {
        //非好友评论数达到阈值时插入加好友提示
        if (!"0".equals(friendsSate)) {
            int size = binding.dView.getComments().size();
            if (size == addFriendCommentNumber) {
                if (addFriendUsers == null || !("," + addFriendUsers).contains("," + peerUserId + ",")) {

                    if (addFriendUsers == null) {
                        SPUtil.putString("sp_add_friend_users", (new StringBuffer(peerUserId))
                                .append(",").toString());
                    } else if (!("," + addFriendUsers).contains("," + peerUserId + ",")) {
                        SPUtil.putString("sp_add_friend_users", new StringBuffer(addFriendUsers)
                                .append(",").append(peerUserId).append(",").toString());
                    }

                    SensorsDataAPI.sharedInstance().track("AddFriendCommentTips");


                    binding.dView.addTipsComment("遇上聊得来的人，不妨加个好友～ <font color=\"#446C9B\"><a href=\"addFriend\">添加好友</a></font>", 2);

                }

            }
        }

    }


    @Override
    public void onRetrySendMessage(CommentBean mClientComment) {
        String currentActivitiesTime = activitiesDetail != null ? activitiesDetail.getCreateTime() : "";
        if (currentActivitiesTime == null) {
            currentActivitiesTime = "";
        }
        int pageType = this.pageType == 10 ? 2 : this.pageType;
        String stickerGroupName = null;
        String commentType = mClientComment.getCommentType();
        if ("8".equals(commentType) || "101".equals(commentType)) {
            InteractionStickerBean interactionStickerBean = DBController.getInteractionStickerBean(mClientComment.getCommentContent(), mineUserId);
            if (interactionStickerBean != null) {
                stickerGroupName = interactionStickerBean.getGroupName();
            }
        }
        SendCommentTrackMsg sendCommentTrackMsg = new SendCommentTrackMsg(pageType, friendsSate, activitiesId, matchActivitiesId, peerUserId,
                commentEmpty, "0".equals(commentUser), matchSource, matchModel, mClientComment.getCommentType(), mClientComment.getCommentContent(), mClientComment.getAudioDuration(),
                activitiesPhotoNum, lightNumber > 0, currentActivitiesTime, mClientComment.getFilePath(),
                activitiesText, activitiesImages, videoBean, comeAcrossActivitiesType, stickerGroupName, mPresenter.activitiesHasBg());


        SendMsgManager.SendCommentMsgBuilder.SendCommentMode commentMode = SendMsgManager.SendCommentMsgBuilder.SendCommentMode.WEB_SOCKET;
        if (this.pageType == 6 || this.pageType == 7) {
            commentMode = SendMsgManager.SendCommentMsgBuilder.SendCommentMode.WEB_SOCKET;
        } else {
            commentMode = SendMsgManager.SendCommentMsgBuilder.SendCommentMode.HTTP_V2;
        }

        //文本、表情包与贴纸直接重发，图片和语音需本地文件存在
        if (mClientComment.getCommentType().equals("1")
                || mClientComment.getCommentType().equals("3")
                || mClientComment.getCommentType().equals("8")
                || commentType.equals("101")) {
            SendMsgManager.SendCommentMsgBuilder commit = SendMsgManager.buildCommentMsg(commentMode);
            commit.addTrackMsg(sendCommentTrackMsg);
            commit.send(mClientComment.getCommentType(), mineUserId, activitiesId, peerUserId, mClientComment, pageTypeToName(this.pageType, this.friendsSate));

        } else if (mClientComment.getCommentType().equals("2") || mClientComment.getCommentType().equals("5")) {

            if (!TextUtils.isEmpty(mClientComment.getFilePath())) {

                File file = new File(mClientComment.getFilePath());
                if (file.exists()) {
                    mClientComment.setFile(file);
                    SendMsgManager.SendCommentMsgBuilder commit = SendMsgManager.buildCommentMsg(commentMode);
                    commit.addTrackMsg(sendCommentTrackMsg);
                    commit.send(mClientComment.getCommentType(), mineUserId, activitiesId, peerUserId, mClientComment, pageTypeToName(this.pageType, this.friendsSate));
                } else {
                    ToastUtil.show("请重新上传");
                }

            }
        }

        if (binding != null && binding.dView != null) {
            EventBus.getDefault().post(new UpdateMessageEvent(commentTag, binding.dView.getLastSendComment()));
        }

    }

    @Override
    public void onAddEmoJiClick(StickerBean sticker, File thumbFile, int emojiWidth, int emojiHeight, int emojiLength) {
        sticker.setFile(thumbFile);
        StickerManager.INSTANCE.uploadSticker(sticker, emojiWidth, emojiHeight, emojiLength);
    }

    @Override
    public void onClearUpEmoJiClick() {
        Intent intent = new Intent(getActivity(), StickerListActivity.class);
        intent.putExtra("pageType ", 1);
        startActivity(intent);
    }

    /**
     * Keeps the dialog in mLoading so that hideLoading, called when RefreshEmoJiEvent has no
     * sticker, can dismiss it.
     */
    public void showLoading() {
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.isDestroyOnDismiss(true);
        LoadingDialog loadingDialog = new LoadingDialog(requireActivity());
        builder.asCustom(loadingDialog);
        loadingDialog.show();
        mLoading = loadingDialog;
    }

    public void hideLoading() {
        if (mLoading != null && !mLoading.isDismiss()) {
            mLoading.smartDismiss();
        }
    }

    @Override
    public void onAddPeerEmoJiClick(StickerBean sticker) {
        showLoading();
        StickerManager.INSTANCE.collectSticker(sticker, "post_page");
    }

    @Override
    public void onCommentReportClick(CommentBean selectComment) {
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("peerUserId", peerUserId);
        intent.putExtra("commentTag", commentTag);
        intent.putExtra("msgId", selectComment.getMsgId());
        mContext.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.report_slide_in_bottom, R.anim.report_stay);

    }

    @Override
    public void onCopyActivitiesText(View view) {
        ViewUtil.copyViewTextContent(getActivity(), view);
    }

    @Override
    public void onRevokedMsg(CommentBean clientComment, Boolean isCheck) {
        String revokedCommentTag = clientComment.getCommentTag();
        if (TextUtils.isEmpty(revokedCommentTag))
            revokedCommentTag = commentTag;

        int revokedActivitiesId = clientComment.getActivitiesId();
        if (revokedActivitiesId <= 0) {
            revokedActivitiesId = activitiesId;
        }
        String revokedToUserId = clientComment.getToUserId();
        if (TextUtils.isEmpty(revokedToUserId)) {
            revokedToUserId = peerUserId;
        }

        String commentType = clientComment.getCommentType();
        String messageType;
        switch (commentType) {
            case "1":
                messageType = "text";
                break;
            case "2":
                messageType = "photo";
                break;
            case "5":
                messageType = "voice";
                break;
            case "3":
            case "8":
            case "101":
                messageType = "sticker";
                break;
            default:
                messageType = "text";
                break;
        }
        RevokedMsgManager.Companion.getInstance().revokedCommentMsg(
                revokedActivitiesId,
                revokedCommentTag,
                clientComment.getMsgId(),
                clientComment.getMsgTag(),
                revokedToUserId,
                "0".equals(friendsSate),
                pageTypeToName(pageType, friendsSate),
                isCheck,
                messageType);
    }

    @Override
    public void onCommentStickerClick(String commentUser, String filePath, int width, int height) {
        Intent intent = new Intent(getActivity(), ImageStickerActivity.class);
        intent.putExtra("commentUser", commentUser);
        intent.putExtra("content", filePath);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        startActivity(intent);
    }

    @Override
    public void getLightUserInfoData() {
        if (activitiesId > 0) {
            mPresenter.requestLightUserInfo(activitiesId, "1".equals(targetUser) ? peerUserId : "");
        }

    }

    @Override
    public void showSendStickerTips() {
        // Only the visible fragment shows the tip.
        if (isVisibleToUser) {
            if (binding != null) {
                binding.dView.showSendStickerTips();
            }
        }
    }

    @Override
    public void onClickTipsGuide() {
        startActivity(new Intent(getActivity(), FraudGuideActivity.class));
        SensorsUtil.track_im("EnterAntiSpamGuide", "comment");
    }

    @Override
    public String getCommentTagDir() {
        return commentTag;
    }

    @Override
    public boolean onCheckFriendState() {
        return !TextUtils.equals(friendsSate, "0");
    }

    private PermissionToast permissionToast;

    @Override
    public boolean onCheckRecorderPermission() {
        if (getActivity() == null)
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                if (permissionToast == null)
                    permissionToast = new PermissionToast(getActivity());
                permissionToast.start(getActivity(), Manifest.permission.RECORD_AUDIO);
                requestPermissions(permissions, 111);
                return true;
            }
        }
        return false;
    }

    @Override
    public void toPlayVideo(View v, VideoBean videoBean) {
        if (videoBean == null)
            return;
        int sourceType = 0;
        if (pageType == 1) {
            sourceType = 1;
        } else if (pageType == 2 || pageType == 10) {
            sourceType = 5;
        } else if (pageType == 3 || pageType == 11) {
            sourceType = "0".equals(friendsSate) ? 3 : 2;
        } else if (pageType == 4) {
            sourceType = 6;
        } else if (pageType == 6) {
            sourceType = 10;
        } else if (pageType == 7) {
            sourceType = "0".equals(friendsSate) ? 8 : 9;
        } else if (pageType == 9) {
            sourceType = "0".equals(friendsSate) ? 12 : 11;
        } else if (pageType == 12) {
            sourceType = 24;
        } else if (pageType == 13) {
            sourceType = 25;
        }

        PreviewActivitiesVideoActivity.openPreview(getActivity(), v, null, videoBean.getCdn(), videoBean.getPath(), videoBean.getToken()
                , videoBean.getWidth(), videoBean.getHeight(), videoBean.getImageCdn() + videoBean.getImagePath(),
                videoBean.getDuration(), true, sourceType, peerUserId, activitiesId);

    }

    @Override
    public void onPlayAudioMessage(final String targetPath, int position) {
        if (isDetached() || isRemoving()) return;

        if (binding != null && binding.dView != null) {
            final CommentBean currentPlayCommentBean = binding.dView.getComments().get(position);
            if (currentPlayCommentBean.getCommentTag() == null && this.commentTag != null) {
                currentPlayCommentBean.setCommentTag(this.commentTag);
            }
            boolean preCheckPlay = mPresenter.checkPlayFileExists(currentPlayCommentBean, targetPath, position);
            if (!preCheckPlay) return;
            AudioPlayManager.getInstance().play(targetPath, position, new AudioPlayStateListener() {
                @Override
                public void onStartPlay() {
                    binding.dView.startPlayAnimation();
                    if (currentPlayCommentBean.getFile() == null) {
                        currentPlayCommentBean.setFilePath(targetPath);
                        currentPlayCommentBean.setPlayState(0);
                        DBController.updateData(currentPlayCommentBean);
                    }
                }

                @Override
                public void onComplete() {
                    if (binding != null) {
                        binding.dView.stopPlayAnimation();
                    }
                }
            });

        }
    }

    @Override
    public void inputtingNotify() {

        if (this.mPresenter != null) {
            if (!TextUtils.isEmpty(peerUserId) && !TextUtils.isEmpty(commentTag)) {
                this.mPresenter.inputtingNotify(peerUserId, commentTag);
            }
        }
    }

    @Override
    public void onPreviewInteractionSticker(CommentBean commentBean) {
        if (commentBean == null) {
            return;
        }
        InteractionStickerPreviewActivity.Preview.previewAssetsSticker(requireContext(), commentBean.getCommentContent(), commentBean.getStickerInteracted() == 1);
    }

    @Override
    public void onInteractSticker(String stickerId, String assetIndex) {
        SendMsgManager.sendInteractStickerMessage(stickerId, assetIndex);
    }

    private LoadingDialog mLoading;
    private boolean storyShowMask;
    private String storyNickname;
    private String storyAvatarName;
    private String activitiesType;


    private void pushReadingTime() {
        //已点亮不提交阅读时间
        if (pageType == 1) {
            if (lightNumber <= 0) {
                if (mPresenter != null)
                    mPresenter.requestPushCaReadTime(activitiesId, caReadStartTime, System.currentTimeMillis());
            }

        }
    }

    @Override
    public String pageTypeToName(int pageType, String friendsSate) {
        switch (pageType) {
            case 1:
                return "comeacross_post_page";
            case 2:
                return "story_post_page";
            case 3:
                if ("0".equals(friendsSate)) {
                    return "friend_post_page";
                } else {
                    return "stranger_post_page";
                }
            case 4:
                return "my_post_comment_page";
            case 6:
                return "my_chat_post_page";
            case 7:
                if ("0".equals(friendsSate)) {
                    return "friend_chat_post_page";
                } else {
                    return "stranger_chat_post_page";
                }
            case 9:
                if ("0".equals(friendsSate)) {
                    return "friend_profile_album_post_page";
                } else {
                    return "stranger_profile_album_post_page";
                }
            case 10:
                return "story_post_list_page";
            case 11:
                return "resonant_post_card";
            case 12:
                return "encounter_post_page";
            default:
                return "other";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread shown now: comments arriving for it are stored read (WsReceiveMsgManager.isOpen).
        WsReceiveMsgManager.INSTANCE.setCurrentShowMd5CommentTag(md5CommentTag);

        if (binding != null && binding.dView != null) {
            binding.dView.onResume();
        }
        // The scroll state is refreshed on every resume.
        binding.dView.notifyScrollRefresh();
        if (pageType == 1) {
            //开始计算阅读时间
            caReadStartTime = System.currentTimeMillis();
        }

        // The screenshot observer is registered on each resume and removed in onPause, so it only
        // fires while this page is in front.
        if (isPageNeedToScreenShotListener()) {
            ScreenShotFileObserverManager.registerScreenShotFileObserver(ActivitiesDetailFragment.this);
        }
    }

    @Override
    public void finishScreenShot(String screenShotPath) {

        if (binding != null && binding.dView != null) {
            HashMap<String, Object> params = null;

            if (pageType == 1) {
                params = new HashMap<>();
                params.put("current_page", "comeacross_post_page");

            } else if (pageType == 3) {

                params = new HashMap<>();
                if ("0".equals(friendsSate)) {
                    params.put("current_page", "friend_post_page");
                } else {
                    params.put("current_page", "stranger_post_page");
                }
            } else if (pageType == 2 || pageType == 10) {
                params = new HashMap<>();
                params.put("current_page", "story_post_page");
            } else if (pageType == 6) {
                params = new HashMap<>();
                params.put("current_page", "my_chat_post_page");
            } else if (pageType == 4) {
                params = new HashMap<>();
                params.put("current_page", "my_post_comment_page");
            }

            if (params != null) {
                params.put("is_post_lightup", binding.dView.isLightUp() ? "true" : "false");
                SensorsUtil.reportMap("TakeScreenshotOnPage", params);
            }
        }
    }

    /**
     * 是否为浏览页中的文字多/少类动态
     *
     * @return
     */
    private boolean isFromKHActivitiesInComeAcross() {
        return pageType == 1 && (TextUtils.equals(matchSource, "activities_text_less")
                || TextUtils.equals(matchSource, "activities_text_more"));
    }

    @Override
    public void beganScreenShot(String screenShotPath) {
        shareActivities(false);
    }

    @Override
    public void shareActivities(boolean hasReport) {

        if (pageType == 1) {
            //上报是否带背景图
            if (hasReport) {
                SensorsUtil.reportSharePostClick("comeacross_post_page",
                        activitiesDetail != null && activitiesDetail.getBgdImage() != null && !TextUtils.isEmpty(activitiesDetail.getBgdImage().getImage()));
            }

            if (activitiesDetail == null || activitiesId <= 0) {
                return;
            }

            if(activitiesDetail.checkContentIsEmpty()){
                return;
            }

            //大图时拦截跳转
            if (binding.dView != null && binding.dView.isShowingFullImage()) {
                return;
            }

            if(isFromKHActivitiesInComeAcross()){
                return;
            }

           int allComeAcrossTimes = getArguments().getInt("allComeAcrossTimes");

            ShareActivitiesActivity.openComeAcrossShareTemplate(
                    requireContext(),
                    1,
                    activitiesDetail.getActivitiesType(),
                    activitiesDetail.getActivitiesText(),
                    activitiesDetail.getActivitiesImages(),
                    activitiesDetail.getActivitiesImageInfo(),
                    activitiesDetail.getVideo(),
                    activitiesDetail.getBgdImage(),
                    allComeAcrossTimes,
                    binding.dView.isLightUp()
            );
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (binding != null && binding.dView != null) {
            binding.dView.onPause();
        }

        // This ends the timer that sendLightUserInfoSuccess started, so each visible period is
        // measured once.
        mPresenter.trackTimerEnd(pageType, friendsSate);

        pushReadingTime();

        if (binding != null && binding.dView != null) {
            binding.dView.closeCountdown();
        }
        if (AudioPlayManager.getInstance().isPlay()) {
            AudioPlayManager.getInstance().stop();
        }
        // Pairs with the registration in onResume.
        ScreenShotFileObserverManager.removeLister(this);

    }

    /**
     * 判断是否注册过监听截图的页面
     *
     * @return
     */
    private Boolean isPageNeedToScreenShotListener() {
        return pageType == 1
                || pageType == 3
                || pageType == 2 ||
                pageType == 10 ||
                pageType == 6 ||
                pageType == 4 ||
                pageType == 11;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //震动停止
        VibratorUtil.vibrateCancel();

        //点亮中页面 Destroy 后点亮状态重置
        if (binding != null && binding.dView != null) {
            binding.dView.endLightUpLoading(lightUpState);
        }
        //页面摧毁关闭音频
        AudioPlayManager.release();
    }

    @Subscribe
    public void packUpViewEvent(PackUpEvent packUpEvent) {
        if (binding != null && binding.dView.getMsgEditText() != null) {
            KeyBoardUtil.hideSoftInput(getActivity(), binding.dView.getMsgEditText());
        }
        if (binding != null && binding.dView.getPanelSwitchHelper() != null) {
            binding.dView.getPanelSwitchHelper().hookSystemBackByPanelSwitcher();
        }
    }

    @Subscribe
    public void reportContentEvent(ReportContentEvent event) {
        if (event != null) {
            boolean isSubmitReport = event.isSubmitReport;
        }

    }

    /**
     * Without a threadMode this runs on the posting thread. It also receives the LightUpEvent this
     * fragment posts on page 1, which cancels its own attach tips.
     */
    @Subscribe
    public void cancelLightUpTipEvent(LightUpEvent event) {
        if (event != null) {
            if (binding != null) {
                binding.dView.cancelLightUpAttachTips();
            }
        }
    }

    @Subscribe
    public void refreshEmoJiEvent(RefreshEmoJiEvent eventBus) {
        if (eventBus.sticker == null) {
            hideLoading();
            return;
        }
        if (binding != null) {
            binding.dView.showStickerTips();
        }
    }

    @Subscribe
    public void addFriendEvent(AddFriendEvent event) {
        if (isVisibleToUser) {
            mPresenter.requestApplyFriend(peerUserId, event.getFriend_request_source());
        }

    }

    public boolean hookOnBackPressed() {
        // Returns true when the input panel consumed the back press.
        if (binding.dView.getPanelSwitchHelper() != null && binding.dView.getPanelSwitchHelper().hookSystemBackByPanelSwitcher()) {
            return true;
        } else {
            return false;
        }
    }

    public void updateMessage() {
        // Tells the message list which comment was last sent in this thread.
        if (binding != null && binding.dView != null) {
            EventBus.getDefault().post(new UpdateMessageEvent(commentTag, binding.dView.getLastSendComment()));
        }
    }

    @Override
    public void onLazyLoadingData() {
        if (binding != null) {
            binding.dView.requestLLCContainerLayout();
            binding.dView.showLightUpTips();
        }
        if (pageType == 6 || pageType == 7) {
            mPresenter.reportReadComments(commentTag, md5CommentTag);
        }
        if (pageType == 1 && activitiesId != 20200202) {
            mPresenter.requestReadComeAcross(matchActivitiesId, activitiesId, matchSource, matchModel, activitiesPhotoNum, countPushPost, comeAcrossActivitiesType);
        }

        if (binding != null && storyShowMask) {
            binding.dView.hiddenStoryMaskAnim();
        }
        addFriendUsers = SPUtil.getString("sp_add_friend_users");
    }

    @Override
    public void onNotFirstLoadingData() {
        if(binding != null){
            binding.dView.requestLayout();
            binding.dView.requestLLCContainerLayout();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Either bean may be null; initDetailView replays only the non-null ones.
        super.onSaveInstanceState(outState);
        outState.putSerializable("activitiesDetail", activitiesDetail);
        outState.putSerializable("activitiesDetailLight", activitiesDetailLight);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissionToast != null)
            permissionToast.cancel();

        // When the microphone was denied and the system will no longer ask, a dialog offers to
        // open the app settings page.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(permissions[0])) {
                DialogManager.showTips(getActivity(), "开启麦克风权限后才能发语音哦", "请前往「手机设置 -> 可话 -> 权限」中打开麦克风权限",
                        "取消", "前往设置", () -> AppUtil.goApplicationInformationPage(getActivity()));
            }
        }
    }

    @Override
    public void notifyResonanceCardUpdate(RequestResult<ActivitiesDetailBean> result) {
        binding.dView.notifyResonanceCardUpdate(result);
    }

    @Override
    public void addTwoWayLightTipsInList(String tips) {
        if (lightUpState != 2) {
            binding.dView.addTipsComment(tips);
        }
    }

    @Override
    public String getPeerUserID() {
        return peerUserId;
    }
}
