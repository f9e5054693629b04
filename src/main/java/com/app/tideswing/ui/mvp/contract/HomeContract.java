package com.app.tideswing.ui.mvp.contract;

import com.app.tideswing.base.mvp.BasePresenter;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.model.ComeAcrossBean;
import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.ActivitiesBgStyleBean;
import android.content.Context;
import com.app.tideswing.model.ComeAcrossListBean;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.VideoBean;
import com.ypx.imagepicker.bean.ImageItem;
import java.util.List;
import java.util.Set;

public class HomeContract {

    /**
     * Callbacks a home presenter calls on the view with request results.
     */
    public interface View {
        /**
         * 发送新版本信息
         *
         * @param isForse
         * @param contentUrl
         * @param diffSize
         */
        void sendAppVersion(boolean isForse, String contentUrl, String diffSize);

        /**
         * 发送 Unday接口数据
         *
         * @param lables
         * @param tags
         */
        void initHomeTile(Set<String> lables, Set<String> tags);

        void sendData2Local(String locationLatitude, List<PhotoBean> latest, List<ImageItem> selectData, List<VideoBean> selectVideoData, String activitiesId);

        void sendComesAcrossSuccess(ComeAcrossListBean bean);

        /**
         * One callback covers both outcomes; isFailure tells them apart and msg travels with either.
         */
        void sendDeleteComeAcrossResult(boolean isFailure, String msg);

        /**
         * settingId is a boxed Long, so a caller may pass null.
         */
        void systemConfig(Long settingId);
    }

    /**
     * Binds BasePresenter to the home view type and declares the requests its presenter serves.
     */
    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void initData();
        public abstract void requestComeAcross();
        public abstract void saveData2Local(String content, List<PhotoBean> photoList, List<ImageItem> images, List<VideoBean> videoBeans , String state, BgCreateResult bgCreateResult, TDraftBox.ComeAcrossFilterHobby filterHobby);
        public abstract void getData2Local();
        public abstract void saveLocalTDraftBox(Long actionTime, ComeAcrossBean comeAcrossBean, List<PhotoBean> photoList, List<ImageItem> selectImages, List<VideoBean> videoBeans, String state, BgCreateResult bgCreateResult, TDraftBox.ComeAcrossFilterHobby filterHobby);
        public abstract void requestDeleteComeAcross(int activitiesId);
        public abstract void requestAppVersion();
        public abstract void updatePushState();
        public abstract void recordCompletelyVisibleItem(int firstVisibleItem, int endVisibleItem);
        public abstract void postCompletelyVisibleBgStyleList(int styleCount);
        public abstract void updateBgItemRead(ActivitiesBgStyleBean styleBean);
        public abstract void getUserStateInfo(Context context);
        public abstract void initEncounter();
    }
}
