/*
 * Holds one bot command offered to the logged-in account as a plain serializable value with no
 * behaviour beyond getters and setters. The all-argument constructor copies every field in
 * declaration order. The no-argument constructor leaves references null and numbers zero for
 * callers that fill fields through the setters.
 */
package com.app.tideswing.model;

import java.io.Serializable;

/**
 * 机器人指令
 */
public class BotCommand implements Serializable {

    /**
     * Fixed version id keeps previously serialized instances readable while the field set stays
     * compatible; changing it makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 7579548862558007135L;

    /**
     * Boxed Long, so a record without a key yet can carry null instead of a number.
     */
    private Long id;

    private String loginUserId;//当前登录账号 ID

    private int commandId;

    private String commandTag;

    private String commandName;

    private String placeholder;

    /**
     * Plain int with no bounds check; setRemainingUsage accepts any value, negative ones included.
     */
    private int remainingUsage;//剩余使用量

    private String text;

    private int sortOrder;

    private String fallbackText;

    private long timestamp;

    /**
     * Arguments must follow the field order exactly; swapping two same-typed ones such as text and
     * fallbackText, or commandId and remainingUsage, compiles but silently stores them in the
     * wrong fields.
     */
    public BotCommand(Long id, String loginUserId, int commandId, String commandTag, String commandName, String placeholder, int remainingUsage, String text, int sortOrder, String fallbackText, long timestamp) {
        this.id = id;
        this.loginUserId = loginUserId;
        this.commandId = commandId;
        this.commandTag = commandTag;
        this.commandName = commandName;
        this.placeholder = placeholder;
        this.remainingUsage = remainingUsage;
        this.text = text;
        this.sortOrder = sortOrder;
        this.fallbackText = fallbackText;
        this.timestamp = timestamp;
    }

    public BotCommand() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public String getCommandTag() {
        return commandTag;
    }

    public void setCommandTag(String commandTag) {
        this.commandTag = commandTag;
    }

    public String getCommandName() {
        return commandName;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public int getRemainingUsage() {
        return remainingUsage;
    }

    public void setRemainingUsage(int remainingUsage) {
        this.remainingUsage = remainingUsage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getFallbackText() {
        return fallbackText;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
