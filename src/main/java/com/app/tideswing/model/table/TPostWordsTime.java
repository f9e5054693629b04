package com.app.tideswing.model.table;

import java.io.Serializable;

/**
 * Version stamp of the stored post banned words.
 */
public class TPostWordsTime implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String timestamp;

    public TPostWordsTime() {
    }

    public TPostWordsTime(Long id, String timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public TPostWordsTime(String timestamp) {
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
