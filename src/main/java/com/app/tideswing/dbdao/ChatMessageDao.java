/*
 * Maps ChatMessage objects to and from rows of the t_chat_msg SQLite table through greenDAO's
 * AbstractDao, with a Long primary key. createTable and dropTable manage the schema, including two
 * unique indexes. Both bindValues overloads copy entity fields into insert or update statements.
 * readKey and the two readEntity methods copy cursor columns back into entities. One column order
 * links the Properties ordinals, the CREATE TABLE columns, the bind positions and the cursor
 * offsets: the property with ordinal n is bound at parameter n + 1 and read at offset + n. A
 * shared converter turns the find-friend list into one TEXT column on the way in and back into a
 * list on the way out.
 */
package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.ChatMessage;
import com.app.tideswing.model.FindFriendBean;
import com.app.tideswing.model.table.FindFriend_DaoConverter;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_chat_msg".
*/
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of using the
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "t_chat_msg";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is also the column position readEntity
         * reads at offset + ordinal. This is the only property flagged as primary key, and it maps
         * to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        /**
         * String-typed properties map to nullable TEXT columns. int, long and boolean properties
         * map to INTEGER NOT NULL columns in createTable.
         */
        public final static Property LoginUserId = new Property(2, String.class, "loginUserId", false, "LOGIN_USER_ID");
        public final static Property TipsType = new Property(3, int.class, "tipsType", false, "TIPS_TYPE");
        public final static Property ChatTag = new Property(4, String.class, "chatTag", false, "CHAT_TAG");
        public final static Property ChatId = new Property(5, String.class, "chatId", false, "CHAT_ID");
        public final static Property PeerUserID = new Property(6, String.class, "peerUserID", false, "PEER_USER_ID");
        public final static Property SendId = new Property(7, String.class, "sendId", false, "SEND_ID");
        public final static Property MessageId = new Property(8, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageTag = new Property(9, String.class, "messageTag", false, "MESSAGE_TAG");
        public final static Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        public final static Property SortTime = new Property(11, long.class, "sortTime", false, "SORT_TIME");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
        public final static Property Path = new Property(13, String.class, "path", false, "PATH");
        public final static Property Token = new Property(14, String.class, "token", false, "TOKEN");
        public final static Property Duration = new Property(15, int.class, "duration", false, "DURATION");
        public final static Property Width = new Property(16, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(17, int.class, "height", false, "HEIGHT");
        public final static Property Played = new Property(18, int.class, "played", false, "PLAYED");
        public final static Property StickerInteracted = new Property(19, int.class, "stickerInteracted", false, "STICKER_INTERACTED");
        /**
         * The two boolean properties are stored as INTEGER 0 or 1. bindValues writes 1L or 0L, and
         * readEntity treats any nonzero value as true.
         */
        public final static Property ReportPlayed = new Property(20, boolean.class, "reportPlayed", false, "REPORT_PLAYED");
        public final static Property ReportStickerInteracted = new Property(21, boolean.class, "reportStickerInteracted", false, "REPORT_STICKER_INTERACTED");
        public final static Property ReviewState = new Property(22, int.class, "reviewState", false, "REVIEW_STATE");
        public final static Property ResonanceActivityID = new Property(23, int.class, "resonanceActivityID", false, "RESONANCE_ACTIVITY_ID");
        public final static Property ResonanceCardID = new Property(24, int.class, "resonanceCardID", false, "RESONANCE_CARD_ID");
        public final static Property LocalPath = new Property(25, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property SendState = new Property(26, int.class, "sendState", false, "SEND_STATE");
        public final static Property Recall = new Property(27, int.class, "recall", false, "RECALL");
        public final static Property Read = new Property(28, int.class, "read", false, "READ");
        public final static Property Source = new Property(29, int.class, "source", false, "SOURCE");
        public final static Property CommandId = new Property(30, int.class, "commandId", false, "COMMAND_ID");
        public final static Property CommandName = new Property(31, String.class, "commandName", false, "COMMAND_NAME");
        /**
         * This property is declared as String because the column holds the converter's text form,
         * even though the entity field is an ArrayList<FindFriendBean>.
         */
        public final static Property FindFriend = new Property(32, String.class, "findFriend", false, "FIND_FRIEND");
        public final static Property BotActiveFindFriendCount = new Property(33, int.class, "botActiveFindFriendCount", false, "BOT_ACTIVE_FIND_FRIEND_COUNT");
        public final static Property UserMatchType = new Property(34, String.class, "userMatchType", false, "USER_MATCH_TYPE");
        public final static Property TargetMsgId = new Property(35, String.class, "targetMsgId", false, "TARGET_MSG_ID");
    }

    /**
     * One converter instance per DAO is used by both bindValues overloads and both readEntity
     * overloads. The converter is never called for a null value: a null list leaves the column
     * NULL, and a NULL column gives back a null list.
     */
    private final FindFriend_DaoConverter findFriendConverter = new FindFriend_DaoConverter();

    /**
     * Creates the DAO without a DaoSession, so only the config is passed to AbstractDao.
     */
    public ChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO attached to a DaoSession. AbstractDao receives the session together with the
     * config.
     */
    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional "IF NOT EXISTS " prefix also goes into both CREATE UNIQUE INDEX
        // statements. With ifNotExists set to true, running this on a database that already has
        // the table and indexes does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must stay in Properties ordinal order, because bindValues and readEntity
        // address them by position and not by name. AUTOINCREMENT on _id means SQLite never reuses
        // the rowid of a deleted row for a new insert.
        db.execSQL("CREATE TABLE " + constraint + "\"t_chat_msg\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"LOGIN_USER_ID\" TEXT," + // 2: loginUserId
                "\"TIPS_TYPE\" INTEGER NOT NULL ," + // 3: tipsType
                "\"CHAT_TAG\" TEXT," + // 4: chatTag
                "\"CHAT_ID\" TEXT," + // 5: chatId
                "\"PEER_USER_ID\" TEXT," + // 6: peerUserID
                "\"SEND_ID\" TEXT," + // 7: sendId
                "\"MESSAGE_ID\" TEXT," + // 8: messageId
                "\"MESSAGE_TAG\" TEXT," + // 9: messageTag
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"SORT_TIME\" INTEGER NOT NULL ," + // 11: sortTime
                "\"CONTENT\" TEXT," + // 12: content
                "\"PATH\" TEXT," + // 13: path
                "\"TOKEN\" TEXT," + // 14: token
                "\"DURATION\" INTEGER NOT NULL ," + // 15: duration
                "\"WIDTH\" INTEGER NOT NULL ," + // 16: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 17: height
                "\"PLAYED\" INTEGER NOT NULL ," + // 18: played
                "\"STICKER_INTERACTED\" INTEGER NOT NULL ," + // 19: stickerInteracted
                "\"REPORT_PLAYED\" INTEGER NOT NULL ," + // 20: reportPlayed
                "\"REPORT_STICKER_INTERACTED\" INTEGER NOT NULL ," + // 21: reportStickerInteracted
                "\"REVIEW_STATE\" INTEGER NOT NULL ," + // 22: reviewState
                "\"RESONANCE_ACTIVITY_ID\" INTEGER NOT NULL ," + // 23: resonanceActivityID
                "\"RESONANCE_CARD_ID\" INTEGER NOT NULL ," + // 24: resonanceCardID
                "\"LOCAL_PATH\" TEXT," + // 25: localPath
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 26: sendState
                "\"RECALL\" INTEGER NOT NULL ," + // 27: recall
                "\"READ\" INTEGER NOT NULL ," + // 28: read
                "\"SOURCE\" INTEGER NOT NULL ," + // 29: source
                "\"COMMAND_ID\" INTEGER NOT NULL ," + // 30: commandId
                "\"COMMAND_NAME\" TEXT," + // 31: commandName
                "\"FIND_FRIEND\" TEXT," + // 32: findFriend
                "\"BOT_ACTIVE_FIND_FRIEND_COUNT\" INTEGER NOT NULL ," + // 33: botActiveFindFriendCount
                "\"USER_MATCH_TYPE\" TEXT," + // 34: userMatchType
                "\"TARGET_MSG_ID\" TEXT);"); // 35: targetMsgId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_chat_msg_SEND_ID ON \"t_chat_msg\"" +
                " (\"SEND_ID\" ASC);");
        // Together with the SEND_ID index above, this makes a second insert with a non-null sendId
        // or messageTag that already exists fail with a constraint error. SQLite treats NULLs in a
        // unique index as distinct, so any number of rows may have these columns NULL.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_chat_msg_MESSAGE_TAG ON \"t_chat_msg\"" +
                " (\"MESSAGE_TAG\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds "IF EXISTS ", so dropping a table that is not there is not an error.
        // SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_chat_msg\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a statement from greenDAO's DatabaseStatement wrapper. Parameter
     * positions are 1-based, so the property with ordinal n goes to position n + 1; for example,
     * sendId (ordinal 7) binds at 8. Null reference fields are skipped, not bound explicitly, so
     * they end up as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // Statements can be reused across entities, and null fields are skipped rather than bound.
        // Without this reset, a null field would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound (NULL), so on insert SQLite picks the next rowid.
        // updateKeyAfterInsert then writes that rowid back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(3, loginUserId);
        }
        stmt.bindLong(4, entity.getTipsType());
 
        String chatTag = entity.getChatTag();
        if (chatTag != null) {
            stmt.bindString(5, chatTag);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(6, chatId);
        }
 
        String peerUserID = entity.getPeerUserID();
        if (peerUserID != null) {
            stmt.bindString(7, peerUserID);
        }
 
        String sendId = entity.getSendId();
        if (sendId != null) {
            stmt.bindString(8, sendId);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(9, messageId);
        }
 
        String messageTag = entity.getMessageTag();
        if (messageTag != null) {
            stmt.bindString(10, messageTag);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getSortTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(14, path);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(15, token);
        }
        stmt.bindLong(16, entity.getDuration());
        stmt.bindLong(17, entity.getWidth());
        stmt.bindLong(18, entity.getHeight());
        stmt.bindLong(19, entity.getPlayed());
        stmt.bindLong(20, entity.getStickerInteracted());
        // Booleans become 1L for true and 0L for false, which matches the NOT NULL INTEGER column
        // and the nonzero check in readEntity.
        stmt.bindLong(21, entity.getReportPlayed() ? 1L: 0L);
        stmt.bindLong(22, entity.getReportStickerInteracted() ? 1L: 0L);
        stmt.bindLong(23, entity.getReviewState());
        stmt.bindLong(24, entity.getResonanceActivityID());
        stmt.bindLong(25, entity.getResonanceCardID());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(26, localPath);
        }
        stmt.bindLong(27, entity.getSendState());
        stmt.bindLong(28, entity.getRecall());
        stmt.bindLong(29, entity.getRead());
        stmt.bindLong(30, entity.getSource());
        stmt.bindLong(31, entity.getCommandId());
 
        String commandName = entity.getCommandName();
        if (commandName != null) {
            stmt.bindString(32, commandName);
        }
 
        ArrayList<FindFriendBean> findFriend = entity.getFindFriend();
        if (findFriend != null) {
            // The list is stored as the converter's String output. An empty but non-null list
            // still goes through the converter, while a null list leaves the column NULL.
            stmt.bindString(33, findFriendConverter.convertToDatabaseValue(findFriend));
        }
        stmt.bindLong(34, entity.getBotActiveFindFriendCount());
 
        String userMatchType = entity.getUserMatchType();
        if (userMatchType != null) {
            stmt.bindString(35, userMatchType);
        }
 
        String targetMsgId = entity.getTargetMsgId();
        if (targetMsgId != null) {
            stmt.bindString(36, targetMsgId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. When
     * a column is added or reordered, both overloads must be changed the same way, or inserts
     * through the two paths would write different layouts.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(3, loginUserId);
        }
        stmt.bindLong(4, entity.getTipsType());
 
        String chatTag = entity.getChatTag();
        if (chatTag != null) {
            stmt.bindString(5, chatTag);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(6, chatId);
        }
 
        String peerUserID = entity.getPeerUserID();
        if (peerUserID != null) {
            stmt.bindString(7, peerUserID);
        }
 
        String sendId = entity.getSendId();
        if (sendId != null) {
            stmt.bindString(8, sendId);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(9, messageId);
        }
 
        String messageTag = entity.getMessageTag();
        if (messageTag != null) {
            stmt.bindString(10, messageTag);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getSortTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(14, path);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(15, token);
        }
        stmt.bindLong(16, entity.getDuration());
        stmt.bindLong(17, entity.getWidth());
        stmt.bindLong(18, entity.getHeight());
        stmt.bindLong(19, entity.getPlayed());
        stmt.bindLong(20, entity.getStickerInteracted());
        stmt.bindLong(21, entity.getReportPlayed() ? 1L: 0L);
        stmt.bindLong(22, entity.getReportStickerInteracted() ? 1L: 0L);
        stmt.bindLong(23, entity.getReviewState());
        stmt.bindLong(24, entity.getResonanceActivityID());
        stmt.bindLong(25, entity.getResonanceCardID());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(26, localPath);
        }
        stmt.bindLong(27, entity.getSendState());
        stmt.bindLong(28, entity.getRecall());
        stmt.bindLong(29, entity.getRead());
        stmt.bindLong(30, entity.getSource());
        stmt.bindLong(31, entity.getCommandId());
 
        String commandName = entity.getCommandName();
        if (commandName != null) {
            stmt.bindString(32, commandName);
        }
 
        ArrayList<FindFriendBean> findFriend = entity.getFindFriend();
        if (findFriend != null) {
            stmt.bindString(33, findFriendConverter.convertToDatabaseValue(findFriend));
        }
        stmt.bindLong(34, entity.getBotActiveFindFriendCount());
 
        String userMatchType = entity.getUserMatchType();
        if (userMatchType != null) {
            stmt.bindString(35, userMatchType);
        }
 
        String targetMsgId = entity.getTargetMsgId();
        if (targetMsgId != null) {
            stmt.bindString(36, targetMsgId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, for example when a joined
        // query puts other tables first. The key sits at offset + 0, and a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-field constructor, so the argument order must match
        // that constructor exactly. Each nullable column is checked with isNull first, so NULL
        // stays null instead of turning into an empty or zero value. Primitive columns are read
        // directly.
        ChatMessage entity = new ChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginUserId
            cursor.getInt(offset + 3), // tipsType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chatTag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chatId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // peerUserID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sendId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // messageId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // messageTag
            cursor.getLong(offset + 10), // createTime
            cursor.getLong(offset + 11), // sortTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // content
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // path
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // token
            cursor.getInt(offset + 15), // duration
            cursor.getInt(offset + 16), // width
            cursor.getInt(offset + 17), // height
            cursor.getInt(offset + 18), // played
            cursor.getInt(offset + 19), // stickerInteracted
            cursor.getShort(offset + 20) != 0, // reportPlayed
            cursor.getShort(offset + 21) != 0, // reportStickerInteracted
            cursor.getInt(offset + 22), // reviewState
            cursor.getInt(offset + 23), // resonanceActivityID
            cursor.getInt(offset + 24), // resonanceCardID
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // localPath
            cursor.getInt(offset + 26), // sendState
            cursor.getInt(offset + 27), // recall
            cursor.getInt(offset + 28), // read
            cursor.getInt(offset + 29), // source
            cursor.getInt(offset + 30), // commandId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // commandName
            cursor.isNull(offset + 32) ? null : findFriendConverter.convertToEntityProperty(cursor.getString(offset + 32)), // findFriend
            cursor.getInt(offset + 33), // botActiveFindFriendCount
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // userMatchType
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // targetMsgId
        );
        // The returned entity takes its id from the row, so keyed calls such as update or delete
        // that use getKey can target the same row.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, including its id, from the row at the given
     * offset, using the same column-to-field mapping as the constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setLoginUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTipsType(cursor.getInt(offset + 3));
        entity.setChatTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPeerUserID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessageId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMessageTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setSortTime(cursor.getLong(offset + 11));
        entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setToken(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDuration(cursor.getInt(offset + 15));
        entity.setWidth(cursor.getInt(offset + 16));
        entity.setHeight(cursor.getInt(offset + 17));
        entity.setPlayed(cursor.getInt(offset + 18));
        entity.setStickerInteracted(cursor.getInt(offset + 19));
        // getShort(...) != 0 turns a stored 1 into true and 0 into false. Any other nonzero value
        // also reads as true.
        entity.setReportPlayed(cursor.getShort(offset + 20) != 0);
        entity.setReportStickerInteracted(cursor.getShort(offset + 21) != 0);
        entity.setReviewState(cursor.getInt(offset + 22));
        entity.setResonanceActivityID(cursor.getInt(offset + 23));
        entity.setResonanceCardID(cursor.getInt(offset + 24));
        entity.setLocalPath(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSendState(cursor.getInt(offset + 26));
        entity.setRecall(cursor.getInt(offset + 27));
        entity.setRead(cursor.getInt(offset + 28));
        entity.setSource(cursor.getInt(offset + 29));
        entity.setCommandId(cursor.getInt(offset + 30));
        entity.setCommandName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // The converter only runs on a non-NULL string. A NULL column sets the list to null rather
        // than to an empty list.
        entity.setFindFriend(cursor.isNull(offset + 32) ? null : findFriendConverter.convertToEntityProperty(cursor.getString(offset + 32)));
        entity.setBotActiveFindFriendCount(cursor.getInt(offset + 33));
        entity.setUserMatchType(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTargetMsgId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /**
     * Called after an insert with the rowid SQLite assigned. Storing it on the entity lets later
     * updates and deletes find the row. For example, inserting an entity whose id is null, where
     * SQLite assigns 42, leaves getId() returning 42, and 42 is also the returned key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts a null entity and then returns null. Otherwise it returns the id, which is itself
     * null for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(ChatMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads the id directly, so it needs a non-null entity. A null id means the entity has no row
     * yet.
     */
    @Override
    public boolean hasKey(ChatMessage entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the update methods inherited from AbstractDao write changes to existing
     * rows of this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
