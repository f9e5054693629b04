/*
 * Holds one encounter feed snapshot: a database-style id, a version, the owning user id, a
 * per-user state object, an int timestamp and a list of feed entries. UserStateBean stores every
 * on/off flag as an int where only the value 1 counts as true. It pairs each boolean query with a
 * method that sets the flag to 1, and it also exposes raw int setters. FeedBean extends
 * StoryBaseBean with a display state, a read flag kept the same int way, and a report flag.
 * Nothing here links the fields to each other or enforces an order of calls.
 */
package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐翘起相关数据
 */
public class EncounterFeedBean implements Serializable {

    /**
     * Fixed so that serialized EncounterFeedBean data stays readable after compatible field
     * changes; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 3503745961448920780L;

    /**
     * Per-user progress flags. The int fields are 0 by default, so a freshly built instance reads
     * as not initialized, switch off and nothing exposed. Each is-method tests for exactly 1, so a
     * stored 2 or -1 also reads as false.
     */
    public static class UserStateBean{
        public UserStateBean(){}

        /**
         * 发布过的post数量
          */
        private int postCount = 0;
        /**
         * @value 1 初始化完成
         */
        private int initialized = 0;
        /**
         * @value 是否打开
         */
        private int switchOn = 0;
        /**
         * @value 是否曝光
         */
        private int introExp = 0;
        /**
         * Independent of introExp. Setting introExp through introExposed does not touch this
         * boolean, and the same holds for the rule and exit pairs below. Callers must keep each
         * exposure value and its report boolean in step themselves.
         */
        private boolean introExpIsNeedReport=false;
        /**
         * @value 是否曝光
         */
        private int ruleExp = 0;
        private boolean ruleExpIsNeedReport=false;
        /**
         * @value 是否曝光
         */
        private int exitExp = 0;
        private boolean exitExpIsNeedReport=false;

        /**
         * Compares initialized with 1 rather than with non-zero. For example, setInitialized(2)
         * followed by isCompleteInit() returns false.
         */
        public boolean isCompleteInit(){
            return this.initialized==1;
        }

        public void completeInit(){
            this.initialized=1;
        }

        public boolean isSwitchOn(){
            return this.switchOn==1;
        }

        /**
         * The switch is the only flag here with a way back to 0 other than its raw setter. The
         * intro, rule and exit exposure flags can only be reset through setIntroExp, setRuleExp or
         * setExitExp.
         */
        public void openSwitch(){
            this.switchOn=1;
        }

        public void closeSwitch(){
            this.switchOn=0;
        }

        public boolean isIntroExp(){
            return this.introExp==1;
        }

        public void introExposed(){
            this.introExp=1;
        }

        public boolean isRuleExp(){
            return this.ruleExp==1;
        }

        public void ruleExposed(){
            this.ruleExp=1;
        }

        public boolean isExitExp(){
            return this.exitExp==1;
        }

        public void exitExposed(){
            this.exitExp=1;
        }

        public int getPostCount() {
            return postCount;
        }

        public void setPostCount(int postCount) {
            this.postCount = postCount;
        }

        public int getInitialized() {
            return initialized;
        }

        /**
         * Raw int setter, used alongside completeInit. It accepts any value and does no range
         * check, so only 1 will make isCompleteInit true.
         */
        public void setInitialized(int initialized) {
            this.initialized = initialized;
        }

        public int getSwitchOn() {
            return switchOn;
        }

        public void setSwitchOn(int switchOn) {
            this.switchOn = switchOn;
        }

        public int getIntroExp() {
            return introExp;
        }

        public void setIntroExp(int introExp) {
            this.introExp = introExp;
        }

        public int getRuleExp() {
            return ruleExp;
        }

        public void setRuleExp(int ruleExp) {
            this.ruleExp = ruleExp;
        }

        public int getExitExp() {
            return exitExp;
        }

        public void setExitExp(int exitExp) {
            this.exitExp = exitExp;
        }

        public boolean isIntroExpIsNeedReport() {
            return introExpIsNeedReport;
        }

        public void setIntroExpIsNeedReport(boolean introExpIsNeedReport) {
            this.introExpIsNeedReport = introExpIsNeedReport;
        }

        public boolean isRuleExpIsNeedReport() {
            return ruleExpIsNeedReport;
        }

        public void setRuleExpIsNeedReport(boolean ruleExpIsNeedReport) {
            this.ruleExpIsNeedReport = ruleExpIsNeedReport;
        }

        public boolean isExitExpIsNeedReport() {
            return exitExpIsNeedReport;
        }

        public void setExitExpIsNeedReport(boolean exitExpIsNeedReport) {
            this.exitExpIsNeedReport = exitExpIsNeedReport;
        }
    }

    /**
     * One feed entry. viewableState starts at VIEWABLE_STATE_SHOW (0), and read starts at 0, so a
     * new entry is both showable and unread.
     */
    public static class FeedBean extends StoryBaseBean {

        /**
         * 可展示
         */
        public static final int VIEWABLE_STATE_SHOW = 0;

        /**
         * 已超过可展示次数，不再展示
         */
        public static final int VIEWABLE_STATE_DISMISS = 1;


        /**
         * state 0 可展示 1 已展示完最大次数 不再展示
         */
        private int viewableState =VIEWABLE_STATE_SHOW;

        /**
         * Plain report marker. Its accessors are named isNeedReport and setNeedReport rather than
         * following the field name.
         */
        private boolean isNeedReport;
        private String city;
        /**
         * Kept as an int; isRead interprets it, with only 1 meaning read.
         */
        private int read;
        private String userId;
        private String birthday;
        private List<Integer> activities;

        public int getViewableState() {
            return viewableState;
        }

        public void setViewableState(int viewableState) {
            this.viewableState = viewableState;
        }

        public boolean isNeedReport() {
            return isNeedReport;
        }

        public void setNeedReport(boolean needReport) {
            isNeedReport = needReport;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public List<Integer> getActivities() {
            return activities;
        }

        public void setActivities(List<Integer> activities) {
            this.activities = activities;
        }

        /**
         * Overrides the StoryBaseBean method so the read state comes from the int field here. It
         * returns true only when read is exactly 1.
         */
        @Override
        public boolean isRead() {
            return this.read==1;
        }

        /**
         * Sets read to 1, which is the only value isRead accepts. setRead can store any other int.
         */
        public void finishRead(){
            this.read=1;
        }
    }

    /**
     * Read and written only through getCurVersion and setCurVersion. The five-argument constructor
     * does not set it, so it stays null until setCurVersion is called.
     */
    private Long version;
    private Long id;
    private String userID;
    private UserStateBean userState;
    private int timestamp;
    private List<FeedBean> feed;

    public UserStateBean getUserState() {
        return userState;
    }

    public void setUserState(UserStateBean userState) {
        this.userState = userState;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public List<FeedBean> getFeed() {
        return feed;
    }

    public void setFeed(List<FeedBean> feed) {
        this.feed = feed;
    }

    /**
     * Stores the arguments as given, including the feed list reference. Version is not among the
     * parameters.
     */
    public EncounterFeedBean(Long id, String userID, UserStateBean userState, int timestamp, List<FeedBean> feed) {
        this.id = id;
        this.userID = userID;
        this.userState = userState;
        this.timestamp = timestamp;
        this.feed = feed;
    }

    public EncounterFeedBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Long getCurVersion() {
        return version;
    }

    public void setCurVersion(Long curVersion) {
        this.version = curVersion;
    }
}
