package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users this user blocked.
 */
public class BlockBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListBean> list;
    private boolean isLastPage;

    public BlockBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String userId;
        private String nickname;
        private String avatarName;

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

    }

}
