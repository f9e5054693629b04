/*
 * Maps NewFriendBean objects to and from rows of the six-column t_new_friends table through
 * greenDAO's AbstractDao. It works like the other DAO: createTable builds the table and a unique
 * index, the bindValues overloads bind fields to 1-based positions, and the readEntity methods
 * read 0-based cursor columns shifted by an offset. The field-to-column names are crossed:
 * keyUserId is stored in USER_ID, while userId is stored in PEER_USER_ID, the column with the
 * unique index.
 */
package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.NewFriendBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NewFriendBeanDao extends AbstractDao<NewFriendBean, Long> {

    public static final String TABLENAME = "t_new_friends";

    /**
     * Properties of entity NewFriendBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Queries on KeyUserId hit the USER_ID column, while queries on UserId hit PEER_USER_ID.
         * The property name and column name differ in both cases.
         */
        public final static Property KeyUserId = new Property(1, String.class, "keyUserId", false, "USER_ID");
        /**
         * createTime is a primitive long in a NOT NULL INTEGER column, so it is always bound and
         * read without a null check.
         */
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property FromState = new Property(3, String.class, "fromState", false, "FROM_STATE");
        public final static Property UserId = new Property(4, String.class, "userId", false, "PEER_USER_ID");
        public final static Property IsRead = new Property(5, boolean.class, "isRead", false, "IS_READ");
    }


    public NewFriendBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NewFriendBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional "IF NOT EXISTS " prefix is applied to both the table and the index, so
        // a repeated call with true fails at neither statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_new_friends\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: keyUserId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"FROM_STATE\" TEXT," + // 3: fromState
                "\"PEER_USER_ID\" TEXT," + // 4: userId
                "\"IS_READ\" INTEGER NOT NULL );"); // 5: isRead
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_new_friends_PEER_USER_ID" +
                " ON \"t_new_friends\" (\"PEER_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_new_friends\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewFriendBean entity) {
        // The statement is reused, and null strings below are skipped. Clearing first makes a
        // skipped column NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyUserId = entity.getKeyUserId();
        if (keyUserId != null) {
            stmt.bindString(2, keyUserId);
        }
        // createTime is always bound at position 3, ahead of the nullable fromState at position 4,
        // matching the column order.
        stmt.bindLong(3, entity.getCreateTime());
 
        String fromState = entity.getFromState();
        if (fromState != null) {
            stmt.bindString(4, fromState);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        // isRead is stored as 1 or 0, and readEntity treats any nonzero value as true.
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
    }

    /**
     * Same bindings for Android's SQLiteStatement. Keep it in step with the DatabaseStatement
     * overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewFriendBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyUserId = entity.getKeyUserId();
        if (keyUserId != null) {
            stmt.bindString(2, keyUserId);
        }
        stmt.bindLong(3, entity.getCreateTime());
 
        String fromState = entity.getFromState();
        if (fromState != null) {
            stmt.bindString(4, fromState);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewFriendBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the NewFriendBean constructor's order: id, keyUserId, createTime,
        // fromState, userId, isRead. These match cursor columns offset + 0 through offset + 5.
        NewFriendBean entity = new NewFriendBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyUserId
            cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromState
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.getShort(offset + 5) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewFriendBean entity, int offset) {
        // Overwrites every field of the given entity from the row, setting nullable fields to null
        // when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setFromState(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsRead(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewFriendBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the rowid returned by the insert is the new _id, and
        // it is stored on the entity for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewFriendBean entity) {
        // A null entity yields null. Otherwise the id is returned, which is null before the first
        // insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NewFriendBean entity) {
        // Any non-null id, including 0, counts as a key; null means the entity has not been
        // stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
