package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * The users who lit up a post, with how many times each did.
 */
public class LightUpUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListBean> list;

    public LightUpUserBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String userId;
        private String nickname;
        private String avatarName;
        private int lightNumber;

        public ListBean() {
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

        public int getLightNumber() {
            return lightNumber;
        }

        public void setLightNumber(int lightNumber) {
            this.lightNumber = lightNumber;
        }

    }

}
