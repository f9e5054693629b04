/*
 * Runs registered schema steps as a chain. with creates a Builder holding the database and the
 * version range, and addMigration collects steps in call order. execute walks that list once,
 * advancing the current version with each step it applies, then tells the listener whether the run
 * ended normally.
 */
package com.app.tideswing.common.db.updatestage

import com.app.tideswing.log.KHLog
import org.greenrobot.greendao.database.Database

object MigrationManager {

    fun with(db: Database?, oldVersion: Int, newVersion: Int): Builder {
        return Builder(db, oldVersion, newVersion)
    }

    class Builder(private val db: Database?, private var currentVersion: Int, private val targetVersion: Int) {

        /**
         * Kept in insertion order. Steps must be added in ascending, contiguous order, because a
         * step met before the version reaches its from-version is passed over.
         */
        private val migrationList = ArrayList<BaseMigration>()

        private var mListener: OnMigrationListener? = null

        fun addMigration(migration: BaseMigration): Builder {
            // contains compares by equals, which BaseMigration does not override, so only the very
            // same instance counts as a duplicate.
            if (!migrationList.contains(migration)) {
                migrationList.add(migration)
            }
            return this
        }

        fun setOnMigrationListener(mListener: OnMigrationListener?): Builder {
            this.mListener = mListener
            return this
        }

        fun execute() {
            try {
                if (db != null) {
                    migrationList.forEach {
                        // For example, from 30 with target 33, steps 30→31, 31→32 and 32→33 run
                        // and 33→34 is skipped. If no step matches, nothing runs and onSuccess is
                        // still called.
                        if (it.oldMigrationVersion == currentVersion && it.newMigrationVersion <= targetVersion) {
                            currentVersion = it.migrate(db)
                        }
                    }
                    mListener?.onSuccess()
                } else {
                    // A null database runs nothing and reports failure.
                    mListener?.onFail()
                }
            } catch (e: Exception) {
                KHLog.printStackTrace(e)
                mListener?.onFail()
            }
        }

    }

    interface OnMigrationListener {
        fun onFail()
        fun onSuccess()
    }

}
