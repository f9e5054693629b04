/*
 * Creates the StickerInteractionGroupBeanDao and InteractionStickerBeanDao tables, skipping
 * existing ones, then adds four sticker flag columns to t_comment, each defaulting to 0.
 */
package com.app.tideswing.common.db.updatestage

import com.app.tideswing.dbdao.InteractionStickerBeanDao
import com.app.tideswing.dbdao.StickerInteractionGroupBeanDao
import org.greenrobot.greendao.database.Database

class Migration_23_24(oldVersion: Int, newVersion: Int) : BaseMigration(oldVersion, newVersion) {
    override fun executeSql(db: Database) {
        StickerInteractionGroupBeanDao.createTable(db, true)
        InteractionStickerBeanDao.createTable(db, true)
        // These raw ALTERs are not wrapped like alterColumn. If one column already exists, the
        // step throws and MigrationManager reports failure.
        db.execSQL("ALTER TABLE t_comment ADD STICKER_PLAYED int DEFAULT 0")
        db.execSQL("ALTER TABLE t_comment ADD STICKER_INTERACTED int DEFAULT 0")
        db.execSQL("ALTER TABLE t_comment ADD STICKER_PLAYED_NEED_REPORT int DEFAULT 0")
        db.execSQL("ALTER TABLE t_comment ADD STICKER_INTERACTED_NEED_REPORT int DEFAULT 0")
    }

}
