/*
 * Adds the AdPersonalizationStatus column to t_user, taking its name from the DAO properties. The
 * default is the text '0', quoted as a string literal.
 */
package com.app.tideswing.common.db.updatestage

import com.app.tideswing.dbdao.UserBeanDao
import org.greenrobot.greendao.database.Database

class Migration35To36(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        alterColumn(db, "t_user", UserBeanDao.Properties.AdPersonalizationStatus.columnName, "Text", "'0'")
    }
}
