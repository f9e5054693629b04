package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.EncounterFeedBean;
import com.app.tideswing.model.table.FeedList_DaoConverter;
import com.app.tideswing.model.table.FeedUserState_DaoConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_encounter_feed".
*/
public class EncounterFeedBeanDao extends AbstractDao<EncounterFeedBean, Long> {

    public static final String TABLENAME = "t_encounter_feed";

    /**
     * Properties of entity EncounterFeedBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property UserState = new Property(2, String.class, "userState", false, "USER_STATE");
        public final static Property Timestamp = new Property(3, int.class, "timestamp", false, "TIMESTAMP");
        public final static Property Feed = new Property(4, String.class, "feed", false, "FEED");
    }

    private final FeedUserState_DaoConverter userStateConverter = new FeedUserState_DaoConverter();
    private final FeedList_DaoConverter feedConverter = new FeedList_DaoConverter();

    public EncounterFeedBeanDao(DaoConfig config) {
        super(config);
    }
    
    public EncounterFeedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_encounter_feed\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userID
                "\"USER_STATE\" TEXT," + // 2: userState
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"FEED\" TEXT);"); // 4: feed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_encounter_feed\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EncounterFeedBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        EncounterFeedBean.UserStateBean userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(3, userStateConverter.convertToDatabaseValue(userState));
        }
        stmt.bindLong(4, entity.getTimestamp());
 
        List<EncounterFeedBean.FeedBean> feed = entity.getFeed();
        if (feed != null) {
            stmt.bindString(5, feedConverter.convertToDatabaseValue(feed));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EncounterFeedBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        EncounterFeedBean.UserStateBean userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(3, userStateConverter.convertToDatabaseValue(userState));
        }
        stmt.bindLong(4, entity.getTimestamp());
 
        List<EncounterFeedBean.FeedBean> feed = entity.getFeed();
        if (feed != null) {
            stmt.bindString(5, feedConverter.convertToDatabaseValue(feed));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EncounterFeedBean readEntity(Cursor cursor, int offset) {
        EncounterFeedBean entity = new EncounterFeedBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : userStateConverter.convertToEntityProperty(cursor.getString(offset + 2)), // userState
            cursor.getInt(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : feedConverter.convertToEntityProperty(cursor.getString(offset + 4)) // feed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EncounterFeedBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserState(cursor.isNull(offset + 2) ? null : userStateConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTimestamp(cursor.getInt(offset + 3));
        entity.setFeed(cursor.isNull(offset + 4) ? null : feedConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EncounterFeedBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EncounterFeedBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EncounterFeedBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
