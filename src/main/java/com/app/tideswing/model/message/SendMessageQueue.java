/*
 * Bundles an int message type with a text message and, optionally, the comment being sent, as one
 * entry handed to a send path. The two-argument constructor leaves sendComment null, so consumers
 * must check it before use. All three fields have setters, so an entry can be changed after it is
 * built.
 */
package com.app.tideswing.model.message;

import com.app.tideswing.model.CommentBean;

public class SendMessageQueue {
    /**
     * Only stored and returned here; this class does not check the value against any set of types.
     */
    private int msgType;
    private TextMessage textMessage;
    private CommentBean sendComment;

    public SendMessageQueue(int msgType, TextMessage textMessage) {
        this.msgType = msgType;
        this.textMessage = textMessage;
    }

    /**
     * The three-argument form is the only constructor that attaches a CommentBean.
     */
    public SendMessageQueue(int msgType, TextMessage textMessage, CommentBean sendComment) {
        this.msgType = msgType;
        this.textMessage = textMessage;
        this.sendComment = sendComment;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public TextMessage getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(TextMessage textMessage) {
        this.textMessage = textMessage;
    }

    /**
     * Null when the entry was built with the two-argument constructor.
     */
    public CommentBean getSendComment() {
        return sendComment;
    }

    public void setSendComment(CommentBean sendComment) {
        this.sendComment = sendComment;
    }

}
