package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.HomepageAlbumBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.UserLightBean;
import java.util.List;

public class PeerHomeContract {

    public interface View {

        void sendUserInfoSuccess(UserBean user);

        void sendPeerLight(boolean isLight, UserLightBean bean);


        void sendApplyFriendSuccess(boolean isSuccess, String targetId);

        void deleteFriendSuccess();

        void setFriendBtnState(boolean isFriend);

        void sendPassApplySuccess();

        /**
         * Two lists arrive in one call, top apart from list, sharing the same refresh and paging
         * flags.
         */
        void sendActivitiesList(List<ActivitiesListBean> list, List<ActivitiesListBean> top, boolean isRefresh, int localPosition, boolean isLoadMore);

        /**
         * Show and dismiss come in pairs; whoever shows the loading state must dismiss it on every
         * outcome.
         */
        void showAddFriendBtnLoading();

        void dismissAddFriendBtnLoading();

        void showRequestLightInfoLoading();

        void dismissRequestLightInfoLoading();

        void onAfter();

        void sendAddBlock();

        void sendRemoveBlock();

        void sendHomepageAlbumSuccess(HomepageAlbumBean bean);
    }

    /**
     * Binds BasePresenter to the peer home view type and declares the requests its presenter serves.
     */
    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void requestUserInfo(String userId);
        public abstract void requestPeerLight(String userId);
        public abstract void requestPeerActivities(String userId, int page, int row);
        public abstract void requestApplyFriend(String userId, String userMatchType, int botActiveFindFriendCount);
        public abstract void requestDeleteFriend(String userId);
        public abstract void requestAddBlock(String userId, String remark);
        public abstract void requestRemoveBlock(String peerUserId);
        public abstract void requestHomepageAlbum(String userId, int activitiesRow);
        public abstract void requestPassApply(String userId);
    }
}
