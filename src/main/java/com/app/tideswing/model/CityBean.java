package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * A province or city with its code; a province holds its cities in children.
 */
public class CityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    private List<CityBean> children;

    public CityBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }

}
