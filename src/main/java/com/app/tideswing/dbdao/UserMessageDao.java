package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.message.UserMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_user_message".
*/
public class UserMessageDao extends AbstractDao<UserMessage, Long> {

    public static final String TABLENAME = "t_user_message";

    /**
     * Properties of entity UserMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PeerUserId = new Property(2, String.class, "peerUserId", false, "PEER_USER_ID");
        public final static Property ActivitiesId = new Property(3, int.class, "activitiesId", false, "ACTIVITIES_ID");
        public final static Property CommentTag = new Property(4, String.class, "commentTag", false, "COMMENT_TAG");
        public final static Property Md5CommentTag = new Property(5, String.class, "md5CommentTag", false, "MD5_COMMENT_TAG");
        public final static Property LastMsgTime = new Property(6, long.class, "lastMsgTime", false, "LAST_MSG_TIME");
        public final static Property Hide = new Property(7, int.class, "hide", false, "HIDE");
        public final static Property AllCached = new Property(8, int.class, "allCached", false, "ALL_CACHED");
    }

    public UserMessageDao(DaoConfig config) {
        super(config);
    }
    
    public UserMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_user_message\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PEER_USER_ID\" TEXT," + // 2: peerUserId
                "\"ACTIVITIES_ID\" INTEGER NOT NULL ," + // 3: activitiesId
                "\"COMMENT_TAG\" TEXT," + // 4: commentTag
                "\"MD5_COMMENT_TAG\" TEXT," + // 5: md5CommentTag
                "\"LAST_MSG_TIME\" INTEGER NOT NULL ," + // 6: lastMsgTime
                "\"HIDE\" INTEGER NOT NULL ," + // 7: hide
                "\"ALL_CACHED\" INTEGER NOT NULL );"); // 8: allCached
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_user_message\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String peerUserId = entity.getPeerUserId();
        if (peerUserId != null) {
            stmt.bindString(3, peerUserId);
        }
        stmt.bindLong(4, entity.getActivitiesId());
 
        String commentTag = entity.getCommentTag();
        if (commentTag != null) {
            stmt.bindString(5, commentTag);
        }
 
        String md5CommentTag = entity.getMd5CommentTag();
        if (md5CommentTag != null) {
            stmt.bindString(6, md5CommentTag);
        }
        stmt.bindLong(7, entity.getLastMsgTime());
        stmt.bindLong(8, entity.getHide());
        stmt.bindLong(9, entity.getAllCached());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String peerUserId = entity.getPeerUserId();
        if (peerUserId != null) {
            stmt.bindString(3, peerUserId);
        }
        stmt.bindLong(4, entity.getActivitiesId());
 
        String commentTag = entity.getCommentTag();
        if (commentTag != null) {
            stmt.bindString(5, commentTag);
        }
 
        String md5CommentTag = entity.getMd5CommentTag();
        if (md5CommentTag != null) {
            stmt.bindString(6, md5CommentTag);
        }
        stmt.bindLong(7, entity.getLastMsgTime());
        stmt.bindLong(8, entity.getHide());
        stmt.bindLong(9, entity.getAllCached());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserMessage readEntity(Cursor cursor, int offset) {
        UserMessage entity = new UserMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // peerUserId
            cursor.getInt(offset + 3), // activitiesId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commentTag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // md5CommentTag
            cursor.getLong(offset + 6), // lastMsgTime
            cursor.getInt(offset + 7), // hide
            cursor.getInt(offset + 8) // allCached
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPeerUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivitiesId(cursor.getInt(offset + 3));
        entity.setCommentTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMd5CommentTag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastMsgTime(cursor.getLong(offset + 6));
        entity.setHide(cursor.getInt(offset + 7));
        entity.setAllCached(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserMessage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
