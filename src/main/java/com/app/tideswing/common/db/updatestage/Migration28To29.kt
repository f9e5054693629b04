/*
 * Adds the IS_BACK column, default 0, to t_comment_activities. A failing ALTER throws out of the
 * step.
 */
package com.app.tideswing.common.db.updatestage

import org.greenrobot.greendao.database.Database

class Migration28To29(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        db.execSQL("ALTER TABLE t_comment_activities ADD IS_BACK int DEFAULT 0")
    }
}
