/*
 * Groups the feed lists returned together: the main list, a waiting list, a timeout list and a
 * repeat list, plus an unread count. Reading the repeat list marks each of its entries with card
 * flag 4 before returning it, so that getter changes the beans it hands out.
 */
package com.app.tideswing.model;

import java.util.List;

public class ComeAcrossListBean {

    private List<ComeAcrossBean> comeAcrossList;
    private List<ComeAcrossBean> waitComeAcrossList;
    private int comeAcrossUnreadCount;

    private List<ComeAcrossBean> comeAcrossTimeoutList;

    /**
     * Runs on every call and works on the stored list itself, so an entry later moved to another
     * list keeps flag 4. A null or empty list is returned as is. It sets only showTipsCard, not
     * type 11, so isRepeatType on these entries still depends on each entry's own type.
     */
    public List<ComeAcrossBean> getRepeatActivitiesAcrossList() {
        //将所有重复项标记为标识为4的卡片
        if (repeatActivitiesAcrossList != null && repeatActivitiesAcrossList.size() > 0) {
            for (int i = 0; i < repeatActivitiesAcrossList.size(); i++) {
                repeatActivitiesAcrossList.get(i).setShowTipsCard(4);
            }
        }
        return repeatActivitiesAcrossList;
    }

    private List<ComeAcrossBean> repeatActivitiesAcrossList;

    public List<ComeAcrossBean> getWaitComeAcrossList() {
        return waitComeAcrossList;
    }

    public int getComeAcrossUnreadCount() {
        return comeAcrossUnreadCount;
    }

    public void setComeAcrossUnreadCount(int comeAcrossUnreadCount) {
        this.comeAcrossUnreadCount = comeAcrossUnreadCount;
    }

    public List<ComeAcrossBean> getComeAcrossList() {
        return comeAcrossList;
    }

    public void setComeAcrossList(List<ComeAcrossBean> comeAcrossList) {
        this.comeAcrossList = comeAcrossList;
    }

    public void setWaitComeAcrossList(List<ComeAcrossBean> waitComeAcrossList) {
        this.waitComeAcrossList = waitComeAcrossList;
    }

    public List<ComeAcrossBean> getComeAcrossTimeoutList() {
        return comeAcrossTimeoutList;
    }

    public void setComeAcrossTimeoutList(List<ComeAcrossBean> comeAcrossTimeoutList) {
        this.comeAcrossTimeoutList = comeAcrossTimeoutList;
    }
}
