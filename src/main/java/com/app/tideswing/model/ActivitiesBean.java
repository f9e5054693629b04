package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's posts, with the pinned ones.
 */
public class ActivitiesBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ActivitiesListBean> list;
    private List<ActivitiesListBean> pinActivities;
    private int totalRow;
    private boolean isFirstPage;
    private boolean isLastPage;

    public ActivitiesBean() {
    }

    public List<ActivitiesListBean> getList() {
        return list;
    }

    public void setList(List<ActivitiesListBean> list) {
        this.list = list;
    }

    public List<ActivitiesListBean> getPinActivities() {
        return pinActivities;
    }

    public void setPinActivities(List<ActivitiesListBean> pinActivities) {
        this.pinActivities = pinActivities;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

}
