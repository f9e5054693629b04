package com.app.tideswing.model.message;

import java.io.Serializable;
import java.util.Map;

/**
 * A message sent over the socket: id, type code, time and a free-form content map.
 */
public class TextMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private int msgType;
    private long timestamp;
    private Map<String, Object> content;

    public TextMessage() {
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
