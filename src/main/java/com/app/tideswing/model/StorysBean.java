package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stories of the users met; isBright once the story has been seen.
 */
public class StorysBean implements Serializable {

    private static final long serialVersionUID = 1L;


    public StorysBean() {
    }

    public static class StoryBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String userId;
        private String nickname;
        private String avatarName;
        private boolean isBright;
        private boolean isAnimation;
        private List<Integer> activitiesList;
        private UserBean.VipInfo vipInfo;

        public StoryBean() {
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarName() {
            return avatarName;
        }

        public void setAvatarName(String avatarName) {
            this.avatarName = avatarName;
        }

        public boolean isBright() {
            return isBright;
        }

        public void setBright(boolean isBright) {
            this.isBright = isBright;
        }

        public boolean isAnimation() {
            return isAnimation;
        }

        public void setAnimation(boolean isAnimation) {
            this.isAnimation = isAnimation;
        }

        public List<Integer> getActivitiesList() {
            return activitiesList;
        }

        public void setActivitiesList(List<Integer> activitiesList) {
            this.activitiesList = activitiesList;
        }

        public UserBean.VipInfo getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(UserBean.VipInfo vipInfo) {
            this.vipInfo = vipInfo;
        }

    }

}
