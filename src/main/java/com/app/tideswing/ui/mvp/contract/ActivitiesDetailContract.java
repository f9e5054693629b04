package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;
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
     * Declares no members; it only binds BasePresenter to the activity detail view type.
     */
    public static abstract class Presenter extends BasePresenter<View> {
    }
}
