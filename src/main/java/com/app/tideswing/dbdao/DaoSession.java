/*
 * Builds and holds one greenDAO data access object for each entity class the app stores, all
 * sharing one database connection and this session's per-entity identity caches. The constructor
 * runs in three fixed passes: it copies each entity's config from the shared map and gives the
 * copy an identity scope of the requested type, then builds each DAO on its config, then registers
 * each DAO under its entity class. The DAO and config fields are final and set only in the
 * constructor, so every getter returns the same instance for the life of the session. clear()
 * empties the identity caches of all the configs, leaving stored rows untouched.
 */
package com.app.tideswing.dbdao;

import com.app.tideswing.model.ActivitiesBgStyleBean;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BotChatWord;
import com.app.tideswing.model.BotCommand;
import com.app.tideswing.model.BotGuideMsgBean;
import com.app.tideswing.model.ChatListBean;
import com.app.tideswing.model.ChatMessage;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.ContactBean;
import com.app.tideswing.model.EncounterFeedBean;
import com.app.tideswing.model.FriendBean;
import com.app.tideswing.model.InteractionStickerBean;
import com.app.tideswing.model.LightRecord;
import com.app.tideswing.model.MessageListBean;
import com.app.tideswing.model.MessageReferenceActivity;
import com.app.tideswing.model.NewFriendBean;
import com.app.tideswing.model.PostWord;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.model.StickerInteractionGroupBean;
import com.app.tideswing.model.StoryTrackBean;
import com.app.tideswing.model.SystemMessageBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.UserLightBean;
import com.app.tideswing.model.WordBean;
import com.app.tideswing.model.message.CommentActivities;
import com.app.tideswing.model.message.UserMessage;
import com.app.tideswing.model.table.TChatWordsTime;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.model.table.TPostWordsTime;
import com.app.tideswing.model.table.TStory;
import com.app.tideswing.model.table.TUnRead;
import com.app.tideswing.model.table.TUpdateWords;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extending AbstractDaoSession gives this class the generic entity operations such as insert,
 * update, delete, load and queryBuilder, which pick the right DAO by looking up the entity's class
 * in the table filled by registerDao in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a private copy of the entry in the constructor's map. Because each
     * copy carries its own identity scope, entities cached by this session are not visible to
     * another session built from the same map, and clear() here does not affect that other
     * session.
     */
    private final DaoConfig activitiesBgStyleBeanDaoConfig;
    private final DaoConfig activitiesListBeanDaoConfig;
    private final DaoConfig botChatWordDaoConfig;
    private final DaoConfig botCommandDaoConfig;
    private final DaoConfig botGuideMsgBeanDaoConfig;
    private final DaoConfig chatListBeanDaoConfig;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig commentBeanDaoConfig;
    private final DaoConfig contactBeanDaoConfig;
    private final DaoConfig encounterFeedBeanDaoConfig;
    private final DaoConfig friendBeanDaoConfig;
    private final DaoConfig interactionStickerBeanDaoConfig;
    private final DaoConfig lightRecordDaoConfig;
    private final DaoConfig messageListBeanDaoConfig;
    private final DaoConfig messageReferenceActivityDaoConfig;
    private final DaoConfig newFriendBeanDaoConfig;
    private final DaoConfig postWordDaoConfig;
    private final DaoConfig stickerBeanDaoConfig;
    private final DaoConfig stickerInteractionGroupBeanDaoConfig;
    private final DaoConfig storyTrackBeanDaoConfig;
    private final DaoConfig systemMessageBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig userLightBeanDaoConfig;
    private final DaoConfig wordBeanDaoConfig;
    private final DaoConfig commentActivitiesDaoConfig;
    private final DaoConfig userMessageDaoConfig;
    private final DaoConfig tChatWordsTimeDaoConfig;
    private final DaoConfig tDraftBoxDaoConfig;
    private final DaoConfig tPostWordsTimeDaoConfig;
    private final DaoConfig tStoryDaoConfig;
    private final DaoConfig tUnReadDaoConfig;
    private final DaoConfig tUpdateWordsDaoConfig;

    /**
     * Each DAO is created exactly once, from the matching config field above, and is final.
     * Callers always get this same instance back, so anything it caches lives as long as the
     * session.
     */
    private final ActivitiesBgStyleBeanDao activitiesBgStyleBeanDao;
    private final ActivitiesListBeanDao activitiesListBeanDao;
    private final BotChatWordDao botChatWordDao;
    private final BotCommandDao botCommandDao;
    private final BotGuideMsgBeanDao botGuideMsgBeanDao;
    private final ChatListBeanDao chatListBeanDao;
    private final ChatMessageDao chatMessageDao;
    private final CommentBeanDao commentBeanDao;
    private final ContactBeanDao contactBeanDao;
    private final EncounterFeedBeanDao encounterFeedBeanDao;
    private final FriendBeanDao friendBeanDao;
    private final InteractionStickerBeanDao interactionStickerBeanDao;
    private final LightRecordDao lightRecordDao;
    private final MessageListBeanDao messageListBeanDao;
    private final MessageReferenceActivityDao messageReferenceActivityDao;
    private final NewFriendBeanDao newFriendBeanDao;
    private final PostWordDao postWordDao;
    private final StickerBeanDao stickerBeanDao;
    private final StickerInteractionGroupBeanDao stickerInteractionGroupBeanDao;
    private final StoryTrackBeanDao storyTrackBeanDao;
    private final SystemMessageBeanDao systemMessageBeanDao;
    private final UserBeanDao userBeanDao;
    private final UserLightBeanDao userLightBeanDao;
    private final WordBeanDao wordBeanDao;
    private final CommentActivitiesDao commentActivitiesDao;
    private final UserMessageDao userMessageDao;
    private final TChatWordsTimeDao tChatWordsTimeDao;
    private final TDraftBoxDao tDraftBoxDao;
    private final TPostWordsTimeDao tPostWordsTimeDao;
    private final TStoryDao tStoryDao;
    private final TUnReadDao tUnReadDao;
    private final TUpdateWordsDao tUpdateWordsDao;

    /**
     * The order inside is required: a config must be copied and scoped before its DAO is built,
     * because the DAO takes the config in its constructor. A DAO must exist before it can be
     * registered. super(db) comes first as Java demands, and it hands the database to the base
     * session. The map must hold an entry for every DAO class listed below.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If daoConfigMap has no entry for this DAO class, get returns null and the clone call
        // throws a NullPointerException, so the whole session fails to build. Cloning rather than
        // using the shared entry keeps this session's identity scope separate from the one kept in
        // the map.
        activitiesBgStyleBeanDaoConfig = daoConfigMap.get(ActivitiesBgStyleBeanDao.class).clone();
        // initIdentityScope sets up the entity cache on this copy according to type. With a
        // session scope, loading the same key twice returns the same Java object. With
        // IdentityScopeType.None, no cache is kept and each load builds a new object.
        activitiesBgStyleBeanDaoConfig.initIdentityScope(type);

        // The same copy-then-scope pair repeats for every entity. Adding an entity means adding a
        // pair here, a DAO construction, a registerDao call, a clearIdentityScope call in clear()
        // and a getter. Leaving out the clear() call would leave that entity cached after the rest
        // are cleared.
        activitiesListBeanDaoConfig = daoConfigMap.get(ActivitiesListBeanDao.class).clone();
        activitiesListBeanDaoConfig.initIdentityScope(type);

        botChatWordDaoConfig = daoConfigMap.get(BotChatWordDao.class).clone();
        botChatWordDaoConfig.initIdentityScope(type);

        botCommandDaoConfig = daoConfigMap.get(BotCommandDao.class).clone();
        botCommandDaoConfig.initIdentityScope(type);

        botGuideMsgBeanDaoConfig = daoConfigMap.get(BotGuideMsgBeanDao.class).clone();
        botGuideMsgBeanDaoConfig.initIdentityScope(type);

        chatListBeanDaoConfig = daoConfigMap.get(ChatListBeanDao.class).clone();
        chatListBeanDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        commentBeanDaoConfig = daoConfigMap.get(CommentBeanDao.class).clone();
        commentBeanDaoConfig.initIdentityScope(type);

        contactBeanDaoConfig = daoConfigMap.get(ContactBeanDao.class).clone();
        contactBeanDaoConfig.initIdentityScope(type);

        encounterFeedBeanDaoConfig = daoConfigMap.get(EncounterFeedBeanDao.class).clone();
        encounterFeedBeanDaoConfig.initIdentityScope(type);

        friendBeanDaoConfig = daoConfigMap.get(FriendBeanDao.class).clone();
        friendBeanDaoConfig.initIdentityScope(type);

        interactionStickerBeanDaoConfig = daoConfigMap.get(InteractionStickerBeanDao.class).clone();
        interactionStickerBeanDaoConfig.initIdentityScope(type);

        lightRecordDaoConfig = daoConfigMap.get(LightRecordDao.class).clone();
        lightRecordDaoConfig.initIdentityScope(type);

        messageListBeanDaoConfig = daoConfigMap.get(MessageListBeanDao.class).clone();
        messageListBeanDaoConfig.initIdentityScope(type);

        messageReferenceActivityDaoConfig = daoConfigMap.get(MessageReferenceActivityDao.class).clone();
        messageReferenceActivityDaoConfig.initIdentityScope(type);

        newFriendBeanDaoConfig = daoConfigMap.get(NewFriendBeanDao.class).clone();
        newFriendBeanDaoConfig.initIdentityScope(type);

        postWordDaoConfig = daoConfigMap.get(PostWordDao.class).clone();
        postWordDaoConfig.initIdentityScope(type);

        stickerBeanDaoConfig = daoConfigMap.get(StickerBeanDao.class).clone();
        stickerBeanDaoConfig.initIdentityScope(type);

        stickerInteractionGroupBeanDaoConfig = daoConfigMap.get(StickerInteractionGroupBeanDao.class).clone();
        stickerInteractionGroupBeanDaoConfig.initIdentityScope(type);

        storyTrackBeanDaoConfig = daoConfigMap.get(StoryTrackBeanDao.class).clone();
        storyTrackBeanDaoConfig.initIdentityScope(type);

        systemMessageBeanDaoConfig = daoConfigMap.get(SystemMessageBeanDao.class).clone();
        systemMessageBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        userLightBeanDaoConfig = daoConfigMap.get(UserLightBeanDao.class).clone();
        userLightBeanDaoConfig.initIdentityScope(type);

        wordBeanDaoConfig = daoConfigMap.get(WordBeanDao.class).clone();
        wordBeanDaoConfig.initIdentityScope(type);

        commentActivitiesDaoConfig = daoConfigMap.get(CommentActivitiesDao.class).clone();
        commentActivitiesDaoConfig.initIdentityScope(type);

        userMessageDaoConfig = daoConfigMap.get(UserMessageDao.class).clone();
        userMessageDaoConfig.initIdentityScope(type);

        // The entities from the table package follow the same pattern as the others. Their configs
        // get the same identity scope type, so they are cached and cleared just like the rest.
        tChatWordsTimeDaoConfig = daoConfigMap.get(TChatWordsTimeDao.class).clone();
        tChatWordsTimeDaoConfig.initIdentityScope(type);

        tDraftBoxDaoConfig = daoConfigMap.get(TDraftBoxDao.class).clone();
        tDraftBoxDaoConfig.initIdentityScope(type);

        tPostWordsTimeDaoConfig = daoConfigMap.get(TPostWordsTimeDao.class).clone();
        tPostWordsTimeDaoConfig.initIdentityScope(type);

        tStoryDaoConfig = daoConfigMap.get(TStoryDao.class).clone();
        tStoryDaoConfig.initIdentityScope(type);

        tUnReadDaoConfig = daoConfigMap.get(TUnReadDao.class).clone();
        tUnReadDaoConfig.initIdentityScope(type);

        tUpdateWordsDaoConfig = daoConfigMap.get(TUpdateWordsDao.class).clone();
        tUpdateWordsDaoConfig.initIdentityScope(type);

        // Each DAO gets its own scoped config plus this session, so the DAO can reach back to the
        // session. Its reads and writes go to the database held by the config and through that
        // config's identity scope.
        activitiesBgStyleBeanDao = new ActivitiesBgStyleBeanDao(activitiesBgStyleBeanDaoConfig, this);
        activitiesListBeanDao = new ActivitiesListBeanDao(activitiesListBeanDaoConfig, this);
        botChatWordDao = new BotChatWordDao(botChatWordDaoConfig, this);
        botCommandDao = new BotCommandDao(botCommandDaoConfig, this);
        botGuideMsgBeanDao = new BotGuideMsgBeanDao(botGuideMsgBeanDaoConfig, this);
        chatListBeanDao = new ChatListBeanDao(chatListBeanDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        commentBeanDao = new CommentBeanDao(commentBeanDaoConfig, this);
        contactBeanDao = new ContactBeanDao(contactBeanDaoConfig, this);
        encounterFeedBeanDao = new EncounterFeedBeanDao(encounterFeedBeanDaoConfig, this);
        friendBeanDao = new FriendBeanDao(friendBeanDaoConfig, this);
        interactionStickerBeanDao = new InteractionStickerBeanDao(interactionStickerBeanDaoConfig, this);
        lightRecordDao = new LightRecordDao(lightRecordDaoConfig, this);
        messageListBeanDao = new MessageListBeanDao(messageListBeanDaoConfig, this);
        messageReferenceActivityDao = new MessageReferenceActivityDao(messageReferenceActivityDaoConfig, this);
        newFriendBeanDao = new NewFriendBeanDao(newFriendBeanDaoConfig, this);
        postWordDao = new PostWordDao(postWordDaoConfig, this);
        stickerBeanDao = new StickerBeanDao(stickerBeanDaoConfig, this);
        stickerInteractionGroupBeanDao = new StickerInteractionGroupBeanDao(stickerInteractionGroupBeanDaoConfig, this);
        storyTrackBeanDao = new StoryTrackBeanDao(storyTrackBeanDaoConfig, this);
        systemMessageBeanDao = new SystemMessageBeanDao(systemMessageBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        userLightBeanDao = new UserLightBeanDao(userLightBeanDaoConfig, this);
        wordBeanDao = new WordBeanDao(wordBeanDaoConfig, this);
        commentActivitiesDao = new CommentActivitiesDao(commentActivitiesDaoConfig, this);
        userMessageDao = new UserMessageDao(userMessageDaoConfig, this);
        tChatWordsTimeDao = new TChatWordsTimeDao(tChatWordsTimeDaoConfig, this);
        tDraftBoxDao = new TDraftBoxDao(tDraftBoxDaoConfig, this);
        tPostWordsTimeDao = new TPostWordsTimeDao(tPostWordsTimeDaoConfig, this);
        tStoryDao = new TStoryDao(tStoryDaoConfig, this);
        tUnReadDao = new TUnReadDao(tUnReadDaoConfig, this);
        tUpdateWordsDao = new TUpdateWordsDao(tUpdateWordsDaoConfig, this);

        // registerDao maps an entity class to the DAO that stores it. The session's generic calls,
        // such as insert(entity) or load(Class, key), resolve the DAO through this map. An entity
        // class left out here would work only through its own DAO's getter, and the generic call
        // would fail for it.
        registerDao(ActivitiesBgStyleBean.class, activitiesBgStyleBeanDao);
        registerDao(ActivitiesListBean.class, activitiesListBeanDao);
        registerDao(BotChatWord.class, botChatWordDao);
        registerDao(BotCommand.class, botCommandDao);
        registerDao(BotGuideMsgBean.class, botGuideMsgBeanDao);
        registerDao(ChatListBean.class, chatListBeanDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(CommentBean.class, commentBeanDao);
        registerDao(ContactBean.class, contactBeanDao);
        registerDao(EncounterFeedBean.class, encounterFeedBeanDao);
        registerDao(FriendBean.class, friendBeanDao);
        registerDao(InteractionStickerBean.class, interactionStickerBeanDao);
        registerDao(LightRecord.class, lightRecordDao);
        registerDao(MessageListBean.class, messageListBeanDao);
        registerDao(MessageReferenceActivity.class, messageReferenceActivityDao);
        registerDao(NewFriendBean.class, newFriendBeanDao);
        registerDao(PostWord.class, postWordDao);
        registerDao(StickerBean.class, stickerBeanDao);
        registerDao(StickerInteractionGroupBean.class, stickerInteractionGroupBeanDao);
        registerDao(StoryTrackBean.class, storyTrackBeanDao);
        registerDao(SystemMessageBean.class, systemMessageBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(UserLightBean.class, userLightBeanDao);
        registerDao(WordBean.class, wordBeanDao);
        // CommentActivities and UserMessage come from the message subpackage, yet they register
        // into the same map as the other entities. The key is only the class object, so the
        // package makes no difference to lookup.
        registerDao(CommentActivities.class, commentActivitiesDao);
        registerDao(UserMessage.class, userMessageDao);
        // Each entity class is registered once, with a different DAO each time. If a second
        // registration used the same class key, it would replace the first DAO in the lookup.
        registerDao(TChatWordsTime.class, tChatWordsTimeDao);
        registerDao(TDraftBox.class, tDraftBoxDao);
        registerDao(TPostWordsTime.class, tPostWordsTimeDao);
        registerDao(TStory.class, tStoryDao);
        registerDao(TUnRead.class, tUnReadDao);
        registerDao(TUpdateWords.class, tUpdateWordsDao);
    }
    
    /**
     * Empties the identity cache of every config built in the constructor, and nothing in the
     * database changes. After this call, a load goes back to the database and builds fresh objects
     * instead of returning instances held from earlier. Objects callers already hold stay valid
     * but are no longer tracked by the session.
     */
    public void clear() {
        // As a worked case under a session scope: loading key 5 twice returns one object A. After
        // clear(), loading key 5 again returns a new object B, and later changes to A are not
        // reflected in B unless A is saved and reloaded.
        activitiesBgStyleBeanDaoConfig.clearIdentityScope();
        activitiesListBeanDaoConfig.clearIdentityScope();
        botChatWordDaoConfig.clearIdentityScope();
        botCommandDaoConfig.clearIdentityScope();
        botGuideMsgBeanDaoConfig.clearIdentityScope();
        chatListBeanDaoConfig.clearIdentityScope();
        chatMessageDaoConfig.clearIdentityScope();
        commentBeanDaoConfig.clearIdentityScope();
        contactBeanDaoConfig.clearIdentityScope();
        encounterFeedBeanDaoConfig.clearIdentityScope();
        friendBeanDaoConfig.clearIdentityScope();
        interactionStickerBeanDaoConfig.clearIdentityScope();
        lightRecordDaoConfig.clearIdentityScope();
        messageListBeanDaoConfig.clearIdentityScope();
        messageReferenceActivityDaoConfig.clearIdentityScope();
        newFriendBeanDaoConfig.clearIdentityScope();
        postWordDaoConfig.clearIdentityScope();
        stickerBeanDaoConfig.clearIdentityScope();
        stickerInteractionGroupBeanDaoConfig.clearIdentityScope();
        storyTrackBeanDaoConfig.clearIdentityScope();
        systemMessageBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
        userLightBeanDaoConfig.clearIdentityScope();
        wordBeanDaoConfig.clearIdentityScope();
        commentActivitiesDaoConfig.clearIdentityScope();
        userMessageDaoConfig.clearIdentityScope();
        tChatWordsTimeDaoConfig.clearIdentityScope();
        tDraftBoxDaoConfig.clearIdentityScope();
        tPostWordsTimeDaoConfig.clearIdentityScope();
        tStoryDaoConfig.clearIdentityScope();
        tUnReadDaoConfig.clearIdentityScope();
        tUpdateWordsDaoConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, this returns the instance built in the constructor, with no lazy
     * creation or copying, so repeated calls are cheap and give the same DAO.
     */
    public ActivitiesBgStyleBeanDao getActivitiesBgStyleBeanDao() {
        return activitiesBgStyleBeanDao;
    }

    public ActivitiesListBeanDao getActivitiesListBeanDao() {
        return activitiesListBeanDao;
    }

    public BotChatWordDao getBotChatWordDao() {
        return botChatWordDao;
    }

    public BotCommandDao getBotCommandDao() {
        return botCommandDao;
    }

    public BotGuideMsgBeanDao getBotGuideMsgBeanDao() {
        return botGuideMsgBeanDao;
    }

    public ChatListBeanDao getChatListBeanDao() {
        return chatListBeanDao;
    }

    /**
     * Chat messages loaded through this DAO are cached in the chatMessageDaoConfig scope. Calling
     * clear() drops those cached objects along with every other entity's.
     */
    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public CommentBeanDao getCommentBeanDao() {
        return commentBeanDao;
    }

    public ContactBeanDao getContactBeanDao() {
        return contactBeanDao;
    }

    public EncounterFeedBeanDao getEncounterFeedBeanDao() {
        return encounterFeedBeanDao;
    }

    public FriendBeanDao getFriendBeanDao() {
        return friendBeanDao;
    }

    public InteractionStickerBeanDao getInteractionStickerBeanDao() {
        return interactionStickerBeanDao;
    }

    public LightRecordDao getLightRecordDao() {
        return lightRecordDao;
    }

    /**
     * The returned DAO shares its database with all the other DAOs of this session, so changes
     * made through it are seen by queries run through any of them.
     */
    public MessageListBeanDao getMessageListBeanDao() {
        return messageListBeanDao;
    }

    public MessageReferenceActivityDao getMessageReferenceActivityDao() {
        return messageReferenceActivityDao;
    }

    public NewFriendBeanDao getNewFriendBeanDao() {
        return newFriendBeanDao;
    }

    public PostWordDao getPostWordDao() {
        return postWordDao;
    }

    public StickerBeanDao getStickerBeanDao() {
        return stickerBeanDao;
    }

    public StickerInteractionGroupBeanDao getStickerInteractionGroupBeanDao() {
        return stickerInteractionGroupBeanDao;
    }

    public StoryTrackBeanDao getStoryTrackBeanDao() {
        return storyTrackBeanDao;
    }

    public SystemMessageBeanDao getSystemMessageBeanDao() {
        return systemMessageBeanDao;
    }

    /**
     * The UserBean DAO reached through this getter and the one reached by passing a UserBean to
     * the session's generic calls are the same object, since the constructor registered this
     * instance.
     */
    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public UserLightBeanDao getUserLightBeanDao() {
        return userLightBeanDao;
    }

    public WordBeanDao getWordBeanDao() {
        return wordBeanDao;
    }

    public CommentActivitiesDao getCommentActivitiesDao() {
        return commentActivitiesDao;
    }

    public UserMessageDao getUserMessageDao() {
        return userMessageDao;
    }

    /**
     * Getter names for the table-package DAOs keep the capital T of the entity class, while the
     * backing fields start with a lower-case t.
     */
    public TChatWordsTimeDao getTChatWordsTimeDao() {
        return tChatWordsTimeDao;
    }

    public TDraftBoxDao getTDraftBoxDao() {
        return tDraftBoxDao;
    }

    public TPostWordsTimeDao getTPostWordsTimeDao() {
        return tPostWordsTimeDao;
    }

    /**
     * Story entities fetched through this DAO are tracked by tStoryDaoConfig's scope. Two loads of
     * the same key return one object until clear() runs, unless the scope type is None.
     */
    public TStoryDao getTStoryDao() {
        return tStoryDao;
    }

    public TUnReadDao getTUnReadDao() {
        return tUnReadDao;
    }

    /**
     * A DAO returned here stays tied to this session's config and database even if another session
     * is created later. Callers holding it keep this session's identity cache rather than the
     * other session's.
     */
    public TUpdateWordsDao getTUpdateWordsDao() {
        return tUpdateWordsDao;
    }

}
