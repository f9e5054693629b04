package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * A level of banned chat words with the tips shown to sender and receiver.
 */
public class WordLevelBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private AnnotationBean annotation;
    private List<WordBean> words;

    public WordLevelBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AnnotationBean getAnnotation() {
        return annotation;
    }

    public void setAnnotation(AnnotationBean annotation) {
        this.annotation = annotation;
    }

    public List<WordBean> getWords() {
        return words;
    }

    public void setWords(List<WordBean> words) {
        this.words = words;
    }

    public static class AnnotationBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String sender;
        private String receiver;

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }
    }

}
