package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A random chat record of the message page; nothing of it is read yet.
 */
public class ChatSessionBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
