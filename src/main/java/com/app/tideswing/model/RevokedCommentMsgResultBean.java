package com.app.tideswing.model;

import java.io.Serializable;

/**
 * Outcome of recalling a comment; status "1" recalled.
 */
public class RevokedCommentMsgResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    private long timestamp;
    private ContentBean content;

    public RevokedCommentMsgResultBean() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String msgId;
        private String msgTag;
        private String sendId;
        private String commentTag;
        private String errorMessage;

        public ContentBean() {
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgTag() {
            return msgTag;
        }

        public void setMsgTag(String msgTag) {
            this.msgTag = msgTag;
        }

        public String getSendId() {
            return sendId;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        public String getCommentTag() {
            return commentTag;
        }

        public void setCommentTag(String commentTag) {
            this.commentTag = commentTag;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

    }

}
