package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.ActivitiesBgStyleBean;
import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.RandomBgImage;
import com.app.tideswing.model.table.BgCreateResult_DapConverter;
import com.app.tideswing.model.table.RandomBgImage_DapConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_activities_bg_style".
*/
public class ActivitiesBgStyleBeanDao extends AbstractDao<ActivitiesBgStyleBean, Long> {

    public static final String TABLENAME = "t_activities_bg_style";

    /**
     * Properties of entity ActivitiesBgStyleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StyleId = new Property(1, long.class, "styleId", false, "STYLE_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property CoverImage = new Property(4, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property IsBetaState = new Property(5, boolean.class, "isBetaState", false, "IS_BETA_STATE");
        public final static Property UsedCount = new Property(6, int.class, "usedCount", false, "USED_COUNT");
        public final static Property RandomImages = new Property(7, String.class, "randomImages", false, "RANDOM_IMAGES");
        public final static Property CreateResult = new Property(8, String.class, "createResult", false, "CREATE_RESULT");
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsNoStyleItem = new Property(10, boolean.class, "isNoStyleItem", false, "IS_NO_STYLE_ITEM");
    }

    private final RandomBgImage_DapConverter randomImagesConverter = new RandomBgImage_DapConverter();
    private final BgCreateResult_DapConverter createResultConverter = new BgCreateResult_DapConverter();

    public ActivitiesBgStyleBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ActivitiesBgStyleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_activities_bg_style\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STYLE_ID\" INTEGER NOT NULL ," + // 1: styleId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"NAME\" TEXT," + // 3: name
                "\"COVER_IMAGE\" TEXT," + // 4: coverImage
                "\"IS_BETA_STATE\" INTEGER NOT NULL ," + // 5: isBetaState
                "\"USED_COUNT\" INTEGER NOT NULL ," + // 6: usedCount
                "\"RANDOM_IMAGES\" TEXT," + // 7: randomImages
                "\"CREATE_RESULT\" TEXT," + // 8: createResult
                "\"IS_READ\" INTEGER NOT NULL ," + // 9: isRead
                "\"IS_NO_STYLE_ITEM\" INTEGER NOT NULL );"); // 10: isNoStyleItem
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_activities_bg_style\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivitiesBgStyleBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStyleId());
        stmt.bindLong(3, entity.getType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(5, coverImage);
        }
        stmt.bindLong(6, entity.isBetaState() ? 1L: 0L);
        stmt.bindLong(7, entity.getUsedCount());
 
        List<RandomBgImage> randomImages = entity.getRandomImages();
        if (randomImages != null) {
            stmt.bindString(8, randomImagesConverter.convertToDatabaseValue(randomImages));
        }
 
        BgCreateResult createResult = entity.getCreateResult();
        if (createResult != null) {
            stmt.bindString(9, createResultConverter.convertToDatabaseValue(createResult));
        }
        stmt.bindLong(10, entity.isRead() ? 1L: 0L);
        stmt.bindLong(11, entity.isNoStyleItem() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivitiesBgStyleBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStyleId());
        stmt.bindLong(3, entity.getType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(5, coverImage);
        }
        stmt.bindLong(6, entity.isBetaState() ? 1L: 0L);
        stmt.bindLong(7, entity.getUsedCount());
 
        List<RandomBgImage> randomImages = entity.getRandomImages();
        if (randomImages != null) {
            stmt.bindString(8, randomImagesConverter.convertToDatabaseValue(randomImages));
        }
 
        BgCreateResult createResult = entity.getCreateResult();
        if (createResult != null) {
            stmt.bindString(9, createResultConverter.convertToDatabaseValue(createResult));
        }
        stmt.bindLong(10, entity.isRead() ? 1L: 0L);
        stmt.bindLong(11, entity.isNoStyleItem() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActivitiesBgStyleBean readEntity(Cursor cursor, int offset) {
        ActivitiesBgStyleBean entity = new ActivitiesBgStyleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // styleId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverImage
            cursor.getShort(offset + 5) != 0, // isBetaState
            cursor.getInt(offset + 6), // usedCount
            cursor.isNull(offset + 7) ? null : randomImagesConverter.convertToEntityProperty(cursor.getString(offset + 7)), // randomImages
            cursor.isNull(offset + 8) ? null : createResultConverter.convertToEntityProperty(cursor.getString(offset + 8)), // createResult
            cursor.getShort(offset + 9) != 0, // isRead
            cursor.getShort(offset + 10) != 0 // isNoStyleItem
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivitiesBgStyleBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyleId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBetaState(cursor.getShort(offset + 5) != 0);
        entity.setUsedCount(cursor.getInt(offset + 6));
        entity.setRandomImages(cursor.isNull(offset + 7) ? null : randomImagesConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setCreateResult(cursor.isNull(offset + 8) ? null : createResultConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setRead(cursor.getShort(offset + 9) != 0);
        entity.setIsNoStyleItem(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActivitiesBgStyleBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActivitiesBgStyleBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivitiesBgStyleBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
