package com.app.tideswing.model;

import java.io.Serializable;

/**
 * The server's answer to a sent comment: its id, tag and server time.
 */
public class CommentSuccessBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long timestamp;
    private ContentBean content;

    public CommentSuccessBean() {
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
        private String commentTag;

        public ContentBean() {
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

}
