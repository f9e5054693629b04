/*
 * Bundles everything gathered for one post into a single event: the push flag, the typed text,
 * photos in two list forms, videos, a state string, a background result and a hobby filter. Every
 * field is set together by the one eight-argument constructor and can be replaced later through
 * its setter; nothing is validated or copied.
 */
package com.app.tideswing.model.eventbus;

import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.table.TDraftBox;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

public class HomeDynamicEvent {
    private boolean push;
    private String txtContent;//用户输入文字内容
    private List<PhotoBean> photoBeans;//用户输入照片数据
    /**
     * Kept alongside photoBeans as a separate list; the two are not synced here, so setting one
     * leaves the other as it was.
     */
    private List<ImageItem> imageItems;
    private List<VideoBean> videoBeans;
    private String activitiesState;
    private BgCreateResult bgCreateResult;
    private TDraftBox.ComeAcrossFilterHobby filterHobby;

    /**
     * No no-arg constructor, so every instance is built with all eight values at once; any may be
     * null, and the lists are kept by reference, so the sender's later edits show through.
     */
    public HomeDynamicEvent(boolean push, String txtContent, List<PhotoBean> photoBeans, List<ImageItem> imageItems,
                            List<VideoBean> videoBeans, String activitiesState, BgCreateResult bgCreateResult, TDraftBox.ComeAcrossFilterHobby filterHobby) {
        this.push = push;
        this.txtContent = txtContent;
        this.photoBeans = photoBeans;
        this.imageItems = imageItems;
        this.videoBeans = videoBeans;
        this.activitiesState = activitiesState;
        this.bgCreateResult = bgCreateResult;
        this.filterHobby = filterHobby;
    }

    /**
     * Boolean property, so the getter is named isPush rather than getPush.
     */
    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public List<PhotoBean> getPhotoBeans() {
        return photoBeans;
    }

    public void setPhotoBeans(List<PhotoBean> photoBeans) {
        this.photoBeans = photoBeans;
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public String getActivitiesState() {
        return activitiesState;
    }

    public void setActivitiesState(String activitiesState) {
        this.activitiesState = activitiesState;
    }

    public List<VideoBean> getVideoBeans() {
        return videoBeans;
    }

    public void setVideoBeans(List<VideoBean> videoBeans) {
        this.videoBeans = videoBeans;
    }

    public BgCreateResult getBgCreateResult() {
        return bgCreateResult;
    }

    public void setBgCreateResult(BgCreateResult bgCreateResult) {
        this.bgCreateResult = bgCreateResult;
    }

    public TDraftBox.ComeAcrossFilterHobby getFilterHobby() {
        return filterHobby;
    }

    public void setFilterHobby(TDraftBox.ComeAcrossFilterHobby filterHobby) {
        this.filterHobby = filterHobby;
    }
}
