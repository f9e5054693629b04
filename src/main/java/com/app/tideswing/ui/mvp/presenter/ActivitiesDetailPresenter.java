/*
 * Presenter for a post detail screen. It sends HTTP requests for the post, its light-up state,
 * pages of comments, and read and interaction reports, then passes the parsed results to the view
 * from getView(). Each callback re-checks getView() because the screen can go away before a
 * response arrives. Local comment rows are read and rewritten through DBController on the cached
 * thread pool, and view updates from those tasks go back through ThreadUtils.runOnUiThread. The
 * detail returned by requestActivitiesDetail is kept in a field and reused for comment avatars and
 * the background flag, while trackActivitiesContent supplies the text, images and video used to
 * compute the analytics content type. The remaining methods map page type numbers and friend state
 * to Sensors analytics event names and page names.
 */
package com.app.tideswing.ui.mvp.presenter;

import android.text.TextUtils;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.http.websocket.comment.IMCommentType;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.env.SendMsgManager;
import com.app.tideswing.env.WsReceiveMsgManager;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.ActivitiesCommentBean;
import com.app.tideswing.model.ActivitiesDetailBean;
import com.app.tideswing.model.ActivitiesDetailLightBean;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.LightUpBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.eventbus.ConnectEvent;
import com.app.tideswing.model.eventbus.UpdateHomeNumEvent;
import com.app.tideswing.model.message.CommentActivities;
import com.app.tideswing.repository.ActivitiesRepository;
import com.app.tideswing.ui.mvp.contract.ActivitiesDetailContract;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.JsonUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.StringUtil;
import com.app.tideswing.utils.ThreadUtils;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.event.EventPost;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one detail screen, and its fields carry state between the network callbacks
 * and the tracking calls.
 */
public class ActivitiesDetailPresenter extends ActivitiesDetailContract.Presenter {

    /**
     * A value above 0 makes a failed light-up keep its local pending comment row instead of
     * deleting it. The default of 0 means the row is deleted.
     */
    public int resonanceActivitiesId = 0;
    /**
     * The three content fields are set only by trackActivitiesContent and stay null until it runs.
     * SensorsUtil.getContentType reads them when a come-across read or light-up is tracked.
     */
    private String activitiesText;
    private List<String> activitiesImages;
    private VideoBean videoBean;
    /**
     * Holds the last detail loaded by requestActivitiesDetail and is null before that.
     * requestCommentList uses it for light-comment avatars and activitiesHasBg uses it for the
     * background check.
     */
    private ActivitiesDetailBean activitiesDetailBean;

    @Override
    public void requestActivitiesDetail(int viewpagerSelectPosition, int activitiesId) {
        CommonParams.Builder builder = HttpManager.get(Apis.GET_ACTIVITIES_DETAIL);
        builder.tag(getView()).
                params("activitiesId", activitiesId).
                build().
                enqueue(new StringCallback<BaseModel<ActivitiesDetailBean>>() {
                    @Override
                    public void onSuccess(BaseModel<ActivitiesDetailBean> model, Object... extra) {
                        activitiesDetailBean = model.getResult();
                        if (getView() != null && activitiesDetailBean != null) {
                            getView().sendDetailSuccess(activitiesDetailBean);
                        }

                    }

                    @Override
                    public void onFailure(ErrorModel model) {
                        // Error 5002 gets its own path, and every other code shows the server
                        // message as a toast. Nothing at all happens while the view is detached,
                        // including the database update below.
                        if (getView() != null && model.getError() != 5002) {
                            ToastUtil.show(model.getMessage());
                        } else if (getView() != null && model.getError() == 5002) {
                            // For 5002 the view switches to the deleted-post state, and the cached
                            // CommentActivities row for this id is marked "-1" off the main
                            // thread.
                            getView().sendShowDeleteActivities();
                            ThreadUtils.getCachedPool().execute(() -> {
                                CommentActivities activities = DBController.queryCommentActivities(activitiesId);
                                if (activities != null) {
                                    // "-1" is the state that checkResonanceItemAndSetData treats
                                    // as already resolved. A card in that state skips the network
                                    // check.
                                    activities.setActivitiesState("-1");
                                    DBController.updateData(activities);
                                }

                            });
                        }
                    }
                });
    }

