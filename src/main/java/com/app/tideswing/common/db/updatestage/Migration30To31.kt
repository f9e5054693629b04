/*
 * Adds STICKER_INDEX, default 0, to t_interaction_sticker through alterColumn, so a column that
 * already exists is only logged.
 */
package com.app.tideswing.common.db.updatestage

import org.greenrobot.greendao.database.Database

class Migration30To31(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        alterColumn(db, "t_interaction_sticker", "STICKER_INDEX", "int", 0)
    }
}
