/*
 * Holds one chat message, or a system tip shown between messages, for a list adapter that picks a
 * row layout from getItemType. The fields carry the content, the sender's role, sticker, audio,
 * read, send and recall state, and the bean can be serialized. Static helpers build tip beans,
 * stamp centre time labels onto a time-ordered list, and scan text messages for flagged words. For
 * messages in a list they insert tip beans after the message; for the newest message they report
 * tips through a callback. The tip beans they add carry no role or type, so getItemType shows them
 * as TIPS rows.
 */
package com.app.tideswing.model;

import android.text.TextUtils;

import com.app.http.websocket.comment.IMCommentType;
import com.app.http.websocket.model.TsContent;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.env.ChatWordsManager;
import com.app.tideswing.model.message.CommentActivities;
import com.app.tideswing.utils.DateUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.StringUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.functions.Function2;

public class CommentBean extends TsContent implements  Serializable , MultiItemEntity {
    /**
     * Values of messageState. New beans start as read, and setTwoWayLightHintData marks its bean
     * unread with the literal "0".
     */
    public static final String MESSAGE_READ = "1";          // 已读
    public static final String MESSAGE_UNREAD = "0";      // 未读
    public static final int RESONANCE_STATE = 1001;
    /**
     * Item-type values returned by getItemType. They are separate from the TIPS_* values further
     * down.
     */
    public static final int COMMENT_TYPE_OPEN_NOTIFY_HINT = 10001;//开启通知提示
    public static final int COMMENT_TYPE_RESONANCE_CARD = 6;


    // 反诈提示，加好友+加好友通道提示
    public static final int TIPS = 3;
    /**
     * These TIPS_* values go in commentTipsType and are a different scale from the item type TIPS,
     * even though TIPS and TIPS_ADD_FRIEND_BY_AUDIO are both 3.
     */
    public static final int TIPS_DEFAULT = 0;
    public static final int TIPS_FRAUD_PREVENTION = 1;// 反诈提示
    public static final int TIPS_ADD_FRIEND = 2;// 加好友提示
    public static final int TIPS_ADD_FRIEND_BY_AUDIO = 3;// 语音引导加撩友提示
    /**
     * Item types for a message row, from the peer or from the user. getItemType maps commentUser
     * "0" to PEER and "1" to MINE.
     */
    public static final int PEER = 1; //对方
    public static final int MINE = 2; //用户自己



    /**
     * More commentTipsType values. Only TIPS_TABOO counts as a ban tip in isBanType.
     */
    public static final int TIPS_TABOO = 4;                     // 违禁提示
    public static final int TIPS_TABOO_OTHER = 5;           // 触发违禁提示

    /**
     * Kept fixed so that serialized beans still read back after compatible field changes.
     */
    private static final long serialVersionUID = 512227287260518776L;
    /**
     * Boxed Long, so getId returns null until an id is assigned.
     */
    private Long id;
    private String commentTag;
    private String md5CommentTag;
    private int activitiesId;
    private String msgId;// 消息Id
    private String commentContent; //文字内容
    private String fromUserId;
    private String toUserId; //与fromUserId对应
    private String commentUser; //人物id ,0是对方，1为自己
    private String commentType;
    private String reviewState; //审核状态
    private int stickerWidth;
    private int stickerHeight;
    private int audioDuration; //语音时长
    private long createTime; //时间戳
    private String messageState=MESSAGE_READ;
    private int recall =0;//0未撤回
    private String msgTag;

    /**
     * Starts at 1 for new beans; the full constructor overwrites it with the value it is given.
     */
    private int sendState =  1;//发送状态

    private int blackState; //拉黑状态
    private String commentTips;
    private int commentTipsType;//0,匹配词提示；1,反诈提示;2:加好友，3:引用自语音的撩


