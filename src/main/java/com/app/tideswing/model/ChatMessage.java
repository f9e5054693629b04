package com.app.tideswing.model;

import com.app.tideswing.business.im.data.Message;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One chat message of a conversation, stored in t_chat_msg (ChatMessageDao). Fields after targetMsgId are
 * kept in memory only, for the list that shows the message.
 */
public class ChatMessage implements Serializable, Message, MultiItemEntity {

    private static final long serialVersionUID = 1L;

    private Long id;
    private int type;
    private String loginUserId;
    private int tipsType;
    private String chatTag;
    private String chatId;
    private String peerUserID;
    private String sendId;
    private String messageId;
    private String messageTag;
    private long createTime;
    private long sortTime;
    private String content;
    private String path;
    private String token;
    private int duration;
    private int width;
    private int height;
    private int played;
    private int stickerInteracted;
    private boolean reportPlayed;
    private boolean reportStickerInteracted;
    private int reviewState;
    private int resonanceActivityID;
    private int resonanceCardID;
    private String localPath;
    private int sendState;
    private int recall;
    private int read;
    private int source;
    private int commandId;
    private String commandName;
    private ArrayList<FindFriendBean> findFriend;
    private int botActiveFindFriendCount;
    private String userMatchType;
    private String targetMsgId;
    private long distanceTime;
    private int audioState;
    private MessageReferenceActivity resonanceActivity;
    private boolean showResonanceActivity;
    private MessageReferenceActivity resonanceCard;
    private boolean showHandInteractedAnim;
    private boolean showInteractedTips;
    private int findFriendResultSelectPosition;

    public ChatMessage() {
    }

