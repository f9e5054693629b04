package com.app.tideswing.common.db.updatestage

import org.greenrobot.greendao.database.Database

class Migration_26_27(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        // Existing stickers start with the flag at 0; a duplicate column throws.
        db.execSQL("ALTER TABLE t_interaction_sticker ADD HAS_BEEN_SHOWN_UN_LOCK_HINT int DEFAULT 0")
    }
}
