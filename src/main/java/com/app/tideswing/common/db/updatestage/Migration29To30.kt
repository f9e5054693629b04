/*
 * Creates the ActivitiesBgStyleBeanDao table, then adds BGD_IMAGE to t_activities and
 * t_comment_activities and BG_CREATE_RESULT to t_draft_box.
 */
package com.app.tideswing.common.db.updatestage

import com.app.tideswing.dbdao.ActivitiesBgStyleBeanDao
import org.greenrobot.greendao.database.Database

class Migration29To30(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        // Passing true makes creation skip an existing table, so only the raw ALTERs below can
        // throw.
        ActivitiesBgStyleBeanDao.createTable(db, true)
        db.execSQL("ALTER TABLE t_activities ADD BGD_IMAGE int DEFAULT ''")
        db.execSQL("ALTER TABLE t_comment_activities ADD BGD_IMAGE int DEFAULT ''")
        db.execSQL("ALTER TABLE t_draft_box ADD BG_CREATE_RESULT int DEFAULT ''")
    }
}
