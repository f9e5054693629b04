/*
 * Wraps a list of ReviewBean entries in a single data field with plain accessors.
 */
package com.app.tideswing.model;

import java.util.List;

public class ActReviewBean {
    private List<ReviewBean> data;

    public List<ReviewBean> getData() {
        return data;
    }

    public void setData(List<ReviewBean> data) {
        this.data = data;
    }
}
