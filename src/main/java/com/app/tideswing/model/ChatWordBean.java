/*
 * Holds a timestamp string and a list of word-level entries fetched by swiping; toString prints
 * both, using each entry's own toString.
 */
package com.app.tideswing.model;

import java.util.List;

/**
 * 滑动获取词
 */
public class ChatWordBean {

    private String timestamp;
    private List<WordLevelBean> data;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<WordLevelBean> getData() {
        return data;
    }

    public void setData(List<WordLevelBean> data) {
        this.data = data;
    }

    /**
     * The label reads "WordBean" rather than the class name, so log searches for ChatWordBean will
     * not find it.
     */
    @Override
    public String toString() {
        return "WordBean{" +
                "timestamp=" + timestamp +
                ", data=" + data +
                '}';
    }

}
