/*
 * Loads and changes one post for a detail screen by its id: the comment-user list, the
 * light-up-user list, the post detail, and deletion. Each request is tagged with the view, and
 * each callback checks the view for null before using it. The three loaders treat error 5002 as
 * the post having been deleted and tell the view. The detail loader also marks the matching local
 * CommentActivities record with state "-1".
 */
package com.app.tideswing.ui.mvp.presenter;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.ActivitiesDetailBean;
import com.app.tideswing.model.CommentUserBean;
import com.app.tideswing.model.LightUpUserBean;
import com.app.tideswing.model.message.CommentActivities;
import com.app.tideswing.ui.mvp.contract.MineDetailContract;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ThreadUtils;
import com.app.tideswing.utils.ToastUtil;

public class MineDetailPresenter extends MineDetailContract.Presenter {

    /**
     * The id is formatted into the URL path. Only the first page of at most 200 rows is requested,
     * so larger lists are cut off. isLifeActivities is passed back to the view unchanged.
     */
    public void requestCommentList(int activitiesId, boolean isLifeActivities) {
        CommonParams.Builder builder = HttpManager.get(String.format(Apis.GET_COMMENT_USER, activitiesId));
        builder.tag(getView());
        builder.params("page", 1);
        builder.params("row", 200);
        builder.build().enqueue(new StringCallback<BaseModel<CommentUserBean>>() {

            @Override
            public void onSuccess(BaseModel<CommentUserBean> model, Object... id) {
                if (model.getResult() != null && getView() != null) {
                    getView().sendCommentListSuccess(model.getResult(), isLifeActivities);
                }
            }

            @Override
            public void onFailure(ErrorModel model) {
                // The toast shows for every error, including 5002. The view is notified only for
                // 5002.
                ToastUtil.show(model.getMessage());
                if (getView() != null) {
                    if (model.getError() == 5002) {
                        getView().sendActivitiesErrorHasBeenDeleted();
                    }
                }
            }
        });
    }


    /**
     * Unlike the comment list, the id goes in as a query parameter.
     */
    public void requestLightUpList(int activitiesId) {
        CommonParams.Builder builder = HttpManager.get(Apis.GET_MATE_LIGHT_USER);
        builder.tag(getView());
        builder.params("activitiesId", activitiesId);
        builder.params("page", 1);
        builder.params("row", 200);
        builder.build().enqueue(new StringCallback<BaseModel<LightUpUserBean>>() {

            @Override
            public void onSuccess(BaseModel<LightUpUserBean> model, Object... id) {
                if (model.getResult() != null && getView() != null) {
                    getView().sendtLightUpListSuccess(model.getResult());
                }
            }

            @Override
            public void onFailure(ErrorModel model) {
                if (getView() != null) {
                    if (model.getError() == 5002) {
                        getView().sendActivitiesErrorHasBeenDeleted();
                    }
                }
                ToastUtil.show(model.getMessage());
            }
        });
    }

    public void deleteActivites(int activitiesId) {
        // The id is appended directly to the DELETE_ACTIVITES string to form the URL.
        CommonParams.Builder builder = HttpManager.delete(Apis.DELETE_ACTIVITES + activitiesId);
        builder.tag(getView());
        builder.build().enqueue(new StringCallback<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model, Object... id) {
                if (getView() != null) {
                    getView().deleteActivitesSuccess();
                }
                // 埋点：删除帖子
                SensorsUtil.track("DeletePost", activitiesId, true);
            }

            // On failure the view is not notified; only a toast and a failed DeletePost event are
            // produced.
            @Override
            public void onFailure(ErrorModel model) {
                ToastUtil.show(model.getMessage());
                // 埋点：删除帖子
                SensorsUtil.track("DeletePost", activitiesId, false);
            }
        });
    }

    public void requestActivitiesDetail(int activitiesId) {
        CommonParams.Builder builder = HttpManager.get(Apis.GET_ACTIVITIES_DETAIL);
        builder.tag(getView());
        builder.params("activitiesId", activitiesId);
        builder.build().enqueue(new StringCallback<BaseModel<ActivitiesDetailBean>>() {

            @Override
            public void onSuccess(BaseModel<ActivitiesDetailBean> result, Object... id) {
                ActivitiesDetailBean bean = result.getResult();
                if (getView() != null && bean != null) {
                    getView().sendActivitiesDetailSuccess(bean);
                }
            }

            @Override
            public void onFailure(ErrorModel model) {
                ToastUtil.show(model.getMessage());
                if (getView() != null) {
                    if (model.getError() == 5002) {
                        // 本地记录标记为已删除
                        ThreadUtils.getCachedPool().execute(() -> {
                            CommentActivities bean = DBController.queryCommentActivities(activitiesId);
                            if (bean != null) {
                                bean.setActivitiesState("-1");
                                DBController.updateData(bean);
                            }
                        });
                        getView().sendActivitiesErrorHasBeenDeleted();
                    }
                }
            }
        });
    }
}
