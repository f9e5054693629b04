/*
 * Adds ACTIVITIES_IMAGE_INFO to t_activities and t_comment_activities with raw ALTER statements,
 * so an SQL error here throws out of the step instead of being logged.
 */
package com.app.tideswing.common.db.updatestage

import org.greenrobot.greendao.database.Database

class Migration25To26(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        db.execSQL("ALTER TABLE t_activities ADD ACTIVITIES_IMAGE_INFO int DEFAULT ''")
        db.execSQL("ALTER TABLE t_comment_activities ADD ACTIVITIES_IMAGE_INFO int DEFAULT ''")
    }
}
