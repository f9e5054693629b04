/*
 * Creates the EncounterFeedBeanDao table. Passing true skips creation when the table already
 * exists, so rerunning this step does not throw.
 */
package com.app.tideswing.common.db.updatestage

import com.app.tideswing.dbdao.EncounterFeedBeanDao
import org.greenrobot.greendao.database.Database

class Migration_24_25(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        EncounterFeedBeanDao.createTable(db, true)
    }

}
