package com.app.tideswing.model.message;

import java.io.Serializable;
import java.util.Map;

/**
 * One message of a synced timeline, in the same shape as TextMessage.
 */
public class MessageType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private int msgType;
    private long timestamp;
    private Map<String, Object> content;

    public MessageType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

}
