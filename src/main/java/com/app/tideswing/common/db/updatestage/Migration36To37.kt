/*
 * Adds six Text columns with empty-string defaults: VipInfo to t_user and t_chat_contact, PinInfo
 * to t_activities, t_reference_activity and t_comment_activities, and FilterHobby to t_draft_box.
 */
package com.app.tideswing.common.db.updatestage

import com.app.tideswing.dbdao.ActivitiesListBeanDao
import com.app.tideswing.dbdao.CommentActivitiesDao
import com.app.tideswing.dbdao.ContactBeanDao
import com.app.tideswing.dbdao.MessageReferenceActivityDao
import com.app.tideswing.dbdao.TDraftBoxDao
import com.app.tideswing.dbdao.UserBeanDao
import org.greenrobot.greendao.database.Database

class Migration36To37(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        // Column names come from each DAO's Properties, so the added column matches what the DAO
        // reads and writes. Table names are written by hand and must name the table that DAO maps.
        alterColumn(db, "t_user", UserBeanDao.Properties.VipInfo.columnName, "Text", "''")
        alterColumn(db, "t_activities", ActivitiesListBeanDao.Properties.PinInfo.columnName, "Text", "''")
        alterColumn(db, "t_reference_activity", MessageReferenceActivityDao.Properties.PinInfo.columnName, "Text", "''")
        alterColumn(db, "t_comment_activities", CommentActivitiesDao.Properties.PinInfo.columnName, "Text", "''")
        alterColumn(db, "t_draft_box", TDraftBoxDao.Properties.FilterHobby.columnName, "Text", "''")
        alterColumn(db, "t_chat_contact", ContactBeanDao.Properties.VipInfo.columnName, "Text", "''")
    }
}
