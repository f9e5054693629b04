/*
 * Adds TARGET_MSG_ID to t_chat_msg as Text with an empty-string default.
 */
package com.app.tideswing.common.db.updatestage

import org.greenrobot.greendao.database.Database

class Migration33To34(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        alterColumn(db, "t_chat_msg", "TARGET_MSG_ID", "Text", "''")
    }
}
