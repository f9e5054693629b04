package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * Report reasons the server offers.
 */
public class ReasonBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<Bean> reasonList;

    public ReasonBean() {
    }

    public static class Bean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;

        public Bean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
