/*
 * Holds one user's profile as a plain data object: identity, nickname and avatar, location,
 * account and state strings, counters, an auditing sub-object and membership details. Every field
 * is read and written through a matching getter and setter with no checks or conversion, so null,
 * empty or out-of-range values pass straight through. Three constructors fill no fields, three
 * fields, or all of them. The nested VipInfo is the only Serializable part and offers copy() for a
 * detached duplicate; UpdateUserInfoEvent also carries a VipInfo.
 */
package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

public class UserBean {
    /**
     * sex holds these codes as Strings, so tests against them need equals(); == compares
     * references and can fail for equal strings built at runtime.
     */
    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "0";
    /**
     * Package-private and boxed, so it stays null after the no-arg or three-argument constructor
     * until setId or the full constructor supplies a value; unboxing it then throws.
     */
    Long id;
    private String userId;
    private String nickname;
    private String avatarName;
    private String sex;
    private String birthday;
    private String city;
    private String province;
    private String country;
    private String mobile;
    private String nicknameUpdateTime;//昵称上次更新时间
    private String defaultBackground;//默认背景图
    /**
     * Stored by reference: the setter keeps the caller's list and the getter hands back that same
     * list, so later changes to it on either side show up in this bean.
     */
    private java.util.List<String> backgroundImages;//当前背景图
    private AuditingBean auditing;
    private String status;
    /**
     * Primitive, so it reads 0 whenever it was never set, which cannot be told apart from an
     * explicit zero.
     */
    private long cancellationTime;//注销时间
    private String viewableByStranger;//陌生人之间可互见视频条数
    private int countsOfActivities;//动态发布数
    private String testGroup;
    private String riskState;//风控状态
    private String recommendState;
    private String ipLocation;//IP地址归属地
    private int lightCount;//点亮数量
    private String adPersonalizationStatus;//个性化广告状态
    private VipInfo vipInfo;

    /**
     * Leaves every reference field null and the numeric fields at 0 until setters fill them.
     */
    public UserBean(){}

    /**
     * Sets only the identity and display fields; vipInfo, auditing and the lists stay null, so
     * readers of a bean built here must check for null.
     */
    public UserBean(String userId, String nickname, String avatarName){
        this.userId = userId;
        this.nickname = nickname;
        this.avatarName = avatarName;
    }

    /**
     * Arguments are positional in field declaration order; since most are String, swapping two of
     * them compiles silently and only shows up as wrong data. The list and both nested objects are
     * kept by reference, not copied.
     */
    public UserBean(Long id, String userId, String nickname, String avatarName, String sex, String birthday, String city, String province, String country, String mobile,
                    String nicknameUpdateTime, String defaultBackground, List<String> backgroundImages, AuditingBean auditing,
                    String status, long cancellationTime, String viewableByStranger, int countsOfActivities, String testGroup,
                    String riskState, String recommendState, String ipLocation, int lightCount, String adPersonalizationStatus,VipInfo vipInfo) {
        this.id = id;
        this.userId = userId;
        this.nickname = nickname;
        this.avatarName = avatarName;
        this.sex = sex;
        this.birthday = birthday;
        this.city = city;
        this.province = province;
        this.country = country;
        this.mobile = mobile;
        this.nicknameUpdateTime = nicknameUpdateTime;
        this.defaultBackground = defaultBackground;
        this.backgroundImages = backgroundImages;
        this.auditing = auditing;
        this.status = status;
        this.cancellationTime = cancellationTime;
        this.viewableByStranger = viewableByStranger;
        this.countsOfActivities = countsOfActivities;
        this.testGroup = testGroup;
        this.riskState = riskState;
        this.recommendState = recommendState;
        this.ipLocation = ipLocation;
        this.lightCount = lightCount;
        this.adPersonalizationStatus = adPersonalizationStatus;
        this.vipInfo = vipInfo;
    }

    public AuditingBean getAuditing() {
        return auditing;
    }

