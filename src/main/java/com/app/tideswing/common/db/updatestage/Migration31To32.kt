/*
 * Creates the tables of ChatListBeanDao, ChatMessageDao, ContactBeanDao and
 * MessageReferenceActivityDao, skipping any that already exist, then adds COMMENT_USER_COUNT,
 * default 0, to t_activities. With no raw SQL here, an existing column is logged rather than
 * thrown.
 */
package com.app.tideswing.common.db.updatestage

import com.app.tideswing.dbdao.ChatListBeanDao
import com.app.tideswing.dbdao.ChatMessageDao
import com.app.tideswing.dbdao.ContactBeanDao
import com.app.tideswing.dbdao.MessageReferenceActivityDao
import org.greenrobot.greendao.database.Database

class Migration31To32(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        ChatListBeanDao.createTable(db, true)
        ChatMessageDao.createTable(db, true)
        ContactBeanDao.createTable(db, true)
        MessageReferenceActivityDao.createTable(db, true)
        alterColumn(db, "t_activities", "COMMENT_USER_COUNT", "int", 0)
    }
}
