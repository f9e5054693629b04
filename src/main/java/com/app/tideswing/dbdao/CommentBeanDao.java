/*
 * Maps CommentBean objects to rows of the SQLite table t_comment through greenDAO's AbstractDao,
 * which calls the overrides here when it inserts, loads, refreshes or keys entities. Three places
 * must agree on one column order: the ordinals in Properties, the column list in createTable, and
 * the positions used when binding and reading. bindValues writes each field to statement parameter
 * ordinal + 1, and readEntity reads cursor column offset + ordinal. Adding, removing or reordering
 * a field therefore means changing all of them together. The key is the nullable Long id, which is
 * filled from the insert's row id when it was null.
 */
package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.CommentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type, so readKey, getKey and updateKeyAfterInsert all deal in
 * the nullable _id value rather than a primitive.
 */
public class CommentBeanDao extends AbstractDao<CommentBean, Long> {

    /**
     * The same table name is also written literally inside the SQL of createTable and dropTable,
     * so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "t_comment";

    /**
     * Properties of entity CommentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the zero-based column position that readEntity adds to its offset.
         * Only Id has the primary-key flag set, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CommentTag = new Property(1, String.class, "commentTag", false, "COMMENT_TAG");
        public final static Property Md5CommentTag = new Property(2, String.class, "md5CommentTag", false, "MD5_COMMENT_TAG");
        /**
         * Primitive types such as int here map to NOT NULL columns in createTable, so they are
         * bound and read without any null check; object types such as String are nullable.
         */
        public final static Property ActivitiesId = new Property(3, int.class, "activitiesId", false, "ACTIVITIES_ID");
        public final static Property MsgId = new Property(4, String.class, "msgId", false, "MSG_ID");
        public final static Property CommentContent = new Property(5, String.class, "commentContent", false, "COMMENT_CONTENT");
        public final static Property FromUserId = new Property(6, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property ToUserId = new Property(7, String.class, "toUserId", false, "TO_USER_ID");
        public final static Property CommentUser = new Property(8, String.class, "commentUser", false, "COMMENT_USER");
        public final static Property CommentType = new Property(9, String.class, "commentType", false, "COMMENT_TYPE");
        public final static Property ReviewState = new Property(10, String.class, "reviewState", false, "REVIEW_STATE");
        public final static Property StickerWidth = new Property(11, int.class, "stickerWidth", false, "STICKER_WIDTH");
        public final static Property StickerHeight = new Property(12, int.class, "stickerHeight", false, "STICKER_HEIGHT");
        public final static Property AudioDuration = new Property(13, int.class, "audioDuration", false, "AUDIO_DURATION");
        /**
         * CreateTime and CommentTimestamp are long, so they are read with getLong; reading them as
         * int would cut off values above the int range.
         */
        public final static Property CreateTime = new Property(14, long.class, "createTime", false, "CREATE_TIME");
        public final static Property MessageState = new Property(15, String.class, "messageState", false, "MESSAGE_STATE");
        public final static Property Recall = new Property(16, int.class, "recall", false, "RECALL");
        public final static Property MsgTag = new Property(17, String.class, "msgTag", false, "MSG_TAG");
        public final static Property SendState = new Property(18, int.class, "sendState", false, "SEND_STATE");
        public final static Property BlackState = new Property(19, int.class, "blackState", false, "BLACK_STATE");
        public final static Property CommentTips = new Property(20, String.class, "commentTips", false, "COMMENT_TIPS");
        public final static Property CommentTipsType = new Property(21, int.class, "commentTipsType", false, "COMMENT_TIPS_TYPE");
        public final static Property CenterTime = new Property(22, String.class, "centerTime", false, "CENTER_TIME");
        public final static Property FilePath = new Property(23, String.class, "filePath", false, "FILE_PATH");
        public final static Property PlayState = new Property(24, int.class, "playState", false, "PLAY_STATE");
        public final static Property StickerPlayed = new Property(25, int.class, "stickerPlayed", false, "STICKER_PLAYED");
        public final static Property StickerInteracted = new Property(26, int.class, "stickerInteracted", false, "STICKER_INTERACTED");
        /**
         * Boolean fields have no SQLite type of their own and are stored as INTEGER 1 or 0; see
         * bindValues and readEntity for the conversion.
         */
        public final static Property StickerPlayedNeedReport = new Property(27, boolean.class, "stickerPlayedNeedReport", false, "STICKER_PLAYED_NEED_REPORT");
        public final static Property StickerInteractedNeedReport = new Property(28, boolean.class, "stickerInteractedNeedReport", false, "STICKER_INTERACTED_NEED_REPORT");
        public final static Property CommentTimestamp = new Property(29, long.class, "commentTimestamp", false, "COMMENT_TIMESTAMP");
    }


