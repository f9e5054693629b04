package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * The album entry of a home page: image count and the first images.
 */
public class HomepageAlbumBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int imagesNum;
    private List<ImagesListBean> imagesList;

    public HomepageAlbumBean() {
    }

    public int getImagesNum() {
        return imagesNum;
    }

    public void setImagesNum(int imagesNum) {
        this.imagesNum = imagesNum;
    }

    public List<ImagesListBean> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<ImagesListBean> imagesList) {
        this.imagesList = imagesList;
    }

    public static class ImagesListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String imagePath;
        private String coverImageCdn;
        private String imageState;

        public ImagesListBean() {
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getCoverImageCdn() {
            return coverImageCdn;
        }

        public void setCoverImageCdn(String coverImageCdn) {
            this.coverImageCdn = coverImageCdn;
        }

        public String getImageState() {
            return imageState;
        }

        public void setImageState(String imageState) {
            this.imageState = imageState;
        }

    }

}
