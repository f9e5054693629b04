/*
 * Groups two nested page-turn event payloads, each tagged with an int page type named by the three
 * static constants. NotifyRvTurnPageEvent carries a position and a direction flag.
 * NotifyVpTurnPageEvent carries the page type with a list of activity entries.
 */
package com.app.tideswing.model.eventbus;

import com.app.tideswing.model.ActivitiesListBean;

import java.util.List;

public class TurnPageEvent {
    /**
     * The values 1 to 3 are what the pageType fields of the nested events hold for each page kind.
     */
    public static int MINE_ACTIVITIES = 1;
    public static int MINE_LIGHTUP = 2;
    public static int PEER_ACTIVITIES = 3;

    public static class NotifyRvTurnPageEvent {
        public boolean isNext;
        public int pageType;
        public int position;

        /**
         * This two-argument form leaves isNext false.
         */
        public NotifyRvTurnPageEvent(int pageType, int position) {
            this.pageType = pageType;
            this.position = position;
        }

        public NotifyRvTurnPageEvent(int pageType, int position, boolean isNext) {
            this.pageType = pageType;
            this.position = position;
            this.isNext = isNext;
        }
    }

    public static class NotifyVpTurnPageEvent {
        public int pageType;
        public List<ActivitiesListBean> activities;

        /**
         * The activities list is kept by reference, so later changes to it are visible to
         * subscribers.
         */
        public NotifyVpTurnPageEvent(int pageType, List<ActivitiesListBean> activities) {
            this.pageType = pageType;
            this.activities = activities;
        }
    }
}
