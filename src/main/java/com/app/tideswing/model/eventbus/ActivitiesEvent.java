/*
 * Groups the event messages about activity posts as static nested classes inside an otherwise
 * empty holder. Each class is a separate type, so the type itself says which event occurred, and
 * the fields, where present, are set by the constructor to carry the payload.
 */
package com.app.tideswing.model.eventbus;

import com.app.tideswing.model.ActivitiesListBean;

import java.util.List;

public class ActivitiesEvent {

    /**
     * Carries no data; only its type signals the event.
     */
    public static class AddActivitiesEvent {
    }

    public static class AddLightActivitiesEvent {
    }

    public static class DeleteActivitiesEvent {
        public int activitiesId;

        public DeleteActivitiesEvent(int activitiesId) {
            this.activitiesId = activitiesId;
        }
    }

    public static class DeleteLightActivitiesEvent {
        public int activitiesId;

        public DeleteLightActivitiesEvent(int activitiesId) {
            this.activitiesId = activitiesId;
        }
    }

    /**
     * Holds raw JSON text unparsed, and its field is final, unlike PeerActivitiesListEvent, whose
     * field can be reassigned after construction.
     */
    public static class MineActivitiesListEvent {
        public final String activitiesJson;

        public MineActivitiesListEvent(String activitiesJson) {
            this.activitiesJson = activitiesJson;
        }
    }

    public static class MineLightListEvent {
        public List<ActivitiesListBean> activitiesList;

        public MineLightListEvent(List<ActivitiesListBean> activitiesList) {
            this.activitiesList = activitiesList;
        }
    }

    public static class PeerActivitiesListEvent {
        public String activitiesJson;

        public PeerActivitiesListEvent(String activitiesJson) {
            this.activitiesJson = activitiesJson;
        }
    }

    public static class UpdateViewableNumEvent {
        public String viewableByStranger;

        public UpdateViewableNumEvent(String viewableByStranger) {
            this.viewableByStranger = viewableByStranger;
        }
    }
}
