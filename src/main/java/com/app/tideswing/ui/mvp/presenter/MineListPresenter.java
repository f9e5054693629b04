/*
 * Loads the signed-in user's own activity list from the user-light endpoint in pages of 20, hands
 * each page to the view, and caches the first page in the local database on a background thread. A
 * second request fetches only the newest entry, so the view can learn of new items without
 * reloading the list. Each callback that touches the view reads it again first and stops if it is
 * gone.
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
import com.app.tideswing.ui.mvp.contract.MineListContract;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.ThreadUtils;
import com.app.tideswing.utils.ToastUtil;

import java.util.List;

public class MineListPresenter extends MineListContract.Presenter {

    @Override
    public void requestLightDatas(final int page) {
        // When no view is attached the method returns before any request, so nothing is fetched
        // and no loading state is shown.
        MineListContract.View view = getView();
        if (view == null) {
            return;
        }
        view.onShowLoading();

        final CommonParams.Builder builder = HttpManager.get(Apis.GET_USER_LIGHT);
        builder.tag(getView());
        builder.params("page", page);
        // The page size is fixed at 20 rows. The page number comes from the caller, and the page
        // == 1 check below treats 1 as the first page.
        builder.params("row", 20);
        builder.build().enqueue(new StringCallback<BaseModel<ActivitiesBean>>() {
            @Override
            public void onSuccess(BaseModel<ActivitiesBean> bean, Object... obj) {
                // The view is read again here because it may have been detached while the request
                // was in flight.
                MineListContract.View currentView = getView();
                if (currentView == null) {
                    return;
                }
                ActivitiesBean activitiesBean = bean.getResult();
                if (activitiesBean != null) {
                    // The third argument tells the view whether this was the first page: page 1
                    // gives true and page 3 gives false. A null result skips both the view update
                    // and the cache write.
                    currentView.sendDatas(activitiesBean.getList(),
                            activitiesBean.isLastPage(),
                            page == 1,
                            activitiesBean.getTotalRow());

                    // State 1 tags these rows as this list's cache. The write happens only when
                    // the server marks the result as the first page, not when page == 1.
                    saveActivitiesData(activitiesBean, 1);
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                MineListContract.View currentView = getView();
                if (currentView == null) {
                    return;
                }
                currentView.onRequestError();
                ToastUtil.show(errorModel.getMessage());
            }

            @Override
            public void onAfter(boolean success) {
                // onAfter runs after both success and failure, so the view's onAfter is the one
                // place where loading ends.
                if (getView() != null) {
                    getView().onAfter();
                }
            }
        });
    }

    @Override
    public void requestNewLightDatas() {
        // Asks for page 1 with a single row, so only the newest entry comes back. No loading state
        // is shown, and failures produce no feedback.
        final CommonParams.Builder builder = HttpManager.get(Apis.GET_USER_LIGHT);
        builder.tag(getView());
        builder.params("page", 1);
        builder.params("row", 1);
        builder.build().enqueue(new StringCallback<BaseModel<ActivitiesBean>>() {
            @Override
            public void onSuccess(BaseModel<ActivitiesBean> bean, Object... obj) {
                ActivitiesBean activitiesBean = bean.getResult();
                // The newest item is forwarded only when the list is non-null and non-empty and a
                // view is attached. The total row count and the last-page flag go with it.
                if (activitiesBean != null && activitiesBean.getList() != null
                        && activitiesBean.getList().size() > 0 && getView() != null) {
                    getView().sendNewDatas(activitiesBean.getList().get(0),
                            activitiesBean.getTotalRow(), activitiesBean.isLastPage());
                }
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
            }
        });
    }

    /**
     * Replaces the cached rows for the current user and the given state with this page. It does
     * nothing unless the bean is the first page, and the worker also stops when no user id is
     * stored under sp_user_id.
     */
    public void saveActivitiesData(final ActivitiesBean bean, final int state) {
        if (bean.isFirstPage()) {
            ThreadUtils.getCachedPool().execute(() -> {
                String userId = SPUtil.getString("sp_user_id");
                if (!TextUtils.isEmpty(userId)) {
                    // Old rows are deleted before the insert so the cache holds only the latest
                    // first page. For example, 20 stale rows are removed and the 20 new ones are
                    // inserted.
                    List<ActivitiesListBean> list = DBController.queryActivities(userId, state);
                    if (list != null && list.size() > 0) {
                        DBController.deleteActivitiesList(list);
                    }
                    List<ActivitiesListBean> activitiesList = bean.getList();
                    if (activitiesList != null && activitiesList.size() > 0) {
                        // Each row is stamped with the user id, the state and the overall total so
                        // later queries by user and state find them.
                        for (ActivitiesListBean listBean : activitiesList) {
                            listBean.setUserId(userId);
                            listBean.setState(state);
                            listBean.setTotalRow(bean.getTotalRow());
                        }
                        DBController.insertActivitiesList(activitiesList);
                    }
                }
            });
        }
    }
}