    @Override
    public void requestLightUserInfo(int activitiesId, String userId) {
        CommonParams.Builder builder = HttpManager.get(Apis.GET_ACTIVITIES_DETAIL_LIGHT_USER_INFO);
        builder.tag(getView()).
                params("activitiesId", activitiesId);
        if (!TextUtils.isEmpty(userId)) {
            builder.params("userId", userId);
        }
        builder.build().
                enqueue(new StringCallback<BaseModel<ActivitiesDetailLightBean>>() {
                    @Override
                    public void onSuccess(BaseModel<ActivitiesDetailLightBean> model, Object... extra) {
                        ActivitiesDetailLightBean data = model.getResult();
                        if (getView() != null && data != null) {
                            getView().sendLightUserInfoSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel model) {
                        if (getView() != null) {

                        }
                    }
                });
    }

    @Override
    public void requestLightUpActivities(int activitiesId, int postLightupResult, String msgTag, String source, int pageType) {
        // The source parameter comes from the view's own mapping of pageType and source, so the
        // view must be attached when this is called.
        String sourceType = getView().pageTypeToName(pageType, source);

        CommonParams.Builder builder = HttpManager.postString(Apis.LIGHT_UP_ACTIVITIES);
        builder.tag(getView()).
                params("activitiesId", activitiesId).
                params("lightActivities", postLightupResult).
                params("source", sourceType).
                build().
                enqueue(new StringCallback<BaseModel<LightUpBean>>() {
                    @Override
                    public void onSuccess(BaseModel<LightUpBean> model, Object... extra) {
                        LightUpBean data = model.getResult();
                        if (getView() == null) {
                            return;
                        }
                        // Success passes an empty message. The 4006 failure path reuses the same
                        // view method with null data and the server message, so the view tells the
                        // two cases apart by the data argument.
                        getView().sendLightUpActivitiesSuccess(data, "");
                        getView().sendCommentTag(data.getCommentTag());
                        // Only page type 11 also stores or refreshes the two-way light hint row.
                        if (pageType == 11) {
                            saveTwoWayLightHint(activitiesId, data);
                        }
                        // This rekeys the pending local row to the server commentTag and msgId, so
                        // later lookups by the new md5 tag find it.
                        updateComment(true, msgTag, data.getMsgId(), data.getCommentTag());
                    }

                    @Override
                    public void onFailure(ErrorModel model) {
                        if (getView() == null) {
                            return;
                        }
                        getView().sendLightUpActivitiesFailure();
                        // The failure code picks the reaction. For example, 4006 forwards the
                        // message through sendLightUpActivitiesSuccess(null, msg), 5002 shows the
                        // deleted state, and any other code, such as 500, shows a toast.
                        if (model.getError() == 4006 || model.getError() == 5002) {
                            if (model.getError() == 5002) {
                                getView().sendShowDeleteActivities();
                            } else {
                                if (getView() != null) {
                                    getView().sendLightUpActivitiesSuccess(null, model.getMessage());
                                }
                            }
                        } else {
                            ToastUtil.show(model.getMessage());
                        }
                        // When resonanceActivitiesId is set, the method returns here and the
                        // pending local row survives. Otherwise it is deleted through
                        // updateComment(false, ...).
                        if (resonanceActivitiesId > 0) {
                            return;
                        }
                        updateComment(false, msgTag, null, null);
                    }
                });
    }

    @Override
    public void requestCommentList(int activitiesId, String peerUserId, int page, int pageType) {
        CommonParams.Builder builder = HttpManager.get(Apis.GET_USER_COMMENT);
        builder.tag(getView()).
                params("activitiesId", activitiesId).
                params("peerUserId", peerUserId).
                params("page", page).
                params("row", 20).
                build().
                enqueue(new StringCallback<BaseModel<ActivitiesCommentBean>>() {
                    @Override
                    public void onSuccess(BaseModel<ActivitiesCommentBean> model, Object... extra) {
                        ActivitiesCommentBean data = model.getResult();
                        if (getView() != null && data != null) {
                            List<CommentBean> list = data.getList();
                            if (list != null && list.size() > 0) {
                                // The md5 tag is computed once per page from the stored current
                                // user id and the server commentTag, and every row in the page
                                // gets that same value.
                                String fromUserId = SPUtil.getString("sp_user_id");
                                String md5CommentTag = StringUtil.md5CommentTag(fromUserId, data.getCommentTag());
                                for (int i = 0; i < list.size(); i++) {
                                    CommentBean comment1 = list.get(i);
                                    // Only on page type 1 does a type "4" comment get a fixed hint
                                    // sentence appended to its text.
                                    if (pageType == 1 && "4".equals(comment1.getCommentType())) {
                                        String commentText = comment1.getCommentContent() + "，点亮的人先说话哦";
                                        comment1.setCommentContent(commentText);
                                    }
                                    // Light comments take the post author's avatar from the cached
                                    // detail, so they stay without one if the detail has not
                                    // loaded yet.
                                    if (IMCommentType.COMMENT_TYPE_LIGHT.equals(comment1.getCommentType()) && activitiesDetailBean != null) {
                                        comment1.setPeerUserAvatar(activitiesDetailBean.getAvatarName());
                                    }
                                    // A resonance card carries its post as JSON in the comment
                                    // text. It is parsed into a CommentActivities object and
                                    // attached as the resonance data.
                                    if (comment1.getCommentType().equals(IMCommentType.COMMENT_TYPE_RESONANCE_CARD)) {
                                        CommentActivities jsonObject = JsonUtil.toObject(comment1.getCommentContent(), CommentActivities.class);
                                        comment1.setFromUserId(peerUserId);
                                        comment1.setResonance(jsonObject);
                                    }
                                    // Every row is stamped with the post id, the peer as sender,
                                    // the shared md5 tag, and a create time copied from
                                    // commentTimestamp.
                                    comment1.setActivitiesId(activitiesId);
                                    comment1.setFromUserId(peerUserId);
                                    comment1.setMd5CommentTag(md5CommentTag);
                                    list.get(i).setCreateTime(comment1.getCommentTimestamp());
                                }
                            }
                            // This also runs for a null or empty list, so the view still receives
                            // the commentTag, the timestamp and the last-page flag.
                            getView().sendCommentListSuccess(data.getCommentTag(), list, data.getTimestamp(), data.isLastPage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel model) {
                        // Error 5002 is silent here. Any other failure shows the server message.
                        if (model.getError() != 5002) {
                            ToastUtil.show(model.getMessage());
                        }
                    }
                });
    }


    @Override
    public void loadDateBaseCommentData(int activitiesId, String commentTag, String userId, int page) {
        ThreadUtils.getCachedPool().execute(() -> {
            List<CommentBean> comments = WsReceiveMsgManager.getCommentOffset(activitiesId, commentTag, userId, page);
            try {
                // The user looked up by commentTag supplies the avatar for light comments inside
                // checkResonanceItemAndSetData.
                UserBean user = DBController.queryUser(commentTag);
                checkResonanceItemAndSetData(comments, user);
            } catch (Exception e) {
                e.getMessage();
            } finally {
                // Because this runs in finally, the view receives the list even when decoration
                // throws. In that case some rows may be left undecorated.
                ThreadUtils.runOnUiThread(() -> {
                    if (getView() != null) {
                        getView().sendDateBaseCommentData(comments);
                    }
                });

            }

        });
    }

    /**
     * Walks the list in order and sets the avatar on each light comment until the first resonance
     * card, then stops there whatever happens. For example, with [light, text, card, light] the
     * first light row gets an avatar, the card is handled, and the last light row is left
     * unchanged. At most one post state request starts per call.
     */
    private void checkResonanceItemAndSetData(List<CommentBean> comments, UserBean user) {
        // The size is read once. The only removal is followed at once by return, so the loop never
        // indexes past the shortened list.
        int size = comments.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            CommentBean comment = comments.get(i);
            if (IMCommentType.COMMENT_TYPE_LIGHT.equals(comment.getCommentType())) {
                comment.setPeerUserAvatar(user.getAvatarName());
            }
            if (!comment.getCommentType().equals(IMCommentType.COMMENT_TYPE_RESONANCE_CARD)) {
                continue;
            }
            CommentActivities jsonObject = JsonUtil.toObject(comment.getCommentContent(), CommentActivities.class);

            if (jsonObject == null) {
                // A card whose JSON did not yield an object is dropped from the list that will be
                // shown.
                comments.remove(i);
                return;
            }
            comment.setResonance(jsonObject);
            CommentActivities dbCommentActivities = DBController.queryCommentActivities(jsonObject.getActivitiesId());

            // dbState starts as "" so the "-1" comparison below works when there is no local row.
            String dbState = "";
            if (dbCommentActivities != null) {
                dbState = dbCommentActivities.getActivitiesState();
                // The local copy replaces the parsed one, so a state stored locally, such as "-1",
                // is what the view shows.
                comment.setResonance(dbCommentActivities);
            }

            // If either the card's own JSON or the local row already says "-1", no request is
            // made.
            if (jsonObject.getActivitiesState().equals("-1") || dbState.equals("-1")) {
                return;
            }
            getActivitiesAndCheckState(jsonObject.getActivitiesId(), dbCommentActivities);
            break;
        }
    }

    @Override
    public void getActivitiesAndCheckState(int activitiesId, CommentActivities dbCommentActivities) {
        // The lambda parameter shadows the activitiesDetailBean field, so this response never
        // replaces the cached screen detail.
        ActivitiesRepository.INSTANCE.getActivityById(activitiesId, activitiesDetailBean -> {
            if (getView() != null) {
                getView().notifyResonanceCardUpdate(activitiesDetailBean);
            }
            Boolean isDeleted = activitiesDetailBean.getData() == null;
            EventPost resonantPostCard = new EventPost("RevealResonantPostCard", 4.0F);
            resonantPostCard.put("is_post_deleted", isDeleted);
            resonantPostCard.put("post_id", activitiesId);
            if (dbCommentActivities != null) {
                resonantPostCard.put("opponent_user_id", dbCommentActivities.getActivitiesUser());
                // The card type is "2" when getIsBack() is true and "1" otherwise. Both this and
                // the opponent id are sent only when a local row exists.
                resonantPostCard.put("resonant_post_card_type", dbCommentActivities.getIsBack() ? "2" : "1");
            }
            resonantPostCard.send();

            // Marking the local row "-1" lets later loads of this card skip the request.
            if (isDeleted && dbCommentActivities != null) {
                dbCommentActivities.setActivitiesState("-1");
                DBController.updateData(dbCommentActivities);
            }

            // The repository callback type requires a return value, and this one returns null.
            return null;
        });
    }

    @Override
    public void requestAudioFile(CommentBean newComment) {
        HttpCommon.downloadAudioMessage(newComment.getCommentTag(), newComment.getMsgId(), newComment.getCommentContent(),
                new HttpCommon.DownloadAudioListener() {
                    @Override
                    public void onSuccess(String filePath) {
                        newComment.setFilePath(filePath);
                        if (getView() != null) {
                            getView().disposeNewComment(newComment);
                        }

                        ThreadUtils.getCachedPool().execute(() -> DBController.updateData(newComment));
                    }

                    @Override
                    public void onFailure() { }
                });
    }

    @Override
    public boolean checkPlayFileExists(CommentBean message, String filePath, int position) {
        // A null path becomes "", which is not an existing file, so it always takes the download
        // branch.
        File audioFile = new File(filePath == null ? "" : filePath);
        if (!audioFile.exists()) {
            HttpCommon.downloadAudioMessage(message.getCommentTag(), message.getMsgId(), message.getCommentContent(),
                    new HttpCommon.DownloadAudioListener() {
                        @Override
                        public void onSuccess(String filePath) {
                            if (getView() != null) {
                                getView().onPlayAudioMessage(filePath, position);
                            }
                        }

                        @Override
                        public void onFailure() {
                            ToastUtil.show("文件下载失败");
                            // File.delete returns false whenever nothing was removed, including
                            // when no file exists, and that result is logged.
                            if (!audioFile.delete()) {
                                KHLog.e("checkPlayFileExists", "audioFile.delete() Fail!");
                            }
                        }
                    });
            return false;
        }
        return true;
    }

    /**
     * Finds the local row by its current md5 tag. If no row is found, nothing happens.
     */
    private void updateComment(boolean update, String md5CommentTag, String msgId, String commentTag) {
        ThreadUtils.getCachedPool().execute(() -> {
            CommentBean comment = DBController.queryComment(md5CommentTag);
            if (comment != null) {
                if (update) {
                    // The update branch keeps the old msgId when the new one is empty. It then
                    // sets the new commentTag and recomputes the md5 tag from the stored user id,
                    // so the row is found under the server tag from now on.
                    if (!TextUtils.isEmpty(msgId)) {
                        comment.setMsgId(msgId);
                    }
                    comment.setCommentTag(commentTag);
                    String fromUserId = SPUtil.getString("sp_user_id");
                    String newMd5CommentTag = StringUtil.md5CommentTag(fromUserId, commentTag);
                    comment.setMd5CommentTag(newMd5CommentTag);
                    DBController.updateData(comment);
                } else {
                    // The failure branch removes the pending row completely.
                    DBController.deleteData(comment);
                }
            }
        });
    }

    /**
     * Keeps one hint row per commentTag. An existing row has its tag and md5 tag refreshed, and a
     * missing one is created as a two-way light hint and shown in the list.
     */
    private void saveTwoWayLightHint(int activitiesId, LightUpBean data) {
        String commentTag = data.getCommentTag();
        ThreadUtils.getCachedPool().execute(() -> {
            // The lookup uses the raw server commentTag, not an md5 tag, unlike updateComment.
            CommentBean comment = DBController.queryComment(commentTag);
            if (comment != null) {
                // The local variable holds the raw tag first and is then overwritten with its md5
                // form for the current user.
                String md5CommentTag = commentTag;
                comment.setCommentTag(md5CommentTag);
                String currentUserId = SPUtil.getString("sp_user_id");

                md5CommentTag = StringUtil.md5CommentTag(currentUserId, md5CommentTag);

                comment.setMd5CommentTag(md5CommentTag);
                DBController.updateData(comment);
            } else {
                CommentBean twoWayLight = new CommentBean();
                twoWayLight.setTwoWayLightHintData(activitiesId, data.getCommentTag());
                DBController.insertData(twoWayLight);

                // The view is told on the UI thread, and only for a newly inserted hint, so a
                // repeated light-up does not add a second tip.
                ThreadUtils.runOnUiThread(() -> {
                    if (getView() != null) {
                        getView().addTwoWayLightTipsInList(twoWayLight.getCommentContent());
                    }
                });
            }
        });
    }

    @Override
    public void requestPushCaReadTime(int activitiesId, long startTime, long endTime) {
        CommonParams.Builder builder = HttpManager.postString(Apis.CA_READING_TIME);
        builder.params("activitiesId", activitiesId).
                params("startReadingTime", startTime).
                params("endReadingTime", endTime).
                build().
                enqueue(new StringCallback<Object>() {
                    @Override
                    public void onSuccess(Object model, Object... extra) {

                    }

                    @Override
                    public void onFailure(ErrorModel model) {
                    }
                });
    }


    @Override
    public void requestReadInteraction(int pageType, int activitiesId, String peerUserId) {
        CommonParams.Builder builder = HttpManager.put(Apis.GET_USER_INTERACTION);
        builder.params("activitiesId", activitiesId).
                params("peerUserId", peerUserId).
                build().
                enqueue(new StringCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model, Object... extra) {
                        // Page type 1 posts UpdateHomeNumEvent, 6 and 7 post an unread-count
                        // event, and any other page type posts nothing.
                        if (pageType == 1) {
                            EventBus.getDefault().post(new UpdateHomeNumEvent(true));
                        } else if (pageType == 6 || pageType == 7) {
                            EventBus.getDefault().post(new ConnectEvent.UnReadCountEvent(2, "2", 0));//刷新交互列表
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel model) {

                    }
                });
    }

    @Override
    public void requestReadComeAcross(int activitiesId, int matchActivitiesId, String enterFrom, String senderActivities, int activitiesPhotoNum, int frequency, String activitiesType) {
        // The two text-length entry values are merged into "first_comeacross_feedback" before
        // tracking.
        if ("activities_text_less".equals(enterFrom) || "activities_text_more".equals(enterFrom)) {
            enterFrom = "first_comeacross_feedback";
        }
        CommonParams.Builder builder = HttpManager.put(Apis.PUT_COME_ACROSS_READ);
        // enterFrom is reassigned above, so an effectively final copy is needed for the anonymous
        // callback to capture it.
        String finalEnterFrom1 = enterFrom;
        builder.tag(getView()).
                params("activitiesId", activitiesId).
                params("matchActivitiesId", matchActivitiesId).
                build().
                enqueue(new StringCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model, Object... extra) {
                        if (getView() != null) {
                            getView().sendReadSuccess(1);
                        }
                        // The content type is computed when the response arrives, from whatever
                        // trackActivitiesContent last stored.
                        SensorsUtil.trackComeAcrossRead("ReadComeacrossPost", matchActivitiesId, activitiesId, finalEnterFrom1, senderActivities, activitiesPhotoNum, SensorsUtil.getContentType(activitiesText, activitiesImages, videoBean), true, "", frequency, SensorsUtil.getActivitiesContentType(activitiesType), false);
                    }

                    @Override
                    public void onFailure(ErrorModel model) {
                        SensorsUtil.trackComeAcrossRead("ReadComeacrossPost", matchActivitiesId, activitiesId, finalEnterFrom1, senderActivities, activitiesPhotoNum, SensorsUtil.getContentType(activitiesText, activitiesImages, videoBean), false, model.getMessage(), frequency, SensorsUtil.getActivitiesContentType(activitiesType), false);
                    }
                });
    }

    @Override
    public void requestApplyFriend(String friendId, String friend_request_source) {
        CommonParams.Builder builder = HttpManager.postString(Apis.SEND_APPLY);
        builder.tag(getView()).
                params("friendId", friendId).
                build().
                enqueue(new StringCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model, Object... extra) {
                        ToastUtil.show("好友申请已发送～");
                        SensorsUtil.trackSendFriendRequest("SendFriendRequest", friendId, friend_request_source, -1, -1, true, "", null, 0);
                    }

                    @Override
                    public void onFailure(ErrorModel model) {
                        ToastUtil.show(model.getMessage());
                        SensorsUtil.trackSendFriendRequest("SendFriendRequest", friendId, friend_request_source, -1, -1, false, model.getMessage(), null, 0);
                    }
                });
    }

    @Override
    public void trackEnterPage(int pageType, String friendState, int activitiesId, String commentTag, String postType) {
        switch (pageType) {
            case 4:
                SensorsUtil.trackJoinComment("EnterMyPostCommentPage", activitiesId, commentTag, "my_post_page", SensorsUtil.getActivitiesContentType(postType));
                break;
            case 2:
                SensorsUtil.trackJoinComment("EnterStoryPostPage", activitiesId, commentTag, "interaction_notification_page", SensorsUtil.getActivitiesContentType(postType));
                break;
            case 10:
                SensorsUtil.trackJoinComment("EnterStoryPostPage", activitiesId, commentTag, "story_post_list_page", SensorsUtil.getActivitiesContentType(postType));
                break;
            case 6:
                SensorsUtil.trackJoinComment("EnterMyPostCommentPage", activitiesId, commentTag, "interaction_notification_page", SensorsUtil.getActivitiesContentType(postType));
                break;
            case 7:
                if ("0".equals(friendState)) {
                    SensorsUtil.trackJoinComment("EnterFriendPostPage", activitiesId, commentTag, "interaction_notification_page", SensorsUtil.getActivitiesContentType(postType));
                } else {
                    SensorsUtil.trackJoinComment("EnterStrangerPostPage", activitiesId, commentTag, "interaction_notification_page", SensorsUtil.getActivitiesContentType(postType));
                }
                break;
            case 3:
                if ("0".equals(friendState)) {
                    // Page type 3 also changes the source page, friend_profile_page or
                    // stranger_profile_page, depending on friend state.
                    SensorsUtil.trackJoinComment("EnterFriendPostPage", activitiesId, commentTag, "friend_profile_page", SensorsUtil.getActivitiesContentType(postType));
                } else {
                    SensorsUtil.trackJoinComment("EnterStrangerPostPage", activitiesId, commentTag, "stranger_profile_page", SensorsUtil.getActivitiesContentType(postType));
                }
                break;
            case 9:
                if ("0".equals(friendState)) {
                    SensorsUtil.trackJoinComment("EnterFriendPostPage", activitiesId, commentTag, "profile_album_page", SensorsUtil.getActivitiesContentType(postType));
                } else {
                    SensorsUtil.trackJoinComment("EnterStrangerPostPage", activitiesId, commentTag, "profile_album_page", SensorsUtil.getActivitiesContentType(postType));
                }
                break;
            case 12:
                SensorsUtil.trackJoinComment("EnterEncounterPostPage", activitiesId, commentTag, "encounter_post_list_page", SensorsUtil.getActivitiesContentType(postType));
                break;
            case 11:
                if ("0".equals(friendState)) {
                    SensorsUtil.trackJoinComment("EnterFriendPostPage", activitiesId, commentTag, "resonant_post_card", SensorsUtil.getActivitiesContentType(postType));
                } else {
                    SensorsUtil.trackJoinComment("EnterStrangerPostPage", activitiesId, commentTag, "resonant_post_card", SensorsUtil.getActivitiesContentType(postType));
                }
                break;
        }
    }

    @Override
    public void trackLightUp(int pageType, String friendState, int activitiesId, int postLightupResult, String commentTag, String enterFrom, String entrance, String sourceType, int commentCount, int source, boolean isOtherPeople, int entireCount, String id, boolean isVideo) {
        String contentType = SensorsUtil.getContentType(activitiesText, activitiesImages, videoBean);
        boolean firstEnter = false;
        if (pageType == 11) {
            firstEnter = true;
        }
        // The background flag depends on the cached detail, so it is false until the detail has
        // loaded.
        boolean bg = activitiesHasBg();
        if (pageType == 1) {
            // source 1 is reported as the toolbar light-up button, and any other value as the
            // floating button.
            SensorsUtil.track("LightupPost", activitiesId, String.valueOf(postLightupResult), commentTag, "comeacross_post_page", enterFrom, entrance, commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, entireCount, id, firstEnter, bg);
        }

        if (pageType == 2 || pageType == 10) {
            SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "story_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, 0, "", firstEnter, bg);
        }

        if (firstEnter) {
            SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "story_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, entireCount, id, firstEnter, bg);
        }

        if (pageType == 3) {
            if ("0".equals(friendState)) {
                SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "friend_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, 0, "", firstEnter, bg);
            } else {
                SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "stranger_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, 0, "", firstEnter, bg);
            }
        }
        if (pageType == 6 || pageType == 7) {
            if ("0".equals(friendState)) {
                SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "friend_chat_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, 0, "", firstEnter, bg);
            } else {
                SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "stranger_chat_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, 0, "", firstEnter, bg);
            }
        }
        if (pageType == 9) {
            if ("0".equals(friendState)) {
                SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "friend_profile_album_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, 0, "", firstEnter, bg);
            } else {
                SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "stranger_profile_album_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, 0, "", firstEnter, bg);
            }
        }

        if (pageType == 12) {
            SensorsUtil.track("LightupPost", activitiesId, "empty", commentTag, "encounter_post_page", "empty", "empty", commentCount, contentType, source == 1 ? "tool bar lightup btn" : "floating lightup btn", isOtherPeople, isVideo, sourceType, friendState, 0, "", firstEnter, bg);
        }

    }

    @Override
    public String getPageSourceByFriendState(int pageType, String friendState) {
        String source = "";
        if (pageType == 1) {
            source = "comeacross_post_page";
        } else if (pageType == 6) {
            source = "my_chat_post_page";
        } else if (pageType == 7) {
            if ("0".equals(friendState)) {
                source = "friend_chat_post_page";
            } else {
                source = "stranger_chat_post_page";
            }
        }
        return source;
    }


    @Override
    public void trackTimerStart(int pageType, String friendState) {
        switch (pageType) {
            case 4:
            case 6:
            case 8:
                SensorsDataAPI.sharedInstance().trackTimerStart("LeaveMyPostCommentPage");
                break;

            case 2:
            case 10:
                SensorsDataAPI.sharedInstance().trackTimerStart("LeaveStoryPostPage");
                break;

            case 3:
            case 7:
            case 9:
                if ("0".equals(friendState)) {
                    SensorsDataAPI.sharedInstance().trackTimerStart("LeaveFriendPostPage");
                } else {
                    SensorsDataAPI.sharedInstance().trackTimerStart("LeaveStrangerPostPage");
                }
                break;
            case 12:
                SensorsDataAPI.sharedInstance().trackTimerStart("LeaveEncounterPostPage");
                break;
        }
    }

    @Override
    public void trackTimerEnd(int pageType, String friendState) {
        switch (pageType) {
            case 4:
            case 6:
            case 8:
                SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveMyPostCommentPage");
                break;

            case 2:
                SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveStoryPostPage");
                break;

            case 10:
                SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveStoryPostPage");
                break;

            case 3:
            case 7:
            case 9:
                if ("0".equals(friendState)) {
                    SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveFriendPostPage");
                } else {
                    SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveStrangerPostPage");
                }
                break;
            case 12:
                SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveEncounterPostPage");
                break;
        }
    }

    @Override
    public void trackActivitiesContent(String activitiesText, List<String> activitiesImages, VideoBean videoBean) {
        this.activitiesText = activitiesText;
        this.activitiesImages = activitiesImages;
        this.videoBean = videoBean;
    }

    @Override
    public void inputtingNotify(String userId, String commentTag) {
        CommonParams.Builder builder = HttpManager.postString(Apis.PUT_INPUTTING_NOTIFY);
        builder.tag(getView()).
                params("notifyUserId", userId).
                params("commentTag", commentTag).
                build().
                enqueue(new StringCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model, Object... extra) {

                    }

                    @Override
                    public void onFailure(ErrorModel model) {

                    }
                });
    }

    @Override
    public void reportReadComments(String peerUserId, String commentTag) {
        SendMsgManager.sendCommentReadMessage(peerUserId,
                DBController.queryUserMessage(SPUtil.getString("sp_user_id"), commentTag).getLastMsgTime());
    }

    /**
     * Returns true only when the detail has loaded and its background image string is non-empty.
     */
    public boolean activitiesHasBg() {
        boolean hasBg = false;
        if (activitiesDetailBean != null && !activitiesDetailBean.getActivitiesBgImage().isEmpty()) {
            hasBg = true;
        }
        return hasBg;
    }

    /**
     * Returns "0" for the eight listed types and "1" for any other. For example, 11 gives "0" and
     * 4 gives "1".
     */
    public String getTargetUser(int loronType) {
        String targetUser = "1";
        if (loronType == 1 || loronType == 2 || loronType == 10 || loronType == 3 || loronType == 11 || loronType == 9 || loronType == 7 || loronType == 12) {
            targetUser = "0";
        }
        return targetUser;
    }
}
