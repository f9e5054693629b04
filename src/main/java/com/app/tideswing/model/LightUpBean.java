/*
 * Adds repeat, light count, message id and comment tag fields to SendMsgResult. lightedRepeated
 * defaults to false and toUserLight to 0.
 */
package com.app.tideswing.model;

public class LightUpBean extends SendMsgResult {
    /**
     * Plain boolean flag; nothing here derives it from toUserLight or the other fields.
     */
    private boolean lightedRepeated;

    private int toUserLight;

    private String msgId;

    private String commentTag;

    public boolean isLightedRepeated() {
        return lightedRepeated;
    }

    public void setLightedRepeated(boolean lightedRepeated) {
        this.lightedRepeated = lightedRepeated;
    }

    public int getToUserLight() {
        return toUserLight;
    }

    public void setToUserLight(int toUserLight) {
        this.toUserLight = toUserLight;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }
}
