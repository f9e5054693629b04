/*
 * Stores one contact of the logged-in user: ids, name, avatar, VIP info and a flags bit field.
 * Each boolean helper reads one bit of flags, so several can be true at once, and all are false at
 * the default of 0. The class is serializable with a fixed version id.
 */
package com.app.tideswing.model;

import java.io.Serializable;

public class ContactBean implements Serializable {
    private static final  long serialVersionUID = 942251961314553415L;
    private Long id;
    private String contactTag;
    private String loginUserId;
    private String userId;
    private String userName;
    private String avatar;
    private UserBean.VipInfo vipInfo;//会员信息
    /**
     * Bit 0 is normal, bit 1 unregistered, bit 2 risk, bit 3 bot and bit 4 system. For example, 5
     * (binary 101) makes isNormalUser and isRiskUsers true and the rest false.
     */
    private int flags = 0;//自由组合用户标签

    public ContactBean(){}

    public ContactBean(Long id, String contactTag, String loginUserId, String userId, String userName, String avatar,UserBean.VipInfo vipInfo,int flags) {
        this.id = id;
        this.contactTag = contactTag;
        this.loginUserId = loginUserId;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.vipInfo = vipInfo;
        this.flags = flags;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContactTag() {
        return this.contactTag;
    }

    public void setContactTag(String contactTag) {
        this.contactTag = contactTag;
    }

    public String getLoginUserId() {
        return this.loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFlags()    {
        return this.flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    //是否正常用户
    public boolean isNormalUser() {
        return (flags & 1) == 1;
    }

    //是否是未注册用户
    public boolean isUnregistered() {
        // Shifts the wanted bit to position 0 and masks it. flags 2 gives true here but false from
        // isNormalUser.
        return ((flags >> 1) & 1) == 1;
    }

    //是否危险用户
    public boolean isRiskUsers() {
        return ((flags >> 2) & 1) == 1;
    }


    //是否机器人用户
    public boolean isBotUser() {
        return ((flags >> 3) & 1) == 1;
    }

    //是否是系统用户
    public boolean isSystemUser() {
        return ((flags >> 4) & 1) == 1;
    }

    public UserBean.VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(UserBean.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