    /**
     * Label filled by setCommentTipsTime. It is left untouched on rows that are too close in time
     * to the row before.
     */
    private String centerTime; //时间
    private String filePath; //文件路径
    private int playState; //语音播放状态
    private CommentActivities resonance = null; //共鸣卡片
    private long commentTimestamp;
    private SendCommentTrackMsg sendCommentTrackMsg;
    private boolean stickerPlayedNeedReport;  //表情是否需要上传已播放
    private boolean stickerInteractedNeedReport;  //表情是否需要上传已点赞

    private int stickerPlayed;  //表情是否已播放
    private int stickerInteracted;  //表情是否已点赞
    private String sendId = null;
    private boolean isShowHandInteractedAnim;//播放手势动画
    private boolean isShowInteractedTips;//互动展示拍一拍提示
    private File file;
    private String peerUserAvatar;//对方用户头像
    public String getPeerUserAvatar() {
        return peerUserAvatar;
    }

    public void setPeerUserAvatar(String peerUserAvatar) {
        this.peerUserAvatar = peerUserAvatar;
    }
    /**
     * Checks commentType before commentUser, so a notify hint, resonance card or light hint is
     * laid out by its type whatever the role. Only after that does the role choose PEER or MINE;
     * any other role, including null, falls back to TIPS.
     */
    @Override
    public int getItemType() {
       // The string "10001" maps to the same number as COMMENT_TYPE_OPEN_NOTIFY_HINT.
       if("10001".equals(commentType)){
            return  COMMENT_TYPE_OPEN_NOTIFY_HINT;
        }else if(IMCommentType.COMMENT_TYPE_RESONANCE_CARD.equals(commentType)){
            return  COMMENT_TYPE_RESONANCE_CARD;
        }else  if(IMCommentType.COMMENT_TYPE_LIGHT.equals(commentType)||IMCommentType.COMMENT_TYPE_EACH_OTHER.equals(commentType)){
            return TIPS;
        }else {
            //个人id ,0是对方，1为自己
            if("0".equals(commentUser)){
                return PEER;
            }else  if("1".equals(commentUser)){
                return MINE;
            }else {
                return TIPS;
            }
        }
    }

