/*
 * Home screen presenter: it sends network requests through HttpManager builders and passes results
 * to the view, with callbacks that check getView() for null first. saveData2Local, getData2Local
 * and noSaveData2Local share one set of SPUtil keys for the unfinished post draft.
 * saveLocalTDraftBox stores a full draft row through DBController instead. The system config
 * response is copied into static fields, SPUtil and MMKV, and some of those values are read back
 * on later runs. User state leads on to initEncounter and getEncounterConfig. Background style
 * work goes through a shared view model whose LiveData the view observes.
 */
package com.app.tideswing.ui.mvp.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.business.reward.RewardViewModel;
import com.app.tideswing.business.vip.VipManager;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.AppConstants;
import com.app.tideswing.constants.Constants;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.env.ActivitiesBgViewModel;
import com.app.tideswing.env.EncounterFeedManager;
import com.app.tideswing.env.WsDispatcherTimeQueue;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.ActivitiesBgStyleBean;
import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.ComeAcrossBean;
import com.app.tideswing.model.ComeAcrossListBean;
import com.app.tideswing.model.EncounterConfigBean;
import com.app.tideswing.model.EncounterFeedBean;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.SystemConfigBean;
import com.app.tideswing.model.UserStateInfo;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.eventbus.ConfigLinkEvent;
import com.app.tideswing.model.eventbus.TabHintPointEvent;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.ui.mvp.contract.ActivitiesBgView;
import com.app.tideswing.ui.mvp.contract.HomeContract;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.DeepLinkUtil;
import com.app.tideswing.utils.JsonUtil;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.MMKVOperate;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ThreadUtils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * Loaded by initData from "sp_activities_repeat" with a default of 4. The system config
     * response in requestAppVersion writes that key, so initData sees the value saved by an
     * earlier config response, not the one from the request in flight.
     */
    int repeatCount;
    /**
     * Maps a list position to the name of a style that was fully on screen.
     * recordCompletelyVisibleItem fills it and postCompletelyVisibleBgStyleList reads it, both on
     * pool threads, so both synchronize on this object.
     */
    private SparseArray<String> completelyVisibleBgArray;
    /**
     * Starts false and is not changed in this class. It gates checkActivitiesBgUpdate and
     * postCompletelyVisibleBgStyleList, so both do nothing until another class sets it to true.
     */
    public boolean activitiesBgFunctionSwitchOpen;
    /**
     * Shared view model. recordCompletelyVisibleItem reads the current value of its style list
     * LiveData, and addDataListener forwards its outputs to the view.
     */
    public ActivitiesBgViewModel activitiesBgViewModel;
    /**
     * Opens the same MMKV store id as the system config and reward callbacks, so all of them read
     * and write one set of keys.
     */
    private MMKV defaultMMkv = MMKV.mmkvWithID("sp_cache_info");
    /**
     * Used only to turn the offline bot id list from the system config into a JSON string.
     */
    private Gson gson;

    public HomePresenter() {
        SPUtil.getString("sp_user_id");
        completelyVisibleBgArray = new SparseArray<>();
        activitiesBgFunctionSwitchOpen = false;
        activitiesBgViewModel = new ActivitiesBgViewModel();
        gson = new Gson();
    }

    @Override
    public void initData() {
        // Falls back to 4 until a system config response has stored a limit.
        repeatCount = SPUtil.getInt("sp_activities_repeat", 4);
        MMKVOperate kv = MMKVOperate.INSTANCE;
        // The stored switch value decides whether local background data is checked at start-up.
        // The check runs on a newly created ActivitiesBgViewModel, not on the
        // activitiesBgViewModel field.
        if (kv.decodeBool("activities_bg_function_switch_value", false)) {
            ActivitiesBgViewModel activitiesBgViewModel = new ActivitiesBgViewModel();
            activitiesBgViewModel.checkLocalData();
        }
    }

    public void checkActivitiesBgUpdate() {
        // Style data is requested and observers are attached only while the switch field is true.
        // Otherwise the call does nothing.
        if (activitiesBgFunctionSwitchOpen) {
            activitiesBgViewModel.getActivitiesBgStyleData();
            addDataListener();
        }
    }

    /**
     * Passes the arguments unchanged to the view model. The outcome reaches the view through the
     * LiveData that addDataListener observes.
     */
    public void createAiBg(String prompt, long styleId, long styleCount) {
        activitiesBgViewModel.startCreateAiStyleBg(prompt, styleId, styleCount);
    }

    /**
     * Reads the image id from getCreateResult(), so the bean must carry a create result. The
     * cancel outcome comes back through the stop result LiveData.
     */
    public void stopCreateAiBg(ActivitiesBgStyleBean bgStyleBean) {
        activitiesBgViewModel.stopCreateTask(
                bgStyleBean.getCreateResult().getBgImageId(), bgStyleBean.getStyleId(), bgStyleBean.getType()
        );
    }

    /**
     * Forwards the background view model's results to the view while it is alive.
     */
    private void addDataListener() {
        // Observers are attached only when the view is both a LifecycleOwner and an
        // ActivitiesBgView; any other view gets nothing. Using the view as owner ties each
        // LiveData delivery to the view's lifecycle, so results stop arriving once it is
        // destroyed.
        HomeContract.View mView = getView();
        if (mView instanceof LifecycleOwner && mView instanceof ActivitiesBgView) {
            ActivitiesBgView bgView = (ActivitiesBgView) mView;
            LifecycleOwner lifecycle = (LifecycleOwner) mView;
            activitiesBgViewModel.getActivitiesBgList().observe(lifecycle, bgView::setActivitiesBgStyleList);
            activitiesBgViewModel.getRequestCreateBg().observe(lifecycle, bgView::requestCreateBgResult);
            activitiesBgViewModel.getActivitiesCreateTaskResult().observe(lifecycle, bgView::createBgSuccess);
            activitiesBgViewModel.getStopCreateResult().observe(lifecycle, bgView::cancelCreateResult);
            activitiesBgViewModel.getBgCreateRunningState().observe(lifecycle, bgView::createRunningStateResult);
            activitiesBgViewModel.getPostAiBgdReceivedResult().observe(lifecycle, bgView::postCreateBgSuccessResult);
        }
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public void requestComeAcross() {
        // GET request tagged with the current view. The view is called only when both the result
        // and the view are non-null. Failures are ignored, so the view gets no callback in that
        // case.
        CommonParams.Builder builder = HttpManager.get(Apis.GET_COME_ACROSS);
        builder.tag(getView());
        builder.build()
                .enqueue(new StringCallback<BaseModel<ComeAcrossListBean>>() {
                    @Override
                    public void onSuccess(BaseModel<ComeAcrossListBean> data, Object... extra) {
                        if (data.getResult() != null && getView() != null) {
                            getView().sendComesAcrossSuccess(data.getResult());
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {

                    }
                });
    }

    /**
     * Writes the post draft to the SPUtil keys that getData2Local reads back and noSaveData2Local
     * clears. Lists are stored as JSON strings, and an empty string stands for "nothing saved".
     */
    @Override
    public void saveData2Local(String content, List<PhotoBean> photoList, List<ImageItem> images, List<VideoBean> videoBeans
            , String state, BgCreateResult bgCreateResult, TDraftBox.ComeAcrossFilterHobby filterHobby) {
        SPUtil.putString("sp_activities_content", content);
        // Photos take precedence; videos are only kept when there are no photos
        if (photoList != null && photoList.size() > 0) {
            // Example: one photo plus one video stores the photo JSON and an empty video key, so
            // the video is dropped from the draft.
            SPUtil.putString("sp_activities_images", JsonUtil.toJson(photoList));
            SPUtil.putString("sp_activities_videos", "");
        } else {
            SPUtil.putString("sp_activities_images", "");
            if (videoBeans != null && videoBeans.size() > 0) {
                SPUtil.putString("sp_activities_videos", JsonUtil.toJson(videoBeans));
            } else {
                SPUtil.putString("sp_activities_videos", "");
            }
        }

        // This extra check clears the video key again whenever videoBeans is null or empty,
        // whichever photo branch ran above.
        if (videoBeans == null || videoBeans.size() <= 0) {
            SPUtil.putString("sp_activities_videos", "");
        }

        // The picker's selected items are saved on their own, whatever was chosen between photos
        // and videos.
        if (images != null && images.size() > 0) {
            SPUtil.putString("sp_activities_select_images", JsonUtil.toJson(images));
        } else {
            SPUtil.putString("sp_activities_select_images", "");
        }
        // A null or empty state leaves the state saved earlier in place instead of clearing it.
        if (!TextUtils.isEmpty(state))
            SPUtil.putString("sp_activities_state", state);
        // A null result leaves the previously saved style JSON untouched. setStateToLast changes
        // the caller's object itself, not a copy.
        if (bgCreateResult != null) {
            // A running creation is saved as its last finished state
            if (bgCreateResult.isCreateRunning())
                bgCreateResult.setStateToLast();
            SPUtil.putString("sp_activities_bg_style", JsonUtil.toJson(bgCreateResult));
        }
        // A null filter keeps the filter saved earlier. noSaveData2Local does not clear this key
        // either.
        if (filterHobby != null) {
            SPUtil.putObject("sp_activities_come_across_filter", filterHobby);
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise it resets the create state of every style
     * and writes the stored ones to the database on a pool thread. The SPUtil style key is updated
     * right away on the calling thread, so the two writes are not ordered. When isSelect is true,
     * curSelectPosition must be a valid index into styleList.
     */
    public void refreshBgStyleData(List<ActivitiesBgStyleBean> styleList, int curSelectPosition,
                                   boolean isSelect) {
        if (styleList != null && !styleList.isEmpty()) {
            ThreadUtils.getCachedPool().execute(() -> {
                List<ActivitiesBgStyleBean> stored = new ArrayList<>();
                for (int i = 0; i < styleList.size(); i++) {
                    ActivitiesBgStyleBean styleItem = styleList.get(i);
                    // Example: three styles, isSelect true and position 1. Item 1 keeps its last
                    // running state through setRunningToLast; items 0 and 2 are reset to default.
                    if (isSelect && i == curSelectPosition) {
                        styleItem.setRunningToLast();
                    } else {
                        styleItem.setBgCreateToDefault();
                    }
                    // the loading placeholders shown before the style list arrives were never stored
                    if (styleItem.getId() != null) stored.add(styleItem);
                }
                // One transactional update covers every item that has an id.
                DBController.updateInTxActivitiesBgStyleList(stored);
            });
            // Clears the saved style when nothing is selected or when the selected entry is the
            // no-style item. For any other selection the saved JSON stays as saveData2Local left
            // it.
            if (!isSelect) {
                SPUtil.putString("sp_activities_bg_style", "");
            } else {
                final ActivitiesBgStyleBean curStyleItem = styleList.get(curSelectPosition);
                if (curStyleItem.isNoStyleItem()) {
                    SPUtil.putString("sp_activities_bg_style", "");
                }
            }
        }
    }

    /**
     * Clears the six draft keys by writing empty strings, which getData2Local and the list readers
     * treat as no data.
     */
    public void noSaveData2Local() {
        SPUtil.putString("sp_activities_content", "");
        SPUtil.putString("sp_activities_images", "");
        SPUtil.putString("sp_activities_select_images", "");
        SPUtil.putString("sp_activities_state", "");
        SPUtil.putString("sp_activities_videos", "");
        SPUtil.putString("sp_activities_bg_style", "");
    }


    @Override
    public void getData2Local() {
        // With no view attached nothing is read, so no callback is made.
        if (getView() == null)
            return;
        String content = SPUtil.getString("sp_activities_content");
        // These keys hold the JSON strings written by saveData2Local, or an empty string when
        // nothing was saved.
        List<PhotoBean> images = SPUtil.getDataListFromSP("sp_activities_images", PhotoBean.class);
        List<ImageItem> selectImages = SPUtil.getDataListFromSP("sp_activities_select_images", ImageItem.class);
        List<VideoBean> videoBeans = SPUtil.getDataListFromSP("sp_activities_videos", VideoBean.class);
        String state = SPUtil.getString("sp_activities_state");
        HomeContract.View view = getView();
        // Text and media go to the view first. The background style is handled separately below.
        view.sendData2Local(content, images, selectImages, videoBeans, state);
        String activitiesBgStyleJson = SPUtil.getString("sp_activities_bg_style");
        // The style JSON is parsed only when it is non-empty. It reaches the view only when
        // parsing gives a non-null object and the view also implements ActivitiesBgView.
        if (!TextUtils.isEmpty(activitiesBgStyleJson)) {
            BgCreateResult styleBean = JsonUtil.toObject(activitiesBgStyleJson, BgCreateResult.class);
            ActivitiesBgView bgView = null;
            if (view instanceof ActivitiesBgView) {
                bgView = (ActivitiesBgView) view;
            }
            if (styleBean != null && bgView != null) {
                bgView.activitiesContainBg(styleBean);
            }
        }
    }

    /**
     * Builds one draft row and inserts it through DBController on the calling thread. It sets type
     * 6 on the caller's comeAcrossBean before storing it, and uses actionTime as the row's current
     * time.
     */
    @Override
    public void saveLocalTDraftBox(Long actionTime, ComeAcrossBean comeAcrossBean, List<PhotoBean> photoList,
                                   List<ImageItem> selectImages, List<VideoBean> videoBeans, String state,
                                   BgCreateResult bgCreateResult, TDraftBox.ComeAcrossFilterHobby filterHobby) {
        comeAcrossBean.setType(6);
        TDraftBox draftBox = new TDraftBox();
        draftBox.setCurrentTime(actionTime);
        draftBox.setActivitiesText(comeAcrossBean.getActivitiesText());
        draftBox.setActivitiesBean(comeAcrossBean);
        draftBox.setPhotoBeans(photoList);
        draftBox.setImageItems(selectImages);
        draftBox.setActivitiesState(state);
        draftBox.setVideoBeans(videoBeans);
        draftBox.setBgCreateResult(bgCreateResult);
        draftBox.setFilterHobby(filterHobby);
        DBController.insertData(draftBox);
    }

    @Override
    public void requestDeleteComeAcross(int activitiesId) {
        // PUT request carrying activitiesId. On success the view gets true with an empty message.
        // On failure it gets false with the error's message.
        CommonParams.Builder builder = HttpManager.put(Apis.DELETE_COME_ACROSS);
        builder.tag(getView());
        builder.params("activitiesId", activitiesId);
        builder.build()
                .enqueue(new StringCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> data, Object... extra) {
                        if (getView() != null) {
                            getView().sendDeleteComeAcrossResult(true, "");
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        if (getView() != null) {
                            getView().sendDeleteComeAcrossResult(false, errorModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends four independent requests: version check, device token, home entry notice and system
     * config. Their responses can arrive in any order. The home entry result is ignored either
     * way.
     */
    @Override
    public void requestAppVersion() {
        HttpCommon.requestAppVersion(getView(), (result, isUpdate, updateUrl) -> {
            if (getView() != null)
                getView().sendAppVersion(result, isUpdate, updateUrl);
        });
        HttpCommon.requestDeviceToken(getView());
        HttpManager.put(Apis.PUSH_ENTER_HOME).build().enqueue(new StringCallback<Object>() {

            @Override
            public void onSuccess(Object o, Object... extra) {

            }

            @Override
            public void onFailure(ErrorModel errorModel) {
            }
        });
        // The config response is spread over static fields, SPUtil and MMKV. A null result stores
        // nothing and the view is not called, so earlier values stay.
        HttpManager.get(Apis.GET_SYSTEM_CONFIG).build().enqueue(new StringCallback<BaseModel<SystemConfigBean>>() {
            @Override
            public void onSuccess(BaseModel<SystemConfigBean> model, Object... extra) {
                SystemConfigBean bean = model.getResult();
                if (bean != null) {
                    WsDispatcherTimeQueue.messageRetryTimes = bean.getMessageRetryTimes();
                    WsDispatcherTimeQueue.messageRetryInterval = bean.getMessageRetryInterval();
                    SPUtil.putString("sp_business_score", bean.getBusinessScore());
                    SPUtil.putString("sp_initial_wait_come_across_description", bean.getInitialWaitComeAcrossDescription());
                    SPUtil.putString("sp_normal_wait_come_across_description", bean.getNormalWaitComeAcrossDescription());
                    SPUtil.putInt("sp_add_friend_comment_tips_trigger_number", bean.getAddFriendCommentTipsTriggerNumber());
                    SPUtil.putString("sp_play_guide_A", bean.getPlayGuideA());
                    SPUtil.putString("sp_play_guide_B", bean.getPlayGuideB());
                    SPUtil.putString("sp_share_download_url", bean.getSharingDownloadUrl());
                    SPUtil.putStringSet("sp_activities_guide_text", bean.getActivitiesGuideText());
                    SPUtil.putStringSet("sp_older_activities_guide_text", bean.getActivitiesGuideTextOld());
                    SPUtil.putObject("sp_chat_comic_images", bean.getChatComicImages());
                    SensorsABTestConstants.comeAcrossBetterGroup1 = bean.getComeAcrossBetterGroup1();
                    SensorsABTestConstants.comeAcrossBetterGroup2 = bean.getComeAcrossBetterGroup2();
                    SensorsABTestConstants.comeAcrossTextShorterGroup1 = bean.getComeAcrossTextShorterGroup1();
                    SensorsABTestConstants.comeAcrossTextShorterGroup2 = bean.getComeAcrossTextShorterGroup2();
                    SensorsABTestConstants.comeAcrossTextAndPicNormalGroup1 = bean.getComeAcrossTextAndPicNormalGroup1();
                    SensorsABTestConstants.comeAcrossTextAndPicNormalGroup2 = bean.getComeAcrossTextAndPicNormalGroup2();
                    AppConstants.popUpTitleNew = bean.getPopUpTitleNew();
                    AppConstants.popUpTitleOld = bean.getPopUpTitleOld();
                    AppConstants.popUpContentNew = bean.getPopUpContentNew();
                    AppConstants.popUpContentOld = bean.getPopUpContentOld();
                    // Both strings must parse as longs. If the first one fails, the second is not
                    // parsed and both fields keep their earlier values.
                    try {
                        AppConstants.InputIng.inputtingDuration = Long.parseLong(bean.getInputtingDuration());
                        AppConstants.InputIng.inputtingInterval = Long.parseLong(bean.getInputtingInterval());
                    } catch (Exception e) {
                        KHLog.printStackTrace(e);
                    }
                    // The download and repeat-card URLs are replaced only by non-empty values, so
                    // an empty config keeps the URLs already set.
                    String comeAcrossCodeUrl = bean.getComeAcrossCodeUrl();
                    if (comeAcrossCodeUrl != null && !comeAcrossCodeUrl.isEmpty()) {
                        Constants.OTHER.COME_ACROSS_DOWNLOAD_URL = comeAcrossCodeUrl;
                    }
                    String repeatActivitiesCardUrl = bean.getRepeatActivitiesCardUrl();
                    if (!TextUtils.isEmpty(repeatActivitiesCardUrl)) {
                        Constants.OTHER.COME_ACROSS_REPEAT_URL = repeatActivitiesCardUrl;
                    }
                    // initData reads this key into repeatCount on later runs.
                    SPUtil.putInt("sp_activities_repeat", bean.getRepeatActivitiesLimitCount());
                    SPUtil.putBoolean("sp_recall_support", bean.isRecallSupport());
                    SPUtil.putInt("video_max_clip_frame_rate", bean.getVideoFrameRate());
                    SPUtil.putLong("video_min_clip_bitrate", bean.getVideoBitRate());
                    SPUtil.putLong("select_video_max_select_size", bean.getVideoInputLimit());
                    SPUtil.putLong("select_video_max_select_duration", bean.getVideoInputDuration());
                    SPUtil.putLong("video_max_clip_duration", bean.getVideoClipDuration());
                    MMKV mmkv = MMKV.mmkvWithID("sp_cache_info");
                    // Reload the reward product list only when the server has a newer one
                    Long newUpdateTime = bean.getItemListUpdateTimestamp();
                    // Example: a stored time of 100 and a server time of 200 starts a reload. The
                    // new time is stored right below whether or not the reload succeeds, so a
                    // failed reload is not retried until the server time rises again.
                    Long oldUpdateTime = mmkv.decodeLong("reward_product_last_update_time", 0L);
                    if (newUpdateTime > oldUpdateTime) {
                        getRewardProductAndSave();
                    }
                    mmkv.encode("reward_entrance_switch_value", bean.getRewardSwitch());
                    mmkv.encode("reward_product_last_update_time", newUpdateTime.longValue());
                    // Stored as a boolean, true only when the reward state equals 1.
                    mmkv.encode("current_reward_count", bean.getRewardState() == 1);
                    // The polling task JSON replaces the stored config only when it is non-empty.
                    if (bean.getBgdImage() != null) {
                        String bgdImageJsonStr = bean.getBgdImage().getCreateAiBgPollingTaskJson();
                        if (!bgdImageJsonStr.isEmpty()) {
                            mmkv.encode("activities_bg_config", bgdImageJsonStr);
                        }
                    }
                    // The view gets the privacy flag and both guide text sets. These same sets
                    // were saved to SPUtil above for the failure fallback.
                    if (getView() != null) {
                        getView().systemConfig(bean.getPrivacyPolicyUpdate());
                        getView().initHomeTile(bean.getActivitiesGuideText(), bean.getActivitiesGuideTextOld());
                    }
                    // The light texts are overwritten only by non-empty values, so missing entries
                    // keep the previous text.
                    if (!TextUtils.isEmpty(bean.getLightSenderText())) {
                        MMKVOperate.INSTANCE.encodeValue("light_sender_text", bean.getLightSenderText());
                    }
                    if (!TextUtils.isEmpty(bean.getLightReceiverText())) {
                        MMKVOperate.INSTANCE.encodeValue("light_receiver_text", bean.getLightReceiverText());
                    }
                    // A missing list is saved as an empty string rather than an empty JSON array,
                    // so readers must handle both forms.
                    ArrayList<String> botOfflineIds = bean.getBotOfflineIds();
                    if (botOfflineIds != null) {
                        MMKVOperate.INSTANCE.encodeValue("SP_OFFLINE_BOT", gson.toJson(botOfflineIds));
                    } else {
                        MMKVOperate.INSTANCE.encodeValue("SP_OFFLINE_BOT", "");
                    }
                    SPUtil.putString("vip_expired_tips_content", bean.getExpirationVIPAlertContent());
                    SPUtil.putString("vip_expired_tips_title", bean.getExpirationVIPAlertTitle());
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                // On failure the view is filled from the guide texts that the last successful
                // response saved.
                if (getView() != null) {
                    // Fall back to the cached guide texts
                    getView().initHomeTile(SPUtil.getStringSet("sp_activities_guide_text"), SPUtil.getStringSet("sp_older_activities_guide_text"));
                }
            }
        });
    }

    /**
     * Requests the reward product list and caches it as JSON.
     */
    private void getRewardProductAndSave() {
        // A new RewardViewModel is made on each call. The list is requested only when the view is
        // a LifecycleOwner, and the observer lives as long as that view. The JSON is saved only
        // when it is non-empty.
        RewardViewModel rewardViewModel = new RewardViewModel();
        HomeContract.View mView = getView();
        if (mView instanceof LifecycleOwner) {
            rewardViewModel.requestRewardList();
            rewardViewModel.getRewardList().observe((LifecycleOwner) mView, products -> {
                if (products != null) {
                    String rewardProducts = JsonUtil.toJson(products);
                    if (!rewardProducts.isEmpty()) {
                        MMKV.mmkvWithID("sp_cache_info").encode("last_reward_product_list_data", rewardProducts);
                    }
                }
            });
        }
    }

    @Override
    public void updatePushState() {
        // Once one update has succeeded this flag stops every later call. A failed call leaves it
        // false, so the next call tries again.
        boolean updateSuccess = SPUtil.getBoolean("sp_update_message_notification_success", false);
        if (updateSuccess)
            return;
        // Defaults to true when no value was ever stored, which is sent as "0".
        final boolean isMessageNotificationNew = SPUtil.getBoolean("sp_app_message_notification", true);
        CommonParams.Builder builder = HttpManager.put(Apis.UPDATE_PUSH_STATE);
        // "0" means notifications are on
        builder.params("pushState", isMessageNotificationNew ? "0" : "1");
        builder.build()
                .enqueue(new StringCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> data, Object... extra) {
                        // Only after the server accepts the change are the local value and the
                        // success flag saved, followed by an analytics report.
                        SPUtil.putBoolean("sp_app_message_notification", isMessageNotificationNew);
                        SPUtil.putBoolean("sp_update_message_notification_success", true);
                        Map<String, Object> map = new HashMap<>();
                        map.put("modified_state", isMessageNotificationNew ? "open" : "closed");
                        map.put("is_succeed", "true");
                        SensorsUtil.reportMap("ReportPushNotificationStatus", map);
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("modified_state", isMessageNotificationNew ? "open" : "closed");
                        map.put("is_succeed", "false");
                        // String concatenation turns a null message into the text "null", not an
                        // exception.
                        map.put("failure_reason", "" + errorModel.getMessage());
                        SensorsUtil.reportMap("ReportPushNotificationStatus", map);
                    }
                });
    }

    /**
     * Remembers the names of background styles that were fully visible; position 0 is skipped.
     */
    @Override
    public void recordCompletelyVisibleItem(int firstVisibleItem, int endVisibleItem) {
        // Takes a snapshot of the style list on the calling thread, then records names on a pool
        // thread. Example: first 0, end 3, with three styles: position 0 and position 3 (past the
        // end) are skipped, so names 1 and 2 are recorded.
        List<ActivitiesBgStyleBean> styleBeans = activitiesBgViewModel.getActivitiesBgList().getValue();
        if (styleBeans != null && !styleBeans.isEmpty()) {
            ThreadUtils.getCachedPool().execute(() -> {
                synchronized (completelyVisibleBgArray) {
                    for (int nowIndex = firstVisibleItem; nowIndex <= endVisibleItem; nowIndex++) {
                        String hasRecord = completelyVisibleBgArray.get(nowIndex, "");
                        if (!hasRecord.isEmpty()) {
                            continue;
                        }
                        // Positions already recorded keep their first name, so scrolling back over
                        // them adds nothing.
                        if (nowIndex <= 0 || nowIndex >= styleBeans.size()) {
                            continue;
                        }
                        completelyVisibleBgArray.put(nowIndex, styleBeans.get(nowIndex).getName());
                    }
                }
            });
        }
    }

    /**
     * Reports the recorded visible style names when leaving the edit page.
     */
    @Override
    public void postCompletelyVisibleBgStyleList(int styleCount) {
        // Nothing is posted when no positions were recorded. SparseArray gives keys in ascending
        // order, so names come out in list order.
        if (activitiesBgFunctionSwitchOpen) {
            ThreadUtils.getCachedPool().execute(() -> {
                synchronized (completelyVisibleBgArray) {
                    if (completelyVisibleBgArray.size() > 0) {
                        StringBuilder styleBuilder = new StringBuilder("");
                        for (int i = 0; i < completelyVisibleBgArray.size(); i++) {
                            final int key = completelyVisibleBgArray.keyAt(i);
                            final String value = completelyVisibleBgArray.get(key);
                            if (!TextUtils.isEmpty(value)) {
                                if (styleBuilder.length() == 0) {
                                    styleBuilder.append(value);
                                } else {
                                    styleBuilder.append("," + value);
                                }
                            }
                        }
                        // If every recorded name is empty, only the two bracket characters are
                        // posted.
                        if (styleBuilder.length() == 0) {
                            SensorsUtil.postLeaveEditPage("\u3010\u3011", styleCount);
                        } else {
                            String resultStyleStr = "\u3010" + styleBuilder.toString() + "\u3011";
                            SensorsUtil.postLeaveEditPage(resultStyleStr, styleCount);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void updateBgItemRead(ActivitiesBgStyleBean styleBean) {
        // The in-memory flag is set at once so repeated calls skip the work. The database row is
        // queried again on a pool thread and saved with the read flag set.
        if (!styleBean.isRead()) {
            styleBean.setRead(true);
            ThreadUtils.getCachedPool().execute(() -> {
                ActivitiesBgStyleBean queryStyleBean = DBController.queryActivitiesBgStyle(styleBean);
                queryStyleBean.setRead(true);
                DBController.updateActivitiesBgStyle(queryStyleBean);
            });
        }
    }

    /**
     * @param context Context or null
     */
    @Override
    public void getUserStateInfo(Context context) {
        // One event is built per call. On every successful non-null result it is posted as sticky,
        // even without a report link, so later subscribers get the latest state.
        ConfigLinkEvent configLinkEvent = new ConfigLinkEvent();
        CommonParams.Builder builder = HttpManager.get(Apis.GET_USER_STATE);
        builder.tag(getView());
        builder.build().enqueue(new StringCallback<BaseModel<UserStateInfo>>() {
            @Override
            public void onSuccess(BaseModel<UserStateInfo> data, Object... extra) {
                UserStateInfo stateInfo = data.getResult();
                // A null result ends processing: no post count, no event and no encounter
                // handling.
                if (stateInfo == null) {
                    return;
                }
                UserStateInfo.Group group1State = stateInfo.getGroup1();

                if (group1State != null) {
                    int postCount = group1State.getPostCount();
                    SPUtil.putInt("post_activities_count", postCount);
                }
                // The VIP trial request is made only when a context is passed.
                if (context != null) {
                    VipManager.INSTANCE.tryRequestPostVipTrial(context);
                }
                String annualReport2022 = group1State != null ? group1State.getAnnualReport2022() : null;
                // The link is turned into a page URL. When that gives null, the event carries no
                // report link and no tab hint is posted.
                if (!TextUtils.isEmpty(annualReport2022)) {
                    String pageUrl = DeepLinkUtil.Companion.getOpenWebPageUrlByScheme(annualReport2022);
                    if (pageUrl != null) {
                        configLinkEvent.setAnnualReport2022(pageUrl);
                        Uri uri = Uri.parse(annualReport2022);
                        configLinkEvent.setCommWebPageTheme(DeepLinkUtil.Companion.getSchemeParamsByUri(uri));
                        // Show the tab hint until the annual report page has been opened
                        boolean isShowed = defaultMMkv.decodeBool("is_enter_annual_report_page", false);
                        if (!isShowed) {
                            EventBus.getDefault().post(new TabHintPointEvent(2, true));
                        }
                    }
                }
                // Sticky posting keeps this event for subscribers that register after it is sent.
                EventBus.getDefault().postSticky(configLinkEvent);

                UserStateInfo.Encounter secretEncounter = stateInfo.getEncounter();
                // A missing or initialized encounter is merged into the locally stored feed bean.
                // An uninitialized one is first initialized on the server through initEncounter.
                if (secretEncounter == null || secretEncounter.isInitialized()) {
                    // A missing local bean or user state is created empty, so the merge always has
                    // an object to write into.
                    EncounterFeedBean local = EncounterFeedManager.getLocalEncounterFeedBean();
                    if (local == null) {
                        local = new EncounterFeedBean();
                    }
                    EncounterFeedBean.UserStateBean userState = local.getUserState();
                    if (userState == null) {
                        userState = new EncounterFeedBean.UserStateBean();
                        local.setUserState(userState);
                    }

                    if (group1State != null) {
                        userState.setPostCount(group1State.getPostCount());
                    }
                    if (secretEncounter != null) {
                        int initialized = secretEncounter.getInitialized();
                        int switchOnValue = secretEncounter.getSwitchOn();
                        int introExpValue = secretEncounter.getIntroExp();
                        int ruleExpValue = secretEncounter.getRuleExp();
                        int exitExpValue = secretEncounter.getExitExp();

                        userState.setInitialized(initialized);
                        userState.setSwitchOn(switchOnValue);
                        // The three exp flags take the server value only while the local flag is
                        // false, so a flag already true locally is never reset by the server.
                        if (!userState.isIntroExp()) {
                            userState.setIntroExp(introExpValue);
                        }
                        if (!userState.isRuleExp()) {
                            userState.setRuleExp(ruleExpValue);
                        }
                        if (!userState.isExitExp()) {
                            userState.setExitExp(exitExpValue);
                        }
                        // The profile attribute is set only when the server sent encounter data.
                        SensorsUtil.profileSet("is_encounter_enable", userState.isSwitchOn());
                    }

                    // The merged bean is saved before the feed and config requests start.
                    EncounterFeedManager.saveLocalEncounterFeedBean(local);
                    EncounterFeedManager.requestEncounterFeed();
                    getEncounterConfig();
                } else {
                    // Not initialized on the server yet
                    initEncounter();
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                // Failures are only logged. The view is not told and nothing is retried.
                LogUtil.error("HomePresenter", errorModel.getMessage());
            }
        });
    }

    /**
     * A PUT initializes the encounter. On success it requests the feed and then the config, the
     * same steps the initialized branch of getUserStateInfo takes. A failure is only logged.
     */
    @Override
    public void initEncounter() {
        CommonParams.Builder builder = HttpManager.put(Apis.PUT_INITIALIZE_ENCOUNTER);
        builder.tag(getView());
        builder.build().enqueue(new StringCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data, Object... extra) {
                EncounterFeedManager.requestEncounterFeed();
                getEncounterConfig();
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                LogUtil.error("HomePresenter", errorModel.getMessage());
            }
        });
    }

    /**
     * Replaces the contents of the shared static encounter lists. Each list is replaced only when
     * the server sent it, so a null list keeps the earlier contents. The view is not called.
     */
    public void getEncounterConfig() {
        CommonParams.Builder builder = HttpManager.get(Apis.GET_ENCOUNTER_CONFIG);
        builder.tag(getView());
        builder.build().enqueue(new StringCallback<BaseModel<EncounterConfigBean>>() {
            @Override
            public void onSuccess(BaseModel<EncounterConfigBean> data, Object... extra) {
                EncounterConfigBean configData = data.getResult();
                if (configData != null) {
                    List<String> emptyList = configData.getEmptyEncounter();
                    if (emptyList != null) {
                        // The list is cleared and refilled in place rather than swapped, so any
                        // holder of a reference to it sees the new contents.
                        AppConstants.Encounter.encounterEmptyContent.clear();
                        AppConstants.Encounter.encounterEmptyContent.addAll(emptyList);
                    }

                    List<String> texts = configData.getEncounterRuleGuide();
                    if (texts != null) {
                        AppConstants.Encounter.encounterRuleGuide.clear();
                        AppConstants.Encounter.encounterRuleGuide.addAll(texts);
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                LogUtil.error("HomePresenter", errorModel.getMessage());
            }
        });
    }
}
