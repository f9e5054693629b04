package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * Comments of a post.
 */
public class ActivitiesCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CommentBean> list;
    private String commentTag;
    private long timestamp;
    private boolean isLastPage;

    public ActivitiesCommentBean() {
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }
}
