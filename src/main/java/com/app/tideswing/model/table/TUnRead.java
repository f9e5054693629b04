package com.app.tideswing.model.table;

import java.io.Serializable;

/**
 * Unread counters of a user; system counts unread system notifications.
 */
public class TUnRead implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String userId;
    private int system;

    public TUnRead() {
    }

    public TUnRead(Long id, String userId, int system) {
        this.id = id;
        this.userId = userId;
        this.system = system;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

}
