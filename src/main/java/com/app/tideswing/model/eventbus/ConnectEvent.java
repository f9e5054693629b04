/*
 * Collects event messages as static nested classes in an otherwise empty holder. Each class wraps
 * its payload, usually a single model object, in public fields set by its constructor with no
 * copying or null checks, so receivers see the very object the sender passed and must handle null
 * themselves. UnReadCountEvent and UpdateUserInfoEvent carry several fields, and
 * UpdateFriendApplyReadEvent carries none.
 */
package com.app.tideswing.model.eventbus;

import com.app.tideswing.model.ComeAcrossBean;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.FriendBean;
import com.app.tideswing.model.InputIngBean;
import com.app.tideswing.model.InteractionStickerBean;
import com.app.tideswing.model.NewFriendBean;
import com.app.tideswing.model.RecallCommentBean;
import com.app.tideswing.model.ReceivedStickerInteractBean;
import com.app.tideswing.model.RevokedCommentMsgResultBean;
import com.app.tideswing.model.SystemMessageBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.message.CommentResult;
import com.app.tideswing.model.message.SendMessageQueue;

import java.util.ArrayList;

public class ConnectEvent {

    public static class CommentResultEvent {
        public CommentResult result;

        public CommentResultEvent(CommentResult result) {
            this.result = result;
        }
    }

    public static class FriendDeleteEvent {
        public String userId;

        public FriendDeleteEvent(String userId) {
            this.userId = userId;
        }
    }

    public static class FriendEvent {
        public FriendBean friend;

        public FriendEvent(FriendBean friend) {
            this.friend = friend;
        }
    }

    public static class InputIngEvent {
        public InputIngBean result;

        public InputIngEvent(InputIngBean result) {
            this.result = result;
        }
    }

    /**
     * Holds the caller's ArrayList itself, so later changes to that list are visible to whoever
     * receives this event.
     */
    public static class InteractionStickerTaskEvent {
        public ArrayList<InteractionStickerBean> result;

        public InteractionStickerTaskEvent(ArrayList<InteractionStickerBean> result) {
            this.result = result;
        }
    }

    public static class NewComeAcrossEvent {
        public ComeAcrossBean newComeAcross;

        public NewComeAcrossEvent(ComeAcrossBean newComeAcross) {
            this.newComeAcross = newComeAcross;
        }
    }

    public static class NewCommentEvent {
        public CommentBean newComment;

        public NewCommentEvent(CommentBean newComment) {
            this.newComment = newComment;
        }
    }

    public static class NewFriendEvent {
        public NewFriendBean newFriend;

        public NewFriendEvent(NewFriendBean newFriend) {
            this.newFriend = newFriend;
        }
    }

    public static class PeerRecallCommentEvent {
        public RecallCommentBean result;

        public PeerRecallCommentEvent(RecallCommentBean result) {
            this.result = result;
        }
    }

    public static class RecallCommentSuccess {
        public RevokedCommentMsgResultBean result;

        public RecallCommentSuccess(RevokedCommentMsgResultBean result) {
            this.result = result;
        }
    }

    /**
     * Carries a CommentBean just like NewCommentEvent; only the event type tells receivers which
     * case applies.
     */
    public static class ResonanceCardCommentEvent {
        public CommentBean resonanceComment;

        public ResonanceCardCommentEvent(CommentBean resonanceComment) {
            this.resonanceComment = resonanceComment;
        }
    }

    /**
     * Carries the whole SendMessageQueue reference rather than a single message.
     */
    public static class SendMsgTimeout {
        public SendMessageQueue messageQueue;

        public SendMsgTimeout(SendMessageQueue messageQueue) {
            this.messageQueue = messageQueue;
        }
    }

    public static class StickerInteractEvent {
        public ReceivedStickerInteractBean result;

        public StickerInteractEvent(ReceivedStickerInteractBean result) {
            this.result = result;
        }
    }

    public static class SystemMessageEvent {
        public SystemMessageBean systemMessage;

        public SystemMessageEvent(SystemMessageBean systemMessage) {
            this.systemMessage = systemMessage;
        }
    }

    /**
     * type is a free String and count and state are ints; nothing here restricts their values or
     * ranges.
     */
    public static class UnReadCountEvent {
        public String type;
        public int count;
        public int state;

        /**
         * Parameter order is state, type, count, which differs from field declaration order; the
         * two ints sit at either end, so passing count first compiles and silently swaps them.
         */
        public UnReadCountEvent( int state, String type, int count) {
            this.type = type;
            this.count = count;
            this.state = state;
        }
    }

    /**
     * No fields; only its type signals the event.
     */
    public static class UpdateFriendApplyReadEvent {
    }

    /**
     * vipInfo is held by reference; passing VipInfo.copy() keeps receivers from seeing later
     * changes the sender makes to its own instance.
     */
    public static class UpdateUserInfoEvent {
        public String userId;
        public String nickName;
        public String avatarName;
        public UserBean.VipInfo vipInfo;

        public UpdateUserInfoEvent(String userId, String nickName, String avatarName, UserBean.VipInfo vipInfo) {
            this.userId = userId;
            this.nickName = nickName;
            this.avatarName = avatarName;
            this.vipInfo = vipInfo;
        }

        /**
         * Leaves vipInfo null, so receivers must null-check it before reading membership fields.
         */
        public UpdateUserInfoEvent(String userId, String nickName, String avatarName) {
            this.userId = userId;
            this.nickName = nickName;
            this.avatarName = avatarName;
        }
    }
}
