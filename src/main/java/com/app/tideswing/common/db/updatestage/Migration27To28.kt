/*
 * Adds IS_READ to t_new_friends, defaulting to 1 for existing rows, and LIGHT_COUNT to t_user,
 * defaulting to 0. Either failing ALTER throws out of the step.
 */
package com.app.tideswing.common.db.updatestage

import org.greenrobot.greendao.database.Database

class Migration27To28(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        db.execSQL("ALTER TABLE t_new_friends ADD IS_READ int DEFAULT 1")
        db.execSQL("ALTER TABLE t_user ADD LIGHT_COUNT int DEFAULT 0")
    }
}