    /**
     * Builds the DAO without a session; the base class takes table and column metadata from the
     * DaoConfig.
     */
    public CommentBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the session to the base class.
     */
    public CommentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix goes into both the CREATE TABLE and the CREATE
        // UNIQUE INDEX statements, so running this against a database that already has them does
        // nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are created in ordinal order. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an
        // insert that leaves it NULL gets a new key from SQLite. The unique index on MSG_ID
        // rejects a second row with the same non-null msgId, while SQLite lets any number of rows
        // have a NULL msgId.
        db.execSQL("CREATE TABLE " + constraint + "\"t_comment\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMMENT_TAG\" TEXT," + // 1: commentTag
                "\"MD5_COMMENT_TAG\" TEXT," + // 2: md5CommentTag
                "\"ACTIVITIES_ID\" INTEGER NOT NULL ," + // 3: activitiesId
                "\"MSG_ID\" TEXT," + // 4: msgId
                "\"COMMENT_CONTENT\" TEXT," + // 5: commentContent
                "\"FROM_USER_ID\" TEXT," + // 6: fromUserId
                "\"TO_USER_ID\" TEXT," + // 7: toUserId
                "\"COMMENT_USER\" TEXT," + // 8: commentUser
                "\"COMMENT_TYPE\" TEXT," + // 9: commentType
                "\"REVIEW_STATE\" TEXT," + // 10: reviewState
                "\"STICKER_WIDTH\" INTEGER NOT NULL ," + // 11: stickerWidth
                "\"STICKER_HEIGHT\" INTEGER NOT NULL ," + // 12: stickerHeight
                "\"AUDIO_DURATION\" INTEGER NOT NULL ," + // 13: audioDuration
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 14: createTime
                "\"MESSAGE_STATE\" TEXT," + // 15: messageState
                "\"RECALL\" INTEGER NOT NULL ," + // 16: recall
                "\"MSG_TAG\" TEXT," + // 17: msgTag
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 18: sendState
                "\"BLACK_STATE\" INTEGER NOT NULL ," + // 19: blackState
                "\"COMMENT_TIPS\" TEXT," + // 20: commentTips
                "\"COMMENT_TIPS_TYPE\" INTEGER NOT NULL ," + // 21: commentTipsType
                "\"CENTER_TIME\" TEXT," + // 22: centerTime
                "\"FILE_PATH\" TEXT," + // 23: filePath
                "\"PLAY_STATE\" INTEGER NOT NULL ," + // 24: playState
                "\"STICKER_PLAYED\" INTEGER NOT NULL ," + // 25: stickerPlayed
                "\"STICKER_INTERACTED\" INTEGER NOT NULL ," + // 26: stickerInteracted
                "\"STICKER_PLAYED_NEED_REPORT\" INTEGER NOT NULL ," + // 27: stickerPlayedNeedReport
                "\"STICKER_INTERACTED_NEED_REPORT\" INTEGER NOT NULL ," + // 28: stickerInteractedNeedReport
                "\"COMMENT_TIMESTAMP\" INTEGER NOT NULL );"); // 29: commentTimestamp
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_comment_MSG_ID ON \"t_comment\"" +
                " (\"MSG_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw. Dropping
        // the table also removes its MSG_ID index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_comment\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentBean entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Without this clear, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound and therefore NULL, so on insert SQLite assigns the
        // next _id. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String commentTag = entity.getCommentTag();
        if (commentTag != null) {
            stmt.bindString(2, commentTag);
        }

