package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.BotGuideMsgBean;
import com.app.tideswing.model.FindFriendBean;
import com.app.tideswing.model.table.FindFriend_DaoConverter;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_bot_guide_msg".
*/
public class BotGuideMsgBeanDao extends AbstractDao<BotGuideMsgBean, Long> {

    public static final String TABLENAME = "t_bot_guide_msg";

    /**
     * Properties of entity BotGuideMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property LoginUserId = new Property(2, String.class, "loginUserId", false, "LOGIN_USER_ID");
        public final static Property MessageId = new Property(3, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageTag = new Property(4, String.class, "messageTag", false, "MESSAGE_TAG");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property PeerUserID = new Property(6, String.class, "peerUserID", false, "PEER_USER_ID");
        public final static Property FindFriend = new Property(7, String.class, "findFriend", false, "FIND_FRIEND");
        public final static Property BotActiveFindFriendCount = new Property(8, int.class, "botActiveFindFriendCount", false, "BOT_ACTIVE_FIND_FRIEND_COUNT");
        public final static Property UserMatchType = new Property(9, String.class, "userMatchType", false, "USER_MATCH_TYPE");
        public final static Property Interval = new Property(10, long.class, "interval", false, "INTERVAL");
        public final static Property IsPost = new Property(11, boolean.class, "isPost", false, "IS_POST");
    }

    private final FindFriend_DaoConverter findFriendConverter = new FindFriend_DaoConverter();

    public BotGuideMsgBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BotGuideMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_bot_guide_msg\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"LOGIN_USER_ID\" TEXT," + // 2: loginUserId
                "\"MESSAGE_ID\" TEXT," + // 3: messageId
                "\"MESSAGE_TAG\" TEXT," + // 4: messageTag
                "\"CONTENT\" TEXT," + // 5: content
                "\"PEER_USER_ID\" TEXT," + // 6: peerUserID
                "\"FIND_FRIEND\" TEXT," + // 7: findFriend
                "\"BOT_ACTIVE_FIND_FRIEND_COUNT\" INTEGER NOT NULL ," + // 8: botActiveFindFriendCount
                "\"USER_MATCH_TYPE\" TEXT," + // 9: userMatchType
                "\"INTERVAL\" INTEGER NOT NULL ," + // 10: interval
                "\"IS_POST\" INTEGER NOT NULL );"); // 11: isPost
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_bot_guide_msg\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BotGuideMsgBean entity) {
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
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(4, messageId);
        }
 
        String messageTag = entity.getMessageTag();
        if (messageTag != null) {
            stmt.bindString(5, messageTag);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String peerUserID = entity.getPeerUserID();
        if (peerUserID != null) {
            stmt.bindString(7, peerUserID);
        }
 
        ArrayList<FindFriendBean> findFriend = entity.getFindFriend();
        if (findFriend != null) {
            stmt.bindString(8, findFriendConverter.convertToDatabaseValue(findFriend));
        }
        stmt.bindLong(9, entity.getBotActiveFindFriendCount());
 
        String userMatchType = entity.getUserMatchType();
        if (userMatchType != null) {
            stmt.bindString(10, userMatchType);
        }
        stmt.bindLong(11, entity.getInterval());
        stmt.bindLong(12, entity.getIsPost() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BotGuideMsgBean entity) {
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
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(4, messageId);
        }
 
        String messageTag = entity.getMessageTag();
        if (messageTag != null) {
            stmt.bindString(5, messageTag);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String peerUserID = entity.getPeerUserID();
        if (peerUserID != null) {
            stmt.bindString(7, peerUserID);
        }
 
        ArrayList<FindFriendBean> findFriend = entity.getFindFriend();
        if (findFriend != null) {
            stmt.bindString(8, findFriendConverter.convertToDatabaseValue(findFriend));
        }
        stmt.bindLong(9, entity.getBotActiveFindFriendCount());
 
        String userMatchType = entity.getUserMatchType();
        if (userMatchType != null) {
            stmt.bindString(10, userMatchType);
        }
        stmt.bindLong(11, entity.getInterval());
        stmt.bindLong(12, entity.getIsPost() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BotGuideMsgBean readEntity(Cursor cursor, int offset) {
        BotGuideMsgBean entity = new BotGuideMsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageTag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // peerUserID
            cursor.isNull(offset + 7) ? null : findFriendConverter.convertToEntityProperty(cursor.getString(offset + 7)), // findFriend
            cursor.getInt(offset + 8), // botActiveFindFriendCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userMatchType
            cursor.getLong(offset + 10), // interval
            cursor.getShort(offset + 11) != 0 // isPost
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BotGuideMsgBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setLoginUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPeerUserID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFindFriend(cursor.isNull(offset + 7) ? null : findFriendConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setBotActiveFindFriendCount(cursor.getInt(offset + 8));
        entity.setUserMatchType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInterval(cursor.getLong(offset + 10));
        entity.setIsPost(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BotGuideMsgBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BotGuideMsgBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BotGuideMsgBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
