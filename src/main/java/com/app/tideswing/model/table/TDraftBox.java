package com.app.tideswing.model.table;

import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.ComeAcrossBean;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.VideoBean;
import com.ypx.imagepicker.bean.ImageItem;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;
import java.util.List;

@Entity
public class TDraftBox implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 草稿箱
     */
    @Id(autoincrement = true)
    Long id;
    Long currentTime;
    String activitiesText;
    String activitiesState;

    @Convert(converter = PhotoBean_DaoConverter.class, columnType = String.class)
    List<PhotoBean> photoBeans;

    @Convert(converter = ImageItem_DaoConverter.class, columnType = String.class)
    List<ImageItem> imageItems;

    @Convert(converter = VideoItem_DaoConverter.class, columnType = String.class)
    List<VideoBean> videoBeans;

    @Convert(converter = ComeAcrossBean_DaoConverter.class, columnType = String.class)
    ComeAcrossBean activitiesBean;

    /**
     * 背景
     */
    @Convert(converter = BgCreateResult_DapConverter.class, columnType = String.class)
    BgCreateResult bgCreateResult;

    @Convert(converter = ComeAcrossFilterHobby_DaoConverter.class, columnType = String.class)
    ComeAcrossFilterHobby filterHobby;//我们的过滤爱好


    @Generated(hash = 1400285513)
    public TDraftBox(Long id, Long currentTime, String activitiesText,
            String activitiesState, List<PhotoBean> photoBeans,
            List<ImageItem> imageItems, List<VideoBean> videoBeans,
            ComeAcrossBean activitiesBean, BgCreateResult bgCreateResult,
            ComeAcrossFilterHobby filterHobby) {
        this.id = id;
        this.currentTime = currentTime;
        this.activitiesText = activitiesText;
        this.activitiesState = activitiesState;
        this.photoBeans = photoBeans;
        this.imageItems = imageItems;
        this.videoBeans = videoBeans;
        this.activitiesBean = activitiesBean;
        this.bgCreateResult = bgCreateResult;
        this.filterHobby = filterHobby;
    }

    public TDraftBox() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public String getActivitiesText() {
        return this.activitiesText;
    }

    public void setActivitiesText(String activitiesText) {
        this.activitiesText = activitiesText;
    }

    public List<PhotoBean> getPhotoBeans() {
        return this.photoBeans;
    }

    public void setPhotoBeans(List<PhotoBean> photoBeans) {
        this.photoBeans = photoBeans;
    }

    public List<ImageItem> getImageItems() {
        return this.imageItems;
    }

    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public ComeAcrossBean getActivitiesBean() {
        return this.activitiesBean;
    }

    public void setActivitiesBean(ComeAcrossBean activitiesBean) {
        this.activitiesBean = activitiesBean;
    }

    public String getActivitiesState() {
        return this.activitiesState;
    }

    public void setActivitiesState(String activitiesState) {
        this.activitiesState = activitiesState;
    }

    public List<VideoBean> getVideoBeans() {
        return this.videoBeans;
    }

    public void setVideoBeans(List<VideoBean> videoBeans) {
        this.videoBeans = videoBeans;
    }

    public BgCreateResult getBgCreateResult() {
        return this.bgCreateResult;
    }

    public void setBgCreateResult(BgCreateResult bgCreateResult) {
        this.bgCreateResult = bgCreateResult;
    }

    public ComeAcrossFilterHobby getFilterHobby() {
        return this.filterHobby;
    }

    public void setFilterHobby(ComeAcrossFilterHobby filterHobby) {
        this.filterHobby = filterHobby;
    }


    public static class ComeAcrossFilterHobby {
        public static final int GENDER_CLOSE = 0x00;
        public static final int GENDER_FEMALE = 0x01;
        public static final int GENDER_MALE = 0x02;
        public static final int GENDER_UNLIMITED = 0x03;

        public static final int NEARBY_PRIORITY_CLOSE = 0x00;
        public static final int NEARBY_PRIORITY_OPEN = 0x01;

        public int gender;
        public int nearbyPriority;

        public static boolean isEmptyFilterHobby(ComeAcrossFilterHobby hobby) {
            return hobby == null || ((hobby.gender == GENDER_CLOSE || hobby.gender == GENDER_UNLIMITED)
                    && hobby.nearbyPriority == NEARBY_PRIORITY_CLOSE);
        }

        public boolean isEmpty() {
            return isEmptyFilterHobby(this);
        }
    }
}
