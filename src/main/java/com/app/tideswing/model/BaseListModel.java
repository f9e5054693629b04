package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list the server sends wrapped in "data".
 */
public class BaseListModel<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> data;

    public BaseListModel() {
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

}
