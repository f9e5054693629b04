/*
 * Creates the BotChatWordDao table, adds two columns to t_chat_list and three to t_chat_msg, and
 * then creates the BotGuideMsgBeanDao and BotCommandDao tables, each creation skipping a table
 * that exists.
 */
package com.app.tideswing.common.db.updatestage

import com.app.tideswing.dbdao.BotChatWordDao
import com.app.tideswing.dbdao.BotCommandDao
import com.app.tideswing.dbdao.BotGuideMsgBeanDao
import org.greenrobot.greendao.database.Database

class Migration32To33(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        BotChatWordDao.createTable(db, true)
        alterColumn(db, "t_chat_list", "IS_ANSWERING", "int", 0)
        // Text defaults pass the quoted literal "''" so the statement ends in DEFAULT ''. Int
        // columns pass a bare 0.
        alterColumn(db, "t_chat_list", "BOT_COMMAND_DRAFT", "Text", "''")
        alterColumn(db, "t_chat_msg", "COMMAND_ID", "int", 0)
        alterColumn(db, "t_chat_msg", "COMMAND_NAME", "Text", "''")
        alterColumn(db, "t_chat_msg", "FIND_FRIEND", "Text", "''")

        // 新建一张表
        BotGuideMsgBeanDao.createTable(db, true)
        // 新建一张表
        BotCommandDao.createTable(db, true)
    }
}
