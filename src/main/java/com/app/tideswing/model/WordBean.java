package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A banned chat word with its level, stored in t_word.
 */
public class WordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private int rank;
    private int level_id;
    private String level_name;
    private WordLevelBean.AnnotationBean annotation;

    public WordBean() {
    }

    public WordBean(Long id, String name, int rank, int level_id, String level_name, WordLevelBean.AnnotationBean annotation) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.level_id = level_id;
        this.level_name = level_name;
        this.annotation = annotation;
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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public WordLevelBean.AnnotationBean getAnnotation() {
        return annotation;
    }

    public void setAnnotation(WordLevelBean.AnnotationBean annotation) {
        this.annotation = annotation;
    }

}
