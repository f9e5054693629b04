package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;
import com.app.tideswing.model.ActivitiesDetailBean;
import com.app.tideswing.model.CommentUserBean;
import com.app.tideswing.model.LightUpUserBean;

public class MineDetailContract {

    public interface View{

        void sendCommentListSuccess(CommentUserBean result, boolean isLifeActivities);

        void sendtLightUpListSuccess(LightUpUserBean result);

        void sendActivitiesDetailSuccess(ActivitiesDetailBean bean);

        /**
         * MineDetailPresenter calls this when its comment, light-up or detail request fails with error
         * 5002.
         */
        void sendActivitiesErrorHasBeenDeleted();

        void deleteActivitesSuccess();
    }

    /**
     * Declares no members; MineDetailPresenter builds on it with the requests.
     */
    public static abstract class Presenter extends BasePresenter<View> {

    }
}
