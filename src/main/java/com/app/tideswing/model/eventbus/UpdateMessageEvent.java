/*
 * Event pairing a comment tag with the last sent comment. Both fields can be changed through
 * setters, so a subscriber that changes them alters the same object that every other holder of
 * this event sees.
 */
package com.app.tideswing.model.eventbus;

import com.app.tideswing.model.LastComment;

public class UpdateMessageEvent {
    private String commentTag;
    private LastComment lastSendComment;

    public UpdateMessageEvent(String commentTag, LastComment lastSendComment) {
        this.commentTag = commentTag;
        this.lastSendComment = lastSendComment;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public LastComment getLastSendComment() {
        return lastSendComment;
    }

    public void setLastSendComment(LastComment lastSendComment) {
        this.lastSendComment = lastSendComment;
    }
}
