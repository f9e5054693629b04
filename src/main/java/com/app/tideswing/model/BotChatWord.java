package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A high-risk word for the bot chat, stored in t_bot_chat_word.
 */
public class BotChatWord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;

    public BotChatWord() {
    }

    public BotChatWord(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public BotChatWord(String name) {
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