    /**
     * Leaves every field at its default; the factory methods and setters fill it in.
     */
    public CommentBean(){
    }
    /**
     * Sets every stored column but leaves resonance, the track message, file, avatar, sendId and
     * the animation flags at their defaults. commentContent is assigned directly, so the
     * question-mark trimming in setCommentContent does not apply here.
     */
    public CommentBean(Long id, String commentTag, String md5CommentTag, int activitiesId, String msgId, String commentContent, String fromUserId, String toUserId, String commentUser, String commentType, String reviewState, int stickerWidth, int stickerHeight, int audioDuration, long createTime, String messageState, int recall, String msgTag, int sendState, int blackState, String commentTips, int commentTipsType, String centerTime, String filePath, int playState, int stickerPlayed, int stickerInteracted, boolean stickerPlayedNeedReport, boolean stickerInteractedNeedReport, long commentTimestamp) {
        this.id = id;
        this.commentTag = commentTag;
        this.md5CommentTag = md5CommentTag;
        this.activitiesId = activitiesId;
        this.msgId = msgId;
        this.commentContent = commentContent;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.commentUser = commentUser;
        this.commentType = commentType;
        this.reviewState = reviewState;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.audioDuration = audioDuration;
        this.createTime = createTime;
        this.messageState = messageState;
        this.recall = recall;
        this.msgTag = msgTag;
        this.sendState = sendState;
        this.blackState = blackState;
        this.commentTips = commentTips;
        this.commentTipsType = commentTipsType;
        this.centerTime = centerTime;
        this.filePath = filePath;
        this.playState = playState;
        this.stickerPlayed = stickerPlayed;
        this.stickerInteracted = stickerInteracted;
        this.stickerPlayedNeedReport=stickerPlayedNeedReport ;
        this.stickerInteractedNeedReport= stickerInteractedNeedReport;
        this.commentTimestamp = commentTimestamp;
    }
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCommentTag() {
        return this.commentTag;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public String getMd5CommentTag() { return this.md5CommentTag; }

    public void setMd5CommentTag(String md5CommentTag) { this.md5CommentTag = md5CommentTag;}

    public int getActivitiesId() {
        return this.activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCommentContent() {
        return this.commentContent;
    }

    /**
     * Splits on '?' and, when more than two pieces come back, keeps the first two joined by one
     * '?'. For example, "a?b?c" becomes "a?b" and "?a?b" becomes "?a". Because split drops
     * trailing empty pieces, "a?b?" gives two pieces and is stored unchanged. Null or empty input
     * is stored as given.
     */
    public void setCommentContent(String commentContent) {
        // 含两个以上 '?' 时只保留前两段
        if (!TextUtils.isEmpty(commentContent)) {
            String[] splitStr = commentContent.split("\\?");
            if(splitStr.length > 2){
                commentContent =splitStr[0]+"?"+splitStr[1];
            }
        }
        this.commentContent = commentContent;
    }

    /**
     * Writes the string resource straight into the field, skipping the trimming in
     * setCommentContent. It reads the app context to resolve the resource.
     */
    public  void setTwoWayCommentContent(){
        this.commentContent =BaseApp.getContext().getResources().getString(R.string.light_hint_already_set);
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getCommentUser() {
        return this.commentUser;
    }

    public void setCommentUser(String commentUser) {
        this.commentUser = commentUser;
    }

    public String getCommentType() {
        return this.commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getReviewState() {
        return this.reviewState;
    }

    public void setReviewState(String reviewState) {
        this.reviewState = reviewState;
    }

    public int getStickerWidth() {
        return this.stickerWidth;
    }

    public void setStickerWidth(int stickerWidth) {
        this.stickerWidth = stickerWidth;
    }

    public int getStickerHeight() {
        return this.stickerHeight;
    }

    public void setStickerHeight(int stickerHeight) {
        this.stickerHeight = stickerHeight;
    }

    public int getAudioDuration() {
        return this.audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMessageState() {
        return this.messageState;
    }

    public void setMessageState(String messageState) {
        this.messageState = messageState;
    }


    public String getMsgTag() {
        return msgTag;
    }

    public void setMsgTag(String msgTag) {
        this.msgTag = msgTag;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getBlackState() {
        return blackState;
    }

    public void setBlackState(int blackState) {
        this.blackState = blackState;
    }

    public String getCommentTips() {
        return commentTips;
    }

    public void setCommentTips(String commentTips) {
        this.commentTips = commentTips;
    }

    public int getCommentTipsType() {
        return commentTipsType;
    }

    public void setCommentTipsType(int commentTipsType) {
        this.commentTipsType = commentTipsType;
    }



    public String getCenterTime() {
        return centerTime;
    }

    public void setCenterTime(String centerTime) {
        this.centerTime = centerTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }



    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getCommentTimestamp() {
        return commentTimestamp;
    }

    public void setCommentTimestamp(long commentTimestamp) {
        this.commentTimestamp = commentTimestamp;
    }

    public SendCommentTrackMsg getSendCommentTrackMsg() {
        return sendCommentTrackMsg;
    }

    public void setSendCommentTrackMsg(SendCommentTrackMsg sendCommentTrackMsg) {
        this.sendCommentTrackMsg = sendCommentTrackMsg;
    }

    public void setResonance(CommentActivities resonance) {
        this.resonance = resonance;
    }
    public CommentActivities getResonance() {
        return resonance;
    }

    public int getRecall() {
        return recall;
    }

    public void setRecall(int recall) {
        this.recall = recall;
    }

    /**
     * 是否是违禁提示
     */
    public boolean isBanType() {
        // Only TIPS_TABOO matches; a TIPS_TABOO_OTHER tip returns false.
        return commentTipsType == TIPS_TABOO;
    }

    /**
     * 初始化输入提示文字
     * @param commentTips 提示内容
     * @param commentTipsType 提示类型
     */
    public static CommentBean addTipsCommentText(String commentTips, int commentTipsType) {
        // The new bean has no role and no type, so getItemType places it in a TIPS row. The
        // word-check helper builds every bean it inserts this way.
        CommentBean commentBean = new CommentBean();
        commentBean.setCommentTips(commentTips);
        commentBean.setCommentTipsType(commentTipsType);
        return commentBean;
    }

    /**
     * The content passes through setCommentContent, so it is cut at a third '?'. The light type
     * makes getItemType return TIPS whatever the role.
     */
    public static CommentBean getLightUpCommentInstance(String startIntimacyContent,String avatar) {
        CommentBean commentBean = new CommentBean();
        commentBean.setCommentContent(startIntimacyContent);
        commentBean.setCommentType(IMCommentType.COMMENT_TYPE_LIGHT);
        commentBean.setPeerUserAvatar(avatar);
        return commentBean;
    }

    /**
     * Walks the list in order and compares each item's createTime with the item before it. When
     * oldTime is 0 the first item is labelled; after that, an item is labelled when it comes at
     * least five whole minutes after its predecessor. The gap is always measured from the item
     * just before, not from the last labelled one. So in a long run of messages four minutes
     * apart, no message after the first is labelled. Items below the threshold keep any label they
     * already had.
     */
    public static void setCommentTipsTime(long oldTime,List<CommentBean> commentBeanList){
        for (int i = 0; i < commentBeanList.size(); i++) {
            if (oldTime == 0) {
                commentBeanList.get(i).setCenterTime(DateUtil.getCommentTime(commentBeanList.get(i).getCreateTime()));
            }else {
                long  newTime = commentBeanList.get(i).getCreateTime();
                // Integer division truncates the gap. A gap of 299,999 ms gives 4 and is skipped;
                // 300,000 ms gives 5 and is shown. A negative gap from out-of-order times is never
                // shown.
                long desTime = (newTime - oldTime) / 60000 ;
                //时间差达到5分钟需要显示
                if(desTime >= 5){
                    commentBeanList.get(i).setCenterTime(DateUtil.getCommentTime(newTime));
                }
            }
            // Carried forward so the next item is compared with this one. If this createTime is 0,
            // the next item also takes the first branch and is labelled.
            oldTime = commentBeanList.get(i).getCreateTime();
        }
    }

    /**
     * Scans datas for non-empty text messages of type "1" and inserts tip beans right after each
     * flagged one. It then checks the separate message and hands that message's tips to function
     * instead of inserting them. datas must allow add through its iterator. A null datas skips the
     * scan, but message is still checked.
     */
    public static void insertTextCommentWordTips( List<CommentBean> datas,CommentBean message ,Function2<String, Integer, Void> function) {
        if(datas != null ){
            ListIterator<CommentBean> iterator = datas.listIterator();
            // ListIterator.add puts each tip before the cursor. next() therefore moves on to the
            // following original item, and inserted tips are never scanned again.
            while (iterator.hasNext()){
                CommentBean commentBean = iterator.next();
                String role = commentBean.getCommentUser();//角色  0 对方 1 自己
                if(!TextUtils.isEmpty(commentBean.getCommentContent()) && TextUtils.equals(commentBean.getCommentType(), "1")){
                    List<WordBean> taboo = ChatWordsManager.check(commentBean.getCommentContent());
                    if(taboo!=null){
                        // Each flagged word can add its own tip, so one message may be followed by
                        // several tips, in the order the checker returned the words.
                        for (WordBean word : taboo) {
                            // Rank 2 words give a tip only on the peer's messages. Rank 3 words
                            // give the receiver text on the peer's messages and the sender text on
                            // the user's. Other ranks add nothing.
                            if(word.getRank() == 2){
                                if("0".equals(role)){
                                    WordLevelBean.AnnotationBean annotationBean = word.getAnnotation();
                                    if(!TextUtils.isEmpty(annotationBean.getReceiver())){
                                        // The two level names marked by the inline comments get a
                                        // fraud-prevention tip; any other rank 2 name gets a
                                        // default tip.
                                        if("社交软件".equals(word.getLevel_name()) ||//社交软件
                                                "金钱交易".equals(word.getLevel_name())){//金钱交易
                                            iterator.add(CommentBean.addTipsCommentText(annotationBean.getReceiver(), CommentBean.TIPS_FRAUD_PREVENTION));
                                        } else {
                                            iterator.add(CommentBean.addTipsCommentText(annotationBean.getReceiver(), CommentBean.TIPS_DEFAULT));
                                        }
                                    }
                                }
                            }else if(word.getRank() == 3){
                                WordLevelBean.AnnotationBean annotationBean = word.getAnnotation();
                                if("0".equals(role) && !TextUtils.isEmpty(annotationBean.getReceiver())){
                                    iterator.add(CommentBean.addTipsCommentText(annotationBean.getReceiver(), CommentBean.TIPS_DEFAULT));
                                }else if("1".equals(role)&& !TextUtils.isEmpty(annotationBean.getSender())){
                                    iterator.add(CommentBean.addTipsCommentText(annotationBean.getSender(), CommentBean.TIPS_DEFAULT));
                                }
                            }
                        }
                    }
                }

            }
        }
        //最后一条词提醒
        if(message!= null && !TextUtils.isEmpty(message.getCommentContent()) && TextUtils.equals(message.getCommentType(), "1")){
            List<WordBean> taboo = ChatWordsManager.check(message.getCommentContent());
            if(taboo!=null){
                for (WordBean word : taboo) {
                    WordLevelBean.AnnotationBean annotationBean = word.getAnnotation();
                    if(!TextUtils.isEmpty(annotationBean.getReceiver())){
                        if( "社交软件".equals(word.getLevel_name()) ||//社交软件
                                "金钱交易".equals(word.getLevel_name())   ){//金钱交易
                            if(function != null){
                                function.invoke( annotationBean.getReceiver(),CommentBean.TIPS_FRAUD_PREVENTION);
                            }
                        }else {
                            if(function != null){
                                function.invoke( annotationBean.getReceiver(),CommentBean.TIPS_DEFAULT);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns this bean into a two-way light hint. The resource text goes through setCommentContent,
     * and the message is marked unread with "0". md5CommentTag is built from the user id stored
     * under "sp_user_id" together with commentTag. It reads the app context and shared preferences
     * for those values.
     */
    public void setTwoWayLightHintData(int activitiesId,String commentTag){
        setCommentTag(commentTag);
        setCommentContent(BaseApp.getContext().getResources().getString(R.string.light_hint_already_set));
        setCommentType(IMCommentType.COMMENT_TYPE_EACH_OTHER);
        setActivitiesId(activitiesId);
        setMessageState("0");
        setMd5CommentTag(StringUtil.md5CommentTag( SPUtil.getString( "sp_user_id"),commentTag));
    }
    public int getStickerPlayed() {
        return stickerPlayed;
    }

    public void setStickerPlayed(int stickerPlayed) {
        this.stickerPlayed = stickerPlayed;
    }

    public int getStickerInteracted() {
        return stickerInteracted;
    }

    public void setStickerInteracted(int stickerInteracted) {
        this.stickerInteracted = stickerInteracted;
    }

    public boolean getStickerPlayedNeedReport() {
        return this.stickerPlayedNeedReport;
    }

    public void setStickerPlayedNeedReport(boolean stickerPlayedNeedReport) {
        this.stickerPlayedNeedReport = stickerPlayedNeedReport;
    }

    public boolean getStickerInteractedNeedReport() {
        return this.stickerInteractedNeedReport;
    }

    public void setStickerInteractedNeedReport(boolean stickerInteractedNeedReport) {
        this.stickerInteractedNeedReport = stickerInteractedNeedReport;
    }

    public boolean isShowHandInteractedAnim() {
        return isShowHandInteractedAnim;
    }

    public void setShowHandInteractedAnim(boolean showHandInteractedAnim) {
        isShowHandInteractedAnim = showHandInteractedAnim;
    }

    public boolean isShowInteractedTips() {
        return isShowInteractedTips;
    }

    public void setShowInteractedTips(boolean showInteractedTips) {
        isShowInteractedTips = showInteractedTips;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }
}
