package com.app.tideswing.model;

import java.io.Serializable;

/**
 * Server id of an added or collected sticker.
 */
public class StickerIdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    public StickerIdBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
