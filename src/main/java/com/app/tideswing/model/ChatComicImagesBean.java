/*
 * Pairs two image groups, A and B, with a timestamp for the chat screen's random comic; it only
 * stores values and does not implement Serializable.
 */
package com.app.tideswing.model;

/**
 * 聊天对话框随机漫画
 */
public class ChatComicImagesBean {

    private ImagesGroupBean groupA;
    private ImagesGroupBean groupB;

    /**
     * Boxed Long, so it stays null until set rather than defaulting to 0.
     */
    private Long timestamp;

    public ImagesGroupBean getGroupA() {
        return groupA;
    }

    public void setGroupA(ImagesGroupBean groupA) {
        this.groupA = groupA;
    }

    public ImagesGroupBean getGroupB() {
        return groupB;
    }

    public void setGroupB(ImagesGroupBean groupB) {
        this.groupB = groupB;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
