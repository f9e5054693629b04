package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;
import com.app.tideswing.model.message.CommentActivities;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.ActivitiesDetailBean;
import com.app.tideswing.model.ActivitiesDetailLightBean;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.LightUpBean;
import com.app.tideswing.repository.basecoroutine.RequestResult;
import java.util.List;

public class ActivitiesDetailContract {

    /**
     * Callbacks a detail presenter calls on the view, one per finished request or UI event.
     */
    public interface View {

        void sendDetailSuccess(ActivitiesDetailBean bean);

        void sendLightUpActivitiesSuccess(LightUpBean bean, String message);

        void sendLightUpActivitiesFailure();

        void sendReadSuccess(int position);

        void onPlayAudioMessage(String messageId, int position);

        void sendCommentListSuccess(String activitiesLightUpId, List<CommentBean> commentList, long commentNum, boolean isLifeActivities);

        void disposeNewComment(CommentBean activities);

        void sendDateBaseCommentData(List<CommentBean> list);

        void sendCommentTag(String content);

        void sendShowDeleteActivities();

        void sendLightUserInfoSuccess(ActivitiesDetailLightBean result);

        void notifyResonanceCardUpdate(RequestResult<ActivitiesDetailBean> activitiesDetailBeanRequestResult);

        void addTwoWayLightTipsInList(String activitiesId);

        /**
         * Unlike the other callbacks this one returns a value, so callers depend on the view's answer
         * for the given position.
         */
        String pageTypeToName(int position, String originName);
    }

    /**
     * Binds BasePresenter to the activity detail view type and declares the requests its presenter serves.
     */
    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void requestActivitiesDetail(int viewpagerSelectPosition, int activitiesId);
        public abstract void requestLightUserInfo(int activitiesId, String userId);
        public abstract void requestLightUpActivities(int activitiesId, int postLightupResult, String msgTag, String source, int pageType);
        public abstract void requestCommentList(int activitiesId, String peerUserId, int page, int pageType);
        public abstract void loadDateBaseCommentData(int activitiesId, String commentTag, String userId, int page);
        public abstract void getActivitiesAndCheckState(int activitiesId, CommentActivities dbCommentActivities);
        public abstract void requestAudioFile(CommentBean newComment);
        public abstract boolean checkPlayFileExists(CommentBean message, String filePath, int position);
        public abstract void requestPushCaReadTime(int activitiesId, long startTime, long endTime);
        public abstract void requestReadInteraction(int pageType, int activitiesId, String peerUserId);
        public abstract void requestReadComeAcross(int activitiesId, int matchActivitiesId, String enterFrom, String senderActivities, int activitiesPhotoNum, int frequency, String activitiesType);
        public abstract void requestApplyFriend(String friendId, String friend_request_source);
        public abstract void trackEnterPage(int pageType, String friendState, int activitiesId, String commentTag, String postType);
        public abstract void trackLightUp(int pageType, String friendState, int activitiesId, int postLightupResult, String commentTag, String enterFrom, String entrance, String sourceType, int commentCount, int source, boolean isOtherPeople, int entireCount, String id, boolean isVideo);
        public abstract String getPageSourceByFriendState(int pageType, String friendState);
        public abstract void trackTimerStart(int pageType, String friendState);
        public abstract void trackTimerEnd(int pageType, String friendState);
        public abstract void trackActivitiesContent(String activitiesText, List<String> activitiesImages, VideoBean videoBean);
        public abstract void inputtingNotify(String userId, String commentTag);
        public abstract void reportReadComments(String peerUserId, String commentTag);
    }
}
