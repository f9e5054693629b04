package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.table.TUpdateWords;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_update_words".
*/
public class TUpdateWordsDao extends AbstractDao<TUpdateWords, Long> {

    public static final String TABLENAME = "t_update_words";

    /**
     * Properties of entity TUpdateWords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chat_timestamp = new Property(1, String.class, "chat_timestamp", false, "CHAT_TIMESTAMP");
        public final static Property Post_timestamp = new Property(2, String.class, "post_timestamp", false, "POST_TIMESTAMP");
    }

    public TUpdateWordsDao(DaoConfig config) {
        super(config);
    }
    
    public TUpdateWordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_update_words\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHAT_TIMESTAMP\" TEXT," + // 1: chat_timestamp
                "\"POST_TIMESTAMP\" TEXT);"); // 2: post_timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_update_words\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TUpdateWords entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String chat_timestamp = entity.getChat_timestamp();
        if (chat_timestamp != null) {
            stmt.bindString(2, chat_timestamp);
        }
 
        String post_timestamp = entity.getPost_timestamp();
        if (post_timestamp != null) {
            stmt.bindString(3, post_timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TUpdateWords entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String chat_timestamp = entity.getChat_timestamp();
        if (chat_timestamp != null) {
            stmt.bindString(2, chat_timestamp);
        }
 
        String post_timestamp = entity.getPost_timestamp();
        if (post_timestamp != null) {
            stmt.bindString(3, post_timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TUpdateWords readEntity(Cursor cursor, int offset) {
        TUpdateWords entity = new TUpdateWords( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chat_timestamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // post_timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TUpdateWords entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChat_timestamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPost_timestamp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TUpdateWords entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TUpdateWords entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TUpdateWords entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
