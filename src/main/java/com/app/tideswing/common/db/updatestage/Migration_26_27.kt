package com.app.tideswing.common.db.updatestage

import org.greenrobot.greendao.database.Database

class Migration_26_27(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        // Existing stickers start with the flag at 0; a table made at 23→24 already has the column.
        alterColumn(db, "t_interaction_sticker", "HAS_BEEN_SHOWN_UN_LOCK_HINT", "int", 0)
    }
}
