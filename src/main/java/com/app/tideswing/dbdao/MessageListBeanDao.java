package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.MessageListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_message_list".
*/
public class MessageListBeanDao extends AbstractDao<MessageListBean, Long> {

    public static final String TABLENAME = "t_message_list";

    /**
     * Properties of entity MessageListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property ActivitiesNickname = new Property(3, String.class, "activitiesNickname", false, "ACTIVITIES_NICKNAME");
        public final static Property AvatarName = new Property(4, String.class, "avatarName", false, "AVATAR_NAME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property FriendRelation = new Property(7, String.class, "friendRelation", false, "FRIEND_RELATION");
        public final static Property FromUserId = new Property(8, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property Nickname = new Property(9, String.class, "nickname", false, "NICKNAME");
        public final static Property RelateContent = new Property(10, String.class, "relateContent", false, "RELATE_CONTENT");
        public final static Property Target = new Property(11, int.class, "target", false, "TARGET");
        public final static Property TargetUser = new Property(12, String.class, "targetUser", false, "TARGET_USER");
        public final static Property UnreadCount = new Property(13, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property CommentTag = new Property(14, String.class, "commentTag", false, "COMMENT_TAG");
        public final static Property ImageCount = new Property(15, int.class, "imageCount", false, "IMAGE_COUNT");
        public final static Property CreateTimeStamp = new Property(16, long.class, "createTimeStamp", false, "CREATE_TIME_STAMP");
    }

    public MessageListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_message_list\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" INTEGER," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"ACTIVITIES_NICKNAME\" TEXT," + // 3: activitiesNickname
                "\"AVATAR_NAME\" TEXT," + // 4: avatarName
                "\"CONTENT\" TEXT," + // 5: content
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"FRIEND_RELATION\" TEXT," + // 7: friendRelation
                "\"FROM_USER_ID\" TEXT," + // 8: fromUserId
                "\"NICKNAME\" TEXT," + // 9: nickname
                "\"RELATE_CONTENT\" TEXT," + // 10: relateContent
                "\"TARGET\" INTEGER NOT NULL ," + // 11: target
                "\"TARGET_USER\" TEXT," + // 12: targetUser
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 13: unreadCount
                "\"COMMENT_TAG\" TEXT," + // 14: commentTag
                "\"IMAGE_COUNT\" INTEGER NOT NULL ," + // 15: imageCount
                "\"CREATE_TIME_STAMP\" INTEGER NOT NULL );"); // 16: createTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_message_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageListBean entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String activitiesNickname = entity.getActivitiesNickname();
        if (activitiesNickname != null) {
            stmt.bindString(4, activitiesNickname);
        }
 
        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(5, avatarName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String friendRelation = entity.getFriendRelation();
        if (friendRelation != null) {
            stmt.bindString(8, friendRelation);
        }
 
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(9, fromUserId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(10, nickname);
        }
 
        String relateContent = entity.getRelateContent();
        if (relateContent != null) {
            stmt.bindString(11, relateContent);
        }
        stmt.bindLong(12, entity.getTarget());
 
        String targetUser = entity.getTargetUser();
        if (targetUser != null) {
            stmt.bindString(13, targetUser);
        }
        stmt.bindLong(14, entity.getUnreadCount());
 
        String commentTag = entity.getCommentTag();
        if (commentTag != null) {
            stmt.bindString(15, commentTag);
        }
        stmt.bindLong(16, entity.getImageCount());
        stmt.bindLong(17, entity.getCreateTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageListBean entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String activitiesNickname = entity.getActivitiesNickname();
        if (activitiesNickname != null) {
            stmt.bindString(4, activitiesNickname);
        }
 
        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(5, avatarName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String friendRelation = entity.getFriendRelation();
        if (friendRelation != null) {
            stmt.bindString(8, friendRelation);
        }
 
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(9, fromUserId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(10, nickname);
        }
 
        String relateContent = entity.getRelateContent();
        if (relateContent != null) {
            stmt.bindString(11, relateContent);
        }
        stmt.bindLong(12, entity.getTarget());
 
        String targetUser = entity.getTargetUser();
        if (targetUser != null) {
            stmt.bindString(13, targetUser);
        }
        stmt.bindLong(14, entity.getUnreadCount());
 
        String commentTag = entity.getCommentTag();
        if (commentTag != null) {
            stmt.bindString(15, commentTag);
        }
        stmt.bindLong(16, entity.getImageCount());
        stmt.bindLong(17, entity.getCreateTimeStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageListBean readEntity(Cursor cursor, int offset) {
        MessageListBean entity = new MessageListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activitiesNickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatarName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // friendRelation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromUserId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nickname
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // relateContent
            cursor.getInt(offset + 11), // target
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // targetUser
            cursor.getInt(offset + 13), // unreadCount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // commentTag
            cursor.getInt(offset + 15), // imageCount
            cursor.getLong(offset + 16) // createTimeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageListBean entity, int offset) {
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivitiesNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatarName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFriendRelation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFromUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNickname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRelateContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTarget(cursor.getInt(offset + 11));
        entity.setTargetUser(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnreadCount(cursor.getInt(offset + 13));
        entity.setCommentTag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImageCount(cursor.getInt(offset + 15));
        entity.setCreateTimeStamp(cursor.getLong(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageListBean entity, long rowId) {
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageListBean entity) {
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageListBean entity) {
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
