package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * A report category and its detailed reasons.
 */
public class RePortBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String description;
    private List<String> reasons;

    public RePortBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

}
