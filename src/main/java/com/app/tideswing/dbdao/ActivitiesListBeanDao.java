package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BgdImageBean;
import com.app.tideswing.model.ImageInfoValue;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.table.BgImages_DaoConverter;
import com.app.tideswing.model.table.BgdImage_DaoConverter;
import com.app.tideswing.model.table.ImageInfoValue_DaoConverter;
import com.app.tideswing.model.table.PinInfo_DaoConverter;
import com.app.tideswing.model.table.VideoBean_DaoConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_activities".
*/
public class ActivitiesListBeanDao extends AbstractDao<ActivitiesListBean, Long> {

    public static final String TABLENAME = "t_activities";

    /**
     * Properties of entity ActivitiesListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property TotalRow = new Property(3, int.class, "totalRow", false, "TOTAL_ROW");
        public final static Property ActivitiesText = new Property(4, String.class, "activitiesText", false, "ACTIVITIES_TEXT");
        public final static Property CommentCount = new Property(5, int.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property CommentUserCount = new Property(6, int.class, "commentUserCount", false, "COMMENT_USER_COUNT");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Id = new Property(8, int.class, "id", false, "ID");
        public final static Property ThumbsUpCount = new Property(9, int.class, "thumbsUpCount", false, "THUMBS_UP_COUNT");
        public final static Property ActivitiesImages = new Property(10, String.class, "activitiesImages", false, "ACTIVITIES_IMAGES");
        public final static Property ActivitiesImageInfo = new Property(11, String.class, "activitiesImageInfo", false, "ACTIVITIES_IMAGE_INFO");
        public final static Property ToUserLight = new Property(12, int.class, "toUserLight", false, "TO_USER_LIGHT");
        public final static Property ActivitiesState = new Property(13, int.class, "activitiesState", false, "ACTIVITIES_STATE");
        public final static Property ItemSate = new Property(14, int.class, "itemSate", false, "ITEM_SATE");
        public final static Property ReviewState = new Property(15, String.class, "reviewState", false, "REVIEW_STATE");
        public final static Property ActivitiesType = new Property(16, String.class, "activitiesType", false, "ACTIVITIES_TYPE");
        public final static Property Video = new Property(17, String.class, "video", false, "VIDEO");
        public final static Property BgdImage = new Property(18, String.class, "bgdImage", false, "BGD_IMAGE");
        public final static Property PinInfo = new Property(19, String.class, "pinInfo", false, "PIN_INFO");
    }

    private final BgImages_DaoConverter activitiesImagesConverter = new BgImages_DaoConverter();
    private final ImageInfoValue_DaoConverter activitiesImageInfoConverter = new ImageInfoValue_DaoConverter();
    private final VideoBean_DaoConverter videoConverter = new VideoBean_DaoConverter();
    private final BgdImage_DaoConverter bgdImageConverter = new BgdImage_DaoConverter();
    private final PinInfo_DaoConverter pinInfoConverter = new PinInfo_DaoConverter();

    public ActivitiesListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ActivitiesListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_activities\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"TOTAL_ROW\" INTEGER NOT NULL ," + // 3: totalRow
                "\"ACTIVITIES_TEXT\" TEXT," + // 4: activitiesText
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 5: commentCount
                "\"COMMENT_USER_COUNT\" INTEGER NOT NULL ," + // 6: commentUserCount
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"ID\" INTEGER NOT NULL ," + // 8: id
                "\"THUMBS_UP_COUNT\" INTEGER NOT NULL ," + // 9: thumbsUpCount
                "\"ACTIVITIES_IMAGES\" TEXT," + // 10: activitiesImages
                "\"ACTIVITIES_IMAGE_INFO\" TEXT," + // 11: activitiesImageInfo
                "\"TO_USER_LIGHT\" INTEGER NOT NULL ," + // 12: toUserLight
                "\"ACTIVITIES_STATE\" INTEGER NOT NULL ," + // 13: activitiesState
                "\"ITEM_SATE\" INTEGER NOT NULL ," + // 14: itemSate
                "\"REVIEW_STATE\" TEXT," + // 15: reviewState
                "\"ACTIVITIES_TYPE\" TEXT," + // 16: activitiesType
                "\"VIDEO\" TEXT," + // 17: video
                "\"BGD_IMAGE\" TEXT," + // 18: bgdImage
                "\"PIN_INFO\" TEXT);"); // 19: pinInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_activities\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivitiesListBean entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getState());
        stmt.bindLong(4, entity.getTotalRow());
 
        String activitiesText = entity.getActivitiesText();
        if (activitiesText != null) {
            stmt.bindString(5, activitiesText);
        }
        stmt.bindLong(6, entity.getCommentCount());
        stmt.bindLong(7, entity.getCommentUserCount());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        stmt.bindLong(9, entity.getId());
        stmt.bindLong(10, entity.getThumbsUpCount());
 
        List<String> activitiesImages = entity.getActivitiesImages();
        if (activitiesImages != null) {
            stmt.bindString(11, activitiesImagesConverter.convertToDatabaseValue(activitiesImages));
        }
 
        List<ImageInfoValue> activitiesImageInfo = entity.getActivitiesImageInfo();
        if (activitiesImageInfo != null) {
            stmt.bindString(12, activitiesImageInfoConverter.convertToDatabaseValue(activitiesImageInfo));
        }
        stmt.bindLong(13, entity.getToUserLight());
        stmt.bindLong(14, entity.getActivitiesState());
        stmt.bindLong(15, entity.getItemSate());
 
        String reviewState = entity.getReviewState();
        if (reviewState != null) {
            stmt.bindString(16, reviewState);
        }
 
        String activitiesType = entity.getActivitiesType();
        if (activitiesType != null) {
            stmt.bindString(17, activitiesType);
        }
 
        VideoBean video = entity.getVideo();
        if (video != null) {
            stmt.bindString(18, videoConverter.convertToDatabaseValue(video));
        }
 
        BgdImageBean bgdImage = entity.getBgdImage();
        if (bgdImage != null) {
            stmt.bindString(19, bgdImageConverter.convertToDatabaseValue(bgdImage));
        }
 
        ActivitiesListBean.PinInfo pinInfo = entity.getPinInfo();
        if (pinInfo != null) {
            stmt.bindString(20, pinInfoConverter.convertToDatabaseValue(pinInfo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivitiesListBean entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getState());
        stmt.bindLong(4, entity.getTotalRow());
 
        String activitiesText = entity.getActivitiesText();
        if (activitiesText != null) {
            stmt.bindString(5, activitiesText);
        }
        stmt.bindLong(6, entity.getCommentCount());
        stmt.bindLong(7, entity.getCommentUserCount());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        stmt.bindLong(9, entity.getId());
        stmt.bindLong(10, entity.getThumbsUpCount());
 
        List<String> activitiesImages = entity.getActivitiesImages();
        if (activitiesImages != null) {
            stmt.bindString(11, activitiesImagesConverter.convertToDatabaseValue(activitiesImages));
        }
 
        List<ImageInfoValue> activitiesImageInfo = entity.getActivitiesImageInfo();
        if (activitiesImageInfo != null) {
            stmt.bindString(12, activitiesImageInfoConverter.convertToDatabaseValue(activitiesImageInfo));
        }
        stmt.bindLong(13, entity.getToUserLight());
        stmt.bindLong(14, entity.getActivitiesState());
        stmt.bindLong(15, entity.getItemSate());
 
        String reviewState = entity.getReviewState();
        if (reviewState != null) {
            stmt.bindString(16, reviewState);
        }
 
        String activitiesType = entity.getActivitiesType();
        if (activitiesType != null) {
            stmt.bindString(17, activitiesType);
        }
 
        VideoBean video = entity.getVideo();
        if (video != null) {
            stmt.bindString(18, videoConverter.convertToDatabaseValue(video));
        }
 
        BgdImageBean bgdImage = entity.getBgdImage();
        if (bgdImage != null) {
            stmt.bindString(19, bgdImageConverter.convertToDatabaseValue(bgdImage));
        }
 
        ActivitiesListBean.PinInfo pinInfo = entity.getPinInfo();
        if (pinInfo != null) {
            stmt.bindString(20, pinInfoConverter.convertToDatabaseValue(pinInfo));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActivitiesListBean readEntity(Cursor cursor, int offset) {
        ActivitiesListBean entity = new ActivitiesListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // state
            cursor.getInt(offset + 3), // totalRow
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activitiesText
            cursor.getInt(offset + 5), // commentCount
            cursor.getInt(offset + 6), // commentUserCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.getInt(offset + 8), // id
            cursor.getInt(offset + 9), // thumbsUpCount
            cursor.isNull(offset + 10) ? null : activitiesImagesConverter.convertToEntityProperty(cursor.getString(offset + 10)), // activitiesImages
            cursor.isNull(offset + 11) ? null : activitiesImageInfoConverter.convertToEntityProperty(cursor.getString(offset + 11)), // activitiesImageInfo
            cursor.getInt(offset + 12), // toUserLight
            cursor.getInt(offset + 13), // activitiesState
            cursor.getInt(offset + 14), // itemSate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // reviewState
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // activitiesType
            cursor.isNull(offset + 17) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 17)), // video
            cursor.isNull(offset + 18) ? null : bgdImageConverter.convertToEntityProperty(cursor.getString(offset + 18)), // bgdImage
            cursor.isNull(offset + 19) ? null : pinInfoConverter.convertToEntityProperty(cursor.getString(offset + 19)) // pinInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivitiesListBean entity, int offset) {
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setTotalRow(cursor.getInt(offset + 3));
        entity.setActivitiesText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommentCount(cursor.getInt(offset + 5));
        entity.setCommentUserCount(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setId(cursor.getInt(offset + 8));
        entity.setThumbsUpCount(cursor.getInt(offset + 9));
        entity.setActivitiesImages(cursor.isNull(offset + 10) ? null : activitiesImagesConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setActivitiesImageInfo(cursor.isNull(offset + 11) ? null : activitiesImageInfoConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setToUserLight(cursor.getInt(offset + 12));
        entity.setActivitiesState(cursor.getInt(offset + 13));
        entity.setItemSate(cursor.getInt(offset + 14));
        entity.setReviewState(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setActivitiesType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVideo(cursor.isNull(offset + 17) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setBgdImage(cursor.isNull(offset + 18) ? null : bgdImageConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setPinInfo(cursor.isNull(offset + 19) ? null : pinInfoConverter.convertToEntityProperty(cursor.getString(offset + 19)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActivitiesListBean entity, long rowId) {
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActivitiesListBean entity) {
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivitiesListBean entity) {
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
