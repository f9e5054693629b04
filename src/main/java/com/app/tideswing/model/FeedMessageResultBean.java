package com.app.tideswing.model;

import java.io.Serializable;

/**
 * An entry of the message feed; nothing of it is read yet.
 */
public class FeedMessageResultBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
