package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.InteractionStickerBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_interaction_sticker".
*/
public class InteractionStickerBeanDao extends AbstractDao<InteractionStickerBean, Long> {

    public static final String TABLENAME = "t_interaction_sticker";

    /**
     * Properties of entity InteractionStickerBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(3, String.class, "groupName", false, "GROUP_NAME");
        public final static Property StickerId = new Property(4, String.class, "stickerId", false, "STICKER_ID");
        public final static Property StickerName = new Property(5, String.class, "stickerName", false, "STICKER_NAME");
        public final static Property StickerIndex = new Property(6, int.class, "stickerIndex", false, "STICKER_INDEX");
        public final static Property MaxCount = new Property(7, Integer.class, "maxCount", false, "MAX_COUNT");
        public final static Property CurrentCount = new Property(8, Integer.class, "currentCount", false, "CURRENT_COUNT");
        public final static Property IsLock = new Property(9, boolean.class, "isLock", false, "IS_LOCK");
        public final static Property IsNeedExecuteUnLockAnim = new Property(10, boolean.class, "isNeedExecuteUnLockAnim", false, "IS_NEED_EXECUTE_UN_LOCK_ANIM");
        public final static Property HasBeenShownUnLockHint = new Property(11, boolean.class, "hasBeenShownUnLockHint", false, "HAS_BEEN_SHOWN_UN_LOCK_HINT");
    }

    public InteractionStickerBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InteractionStickerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_interaction_sticker\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userID
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"GROUP_NAME\" TEXT," + // 3: groupName
                "\"STICKER_ID\" TEXT," + // 4: stickerId
                "\"STICKER_NAME\" TEXT," + // 5: stickerName
                "\"STICKER_INDEX\" INTEGER NOT NULL ," + // 6: stickerIndex
                "\"MAX_COUNT\" INTEGER," + // 7: maxCount
                "\"CURRENT_COUNT\" INTEGER," + // 8: currentCount
                "\"IS_LOCK\" INTEGER NOT NULL ," + // 9: isLock
                "\"IS_NEED_EXECUTE_UN_LOCK_ANIM\" INTEGER NOT NULL ," + // 10: isNeedExecuteUnLockAnim
                "\"HAS_BEEN_SHOWN_UN_LOCK_HINT\" INTEGER NOT NULL );"); // 11: hasBeenShownUnLockHint
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_interaction_sticker\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InteractionStickerBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
 
        String stickerId = entity.getStickerId();
        if (stickerId != null) {
            stmt.bindString(5, stickerId);
        }
 
        String stickerName = entity.getStickerName();
        if (stickerName != null) {
            stmt.bindString(6, stickerName);
        }
        stmt.bindLong(7, entity.getStickerIndex());
 
        Integer maxCount = entity.getMaxCount();
        if (maxCount != null) {
            stmt.bindLong(8, maxCount);
        }
 
        Integer currentCount = entity.getCurrentCount();
        if (currentCount != null) {
            stmt.bindLong(9, currentCount);
        }
        stmt.bindLong(10, entity.isLock() ? 1L: 0L);
        stmt.bindLong(11, entity.isNeedExecuteUnLockAnim() ? 1L: 0L);
        stmt.bindLong(12, entity.getHasBeenShownUnLockHint() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InteractionStickerBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
 
        String stickerId = entity.getStickerId();
        if (stickerId != null) {
            stmt.bindString(5, stickerId);
        }
 
        String stickerName = entity.getStickerName();
        if (stickerName != null) {
            stmt.bindString(6, stickerName);
        }
        stmt.bindLong(7, entity.getStickerIndex());
 
        Integer maxCount = entity.getMaxCount();
        if (maxCount != null) {
            stmt.bindLong(8, maxCount);
        }
 
        Integer currentCount = entity.getCurrentCount();
        if (currentCount != null) {
            stmt.bindLong(9, currentCount);
        }
        stmt.bindLong(10, entity.isLock() ? 1L: 0L);
        stmt.bindLong(11, entity.isNeedExecuteUnLockAnim() ? 1L: 0L);
        stmt.bindLong(12, entity.getHasBeenShownUnLockHint() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InteractionStickerBean readEntity(Cursor cursor, int offset) {
        InteractionStickerBean entity = new InteractionStickerBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // stickerId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // stickerName
            cursor.getInt(offset + 6), // stickerIndex
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // maxCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // currentCount
            cursor.getShort(offset + 9) != 0, // isLock
            cursor.getShort(offset + 10) != 0, // isNeedExecuteUnLockAnim
            cursor.getShort(offset + 11) != 0 // hasBeenShownUnLockHint
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InteractionStickerBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStickerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStickerName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStickerIndex(cursor.getInt(offset + 6));
        entity.setMaxCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCurrentCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLock(cursor.getShort(offset + 9) != 0);
        entity.setNeedExecuteUnLockAnim(cursor.getShort(offset + 10) != 0);
        entity.setHasBeenShownUnLockHint(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InteractionStickerBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InteractionStickerBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InteractionStickerBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
