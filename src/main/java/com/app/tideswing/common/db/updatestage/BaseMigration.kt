/*
 * Base for one schema step from oldMigrationVersion to newMigrationVersion. migrate runs the
 * subclass's executeSql and returns the version reached, which MigrationManager uses to chain
 * steps.
 */
package com.app.tideswing.common.db.updatestage

import android.database.sqlite.SQLiteException
import com.app.tideswing.log.KHLog
import org.greenrobot.greendao.database.Database

abstract class BaseMigration(val oldMigrationVersion: Int, val newMigrationVersion: Int) {

    /**
     * A null db skips the SQL but still returns newMigrationVersion.
     */
    fun migrate(db: Database?): Int {
        db?.let {
            executeSql(it)
        }
        return newMigrationVersion
    }

    /**
     * 添加带默认值的列，可替代直接执行 ALTER TABLE ... ADD ... 语句；SQLite 异常只记录日志
     */
    protected fun alterColumn(db: Database, tableName: String, column: String, type: String, defaultValue: Any) {
        try {
            // defaultValue is pasted in as written, so text defaults must carry their own quotes.
            // For example, (db, "t_chat_msg", "COMMAND_NAME", "Text", "''") gives ALTER TABLE
            // t_chat_msg ADD COMMAND_NAME Text DEFAULT ''.
            db.execSQL("ALTER TABLE $tableName ADD $column $type DEFAULT $defaultValue")
        } catch (e: SQLiteException) {
            KHLog.printStackTrace(e)
        }
    }

    protected abstract fun executeSql(db: Database)

}