        String md5CommentTag = entity.getMd5CommentTag();
        if (md5CommentTag != null) {
            stmt.bindString(3, md5CommentTag);
        }
        // Primitive fields are always bound, so a default of 0 is stored as 0, never as NULL.
        stmt.bindLong(4, entity.getActivitiesId());

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(5, msgId);
        }

        String commentContent = entity.getCommentContent();
        if (commentContent != null) {
            stmt.bindString(6, commentContent);
        }

        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(7, fromUserId);
        }

        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(8, toUserId);
        }

        String commentUser = entity.getCommentUser();
        if (commentUser != null) {
            stmt.bindString(9, commentUser);
        }

        String commentType = entity.getCommentType();
        if (commentType != null) {
            stmt.bindString(10, commentType);
        }

        String reviewState = entity.getReviewState();
        if (reviewState != null) {
            stmt.bindString(11, reviewState);
        }
        // Parameters 12 to 15 map to ordinals 11 to 14; the parameter index is always the ordinal
        // plus one, because statement parameters count from 1.
        stmt.bindLong(12, entity.getStickerWidth());
        stmt.bindLong(13, entity.getStickerHeight());
        stmt.bindLong(14, entity.getAudioDuration());
        stmt.bindLong(15, entity.getCreateTime());

        String messageState = entity.getMessageState();
        if (messageState != null) {
            stmt.bindString(16, messageState);
        }
        stmt.bindLong(17, entity.getRecall());

        String msgTag = entity.getMsgTag();
        if (msgTag != null) {
            stmt.bindString(18, msgTag);
        }
        stmt.bindLong(19, entity.getSendState());
        stmt.bindLong(20, entity.getBlackState());

        String commentTips = entity.getCommentTips();
        if (commentTips != null) {
            stmt.bindString(21, commentTips);
        }
        stmt.bindLong(22, entity.getCommentTipsType());

        String centerTime = entity.getCenterTime();
        if (centerTime != null) {
            stmt.bindString(23, centerTime);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(24, filePath);
        }
        stmt.bindLong(25, entity.getPlayState());
        stmt.bindLong(26, entity.getStickerPlayed());
        stmt.bindLong(27, entity.getStickerInteracted());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(28, entity.getStickerPlayedNeedReport() ? 1L : 0L);
        stmt.bindLong(29, entity.getStickerInteractedNeedReport() ? 1L : 0L);
        // commentTimestamp has ordinal 29, so it is parameter 30, the last placeholder, matching
        // the 30 columns of the table.
        stmt.bindLong(30, entity.getCommentTimestamp());
    }

    /**
     * Binds exactly the same values in the same order as the DatabaseStatement overload, but on
     * the platform's SQLiteStatement. The base class may use either one, so any change to one
     * method must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentBean entity) {
        // Cleared for the same reason as in the other overload, so that skipped null fields bind
        // as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String commentTag = entity.getCommentTag();
        if (commentTag != null) {
            stmt.bindString(2, commentTag);
        }

        String md5CommentTag = entity.getMd5CommentTag();
        if (md5CommentTag != null) {
            stmt.bindString(3, md5CommentTag);
        }
        // Parameter 4 takes activitiesId whether or not the string fields around it were null,
        // because every field has a fixed parameter index.
        stmt.bindLong(4, entity.getActivitiesId());

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(5, msgId);
        }

        String commentContent = entity.getCommentContent();
        if (commentContent != null) {
            stmt.bindString(6, commentContent);
        }

        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(7, fromUserId);
        }

        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(8, toUserId);
        }

        String commentUser = entity.getCommentUser();
        if (commentUser != null) {
            stmt.bindString(9, commentUser);
        }

        String commentType = entity.getCommentType();
        if (commentType != null) {
            stmt.bindString(10, commentType);
        }

        String reviewState = entity.getReviewState();
        if (reviewState != null) {
            stmt.bindString(11, reviewState);
        }
        stmt.bindLong(12, entity.getStickerWidth());
        stmt.bindLong(13, entity.getStickerHeight());
        stmt.bindLong(14, entity.getAudioDuration());
        stmt.bindLong(15, entity.getCreateTime());

        String messageState = entity.getMessageState();
        if (messageState != null) {
            stmt.bindString(16, messageState);
        }
        stmt.bindLong(17, entity.getRecall());

        String msgTag = entity.getMsgTag();
        if (msgTag != null) {
            stmt.bindString(18, msgTag);
        }
        stmt.bindLong(19, entity.getSendState());
        stmt.bindLong(20, entity.getBlackState());

        String commentTips = entity.getCommentTips();
        if (commentTips != null) {
            stmt.bindString(21, commentTips);
        }
        stmt.bindLong(22, entity.getCommentTipsType());

        String centerTime = entity.getCenterTime();
        if (centerTime != null) {
            stmt.bindString(23, centerTime);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(24, filePath);
        }
        stmt.bindLong(25, entity.getPlayState());
        stmt.bindLong(26, entity.getStickerPlayed());
        stmt.bindLong(27, entity.getStickerInteracted());
        stmt.bindLong(28, entity.getStickerPlayedNeedReport() ? 1L : 0L);
        stmt.bindLong(29, entity.getStickerInteractedNeedReport() ? 1L : 0L);
        // Like the other overload, this ends at parameter 30; a column added to the table needs a
        // new bind in both methods.
        stmt.bindLong(30, entity.getCommentTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0. A NULL there gives a null
        // key rather than 0, which getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CommentBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so other columns can come
        // before them. Column i of the entity is read at offset + i; for example, with offset 0,
        // commentTimestamp comes from column 29. Nullable columns are checked with isNull first,
        // so a NULL becomes null instead of an empty string or 0. NOT NULL primitive columns are
        // read directly. The argument order must match CommentBean's constructor.
        CommentBean entity = new CommentBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // commentTag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // md5CommentTag
                cursor.getInt(offset + 3), // activitiesId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // commentContent
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fromUserId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toUserId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // commentUser
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // commentType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // reviewState
                cursor.getInt(offset + 11), // stickerWidth
                cursor.getInt(offset + 12), // stickerHeight
                cursor.getInt(offset + 13), // audioDuration
                cursor.getLong(offset + 14), // createTime
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // messageState
                cursor.getInt(offset + 16), // recall
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // msgTag
                cursor.getInt(offset + 18), // sendState
                cursor.getInt(offset + 19), // blackState
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // commentTips
                cursor.getInt(offset + 21), // commentTipsType
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // centerTime
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // filePath
                cursor.getInt(offset + 24), // playState
                cursor.getInt(offset + 25), // stickerPlayed
                cursor.getInt(offset + 26), // stickerInteracted
                cursor.getShort(offset + 27) != 0, // stickerPlayedNeedReport
                cursor.getShort(offset + 28) != 0, // stickerInteractedNeedReport
                cursor.getLong(offset + 29) // commentTimestamp
        );
        // A new object is returned each time; the three-argument readEntity fills an existing one
        // instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CommentBean entity, int offset) {
        // Overwrites all 30 fields of the given object from the row at offset, with the same
        // column positions and null handling as the constructor path. Code holding a reference to
        // this object sees the database values afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCommentTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMd5CommentTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivitiesId(cursor.getInt(offset + 3));
        entity.setMsgId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommentContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFromUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCommentUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCommentType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReviewState(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStickerWidth(cursor.getInt(offset + 11));
        entity.setStickerHeight(cursor.getInt(offset + 12));
        entity.setAudioDuration(cursor.getInt(offset + 13));
        entity.setCreateTime(cursor.getLong(offset + 14));
        entity.setMessageState(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRecall(cursor.getInt(offset + 16));
        entity.setMsgTag(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSendState(cursor.getInt(offset + 18));
        entity.setBlackState(cursor.getInt(offset + 19));
        entity.setCommentTips(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCommentTipsType(cursor.getInt(offset + 21));
        entity.setCenterTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFilePath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPlayState(cursor.getInt(offset + 24));
        entity.setStickerPlayed(cursor.getInt(offset + 25));
        entity.setStickerInteracted(cursor.getInt(offset + 26));
        // Any non-zero stored value reads as true, not just 1.
        entity.setStickerPlayedNeedReport(cursor.getShort(offset + 27) != 0);
        entity.setStickerInteractedNeedReport(cursor.getShort(offset + 28) != 0);
        // Last column, offset + 29; it must stay in step with the constructor-based readEntity and
        // with the bind order.
        entity.setCommentTimestamp(cursor.getLong(offset + 29));
    }

    @Override
    protected final Long updateKeyAfterInsert(CommentBean entity, long rowId) {
        // rowId is the row id SQLite returns from the insert. Because _id is an INTEGER PRIMARY
        // KEY it equals the new _id, so the entity now carries its key. The same value is returned
        // for the base class to use as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommentBean entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommentBean entity) {
        // Unlike getKey, this calls a method on entity, so the caller must pass a non-null object.
        // It is false for an entity whose id was never set and true once updateKeyAfterInsert or a
        // read has filled it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that CommentBean objects may be changed after they are built, which
        // matches the setters used by updateKeyAfterInsert and the in-place readEntity.
        return true;
    }

}
