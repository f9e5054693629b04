package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.BotCommand;
import com.app.tideswing.model.ChatListBean;
import com.app.tideswing.model.table.BotCommand_DaoConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_chat_list".
*/
public class ChatListBeanDao extends AbstractDao<ChatListBean, Long> {

    public static final String TABLENAME = "t_chat_list";

    /**
     * Properties of entity ChatListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginUserId = new Property(1, String.class, "loginUserId", false, "LOGIN_USER_ID");
        public final static Property ChatTag = new Property(2, String.class, "chatTag", false, "CHAT_TAG");
        public final static Property ChatId = new Property(3, String.class, "chatId", false, "CHAT_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property CachedMsg = new Property(5, boolean.class, "cachedMsg", false, "CACHED_MSG");
        public final static Property IsCachedAll = new Property(6, boolean.class, "isCachedAll", false, "IS_CACHED_ALL");
        public final static Property ChatState = new Property(7, int.class, "chatState", false, "CHAT_STATE");
        public final static Property UpdateContentTime = new Property(8, long.class, "updateContentTime", false, "UPDATE_CONTENT_TIME");
        public final static Property MsgDraft = new Property(9, String.class, "msgDraft", false, "MSG_DRAFT");
        public final static Property BotCommandDraft = new Property(10, String.class, "botCommandDraft", false, "BOT_COMMAND_DRAFT");
        public final static Property IsAnswering = new Property(11, Boolean.class, "isAnswering", false, "IS_ANSWERING");
    }

    private final BotCommand_DaoConverter botCommandDraftConverter = new BotCommand_DaoConverter();

    public ChatListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChatListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_chat_list\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_USER_ID\" TEXT," + // 1: loginUserId
                "\"CHAT_TAG\" TEXT," + // 2: chatTag
                "\"CHAT_ID\" TEXT," + // 3: chatId
                "\"USER_ID\" TEXT," + // 4: userId
                "\"CACHED_MSG\" INTEGER NOT NULL ," + // 5: cachedMsg
                "\"IS_CACHED_ALL\" INTEGER NOT NULL ," + // 6: isCachedAll
                "\"CHAT_STATE\" INTEGER NOT NULL ," + // 7: chatState
                "\"UPDATE_CONTENT_TIME\" INTEGER NOT NULL ," + // 8: updateContentTime
                "\"MSG_DRAFT\" TEXT," + // 9: msgDraft
                "\"BOT_COMMAND_DRAFT\" TEXT," + // 10: botCommandDraft
                "\"IS_ANSWERING\" INTEGER);"); // 11: isAnswering
        // chatTag (login user + peer) names one chat, as contactTag names one contact: a chat stored
        // twice (the sync and an opened chat page at once) replaces the row instead of adding a second.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_chat_list_CHAT_TAG ON \"t_chat_list\"" +
                " (\"CHAT_TAG\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_chat_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }
 
        String chatTag = entity.getChatTag();
        if (chatTag != null) {
            stmt.bindString(3, chatTag);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(4, chatId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getCachedMsg() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsCachedAll() ? 1L: 0L);
        stmt.bindLong(8, entity.getChatState());
        stmt.bindLong(9, entity.getUpdateContentTime());
 
        String msgDraft = entity.getMsgDraft();
        if (msgDraft != null) {
            stmt.bindString(10, msgDraft);
        }
 
        BotCommand botCommandDraft = entity.getBotCommandDraft();
        if (botCommandDraft != null) {
            stmt.bindString(11, botCommandDraftConverter.convertToDatabaseValue(botCommandDraft));
        }
 
        Boolean isAnswering = entity.getIsAnswering();
        if (isAnswering != null) {
            stmt.bindLong(12, isAnswering ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }
 
        String chatTag = entity.getChatTag();
        if (chatTag != null) {
            stmt.bindString(3, chatTag);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(4, chatId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getCachedMsg() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsCachedAll() ? 1L: 0L);
        stmt.bindLong(8, entity.getChatState());
        stmt.bindLong(9, entity.getUpdateContentTime());
 
        String msgDraft = entity.getMsgDraft();
        if (msgDraft != null) {
            stmt.bindString(10, msgDraft);
        }
 
        BotCommand botCommandDraft = entity.getBotCommandDraft();
        if (botCommandDraft != null) {
            stmt.bindString(11, botCommandDraftConverter.convertToDatabaseValue(botCommandDraft));
        }
 
        Boolean isAnswering = entity.getIsAnswering();
        if (isAnswering != null) {
            stmt.bindLong(12, isAnswering ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatListBean readEntity(Cursor cursor, int offset) {
        ChatListBean entity = new ChatListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatTag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.getShort(offset + 5) != 0, // cachedMsg
            cursor.getShort(offset + 6) != 0, // isCachedAll
            cursor.getInt(offset + 7), // chatState
            cursor.getLong(offset + 8), // updateContentTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // msgDraft
            cursor.isNull(offset + 10) ? null : botCommandDraftConverter.convertToEntityProperty(cursor.getString(offset + 10)), // botCommandDraft
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // isAnswering
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChatId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCachedMsg(cursor.getShort(offset + 5) != 0);
        entity.setIsCachedAll(cursor.getShort(offset + 6) != 0);
        entity.setChatState(cursor.getInt(offset + 7));
        entity.setUpdateContentTime(cursor.getLong(offset + 8));
        entity.setMsgDraft(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBotCommandDraft(cursor.isNull(offset + 10) ? null : botCommandDraftConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setIsAnswering(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatListBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
