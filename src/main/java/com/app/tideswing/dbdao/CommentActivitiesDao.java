/*
 * Maps CommentActivities objects to and from rows of the SQLite table t_comment_activities through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity's fields into statement parameters 1 to 13. The two readEntity methods
 * read the same columns back at cursor offsets 0 to 12. The list and object fields (images, video,
 * image info, background image, pin info) are turned into TEXT by the converter fields on write
 * and parsed back on read. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets all have to stay aligned, or values land in the wrong columns.
 */
package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BgdImageBean;
import com.app.tideswing.model.ImageInfoValue;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.message.CommentActivities;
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

public class CommentActivitiesDao extends AbstractDao<CommentActivities, Long> {

    /**
     * The same name is written out as a literal in the createTable and dropTable SQL, so a rename
     * has to touch all three places.
     */
    public static final String TABLENAME = "t_comment_activities";

    /**
     * Properties of entity CommentActivities.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset in readEntity, and its bind index is the
         * ordinal plus one; for example, ActivitiesType has ordinal 7, is read at offset + 7 and
         * is bound at index 8. Id is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int, so the column is NOT NULL and always bound. createTable also puts a
         * unique index on it, so a second row with the same activitiesId breaks that index.
         */
        public final static Property ActivitiesId = new Property(1, int.class, "activitiesId", false, "ACTIVITIES_ID");
        public final static Property ActivitiesState = new Property(2, String.class, "activitiesState", false, "ACTIVITIES_STATE");
        public final static Property ActivitiesText = new Property(3, String.class, "activitiesText", false, "ACTIVITIES_TEXT");
        public final static Property ActivitiesUser = new Property(4, String.class, "activitiesUser", false, "ACTIVITIES_USER");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ActivitiesImages = new Property(6, String.class, "activitiesImages", false, "ACTIVITIES_IMAGES");
        public final static Property ActivitiesType = new Property(7, String.class, "activitiesType", false, "ACTIVITIES_TYPE");
        public final static Property Video = new Property(8, String.class, "video", false, "VIDEO");
        public final static Property ActivitiesImageInfo = new Property(9, String.class, "activitiesImageInfo", false, "ACTIVITIES_IMAGE_INFO");
        public final static Property BgdImage = new Property(10, String.class, "bgdImage", false, "BGD_IMAGE");
        public final static Property PinInfo = new Property(11, String.class, "pinInfo", false, "PIN_INFO");
        /**
         * Stored as INTEGER: true is written as 1 and false as 0.
         */
        public final static Property IsBack = new Property(12, boolean.class, "isBack", false, "IS_BACK");
    }

    /**
     * Each converter serializes one structured field to a String for its TEXT column and parses it
     * back. The same instances serve both the bind paths and the read paths.
     */
    private final BgImages_DaoConverter activitiesImagesConverter = new BgImages_DaoConverter();
    private final VideoBean_DaoConverter videoConverter = new VideoBean_DaoConverter();
    private final ImageInfoValue_DaoConverter activitiesImageInfoConverter = new ImageInfoValue_DaoConverter();
    private final BgdImage_DaoConverter bgdImageConverter = new BgdImage_DaoConverter();
    private final PinInfo_DaoConverter pinInfoConverter = new PinInfo_DaoConverter();

    public CommentActivitiesDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors hand the config, and here also the session, straight to AbstractDao.
     */
    public CommentActivitiesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statement. With ifNotExists true,
        // running this on an existing schema does nothing. With false, an existing table makes
        // execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases SQLite's rowid and is assigned
        // on insert when left NULL. ACTIVITIES_ID and IS_BACK are NOT NULL because they come from
        // primitive fields. The unique ascending index created after this statement makes
        // ACTIVITIES_ID a second unique lookup key.
        db.execSQL("CREATE TABLE " + constraint + "\"t_comment_activities\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTIVITIES_ID\" INTEGER NOT NULL ," + // 1: activitiesId
                "\"ACTIVITIES_STATE\" TEXT," + // 2: activitiesState
                "\"ACTIVITIES_TEXT\" TEXT," + // 3: activitiesText
                "\"ACTIVITIES_USER\" TEXT," + // 4: activitiesUser
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"ACTIVITIES_IMAGES\" TEXT," + // 6: activitiesImages
                "\"ACTIVITIES_TYPE\" TEXT," + // 7: activitiesType
                "\"VIDEO\" TEXT," + // 8: video
                "\"ACTIVITIES_IMAGE_INFO\" TEXT," + // 9: activitiesImageInfo
                "\"BGD_IMAGE\" TEXT," + // 10: bgdImage
                "\"PIN_INFO\" TEXT," + // 11: pinInfo
                "\"IS_BACK\" INTEGER NOT NULL );"); // 12: isBack
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_comment_activities_ACTIVITIES_ID" +
                " ON \"t_comment_activities\"" +
                " (\"ACTIVITIES_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws. SQLite drops the unique index
        // together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_comment_activities\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentActivities entity) {
        // Statements can be reused across entities, and null fields below are simply left unbound.
        // Clearing first makes every skipped parameter NULL instead of carrying over the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next autoincrement
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because getActivitiesId returns a primitive.
        stmt.bindLong(2, entity.getActivitiesId());

        String activitiesState = entity.getActivitiesState();
        if (activitiesState != null) {
            stmt.bindString(3, activitiesState);
        }

        String activitiesText = entity.getActivitiesText();
        if (activitiesText != null) {
            stmt.bindString(4, activitiesText);
        }

        String activitiesUser = entity.getActivitiesUser();
        if (activitiesUser != null) {
            stmt.bindString(5, activitiesUser);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        List<String> activitiesImages = entity.getActivitiesImages();
        // A null list is stored as NULL and read back as null. Any non-null list, including an
        // empty one, is stored as whatever string the converter produces.
        if (activitiesImages != null) {
            stmt.bindString(7, activitiesImagesConverter.convertToDatabaseValue(activitiesImages));
        }

        String activitiesType = entity.getActivitiesType();
        if (activitiesType != null) {
            stmt.bindString(8, activitiesType);
        }

        VideoBean video = entity.getVideo();
        // Same pattern for the video object: the converter runs only when the value is present,
        // otherwise the column stays NULL.
        if (video != null) {
            stmt.bindString(9, videoConverter.convertToDatabaseValue(video));
        }

        List<ImageInfoValue> activitiesImageInfo = entity.getActivitiesImageInfo();
        if (activitiesImageInfo != null) {
            stmt.bindString(10, activitiesImageInfoConverter.convertToDatabaseValue(activitiesImageInfo));
        }

        BgdImageBean bgdImage = entity.getBgdImage();
        if (bgdImage != null) {
            stmt.bindString(11, bgdImageConverter.convertToDatabaseValue(bgdImage));
        }

        ActivitiesListBean.PinInfo pinInfo = entity.getPinInfo();
        if (pinInfo != null) {
            // Pin info is serialized the same way into column 12.
            stmt.bindString(12, pinInfoConverter.convertToDatabaseValue(pinInfo));
        }
        // Maps the boolean to 1 or 0 to fit the NOT NULL INTEGER column.
        stmt.bindLong(13, entity.getIsBack() ? 1L: 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentActivities entity) {
        // Does the same as the DatabaseStatement overload, for a raw Android SQLiteStatement. Any
        // column change must be made identically in both, with the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActivitiesId());

        String activitiesState = entity.getActivitiesState();
        if (activitiesState != null) {
            stmt.bindString(3, activitiesState);
        }

        String activitiesText = entity.getActivitiesText();
        if (activitiesText != null) {
            stmt.bindString(4, activitiesText);
        }

        String activitiesUser = entity.getActivitiesUser();
        if (activitiesUser != null) {
            stmt.bindString(5, activitiesUser);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        List<String> activitiesImages = entity.getActivitiesImages();
        if (activitiesImages != null) {
            stmt.bindString(7, activitiesImagesConverter.convertToDatabaseValue(activitiesImages));
        }

        String activitiesType = entity.getActivitiesType();
        if (activitiesType != null) {
            stmt.bindString(8, activitiesType);
        }

        VideoBean video = entity.getVideo();
        if (video != null) {
            stmt.bindString(9, videoConverter.convertToDatabaseValue(video));
        }

        List<ImageInfoValue> activitiesImageInfo = entity.getActivitiesImageInfo();
        if (activitiesImageInfo != null) {
            stmt.bindString(10, activitiesImageInfoConverter.convertToDatabaseValue(activitiesImageInfo));
        }

        BgdImageBean bgdImage = entity.getBgdImage();
        if (bgdImage != null) {
            stmt.bindString(11, bgdImageConverter.convertToDatabaseValue(bgdImage));
        }

        ActivitiesListBean.PinInfo pinInfo = entity.getPinInfo();
        if (pinInfo != null) {
            stmt.bindString(12, pinInfoConverter.convertToDatabaseValue(pinInfo));
        }
        stmt.bindLong(13, entity.getIsBack() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0. For example, with offset 5, id is read from column 5 and activitiesId from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CommentActivities readEntity(Cursor cursor, int offset) {
        // The arguments must follow the CommentActivities constructor's parameter order, which
        // here is the column order. Each nullable column is checked with isNull first, so
        // converters never receive a NULL string. isBack is true for any nonzero stored value.
        CommentActivities entity = new CommentActivities( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // activitiesId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activitiesState
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activitiesText
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activitiesUser
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : activitiesImagesConverter.convertToEntityProperty(cursor.getString(offset + 6)), // activitiesImages
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // activitiesType
                cursor.isNull(offset + 8) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 8)), // video
                cursor.isNull(offset + 9) ? null : activitiesImageInfoConverter.convertToEntityProperty(cursor.getString(offset + 9)), // activitiesImageInfo
                cursor.isNull(offset + 10) ? null : bgdImageConverter.convertToEntityProperty(cursor.getString(offset + 10)), // bgdImage
                cursor.isNull(offset + 11) ? null : pinInfoConverter.convertToEntityProperty(cursor.getString(offset + 11)), // pinInfo
                cursor.getShort(offset + 12) != 0 // isBack
        );
        // The entity returned already carries its id, so greenDAO can later update or delete it by
        // key.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CommentActivities entity, int offset) {
        // Fills an existing instance in place rather than building a new one, overwriting every
        // field, including id, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No null check because the column is NOT NULL.
        entity.setActivitiesId(cursor.getInt(offset + 1));
        entity.setActivitiesState(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivitiesText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivitiesUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // As in the constructing readEntity, the converter runs only when the column is non-NULL.
        entity.setActivitiesImages(cursor.isNull(offset + 6) ? null : activitiesImagesConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setActivitiesType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideo(cursor.isNull(offset + 8) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setActivitiesImageInfo(cursor.isNull(offset + 9) ? null : activitiesImageInfoConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setBgdImage(cursor.isNull(offset + 10) ? null : bgdImageConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setPinInfo(cursor.isNull(offset + 11) ? null : pinInfoConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        // Any nonzero value reads as true, matching the 1 or 0 written by bindValues.
        entity.setIsBack(cursor.getShort(offset + 12) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CommentActivities entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the new primary key.
        // Storing it on the entity lets later update, delete and getKey calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CommentActivities entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CommentActivities entity) {
        // Needs a non-null entity. Because id is a Long, a freshly built entity that has not been
        // inserted reports no key.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on this entity type, matched by the _id key.
        return true;
    }

}
