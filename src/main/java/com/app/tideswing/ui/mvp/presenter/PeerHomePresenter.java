/*
 * Drives a peer's profile screen. It fetches the peer's user info, the relation counts between the
 * two users, the peer's activities and album, and it sends friend, accept, delete-friend, block
 * and unblock requests. Successful fetches of user info, the relation and the first activities
 * page are written to the local database, either by upserting on user id or by replacing the
 * cached list. The relation request stores two counters in fields that the later friend, delete
 * and accept requests send to analytics, so those events report 0 until a relation response has
 * arrived. Each callback that touches the view checks it first.
 */
package com.app.tideswing.ui.mvp.presenter;

import android.text.TextUtils;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.ActivitiesBean;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.HomepageAlbumBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.UserLightBean;
import com.app.tideswing.model.eventbus.AcquiredVipInfoEvent;
import com.app.tideswing.ui.mvp.contract.PeerHomeContract;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ThreadUtils;
import com.app.tideswing.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PeerHomePresenter extends PeerHomeContract.Presenter {
    /**
     * Light-up count toward the peer from the last successful relation response. It stays 0 until
     * one arrives.
     */
    private int sum_lightup;
    /**
     * Cross-comment count from the same relation response, also 0 until one arrives.
     */
    private int sum_comment;

    @Override
    public void requestUserInfo(final String userId) {
        CommonParams.Builder builder = HttpManager.get(Apis.GET_PEER_USER_INFO + userId);
        builder.tag(getView());
        builder.build().enqueue(new StringCallback<BaseModel<UserBean>>() {
            @Override
            public void onSuccess(BaseModel<UserBean> bean, Object... obj) {
                // A null result returns early, so no view update, no events and no cache write
                // happen.
                if (bean.getResult() == null) {
                    return;
                }
                if (getView() != null) {
                    UserBean bean1 = bean.getResult();
                    getView().sendUserInfoSuccess(bean1);

                    if (bean1 != null) {
                        // The user is posted on the default EventBus, followed by an event that
                        // carries the user id and VIP info, so other subscribers get the refreshed
                        // profile.
                        EventBus.getDefault().post(bean1);
                        EventBus.getDefault().post(new AcquiredVipInfoEvent(bean1.getUserId(), bean1.getVipInfo(), true));
                    }

                    // The cache write sits inside the view check, so it is skipped when the view
                    // has been detached.
                    savePeerUserInfo(userId, bean1);
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                if (getView() != null) {
                    ToastUtil.show(errorModel.getMessage());
                }
            }
        });
    }

    @Override
    public void requestPeerLight(final String userId) {
        final CommonParams.Builder builder = HttpManager.get(Apis.GET_PEER_RELATION);
        builder.params("peerUserId", userId);
        builder.tag(getView());
        builder.build().enqueue(new StringCallback<BaseModel<UserLightBean>>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Shows the relation loading state before the request goes out. onAfter dismisses
                // it for both outcomes.
                if (getView() != null) {
                    getView().showRequestLightInfoLoading();
                }
            }

            @Override
            public void onSuccess(BaseModel<UserLightBean> bean, Object... obj) {
                if (bean.getResult() == null) {
                    return;
                }
                PeerHomeContract.View peerHomeView = getView();
                if (peerHomeView != null) {
                    peerHomeView.sendPeerLight(true, bean.getResult());
                }
                // The cache write and the counter update run even when no view is attached, unlike
                // the view update above.
                savePeerUserLight(userId, bean.getResult());
                // These counters feed the analytics calls in requestApplyFriend,
                // requestDeleteFriend and requestPassApply.
                sum_lightup = bean.getResult().getToUserLight();
                sum_comment = bean.getResult().getCrossCommentCount();
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                if (getView() != null) {
                    ToastUtil.show(errorModel.getMessage());
                }
                PeerHomeContract.View peerHomeView = getView();
                if (peerHomeView != null) {
                    // Besides the toast, the view's friend button state is set with true when the
                    // relation cannot be loaded.
                    peerHomeView.setFriendBtnState(true);
                }
            }

            @Override
            public void onAfter(boolean success) {
                super.onAfter(success);
                if (getView() != null) {
                    getView().dismissRequestLightInfoLoading();
                }
            }
        });
    }

    @Override
    public void requestPeerActivities(String userId, int page, int row) {
        // The peer id is appended to the path, while page and row go as request parameters chosen
        // by the caller.
        final CommonParams.Builder builder = HttpManager.get(Apis.GET_PEER_ACTIVITIES + userId);
        builder.tag(getView());
        builder.params("page", page);
        builder.params("row", row);
        builder.build().enqueue(new StringCallback<BaseModel<ActivitiesBean>>() {
            @Override
            public void onSuccess(BaseModel<ActivitiesBean> bean, Object... obj) {
                ActivitiesBean activitiesBean = bean.getResult();
                if (getView() != null && activitiesBean != null) {
                    // Pinned activities are passed along with the page, and the last argument is
                    // always false from this presenter.
                    getView().sendActivitiesList(activitiesBean.getList(),
                            activitiesBean.getPinActivities(),
                            activitiesBean.isLastPage(),
                            activitiesBean.getTotalRow(), false);

                    // 保存存数据库
                    savePeerUserActivities(userId, activitiesBean);
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                if (getView() != null) {
                    ToastUtil.show(errorModel.getMessage());
                }
            }

            @Override
            public void onAfter(boolean success) {
                super.onAfter(success);
                if (getView() != null) {
                    // The view's onAfter runs after both success and failure, so it can end its
                    // refresh or load-more state.
                    getView().onAfter();
                }
            }
        });
    }

    @Override
    public void requestApplyFriend(final String userId, final String userMatchType, final int botActiveFindFriendCount) {
        // Posts the friend request with the peer id as friendId. The button's loading state wraps
        // the call through onBefore and onAfter.
        final CommonParams.Builder builder = HttpManager.postString(Apis.SEND_APPLY);
        builder.tag(getView());
        builder.params("friendId", userId);
        builder.build().enqueue(new StringCallback<BaseModel<String>>() {
            @Override
            public void onBefore() {
                if (getView() != null) {
                    getView().showAddFriendBtnLoading();
                }
            }

            @Override
            public void onSuccess(BaseModel<String> bean, Object... obj) {
                // Analytics is sent on both success and failure with the same source label, the
                // counters from the last relation response, and the caller's match type and bot
                // count. Only the success flag and the error message differ between the two calls.
                SensorsUtil.trackSendFriendRequest("SendFriendRequest", userId, "profile_page: CTA btn",
                        sum_lightup, sum_comment, true, "", userMatchType, botActiveFindFriendCount);

                if (getView() != null) {
                    // Success sends an empty message. On failure the server's message is passed so
                    // the view can show it.
                    getView().sendApplyFriendSuccess(true, "");
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                SensorsUtil.trackSendFriendRequest("SendFriendRequest", userId, "profile_page: CTA btn",
                        sum_lightup, sum_comment, false, errorModel.getMessage(), userMatchType, botActiveFindFriendCount);

                if (getView() != null) {
                    getView().sendApplyFriendSuccess(false, errorModel.getMessage());
                }
            }

            @Override
            public void onAfter(boolean success) {
                if (getView() != null) {
                    getView().dismissAddFriendBtnLoading();
                }
            }
        });
    }

    @Override
    public void requestDeleteFriend(final String userId) {
        // The peer id is appended to the DELETE path rather than sent as a parameter.
        CommonParams.Builder builder = HttpManager.delete(Apis.DELETE_FRIEND + userId);
        builder.tag(getView());
        builder.show(true);
        builder.build().enqueue(new StringCallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> bean, Object... obj) {
                if (getView() != null) {
                    getView().deleteFriendSuccess();
                }
                // The DeleteFriend event is tracked whether or not a view is attached.
                SensorsUtil.track("DeleteFriend", sum_lightup, sum_comment, true, "");
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                if (getView() != null) {
                    ToastUtil.show(errorModel.getMessage());
                }
                SensorsUtil.track("DeleteFriend", sum_lightup, sum_comment, false, errorModel.getMessage());
            }
        });
    }

    @Override
    public void requestAddBlock(String userId, String remark) {
        final CommonParams.Builder builder = HttpManager.postString(Apis.BLOCK_LIST);
        builder.params("blockedUserId", userId);
        builder.tag(getView());
        // This callback receives the raw response string rather than a BaseModel, so the body is
        // not inspected. Any success reaches the view together with the confirmation toast.
        builder.build().enqueue(new StringCallback<String>() {
            @Override
            public void onSuccess(String bean, Object... obj) {
                if (getView() != null) {
                    getView().sendAddBlock();
                    ToastUtil.show("拉黑成功，可在「设置-隐私」中查看");
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                if (getView() != null) {
                    ToastUtil.show(errorModel.getMessage());
                }
            }
        });
    }

    @Override
    public void requestRemoveBlock(String peerUserId) {
        // Unblocking uses PUT on the same block-list endpoint that requestAddBlock POSTs to, with
        // the same blockedUserId parameter.
        final CommonParams.Builder builder = HttpManager.put(Apis.BLOCK_LIST);
        builder.params("blockedUserId", peerUserId);
        builder.tag(getView());
        builder.show(true);
        builder.build().enqueue(new StringCallback<String>() {
            @Override
            public void onSuccess(String bean, Object... obj) {
                if (getView() != null) {
                    getView().sendRemoveBlock();
                    ToastUtil.show("解除拉黑成功");
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                if (getView() != null) {
                    ToastUtil.show(errorModel.getMessage());
                }
            }
        });
    }

    @Override
    public void requestHomepageAlbum(String userId, int activitiesRow) {
        // activitiesRow is only sent when positive
        HashMap<String, Object> map = new HashMap<>();
        map.put("peerUserId", userId);
        // With activitiesRow 0 the map holds only peerUserId. With 6 it also carries activitiesRow
        // = 6.
        if (activitiesRow > 0) {
            map.put("activitiesRow", activitiesRow);
        }
        CommonParams.Builder builder = HttpManager.get(Apis.GET_HOMEPAGE_ALBUM);
        builder.params(map);
        builder.tag(getView());
        builder.build().enqueue(new StringCallback<BaseModel<HomepageAlbumBean>>() {
            @Override
            public void onSuccess(BaseModel<HomepageAlbumBean> model, Object... obj) {
                if (getView() != null) {
                    getView().sendHomepageAlbumSuccess(model.getResult());
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                if (getView() != null) {
                    // Failure reports null through the same method used for success, so the view
                    // handles both outcomes in one place.
                    getView().sendHomepageAlbumSuccess(null);
                }
                if (getView() != null) {
                    ToastUtil.show(errorModel.getMessage());
                }
            }
        });
    }

    @Override
    public void requestPassApply(final String userId) {
        // Accepting a request uses PUT with the peer id as friendId. It shares the add-friend
        // button loading state with requestApplyFriend.
        final CommonParams.Builder builder = HttpManager.put(Apis.PASS_APPLY);
        builder.tag(getView());
        builder.params("friendId", userId);
        builder.build().enqueue(new StringCallback<BaseModel<String>>() {
            @Override
            public void onBefore() {
                if (getView() != null) {
                    getView().showAddFriendBtnLoading();
                }
            }

            @Override
            public void onSuccess(BaseModel<String> bean, Object... obj) {
                if (getView() != null) {
                    getView().sendPassApplySuccess();
                }
                // AcceptFriendRequest is tracked on both outcomes, with the peer id and the stored
                // relation counters.
                SensorsUtil.track("AcceptFriendRequest", userId, sum_lightup, sum_comment, true, "");
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                if (getView() != null) {
                    ToastUtil.show(errorModel.getMessage());
                }
                SensorsUtil.track("AcceptFriendRequest", userId, sum_lightup, sum_comment, false, errorModel.getMessage());
            }

            @Override
            public void onAfter(boolean success) {
                if (getView() != null) {
                    getView().dismissAddFriendBtnLoading();
                }
            }
        });
    }

    /**
     * Upserts the peer's profile. If a row exists, its id is copied onto the fresh bean so
     * updateData overwrites that row instead of adding one. Otherwise the bean is inserted. An
     * empty userId skips the write.
     */
    private void savePeerUserInfo(String userId, UserBean bean) {
        if (!TextUtils.isEmpty(userId)) {
            UserBean userBean = DBController.queryUser(userId);
            if (userBean == null) {
                bean.setUserId(userId);
                DBController.insertData(bean);
            } else {
                bean.setId(userBean.getId());
                bean.setUserId(userId);
                DBController.updateData(bean);
            }
        }
    }

    /**
     * Same upsert as savePeerUserInfo, applied to the peer's relation record looked up by user id.
     */
    private void savePeerUserLight(String userId, UserLightBean bean) {
        if (!TextUtils.isEmpty(userId)) {
            UserLightBean userLightBean = DBController.queryPeerLightInfo(userId);
            if (userLightBean == null) {
                bean.setUserId(userId);
                DBController.insertData(bean);
            } else {
                bean.setId(userLightBean.getId());
                bean.setUserId(userId);
                DBController.updateData(bean);
            }
        }
    }

    /**
     * Replaces this peer's cached activities with the first page, on a background pool. Later
     * pages are never cached. Unlike saveActivitiesData, rows are keyed by the peer's user id
     * alone, with no state.
     */
    private void savePeerUserActivities(String userId, final ActivitiesBean bean) {
        if (bean.isFirstPage() && !TextUtils.isEmpty(userId)) {
            ThreadUtils.getCachedPool().execute(() -> {
                List<ActivitiesListBean> list = DBController.queryActivities(userId);
                if (list != null && list.size() > 0) {
                    DBController.deleteActivitiesList(list);
                }
                List<ActivitiesListBean> activitiesList = bean.getList();
                if (activitiesList != null && activitiesList.size() > 0) {
                    for (ActivitiesListBean listBean : activitiesList) {
                        // Each row gets the peer id and the overall total so a later query by user
                        // id finds the whole cached page.
                        listBean.setUserId(userId);
                        listBean.setTotalRow(bean.getTotalRow());
                    }
                    DBController.insertActivitiesList(activitiesList);
                }
            });
        }
    }
}
