package com.app.tideswing.model;

import java.io.Serializable;

/**
 * One group of comic images of a chat; nothing of it is read yet.
 */
public class ImagesGroupBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
