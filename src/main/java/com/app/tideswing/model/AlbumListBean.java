package com.app.tideswing.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's album. Strangers see only the first viewableByStrangeIndex images when strangerCanVisit is
 * 2; itemType 1 marks the placeholder shown after them.
 */
public class AlbumListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListBean> list;
    private int page;
    private int count;
    private int totalRow;
    private boolean isFirstPage;
    private boolean isLastPage;
    private int sex;
    private int strangerCanVisit;
    private int friendShip;
    private int viewableByStrangeIndex;

    public AlbumListBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStrangerCanVisit() {
        return strangerCanVisit;
    }

    public void setStrangerCanVisit(int strangerCanVisit) {
        this.strangerCanVisit = strangerCanVisit;
    }

    public int getFriendShip() {
        return friendShip;
    }

    public void setFriendShip(int friendShip) {
        this.friendShip = friendShip;
    }

    public int getViewableByStrangeIndex() {
        return viewableByStrangeIndex;
    }

    public void setViewableByStrangeIndex(int viewableByStrangeIndex) {
        this.viewableByStrangeIndex = viewableByStrangeIndex;
    }

    public static class ListBean implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = 1L;

        private int itemType;
        private int activitiesId;
        private String activitiesType;
        private int imageState;
        private String imageCdn;
        private String imagePath;
        private int imageWidth;
        private int imageHeight;
        private String videoCdn;
        private String videoPath;
        private String videoToken;
        private Long duration;

        public ListBean() {
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getActivitiesId() {
            return activitiesId;
        }

        public void setActivitiesId(int activitiesId) {
            this.activitiesId = activitiesId;
        }

        public String getActivitiesType() {
            return activitiesType;
        }

        public void setActivitiesType(String activitiesType) {
            this.activitiesType = activitiesType;
        }

        public int getImageState() {
            return imageState;
        }

        public void setImageState(int imageState) {
            this.imageState = imageState;
        }

        public String getImageCdn() {
            return imageCdn;
        }

        public void setImageCdn(String imageCdn) {
            this.imageCdn = imageCdn;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }

        public String getVideoCdn() {
            return videoCdn;
        }

        public void setVideoCdn(String videoCdn) {
            this.videoCdn = videoCdn;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getVideoToken() {
            return videoToken;
        }

        public void setVideoToken(String videoToken) {
            this.videoToken = videoToken;
        }

        public Long getDuration() {
            return duration;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

    }

}
