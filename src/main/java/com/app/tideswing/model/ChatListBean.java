/*
 * One row of the conversation list. The persisted fields describe the chat and its local cache
 * state, while contactBean, lastChatMessage and unReadCount are attached afterwards for display.
 * The all-argument constructor covers only the persisted group, so the three display fields stay
 * null or zero until their setters run. Serializing the bean also writes any attached contact,
 * message and bot command draft, so those objects must be serializable as well.
 */
package com.app.tideswing.model;

import java.io.Serializable;

/**
 * 会话列表项
 */
public class ChatListBean implements Serializable {

    private static final long serialVersionUID = -8980634027715813931L;

    /**
     * Set by neither constructor; fill these three before a row is shown.
     */
    private ContactBean contactBean;
    private ChatMessage lastChatMessage;
    private int unReadCount;

    private Long id;
    private String loginUserId;//当前登录用户ID
    private String chatTag;
    private String chatId;
    private String userId;
    private boolean cachedMsg;
    private boolean isCachedAll;//记录所有聊天信息已更新到本地
    /**
     * Defaults to 1 for beans made with the no-argument constructor; the full constructor replaces
     * it with whatever value it is given.
     */
    private int chatState = 1;//会话状态
    private long updateContentTime;
    private String msgDraft;//进入聊天框,有输入内容(未发送)
    /**
     * Written along with this bean when it is serialized, which works because BotCommand
     * implements Serializable.
     */
    private BotCommand botCommandDraft;//用户选取的机器人指令草稿项
    /**
     * Boxed Boolean, so it can be null, and unboxing null into a boolean throws
     * NullPointerException; compare against Boolean.TRUE when reading.
     */
    private Boolean isAnswering;//是否显示“对方正在输入...”

    public ChatListBean() {
    }

    /**
     * Several neighbouring parameters share a type, such as the String ids and the two booleans,
     * so passing them in the wrong order compiles without error.
     */
    public ChatListBean(Long id, String loginUserId, String chatTag, String chatId, String userId, boolean cachedMsg, boolean isCachedAll, int chatState, long updateContentTime, String msgDraft, BotCommand botCommandDraft, Boolean isAnswering) {
        this.id = id;
        this.loginUserId = loginUserId;
        this.chatTag = chatTag;
        this.chatId = chatId;
        this.userId = userId;
        this.cachedMsg = cachedMsg;
        this.isCachedAll = isCachedAll;
        this.chatState = chatState;
        this.updateContentTime = updateContentTime;
        this.msgDraft = msgDraft;
        this.botCommandDraft = botCommandDraft;
        this.isAnswering = isAnswering;
    }

    public ContactBean getContactBean() {
        return contactBean;
    }

    public void setContactBean(ContactBean contactBean) {
        this.contactBean = contactBean;
    }

    public ChatMessage getLastChatMessage() {
        return lastChatMessage;
    }

    public void setLastChatMessage(ChatMessage lastChatMessage) {
        this.lastChatMessage = lastChatMessage;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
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

    public String getChatTag() {
        return chatTag;
    }

    public void setChatTag(String chatTag) {
        this.chatTag = chatTag;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getCachedMsg() {
        return cachedMsg;
    }

    public void setCachedMsg(boolean cachedMsg) {
        this.cachedMsg = cachedMsg;
    }

    public boolean getIsCachedAll() {
        return isCachedAll;
    }

    public void setIsCachedAll(boolean cachedAll) {
        isCachedAll = cachedAll;
    }

    public int getChatState() {
        return chatState;
    }

    public void setChatState(int chatState) {
        this.chatState = chatState;
    }

    public long getUpdateContentTime() {
        return updateContentTime;
    }

    public void setUpdateContentTime(long updateContentTime) {
        this.updateContentTime = updateContentTime;
    }

    public String getMsgDraft() {
        return msgDraft;
    }

    public void setMsgDraft(String msgDraft) {
        this.msgDraft = msgDraft;
    }

    public BotCommand getBotCommandDraft() {
        return botCommandDraft;
    }

    public void setBotCommandDraft(BotCommand botCommandDraft) {
        this.botCommandDraft = botCommandDraft;
    }

    public Boolean getIsAnswering() {
        return isAnswering;
    }

    public void setIsAnswering(Boolean answering) {
        this.isAnswering = answering;
    }
}
