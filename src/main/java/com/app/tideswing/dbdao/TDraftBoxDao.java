package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.ComeAcrossBean;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.table.BgCreateResult_DapConverter;
import com.app.tideswing.model.table.ComeAcrossBean_DaoConverter;
import com.app.tideswing.model.table.ComeAcrossFilterHobby_DaoConverter;
import com.app.tideswing.model.table.ImageItem_DaoConverter;
import com.app.tideswing.model.table.PhotoBean_DaoConverter;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.model.table.VideoItem_DaoConverter;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_draft_box".
*/
public class TDraftBoxDao extends AbstractDao<TDraftBox, Long> {

    public static final String TABLENAME = "t_draft_box";

    /**
     * Properties of entity TDraftBox.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentTime = new Property(1, Long.class, "currentTime", false, "CURRENT_TIME");
        public final static Property ActivitiesText = new Property(2, String.class, "activitiesText", false, "ACTIVITIES_TEXT");
        public final static Property ActivitiesState = new Property(3, String.class, "activitiesState", false, "ACTIVITIES_STATE");
        public final static Property PhotoBeans = new Property(4, String.class, "photoBeans", false, "PHOTO_BEANS");
        public final static Property ImageItems = new Property(5, String.class, "imageItems", false, "IMAGE_ITEMS");
        public final static Property VideoBeans = new Property(6, String.class, "videoBeans", false, "VIDEO_BEANS");
        public final static Property ActivitiesBean = new Property(7, String.class, "activitiesBean", false, "ACTIVITIES_BEAN");
        public final static Property BgCreateResult = new Property(8, String.class, "bgCreateResult", false, "BG_CREATE_RESULT");
        public final static Property FilterHobby = new Property(9, String.class, "filterHobby", false, "FILTER_HOBBY");
    }

    private final PhotoBean_DaoConverter photoBeansConverter = new PhotoBean_DaoConverter();
    private final ImageItem_DaoConverter imageItemsConverter = new ImageItem_DaoConverter();
    private final VideoItem_DaoConverter videoBeansConverter = new VideoItem_DaoConverter();
    private final ComeAcrossBean_DaoConverter activitiesBeanConverter = new ComeAcrossBean_DaoConverter();
    private final BgCreateResult_DapConverter bgCreateResultConverter = new BgCreateResult_DapConverter();
    private final ComeAcrossFilterHobby_DaoConverter filterHobbyConverter = new ComeAcrossFilterHobby_DaoConverter();

    public TDraftBoxDao(DaoConfig config) {
        super(config);
    }
    
    public TDraftBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_draft_box\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_TIME\" INTEGER," + // 1: currentTime
                "\"ACTIVITIES_TEXT\" TEXT," + // 2: activitiesText
                "\"ACTIVITIES_STATE\" TEXT," + // 3: activitiesState
                "\"PHOTO_BEANS\" TEXT," + // 4: photoBeans
                "\"IMAGE_ITEMS\" TEXT," + // 5: imageItems
                "\"VIDEO_BEANS\" TEXT," + // 6: videoBeans
                "\"ACTIVITIES_BEAN\" TEXT," + // 7: activitiesBean
                "\"BG_CREATE_RESULT\" TEXT," + // 8: bgCreateResult
                "\"FILTER_HOBBY\" TEXT);"); // 9: filterHobby
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_draft_box\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TDraftBox entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(2, currentTime);
        }
 
        String activitiesText = entity.getActivitiesText();
        if (activitiesText != null) {
            stmt.bindString(3, activitiesText);
        }
 
        String activitiesState = entity.getActivitiesState();
        if (activitiesState != null) {
            stmt.bindString(4, activitiesState);
        }
 
        List<PhotoBean> photoBeans = entity.getPhotoBeans();
        if (photoBeans != null) {
            stmt.bindString(5, photoBeansConverter.convertToDatabaseValue(photoBeans));
        }
 
        List<ImageItem> imageItems = entity.getImageItems();
        if (imageItems != null) {
            stmt.bindString(6, imageItemsConverter.convertToDatabaseValue(imageItems));
        }
 
        List<VideoBean> videoBeans = entity.getVideoBeans();
        if (videoBeans != null) {
            stmt.bindString(7, videoBeansConverter.convertToDatabaseValue(videoBeans));
        }
 
        ComeAcrossBean activitiesBean = entity.getActivitiesBean();
        if (activitiesBean != null) {
            stmt.bindString(8, activitiesBeanConverter.convertToDatabaseValue(activitiesBean));
        }
 
        BgCreateResult bgCreateResult = entity.getBgCreateResult();
        if (bgCreateResult != null) {
            stmt.bindString(9, bgCreateResultConverter.convertToDatabaseValue(bgCreateResult));
        }
 
        TDraftBox.ComeAcrossFilterHobby filterHobby = entity.getFilterHobby();
        if (filterHobby != null) {
            stmt.bindString(10, filterHobbyConverter.convertToDatabaseValue(filterHobby));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TDraftBox entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(2, currentTime);
        }
 
        String activitiesText = entity.getActivitiesText();
        if (activitiesText != null) {
            stmt.bindString(3, activitiesText);
        }
 
        String activitiesState = entity.getActivitiesState();
        if (activitiesState != null) {
            stmt.bindString(4, activitiesState);
        }
 
        List<PhotoBean> photoBeans = entity.getPhotoBeans();
        if (photoBeans != null) {
            stmt.bindString(5, photoBeansConverter.convertToDatabaseValue(photoBeans));
        }
 
        List<ImageItem> imageItems = entity.getImageItems();
        if (imageItems != null) {
            stmt.bindString(6, imageItemsConverter.convertToDatabaseValue(imageItems));
        }
 
        List<VideoBean> videoBeans = entity.getVideoBeans();
        if (videoBeans != null) {
            stmt.bindString(7, videoBeansConverter.convertToDatabaseValue(videoBeans));
        }
 
        ComeAcrossBean activitiesBean = entity.getActivitiesBean();
        if (activitiesBean != null) {
            stmt.bindString(8, activitiesBeanConverter.convertToDatabaseValue(activitiesBean));
        }
 
        BgCreateResult bgCreateResult = entity.getBgCreateResult();
        if (bgCreateResult != null) {
            stmt.bindString(9, bgCreateResultConverter.convertToDatabaseValue(bgCreateResult));
        }
 
        TDraftBox.ComeAcrossFilterHobby filterHobby = entity.getFilterHobby();
        if (filterHobby != null) {
            stmt.bindString(10, filterHobbyConverter.convertToDatabaseValue(filterHobby));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TDraftBox readEntity(Cursor cursor, int offset) {
        TDraftBox entity = new TDraftBox( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // currentTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activitiesText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activitiesState
            cursor.isNull(offset + 4) ? null : photoBeansConverter.convertToEntityProperty(cursor.getString(offset + 4)), // photoBeans
            cursor.isNull(offset + 5) ? null : imageItemsConverter.convertToEntityProperty(cursor.getString(offset + 5)), // imageItems
            cursor.isNull(offset + 6) ? null : videoBeansConverter.convertToEntityProperty(cursor.getString(offset + 6)), // videoBeans
            cursor.isNull(offset + 7) ? null : activitiesBeanConverter.convertToEntityProperty(cursor.getString(offset + 7)), // activitiesBean
            cursor.isNull(offset + 8) ? null : bgCreateResultConverter.convertToEntityProperty(cursor.getString(offset + 8)), // bgCreateResult
            cursor.isNull(offset + 9) ? null : filterHobbyConverter.convertToEntityProperty(cursor.getString(offset + 9)) // filterHobby
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TDraftBox entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActivitiesText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivitiesState(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhotoBeans(cursor.isNull(offset + 4) ? null : photoBeansConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setImageItems(cursor.isNull(offset + 5) ? null : imageItemsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setVideoBeans(cursor.isNull(offset + 6) ? null : videoBeansConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setActivitiesBean(cursor.isNull(offset + 7) ? null : activitiesBeanConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setBgCreateResult(cursor.isNull(offset + 8) ? null : bgCreateResultConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setFilterHobby(cursor.isNull(offset + 9) ? null : filterHobbyConverter.convertToEntityProperty(cursor.getString(offset + 9)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TDraftBox entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TDraftBox entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TDraftBox entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