    public void setAuditing(AuditingBean auditing) {
        this.auditing = auditing;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNicknameUpdateTime() {
        return nicknameUpdateTime;
    }

    public void setNicknameUpdateTime(String nicknameUpdateTime) {
        this.nicknameUpdateTime = nicknameUpdateTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getBackgroundImages() {
        return backgroundImages;
    }

    public void setBackgroundImages(List<String> backgroundImages) {
        this.backgroundImages = backgroundImages;
    }

    public String getDefaultBackground() {
        return defaultBackground;
    }

    public void setDefaultBackground(String defaultBackground) {
        this.defaultBackground = defaultBackground;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTestGroup() {
        return testGroup;
    }

    public void setTestGroup(String testGroup) {
        this.testGroup = testGroup;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCancellationTime() {
        return cancellationTime;
    }

    public void setCancellationTime(long cancellationTime) {
        this.cancellationTime = cancellationTime;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public String getViewableByStranger() {
        return viewableByStranger;
    }

    public void setViewableByStranger(String viewableByStranger) {
        this.viewableByStranger = viewableByStranger;
    }

    public int getCountsOfActivities() {
        return countsOfActivities;
    }

    public void setCountsOfActivities(int countsOfActivities) {
        this.countsOfActivities = countsOfActivities;
    }

    public String getRiskState() {
        return riskState;
    }

    public void setRiskState(String riskState) {
        this.riskState = riskState;
    }

    /**
     * Prints only twelve fields: auditing, the display, location, mobile and userId strings, and
     * backgroundImages; id, status, the counters, the state strings and vipInfo are left out, so
     * this output will not show them.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "auditing=" + auditing +
                ", avatarName='" + avatarName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", nicknameUpdateTime='" + nicknameUpdateTime + '\'' +
                ", province='" + province + '\'' +
                ", sex='" + sex + '\'' +
                ", userId='" + userId + '\'' +
                ", backgroundImages=" + backgroundImages +
                '}';
    }

    public String getRecommendState() {
        return recommendState;
    }

    public void setRecommendState(String recommendState) {
        this.recommendState = recommendState;
    }

    public String getAdPersonalizationStatus() {
        return adPersonalizationStatus;
    }

    public void setAdPersonalizationStatus(String adPersonalizationStatus) {
        this.adPersonalizationStatus = adPersonalizationStatus;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public int getLightCount() {
        return lightCount;
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
    }

    /**
     * Wraps a single public VipInfo with no constructor or checks, so vipInfo is null until
     * assigned.
     */
    public static class VipInfoResponse {
        public VipInfo vipInfo;
    }

    /**
     * Unlike the outer bean this type is Serializable; all fields are public primitives, so false
     * and 0 mean either unset or genuinely zero.
     */
    public static class VipInfo implements Serializable{
        /**
         * Fixed so serialized VipInfo data stays readable after compatible edits to the class;
         * changing it makes earlier serialized instances fail to deserialize.
         */
        private static final long serialVersionUID = -7655795925759898613L;
        public boolean vip;
        public long activationTime;//激活时间
        public long expirationTime;//过期时间
        public int shipmentType;//购买类型
        public int period;

        /**
         * Builds a new instance field by field; since every field is a primitive, the copy shares
         * nothing with this one. A field added to VipInfo must also be copied here or the copy
         * will hold its default.
         */
        public VipInfo copy() {
            VipInfo vipInfo = new VipInfo();
            vipInfo.vip = this.vip;
            vipInfo.activationTime = this.activationTime;
            vipInfo.expirationTime = this.expirationTime;
            vipInfo.shipmentType = this.shipmentType;
            vipInfo.period = this.period;
            return vipInfo;
        }
    }

    /**
     * Carries its own nickname, avatarName and backgroundImages, separate from the outer bean's
     * same-named fields; setting one set does not change the other.
     */
    public static class AuditingBean{
        private List<String> backgroundImages;
        private String nickname;
        private String avatarName;

        public List<String> getBackgroundImages() {
            return backgroundImages;
        }

        public void setBackgroundImages(List<String> backgroundImages) {
            this.backgroundImages = backgroundImages;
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
