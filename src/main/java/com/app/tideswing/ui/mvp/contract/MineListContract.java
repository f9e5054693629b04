package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;
import com.app.tideswing.model.ActivitiesListBean;
import java.util.List;

public class MineListContract {

    public interface View {

        /**
         * isLoadMore and isRefresh are separate flags, so an implementor must handle both being set.
         */
        void sendDatas(List<ActivitiesListBean> list, boolean isLoadMore, boolean isRefresh, int localPosition);

        void sendNewDatas(ActivitiesListBean bean, int position, boolean isRefresh);

        void onRequestError();

        void onAfter();

        void onShowLoading();
    }

    /**
     * Binds BasePresenter to the list view type and declares the requests its presenter serves.
     */
    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void requestLightDatas(int page);
        public abstract void requestNewLightDatas();
    }
}
