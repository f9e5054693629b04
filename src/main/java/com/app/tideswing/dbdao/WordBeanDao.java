package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.WordBean;
import com.app.tideswing.model.WordLevelBean;
import com.app.tideswing.model.table.Annotation_DaoConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_word".
*/
public class WordBeanDao extends AbstractDao<WordBean, Long> {

    public static final String TABLENAME = "t_word";

    /**
     * Properties of entity WordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Rank = new Property(2, int.class, "rank", false, "RANK");
        public final static Property Level_id = new Property(3, int.class, "level_id", false, "LEVEL_ID");
        public final static Property Level_name = new Property(4, String.class, "level_name", false, "LEVEL_NAME");
        public final static Property Annotation = new Property(5, String.class, "annotation", false, "ANNOTATION");
    }

    private final Annotation_DaoConverter annotationConverter = new Annotation_DaoConverter();

    public WordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_word\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"RANK\" INTEGER NOT NULL ," + // 2: rank
                "\"LEVEL_ID\" INTEGER NOT NULL ," + // 3: level_id
                "\"LEVEL_NAME\" TEXT," + // 4: level_name
                "\"ANNOTATION\" TEXT);"); // 5: annotation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_word\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getLevel_id());
 
        String level_name = entity.getLevel_name();
        if (level_name != null) {
            stmt.bindString(5, level_name);
        }
 
        WordLevelBean.AnnotationBean annotation = entity.getAnnotation();
        if (annotation != null) {
            stmt.bindString(6, annotationConverter.convertToDatabaseValue(annotation));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getLevel_id());
 
        String level_name = entity.getLevel_name();
        if (level_name != null) {
            stmt.bindString(5, level_name);
        }
 
        WordLevelBean.AnnotationBean annotation = entity.getAnnotation();
        if (annotation != null) {
            stmt.bindString(6, annotationConverter.convertToDatabaseValue(annotation));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WordBean readEntity(Cursor cursor, int offset) {
        WordBean entity = new WordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // rank
            cursor.getInt(offset + 3), // level_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // level_name
            cursor.isNull(offset + 5) ? null : annotationConverter.convertToEntityProperty(cursor.getString(offset + 5)) // annotation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRank(cursor.getInt(offset + 2));
        entity.setLevel_id(cursor.getInt(offset + 3));
        entity.setLevel_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnnotation(cursor.isNull(offset + 5) ? null : annotationConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WordBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WordBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
