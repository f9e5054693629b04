package com.app.tideswing.model;

import com.app.tideswing.business.im.data.RealMessage;
import java.io.Serializable;
import java.util.List;

/**
 * The find-friend guide messages the bot sends a user; userType 1 is a new user.
 */
public class BotGuideMsgResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer userType;
    private List<Guidance> guidance;

    public BotGuideMsgResultBean() {
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public List<Guidance> getGuidance() {
        return guidance;
    }

    public void setGuidance(List<Guidance> guidance) {
        this.guidance = guidance;
    }

    public static class Guidance implements Serializable {

        private static final long serialVersionUID = 1L;

        private GuidanceMessage guidanceMessage;
        private long interval;

        public Guidance() {
        }

        public GuidanceMessage getGuidanceMessage() {
            return guidanceMessage;
        }

        public void setGuidanceMessage(GuidanceMessage guidanceMessage) {
            this.guidanceMessage = guidanceMessage;
        }

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

    }
    public static class GuidanceMessage implements Serializable {

        private static final long serialVersionUID = 1L;

        private int type;
        private String messageId;
        private RealMessage message;
        private ContactBean fromUser;

        public GuidanceMessage() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public RealMessage getMessage() {
            return message;
        }

        public void setMessage(RealMessage message) {
            this.message = message;
        }

        public ContactBean getFromUser() {
            return fromUser;
        }

        public void setFromUser(ContactBean fromUser) {
            this.fromUser = fromUser;
        }

    }

}
