package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.table.TStory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_story".
*/
public class TStoryDao extends AbstractDao<TStory, Long> {

    public static final String TABLENAME = "t_story";

    /**
     * Properties of entity TStory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SUserId = new Property(2, String.class, "sUserId", false, "S_USER_ID");
        public final static Property FirstActivitiesId = new Property(3, Integer.class, "firstActivitiesId", false, "FIRST_ACTIVITIES_ID");
        public final static Property LatestPostTime = new Property(4, String.class, "latestPostTime", false, "LATEST_POST_TIME");
        public final static Property StoryState = new Property(5, Integer.class, "storyState", false, "STORY_STATE");
    }

    public TStoryDao(DaoConfig config) {
        super(config);
    }
    
    public TStoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_story\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"S_USER_ID\" TEXT," + // 2: sUserId
                "\"FIRST_ACTIVITIES_ID\" INTEGER," + // 3: firstActivitiesId
                "\"LATEST_POST_TIME\" TEXT," + // 4: latestPostTime
                "\"STORY_STATE\" INTEGER);"); // 5: storyState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_story\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TStory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String sUserId = entity.getSUserId();
        if (sUserId != null) {
            stmt.bindString(3, sUserId);
        }
 
        Integer firstActivitiesId = entity.getFirstActivitiesId();
        if (firstActivitiesId != null) {
            stmt.bindLong(4, firstActivitiesId);
        }
 
        String latestPostTime = entity.getLatestPostTime();
        if (latestPostTime != null) {
            stmt.bindString(5, latestPostTime);
        }
 
        Integer storyState = entity.getStoryState();
        if (storyState != null) {
            stmt.bindLong(6, storyState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TStory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String sUserId = entity.getSUserId();
        if (sUserId != null) {
            stmt.bindString(3, sUserId);
        }
 
        Integer firstActivitiesId = entity.getFirstActivitiesId();
        if (firstActivitiesId != null) {
            stmt.bindLong(4, firstActivitiesId);
        }
 
        String latestPostTime = entity.getLatestPostTime();
        if (latestPostTime != null) {
            stmt.bindString(5, latestPostTime);
        }
 
        Integer storyState = entity.getStoryState();
        if (storyState != null) {
            stmt.bindLong(6, storyState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TStory readEntity(Cursor cursor, int offset) {
        TStory entity = new TStory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sUserId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // firstActivitiesId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // latestPostTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // storyState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TStory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstActivitiesId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLatestPostTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStoryState(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TStory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TStory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TStory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
