package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.UserLightBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_user_light".
*/
public class UserLightBeanDao extends AbstractDao<UserLightBean, Long> {

    public static final String TABLENAME = "t_user_light";

    /**
     * Properties of entity UserLightBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ToUserLight = new Property(2, int.class, "toUserLight", false, "TO_USER_LIGHT");
        public final static Property FromUserLight = new Property(3, int.class, "fromUserLight", false, "FROM_USER_LIGHT");
        public final static Property CrossCommentCount = new Property(4, int.class, "crossCommentCount", false, "CROSS_COMMENT_COUNT");
        public final static Property FriendsDays = new Property(5, int.class, "friendsDays", false, "FRIENDS_DAYS");
        public final static Property FriendsState = new Property(6, String.class, "friendsState", false, "FRIENDS_STATE");
        public final static Property BlockedState = new Property(7, String.class, "blockedState", false, "BLOCKED_STATE");
        public final static Property BeBlockedState = new Property(8, String.class, "beBlockedState", false, "BE_BLOCKED_STATE");
        public final static Property ViewableState = new Property(9, String.class, "viewableState", false, "VIEWABLE_STATE");
        public final static Property FriendsSeconds = new Property(10, long.class, "friendsSeconds", false, "FRIENDS_SECONDS");
    }

    public UserLightBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserLightBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_user_light\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TO_USER_LIGHT\" INTEGER NOT NULL ," + // 2: toUserLight
                "\"FROM_USER_LIGHT\" INTEGER NOT NULL ," + // 3: fromUserLight
                "\"CROSS_COMMENT_COUNT\" INTEGER NOT NULL ," + // 4: crossCommentCount
                "\"FRIENDS_DAYS\" INTEGER NOT NULL ," + // 5: friendsDays
                "\"FRIENDS_STATE\" TEXT," + // 6: friendsState
                "\"BLOCKED_STATE\" TEXT," + // 7: blockedState
                "\"BE_BLOCKED_STATE\" TEXT," + // 8: beBlockedState
                "\"VIEWABLE_STATE\" TEXT," + // 9: viewableState
                "\"FRIENDS_SECONDS\" INTEGER NOT NULL );"); // 10: friendsSeconds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_user_light\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLightBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getToUserLight());
        stmt.bindLong(4, entity.getFromUserLight());
        stmt.bindLong(5, entity.getCrossCommentCount());
        stmt.bindLong(6, entity.getFriendsDays());
 
        String friendsState = entity.getFriendsState();
        if (friendsState != null) {
            stmt.bindString(7, friendsState);
        }
 
        String blockedState = entity.getBlockedState();
        if (blockedState != null) {
            stmt.bindString(8, blockedState);
        }
 
        String beBlockedState = entity.getBeBlockedState();
        if (beBlockedState != null) {
            stmt.bindString(9, beBlockedState);
        }
 
        String viewableState = entity.getViewableState();
        if (viewableState != null) {
            stmt.bindString(10, viewableState);
        }
        stmt.bindLong(11, entity.getFriendsSeconds());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLightBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getToUserLight());
        stmt.bindLong(4, entity.getFromUserLight());
        stmt.bindLong(5, entity.getCrossCommentCount());
        stmt.bindLong(6, entity.getFriendsDays());
 
        String friendsState = entity.getFriendsState();
        if (friendsState != null) {
            stmt.bindString(7, friendsState);
        }
 
        String blockedState = entity.getBlockedState();
        if (blockedState != null) {
            stmt.bindString(8, blockedState);
        }
 
        String beBlockedState = entity.getBeBlockedState();
        if (beBlockedState != null) {
            stmt.bindString(9, beBlockedState);
        }
 
        String viewableState = entity.getViewableState();
        if (viewableState != null) {
            stmt.bindString(10, viewableState);
        }
        stmt.bindLong(11, entity.getFriendsSeconds());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserLightBean readEntity(Cursor cursor, int offset) {
        UserLightBean entity = new UserLightBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // toUserLight
            cursor.getInt(offset + 3), // fromUserLight
            cursor.getInt(offset + 4), // crossCommentCount
            cursor.getInt(offset + 5), // friendsDays
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // friendsState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // blockedState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // beBlockedState
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // viewableState
            cursor.getLong(offset + 10) // friendsSeconds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserLightBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToUserLight(cursor.getInt(offset + 2));
        entity.setFromUserLight(cursor.getInt(offset + 3));
        entity.setCrossCommentCount(cursor.getInt(offset + 4));
        entity.setFriendsDays(cursor.getInt(offset + 5));
        entity.setFriendsState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBlockedState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBeBlockedState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setViewableState(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFriendsSeconds(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserLightBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserLightBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserLightBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
