package com.app.tideswing.model;

import java.io.Serializable;

/**
 * Banned words for posts: version stamp and the words as Base64 of a bracketed comma list.
 */
public class PostWordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String timestamp;
    private String words;

    public PostWordBean() {
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

}
