package com.app.tideswing.model.table;

import java.io.Serializable;

/**
 * Version stamp of the stored chat banned words.
 */
public class TChatWordsTime implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String timestamp;

    public TChatWordsTime() {
    }

    public TChatWordsTime(Long id, String timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public TChatWordsTime(String timestamp) {
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
