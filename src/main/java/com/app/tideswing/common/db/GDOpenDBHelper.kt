/*
 * Upgrades the greenDAO database schema when the app opens it at a newer version. For an old
 * version of 23 or above, onUpgrade gives the steps 23→24 through 36→37 to MigrationManager, which
 * applies them in order on the existing data. Below 23, or when MigrationManager reports failure,
 * it falls back to executeDefaultUpgrade. That fallback runs the inherited DevOpenHelper upgrade
 * and then resets stored preference values whose keys start with known cache and timestamp
 * prefixes.
 */
package com.app.tideswing.common.db

import android.content.Context
import com.app.tideswing.common.db.updatestage.Migration25To26
import com.app.tideswing.common.db.updatestage.Migration27To28
import com.app.tideswing.common.db.updatestage.Migration28To29
import com.app.tideswing.common.db.updatestage.Migration29To30
import com.app.tideswing.common.db.updatestage.Migration30To31
import com.app.tideswing.common.db.updatestage.Migration31To32
import com.app.tideswing.common.db.updatestage.Migration32To33
import com.app.tideswing.common.db.updatestage.Migration33To34
import com.app.tideswing.common.db.updatestage.Migration34To35
import com.app.tideswing.common.db.updatestage.Migration35To36
import com.app.tideswing.common.db.updatestage.Migration36To37
import com.app.tideswing.common.db.updatestage.MigrationManager
import com.app.tideswing.common.db.updatestage.Migration_23_24
import com.app.tideswing.common.db.updatestage.Migration_24_25
import com.app.tideswing.common.db.updatestage.Migration_26_27
import com.app.tideswing.dbdao.DaoMaster
import com.app.tideswing.utils.SPUtil
import org.greenrobot.greendao.database.Database

class GDOpenDBHelper(context: Context, name: String) : DaoMaster.DevOpenHelper(context, name) {
    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        // No incremental step starts below 23, so these versions take the default upgrade only.
        if (oldVersion < 23) {
            executeDefaultUpgrade(db, oldVersion, newVersion)
            return
        }
        // A step runs only when its from-version equals the version reached so far and its
        // to-version does not pass newVersion. For example, 30→37 runs 30→31 through 36→37, while
        // 30→33 stops after 32→33.
        MigrationManager
            .with(db, oldVersion, newVersion).addMigration(Migration_23_24(23, 24))
            .addMigration(Migration_24_25(24, 25))
            .addMigration(Migration25To26(25, 26))
            .addMigration(Migration_26_27(26, 27))
            .addMigration(Migration27To28(27, 28))
            .addMigration(Migration28To29(28, 29))
            .addMigration(Migration29To30(29, 30))
            .addMigration(Migration30To31(30, 31))
            .addMigration(Migration31To32(31, 32))
            .addMigration(Migration32To33(32, 33))
            .addMigration(Migration33To34(33, 34))
            .addMigration(Migration34To35(34, 35))
            .addMigration(Migration35To36(35, 36))
            .addMigration(Migration36To37(36, 37))
            .setOnMigrationListener(object : MigrationManager.OnMigrationListener {
                // This is also reached when a step throws after earlier steps were applied. The
                // default upgrade then runs over that partly migrated schema.
                override fun onFail() {
                    executeDefaultUpgrade(db, oldVersion, newVersion)
                }

                override fun onSuccess() {

                }

            }).execute()
    }

    private fun executeDefaultUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        // In greenDAO's DevOpenHelper this drops all tables and creates them again, discarding
        // stored rows.
        super.onUpgrade(db, oldVersion, newVersion)
        // The preference reset happens only for a real upgrade. With equal versions the keys keep
        // their values.
        if (newVersion > oldVersion) {
            val allKeys = SPUtil.getAllKeys()
            // A null key set from SPUtil skips the reset. Matching keys are overwritten with
            // false, an empty string or 0, depending on the prefix, so cached-list flags and
            // timeline or request stamps read as unset after the tables were rebuilt.
            allKeys?.forEach { key ->
                when {
                    key.startsWith("cached_chat_list") -> {
                        SPUtil.putBoolean(key, false)
                    }
                    key.startsWith("cached_all_chat_list") -> {
                        SPUtil.putBoolean(key, false)
                    }
                    key.startsWith("time_line_stamp") -> {
                        SPUtil.putString(key, "")
                    }
                    key.startsWith("time_line_stamp_flag") -> {
                        SPUtil.putString(key, "")
                    }
                    key.startsWith("sp_new_friend_timeline_") -> {
                        SPUtil.putLong(key, 0)
                    }
                    key.startsWith("SP_REQUEST_SUCCEED_FRIEND_APPLY") -> {
                        SPUtil.putBoolean(key, false)
                    }
                    key.startsWith("SP_REQUEST_SUCCEED_SYSTEM_NOTIFY") -> {
                        SPUtil.putBoolean(key, false)
                    }
                    key.startsWith("sp_conversation_all_cached_") -> {
                        SPUtil.putBoolean(key, false)
                    }
                    key.startsWith("sp_friend_process_stamp_") || key.startsWith("sp_time_line_stamp_") -> {
                        SPUtil.putLong(key, 0)
                    }
                }
            }
        }
    }
}
