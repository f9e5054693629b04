/*
 * Maps MessageReferenceActivity objects to and from rows of the t_reference_activity SQLite table
 * through greenDAO's AbstractDao. createTable builds the 21-column table and a unique index on
 * ACTIVITY_TAG. The two bindValues overloads write an entity into a prepared statement using
 * 1-based positions. The two readEntity methods rebuild an entity from 0-based cursor columns
 * shifted by an offset. Five converter fields turn nested objects (background image, image list,
 * image info list, video, pin info) into strings for TEXT columns and back. The Properties
 * ordinals, the column order in createTable, the bind positions and the cursor offsets must all
 * stay aligned, or values land in the wrong columns.
 */
package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BgdImageBean;
import com.app.tideswing.model.ImageInfoValue;
import com.app.tideswing.model.MessageReferenceActivity;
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
 * The key type is Long because the primary key is the nullable _id column: a null id means the
 * entity has not been inserted yet.
 */
public class MessageReferenceActivityDao extends AbstractDao<MessageReferenceActivity, Long> {

    /**
     * createTable and dropTable spell the table name out instead of using this constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "t_reference_activity";

    /**
     * Properties of entity MessageReferenceActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal is the cursor column that readEntity reads, and it is one less
         * than the bind position. For example, Source has ordinal 18, is read at offset + 18 and
         * is bound at position 19.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginUserId = new Property(1, String.class, "loginUserId", false, "LOGIN_USER_ID");
        /**
         * ACTIVITY_TAG carries the unique index built in createTable, so inserting a second row
         * with the same non-null tag fails. SQLite still allows several rows whose tag is NULL.
         */
        public final static Property ActivityTag = new Property(2, String.class, "ActivityTag", false, "ACTIVITY_TAG");
        public final static Property ActivitiesId = new Property(3, int.class, "activitiesId", false, "ACTIVITIES_ID");
        public final static Property LightedActivitiesId = new Property(4, int.class, "lightedActivitiesId", false, "LIGHTED_ACTIVITIES_ID");
        public final static Property ActivitiesState = new Property(5, String.class, "activitiesState", false, "ACTIVITIES_STATE");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ActivitiesText = new Property(7, String.class, "activitiesText", false, "ACTIVITIES_TEXT");
        public final static Property ActivitiesType = new Property(8, String.class, "activitiesType", false, "ACTIVITIES_TYPE");
        /**
         * Primitive properties (int, long, boolean) map to NOT NULL columns. bindValues always
         * binds them, and readEntity reads them without an isNull check.
         */
        public final static Property BgdImageId = new Property(9, long.class, "bgdImageId", false, "BGD_IMAGE_ID");
        public final static Property BgdImage = new Property(10, String.class, "bgdImage", false, "BGD_IMAGE");
        public final static Property ActivitiesImages = new Property(11, String.class, "activitiesImages", false, "ACTIVITIES_IMAGES");
        public final static Property ActivitiesImageInfo = new Property(12, String.class, "activitiesImageInfo", false, "ACTIVITIES_IMAGE_INFO");
        public final static Property Video = new Property(13, String.class, "video", false, "VIDEO");
        public final static Property IsBack = new Property(14, boolean.class, "isBack", false, "IS_BACK");
        public final static Property ActivitiesUser = new Property(15, String.class, "activitiesUser", false, "ACTIVITIES_USER");
        public final static Property AvatarName = new Property(16, String.class, "avatarName", false, "AVATAR_NAME");
        public final static Property Nickname = new Property(17, String.class, "nickname", false, "NICKNAME");
        public final static Property Source = new Property(18, int.class, "source", false, "SOURCE");
        public final static Property ToUserLight = new Property(19, int.class, "toUserLight", false, "TO_USER_LIGHT");
        public final static Property PinInfo = new Property(20, String.class, "pinInfo", false, "PIN_INFO");
    }

    /**
     * Each converter is used in both directions: convertToDatabaseValue when binding and
     * convertToEntityProperty when reading. This class checks for null before every call, so a
     * null value never reaches a converter from here and is stored as SQL NULL.
     */
    private final BgdImage_DaoConverter bgdImageConverter = new BgdImage_DaoConverter();
    private final BgImages_DaoConverter activitiesImagesConverter = new BgImages_DaoConverter();
    private final ImageInfoValue_DaoConverter activitiesImageInfoConverter = new ImageInfoValue_DaoConverter();
    private final VideoBean_DaoConverter videoConverter = new VideoBean_DaoConverter();
    private final PinInfo_DaoConverter pinInfoConverter = new PinInfo_DaoConverter();

    public MessageReferenceActivityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session passed here goes to the base class together with the config. The one-argument
     * constructor leaves the session out.
     */
    public MessageReferenceActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the prefix becomes "IF NOT EXISTS ". It is reused for the
        // index, so calling this again on an existing schema fails at neither statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, because reads go by position.
        // AUTOINCREMENT on _id lets SQLite pick the key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"t_reference_activity\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_USER_ID\" TEXT," + // 1: loginUserId
                "\"ACTIVITY_TAG\" TEXT," + // 2: ActivityTag
                "\"ACTIVITIES_ID\" INTEGER NOT NULL ," + // 3: activitiesId
                "\"LIGHTED_ACTIVITIES_ID\" INTEGER NOT NULL ," + // 4: lightedActivitiesId
                "\"ACTIVITIES_STATE\" TEXT," + // 5: activitiesState
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"ACTIVITIES_TEXT\" TEXT," + // 7: activitiesText
                "\"ACTIVITIES_TYPE\" TEXT," + // 8: activitiesType
                "\"BGD_IMAGE_ID\" INTEGER NOT NULL ," + // 9: bgdImageId
                "\"BGD_IMAGE\" TEXT," + // 10: bgdImage
                "\"ACTIVITIES_IMAGES\" TEXT," + // 11: activitiesImages
                "\"ACTIVITIES_IMAGE_INFO\" TEXT," + // 12: activitiesImageInfo
                "\"VIDEO\" TEXT," + // 13: video
                "\"IS_BACK\" INTEGER NOT NULL ," + // 14: isBack
                "\"ACTIVITIES_USER\" TEXT," + // 15: activitiesUser
                "\"AVATAR_NAME\" TEXT," + // 16: avatarName
                "\"NICKNAME\" TEXT," + // 17: nickname
                "\"SOURCE\" INTEGER NOT NULL ," + // 18: source
                "\"TO_USER_LIGHT\" INTEGER NOT NULL ," + // 19: toUserLight
                "\"PIN_INFO\" TEXT);"); // 20: pinInfo
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_reference_activity_ACTIVITY_TAG" +
                " ON \"t_reference_activity\" (\"ACTIVITY_TAG\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its ACTIVITY_TAG index in SQLite, so no separate DROP
        // INDEX is issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_reference_activity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageReferenceActivity entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Without clearing, a column that is null now would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        // If id is null, position 1 stays unbound (NULL). SQLite then assigns a new key, which
        // updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }

        String ActivityTag = entity.getActivityTag();
        if (ActivityTag != null) {
            stmt.bindString(3, ActivityTag);
        }
        // activitiesId and lightedActivitiesId are ints widened to long for bindLong, and they are
        // always bound because their columns are NOT NULL.
        stmt.bindLong(4, entity.getActivitiesId());
        stmt.bindLong(5, entity.getLightedActivitiesId());

        String activitiesState = entity.getActivitiesState();
        if (activitiesState != null) {
            stmt.bindString(6, activitiesState);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }

        String activitiesText = entity.getActivitiesText();
        if (activitiesText != null) {
            stmt.bindString(8, activitiesText);
        }

        String activitiesType = entity.getActivitiesType();
        if (activitiesType != null) {
            stmt.bindString(9, activitiesType);
        }
        stmt.bindLong(10, entity.getBgdImageId());

        BgdImageBean bgdImage = entity.getBgdImage();
        if (bgdImage != null) {
            // The background image object is stored as the converter's string form in BGD_IMAGE. A
            // null object leaves the column NULL, and readEntity turns that back into null without
            // calling the converter.
            stmt.bindString(11, bgdImageConverter.convertToDatabaseValue(bgdImage));
        }

        List<String> activitiesImages = entity.getActivitiesImages();
        if (activitiesImages != null) {
            stmt.bindString(12, activitiesImagesConverter.convertToDatabaseValue(activitiesImages));
        }

        List<ImageInfoValue> activitiesImageInfo = entity.getActivitiesImageInfo();
        if (activitiesImageInfo != null) {
            stmt.bindString(13, activitiesImageInfoConverter.convertToDatabaseValue(activitiesImageInfo));
        }

        VideoBean video = entity.getVideo();
        if (video != null) {
            stmt.bindString(14, videoConverter.convertToDatabaseValue(video));
        }
        // The boolean is stored as 1 or 0 in an INTEGER column. readEntity treats any nonzero
        // value as true, so a stored 2 would also read as true.
        stmt.bindLong(15, entity.getIsBack() ? 1L: 0L);

        String activitiesUser = entity.getActivitiesUser();
        if (activitiesUser != null) {
            stmt.bindString(16, activitiesUser);
        }

        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(17, avatarName);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(18, nickname);
        }
        stmt.bindLong(19, entity.getSource());
        stmt.bindLong(20, entity.getToUserLight());

        ActivitiesListBean.PinInfo pinInfo = entity.getPinInfo();
        if (pinInfo != null) {
            // Position 21 is the last column (ordinal 20). Any column added later must be appended
            // consistently in createTable, Properties, both bindValues overloads and both
            // readEntity methods.
            stmt.bindString(21, pinInfoConverter.convertToDatabaseValue(pinInfo));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * bodies must be changed together or the two paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageReferenceActivity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }

        String ActivityTag = entity.getActivityTag();
        if (ActivityTag != null) {
            stmt.bindString(3, ActivityTag);
        }
        stmt.bindLong(4, entity.getActivitiesId());
        stmt.bindLong(5, entity.getLightedActivitiesId());

        String activitiesState = entity.getActivitiesState();
        if (activitiesState != null) {
            stmt.bindString(6, activitiesState);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }

        String activitiesText = entity.getActivitiesText();
        if (activitiesText != null) {
            stmt.bindString(8, activitiesText);
        }

        String activitiesType = entity.getActivitiesType();
        if (activitiesType != null) {
            stmt.bindString(9, activitiesType);
        }
        stmt.bindLong(10, entity.getBgdImageId());

        BgdImageBean bgdImage = entity.getBgdImage();
        if (bgdImage != null) {
            stmt.bindString(11, bgdImageConverter.convertToDatabaseValue(bgdImage));
        }

        List<String> activitiesImages = entity.getActivitiesImages();
        if (activitiesImages != null) {
            stmt.bindString(12, activitiesImagesConverter.convertToDatabaseValue(activitiesImages));
        }

        List<ImageInfoValue> activitiesImageInfo = entity.getActivitiesImageInfo();
        if (activitiesImageInfo != null) {
            stmt.bindString(13, activitiesImageInfoConverter.convertToDatabaseValue(activitiesImageInfo));
        }

        VideoBean video = entity.getVideo();
        if (video != null) {
            stmt.bindString(14, videoConverter.convertToDatabaseValue(video));
        }
        stmt.bindLong(15, entity.getIsBack() ? 1L: 0L);

        String activitiesUser = entity.getActivitiesUser();
        if (activitiesUser != null) {
            stmt.bindString(16, activitiesUser);
        }

        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(17, avatarName);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(18, nickname);
        }
        stmt.bindLong(19, entity.getSource());
        stmt.bindLong(20, entity.getToUserLight());

        ActivitiesListBean.PinInfo pinInfo = entity.getPinInfo();
        if (pinInfo != null) {
            stmt.bindString(21, pinInfoConverter.convertToDatabaseValue(pinInfo));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. A NULL _id gives null, not 0, because getLong alone would
        // return 0 for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageReferenceActivity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so several entities'
        // columns can share one row. The arguments follow the MessageReferenceActivity
        // constructor's parameter order, which matches the column order. Columns 14 (isBack) and
        // the NOT NULL ints are read without null checks.
        MessageReferenceActivity entity = new MessageReferenceActivity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ActivityTag
            cursor.getInt(offset + 3), // activitiesId
            cursor.getInt(offset + 4), // lightedActivitiesId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activitiesState
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // activitiesText
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // activitiesType
            cursor.getLong(offset + 9), // bgdImageId
            cursor.isNull(offset + 10) ? null : bgdImageConverter.convertToEntityProperty(cursor.getString(offset + 10)), // bgdImage
            cursor.isNull(offset + 11) ? null : activitiesImagesConverter.convertToEntityProperty(cursor.getString(offset + 11)), // activitiesImages
            cursor.isNull(offset + 12) ? null : activitiesImageInfoConverter.convertToEntityProperty(cursor.getString(offset + 12)), // activitiesImageInfo
            cursor.isNull(offset + 13) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 13)), // video
            cursor.getShort(offset + 14) != 0, // isBack
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // activitiesUser
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // avatarName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nickname
            cursor.getInt(offset + 18), // source
            cursor.getInt(offset + 19), // toUserLight
            cursor.isNull(offset + 20) ? null : pinInfoConverter.convertToEntityProperty(cursor.getString(offset + 20)) // pinInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageReferenceActivity entity, int offset) {
        // Refills an existing entity from the row instead of allocating a new one. Every field is
        // overwritten, and nullable fields become null when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivitiesId(cursor.getInt(offset + 3));
        entity.setLightedActivitiesId(cursor.getInt(offset + 4));
        entity.setActivitiesState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActivitiesText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActivitiesType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBgdImageId(cursor.getLong(offset + 9));
        entity.setBgdImage(cursor.isNull(offset + 10) ? null : bgdImageConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setActivitiesImages(cursor.isNull(offset + 11) ? null : activitiesImagesConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setActivitiesImageInfo(cursor.isNull(offset + 12) ? null : activitiesImageInfoConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setVideo(cursor.isNull(offset + 13) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        // isBack is read as a short and compared to zero, mirroring the 1/0 written by bindValues.
        entity.setIsBack(cursor.getShort(offset + 14) != 0);
        entity.setActivitiesUser(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAvatarName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNickname(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSource(cursor.getInt(offset + 18));
        entity.setToUserLight(cursor.getInt(offset + 19));
        entity.setPinInfo(cursor.isNull(offset + 20) ? null : pinInfoConverter.convertToEntityProperty(cursor.getString(offset + 20)));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageReferenceActivity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowid is the _id value. Storing it on
        // the entity lets later updates and deletes through this DAO find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageReferenceActivity entity) {
        // Returns null for a null entity instead of throwing. For a non-null entity it returns the
        // id, which is still null until the entity is inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageReferenceActivity entity) {
        // A null id means the entity has no row yet; any non-null id, including 0, counts as
        // having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be changed in place, for
        // example refilled by the readEntity overload that takes an existing entity.
        return true;
    }
    
}
