/*
 * Adds the same two columns to both t_chat_msg and t_bot_guide_msg: BOT_ACTIVE_FIND_FRIEND_COUNT
 * with 0 and USER_MATCH_TYPE with an empty string. Each goes through alterColumn, so a duplicate
 * column is only logged.
 */
package com.app.tideswing.common.db.updatestage

import org.greenrobot.greendao.database.Database

class Migration34To35(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        alterColumn(db, "t_chat_msg", "BOT_ACTIVE_FIND_FRIEND_COUNT", "int", 0)
        alterColumn(db, "t_chat_msg", "USER_MATCH_TYPE", "Text", "''")
        alterColumn(db, "t_bot_guide_msg", "BOT_ACTIVE_FIND_FRIEND_COUNT", "int", 0)
        alterColumn(db, "t_bot_guide_msg", "USER_MATCH_TYPE", "Text", "''")
    }
}
