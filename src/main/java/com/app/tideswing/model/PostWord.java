package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A banned word for posts, stored in t_post_word.
 */
public class PostWord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;

    public PostWord() {
    }

    public PostWord(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public PostWord(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
