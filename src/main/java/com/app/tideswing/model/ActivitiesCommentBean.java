package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * Comments of a post.
 */
public class ActivitiesCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CommentBean> list;

    public ActivitiesCommentBean() {
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

}
