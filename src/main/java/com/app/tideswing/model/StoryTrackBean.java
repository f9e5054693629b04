package com.app.tideswing.model;

import java.io.Serializable;

/**
 * Marks that the story of the user id has been tracked, stored in t_story_track.
 */
public class StoryTrackBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public StoryTrackBean() {
    }

    public StoryTrackBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