    public ChatMessage(Long id, int type, String loginUserId, int tipsType, String chatTag, String chatId, String peerUserID, String sendId, String messageId, String messageTag, long createTime, long sortTime, String content, String path, String token, int duration, int width, int height, int played, int stickerInteracted, boolean reportPlayed, boolean reportStickerInteracted, int reviewState, int resonanceActivityID, int resonanceCardID, String localPath, int sendState, int recall, int read, int source, int commandId, String commandName, ArrayList<FindFriendBean> findFriend, int botActiveFindFriendCount, String userMatchType, String targetMsgId) {
        this.id = id;
        this.type = type;
        this.loginUserId = loginUserId;
        this.tipsType = tipsType;
        this.chatTag = chatTag;
        this.chatId = chatId;
        this.peerUserID = peerUserID;
        this.sendId = sendId;
        this.messageId = messageId;
        this.messageTag = messageTag;
        this.createTime = createTime;
        this.sortTime = sortTime;
        this.content = content;
        this.path = path;
        this.token = token;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.played = played;
        this.stickerInteracted = stickerInteracted;
        this.reportPlayed = reportPlayed;
        this.reportStickerInteracted = reportStickerInteracted;
        this.reviewState = reviewState;
        this.resonanceActivityID = resonanceActivityID;
        this.resonanceCardID = resonanceCardID;
        this.localPath = localPath;
        this.sendState = sendState;
        this.recall = recall;
        this.read = read;
        this.source = source;
        this.commandId = commandId;
        this.commandName = commandName;
        this.findFriend = findFriend;
        this.botActiveFindFriendCount = botActiveFindFriendCount;
        this.userMatchType = userMatchType;
        this.targetMsgId = targetMsgId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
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

    public String getPeerUserID() {
        return peerUserID;
    }

    public void setPeerUserID(String peerUserID) {
        this.peerUserID = peerUserID;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getStickerInteracted() {
        return stickerInteracted;
    }

    public void setStickerInteracted(int stickerInteracted) {
        this.stickerInteracted = stickerInteracted;
    }

    public boolean getReportPlayed() {
        return reportPlayed;
    }

    public void setReportPlayed(boolean reportPlayed) {
        this.reportPlayed = reportPlayed;
    }

    public boolean getReportStickerInteracted() {
        return reportStickerInteracted;
    }

    public void setReportStickerInteracted(boolean reportStickerInteracted) {
        this.reportStickerInteracted = reportStickerInteracted;
    }

    public int getReviewState() {
        return reviewState;
    }

    public void setReviewState(int reviewState) {
        this.reviewState = reviewState;
    }

    public int getResonanceActivityID() {
        return resonanceActivityID;
    }

    public void setResonanceActivityID(int resonanceActivityID) {
        this.resonanceActivityID = resonanceActivityID;
    }

    public int getResonanceCardID() {
        return resonanceCardID;
    }

    public void setResonanceCardID(int resonanceCardID) {
        this.resonanceCardID = resonanceCardID;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getRecall() {
        return recall;
    }

    public void setRecall(int recall) {
        this.recall = recall;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public String getCommandName() {
        return commandName;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public ArrayList<FindFriendBean> getFindFriend() {
        return findFriend;
    }

    public void setFindFriend(ArrayList<FindFriendBean> findFriend) {
        this.findFriend = findFriend;
    }

    public int getBotActiveFindFriendCount() {
        return botActiveFindFriendCount;
    }

    public void setBotActiveFindFriendCount(int botActiveFindFriendCount) {
        this.botActiveFindFriendCount = botActiveFindFriendCount;
    }

    public String getUserMatchType() {
        return userMatchType;
    }

    public void setUserMatchType(String userMatchType) {
        this.userMatchType = userMatchType;
    }

    public String getTargetMsgId() {
        return targetMsgId;
    }

    public void setTargetMsgId(String targetMsgId) {
        this.targetMsgId = targetMsgId;
    }

    public long getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }

    public int getAudioState() {
        return audioState;
    }

    public void setAudioState(int audioState) {
        this.audioState = audioState;
    }

    public MessageReferenceActivity getResonanceActivity() {
        return resonanceActivity;
    }

    public void setResonanceActivity(MessageReferenceActivity resonanceActivity) {
        this.resonanceActivity = resonanceActivity;
    }

    public boolean getShowResonanceActivity() {
        return showResonanceActivity;
    }

    public void setShowResonanceActivity(boolean showResonanceActivity) {
        this.showResonanceActivity = showResonanceActivity;
    }

    public MessageReferenceActivity getResonanceCard() {
        return resonanceCard;
    }

    public void setResonanceCard(MessageReferenceActivity resonanceCard) {
        this.resonanceCard = resonanceCard;
    }

    public boolean isShowHandInteractedAnim() {
        return showHandInteractedAnim;
    }

    public void setShowHandInteractedAnim(boolean showHandInteractedAnim) {
        this.showHandInteractedAnim = showHandInteractedAnim;
    }

    public boolean isShowInteractedTips() {
        return showInteractedTips;
    }

    public void setShowInteractedTips(boolean showInteractedTips) {
        this.showInteractedTips = showInteractedTips;
    }

    public int getFindFriendResultSelectPosition() {
        return findFriendResultSelectPosition;
    }

    public void setFindFriendResultSelectPosition(int findFriendResultSelectPosition) {
        this.findFriendResultSelectPosition = findFriendResultSelectPosition;
    }

    public boolean isShowResonanceActivity() {
        return showResonanceActivity;
    }

    /** Source 1 is a message this user sent, 2 one received. */
    public boolean isMineMsg() {
        return source == 1;
    }

    public boolean isPlayed() {
        return played == 1;
    }

    public boolean isInteractedSticker() {
        return stickerInteracted == 1;
    }

    public boolean isRecall() {
        return recall == 1;
    }

    public boolean isRead() {
        return read == 1;
    }

    /**
     * Row type of ChatMessageAdapter: 5 tips (29999), 3 resonance card (20006), 4 mutual light
     * (20007), otherwise 1 for a message this user sent and 2 for a received one.
     */
    @Override
    public int getItemType() {
        if (type == LOCAL_TIPS) return 5;
        if (type == CHAT_SEND_RESONANCE_CARD) return 3;
        if (type == CHAT_SEND_EACH_OTHER) return 4;
        return isMineMsg() ? 1 : 2;
    }

}
