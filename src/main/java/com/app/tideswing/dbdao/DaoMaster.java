package com.app.tideswing.dbdao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 37): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 37;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ActivitiesBgStyleBeanDao.createTable(db, ifNotExists);
        ActivitiesListBeanDao.createTable(db, ifNotExists);
        BotChatWordDao.createTable(db, ifNotExists);
        BotCommandDao.createTable(db, ifNotExists);
        BotGuideMsgBeanDao.createTable(db, ifNotExists);
        ChatListBeanDao.createTable(db, ifNotExists);
        ChatMessageDao.createTable(db, ifNotExists);
        CommentBeanDao.createTable(db, ifNotExists);
        ContactBeanDao.createTable(db, ifNotExists);
        EncounterFeedBeanDao.createTable(db, ifNotExists);
        FriendBeanDao.createTable(db, ifNotExists);
        InteractionStickerBeanDao.createTable(db, ifNotExists);
        LightRecordDao.createTable(db, ifNotExists);
        MessageListBeanDao.createTable(db, ifNotExists);
        MessageReferenceActivityDao.createTable(db, ifNotExists);
        NewFriendBeanDao.createTable(db, ifNotExists);
        PostWordDao.createTable(db, ifNotExists);
        StickerBeanDao.createTable(db, ifNotExists);
        StickerInteractionGroupBeanDao.createTable(db, ifNotExists);
        StoryTrackBeanDao.createTable(db, ifNotExists);
        SystemMessageBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
        UserLightBeanDao.createTable(db, ifNotExists);
        WordBeanDao.createTable(db, ifNotExists);
        CommentActivitiesDao.createTable(db, ifNotExists);
        UserMessageDao.createTable(db, ifNotExists);
        TChatWordsTimeDao.createTable(db, ifNotExists);
        TDraftBoxDao.createTable(db, ifNotExists);
        TPostWordsTimeDao.createTable(db, ifNotExists);
        TStoryDao.createTable(db, ifNotExists);
        TUnReadDao.createTable(db, ifNotExists);
        TUpdateWordsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ActivitiesBgStyleBeanDao.dropTable(db, ifExists);
        ActivitiesListBeanDao.dropTable(db, ifExists);
        BotChatWordDao.dropTable(db, ifExists);
        BotCommandDao.dropTable(db, ifExists);
        BotGuideMsgBeanDao.dropTable(db, ifExists);
        ChatListBeanDao.dropTable(db, ifExists);
        ChatMessageDao.dropTable(db, ifExists);
        CommentBeanDao.dropTable(db, ifExists);
        ContactBeanDao.dropTable(db, ifExists);
        EncounterFeedBeanDao.dropTable(db, ifExists);
        FriendBeanDao.dropTable(db, ifExists);
        InteractionStickerBeanDao.dropTable(db, ifExists);
        LightRecordDao.dropTable(db, ifExists);
        MessageListBeanDao.dropTable(db, ifExists);
        MessageReferenceActivityDao.dropTable(db, ifExists);
        NewFriendBeanDao.dropTable(db, ifExists);
        PostWordDao.dropTable(db, ifExists);
        StickerBeanDao.dropTable(db, ifExists);
        StickerInteractionGroupBeanDao.dropTable(db, ifExists);
        StoryTrackBeanDao.dropTable(db, ifExists);
        SystemMessageBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
        UserLightBeanDao.dropTable(db, ifExists);
        WordBeanDao.dropTable(db, ifExists);
        CommentActivitiesDao.dropTable(db, ifExists);
        UserMessageDao.dropTable(db, ifExists);
        TChatWordsTimeDao.dropTable(db, ifExists);
        TDraftBoxDao.dropTable(db, ifExists);
        TPostWordsTimeDao.dropTable(db, ifExists);
        TStoryDao.dropTable(db, ifExists);
        TUnReadDao.dropTable(db, ifExists);
        TUpdateWordsDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActivitiesBgStyleBeanDao.class);
        registerDaoClass(ActivitiesListBeanDao.class);
        registerDaoClass(BotChatWordDao.class);
        registerDaoClass(BotCommandDao.class);
        registerDaoClass(BotGuideMsgBeanDao.class);
        registerDaoClass(ChatListBeanDao.class);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(CommentBeanDao.class);
        registerDaoClass(ContactBeanDao.class);
        registerDaoClass(EncounterFeedBeanDao.class);
        registerDaoClass(FriendBeanDao.class);
        registerDaoClass(InteractionStickerBeanDao.class);
        registerDaoClass(LightRecordDao.class);
        registerDaoClass(MessageListBeanDao.class);
        registerDaoClass(MessageReferenceActivityDao.class);
        registerDaoClass(NewFriendBeanDao.class);
        registerDaoClass(PostWordDao.class);
        registerDaoClass(StickerBeanDao.class);
        registerDaoClass(StickerInteractionGroupBeanDao.class);
        registerDaoClass(StoryTrackBeanDao.class);
        registerDaoClass(SystemMessageBeanDao.class);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(UserLightBeanDao.class);
        registerDaoClass(WordBeanDao.class);
        registerDaoClass(CommentActivitiesDao.class);
        registerDaoClass(UserMessageDao.class);
        registerDaoClass(TChatWordsTimeDao.class);
        registerDaoClass(TDraftBoxDao.class);
        registerDaoClass(TPostWordsTimeDao.class);
        registerDaoClass(TStoryDao.class);
        registerDaoClass(TUnReadDao.class);
        registerDaoClass(TUpdateWordsDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
