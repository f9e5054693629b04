package com.app.tideswing.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.tideswing.model.BotCommand;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_bot_command".
*/
public class BotCommandDao extends AbstractDao<BotCommand, Long> {

    public static final String TABLENAME = "t_bot_command";

    /**
     * Properties of entity BotCommand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginUserId = new Property(1, String.class, "loginUserId", false, "LOGIN_USER_ID");
        public final static Property CommandId = new Property(2, int.class, "commandId", false, "COMMAND_ID");
        public final static Property CommandTag = new Property(3, String.class, "commandTag", false, "COMMAND_TAG");
        public final static Property CommandName = new Property(4, String.class, "commandName", false, "COMMAND_NAME");
        public final static Property Placeholder = new Property(5, String.class, "placeholder", false, "PLACEHOLDER");
        public final static Property RemainingUsage = new Property(6, int.class, "remainingUsage", false, "REMAINING_USAGE");
        public final static Property Text = new Property(7, String.class, "text", false, "TEXT");
        public final static Property SortOrder = new Property(8, int.class, "sortOrder", false, "SORT_ORDER");
        public final static Property FallbackText = new Property(9, String.class, "fallbackText", false, "FALLBACK_TEXT");
        public final static Property Timestamp = new Property(10, long.class, "timestamp", false, "TIMESTAMP");
    }

    public BotCommandDao(DaoConfig config) {
        super(config);
    }
    
    public BotCommandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_bot_command\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_USER_ID\" TEXT," + // 1: loginUserId
                "\"COMMAND_ID\" INTEGER NOT NULL ," + // 2: commandId
                "\"COMMAND_TAG\" TEXT," + // 3: commandTag
                "\"COMMAND_NAME\" TEXT," + // 4: commandName
                "\"PLACEHOLDER\" TEXT," + // 5: placeholder
                "\"REMAINING_USAGE\" INTEGER NOT NULL ," + // 6: remainingUsage
                "\"TEXT\" TEXT," + // 7: text
                "\"SORT_ORDER\" INTEGER NOT NULL ," + // 8: sortOrder
                "\"FALLBACK_TEXT\" TEXT," + // 9: fallbackText
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 10: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_bot_command\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BotCommand entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }
        stmt.bindLong(3, entity.getCommandId());
 
        String commandTag = entity.getCommandTag();
        if (commandTag != null) {
            stmt.bindString(4, commandTag);
        }
 
        String commandName = entity.getCommandName();
        if (commandName != null) {
            stmt.bindString(5, commandName);
        }
 
        String placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(6, placeholder);
        }
        stmt.bindLong(7, entity.getRemainingUsage());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
        stmt.bindLong(9, entity.getSortOrder());
 
        String fallbackText = entity.getFallbackText();
        if (fallbackText != null) {
            stmt.bindString(10, fallbackText);
        }
        stmt.bindLong(11, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BotCommand entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }
        stmt.bindLong(3, entity.getCommandId());
 
        String commandTag = entity.getCommandTag();
        if (commandTag != null) {
            stmt.bindString(4, commandTag);
        }
 
        String commandName = entity.getCommandName();
        if (commandName != null) {
            stmt.bindString(5, commandName);
        }
 
        String placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(6, placeholder);
        }
        stmt.bindLong(7, entity.getRemainingUsage());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
        stmt.bindLong(9, entity.getSortOrder());
 
        String fallbackText = entity.getFallbackText();
        if (fallbackText != null) {
            stmt.bindString(10, fallbackText);
        }
        stmt.bindLong(11, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BotCommand readEntity(Cursor cursor, int offset) {
        BotCommand entity = new BotCommand( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginUserId
            cursor.getInt(offset + 2), // commandId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // commandTag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commandName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // placeholder
            cursor.getInt(offset + 6), // remainingUsage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // text
            cursor.getInt(offset + 8), // sortOrder
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fallbackText
            cursor.getLong(offset + 10) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BotCommand entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommandId(cursor.getInt(offset + 2));
        entity.setCommandTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommandName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlaceholder(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemainingUsage(cursor.getInt(offset + 6));
        entity.setText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSortOrder(cursor.getInt(offset + 8));
        entity.setFallbackText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTimestamp(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BotCommand entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BotCommand entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BotCommand entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
