package com.app.tideswing.model.message;

import com.app.tideswing.model.CommentBean;
import java.io.Serializable;

/**
 * Outcome of sending a comment: status 1 sent, 0 failed with errorCode and errorMessage.
 */
public class CommentResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private CommentBean commentBean;
    private int status;
    private int errorCode;
    private String errorMessage;

    public CommentResult() {
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
