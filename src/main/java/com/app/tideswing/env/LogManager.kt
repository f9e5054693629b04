/*
 * Owns the process-wide log client. The init block fixes the release log and cache directories, a
 * file name prefix and the on/off flag read from SPUtil, and initLogConfig builds and starts the
 * client from them. flush and close forward to the client and do nothing before initLogConfig has
 * run or after clear. LogOperationBean values switch logging through clear, forceClose and open,
 * and the persisted flag is read only by initLogConfig. LogStatus flushes on foreground and
 * background changes, at most once per three minutes.
 */
package com.app.tideswing.env

import android.os.SystemClock
import com.app.tideswing.framework.Runtime
import com.app.tideswing.framework.status.AppBackground
import com.app.tideswing.framework.status.AppForeground
import com.app.tideswing.log.KHLog
import com.app.tideswing.log.KHLogClient
import com.app.tideswing.model.LogOperationBean
import com.app.tideswing.utils.FileUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.encrypt.MD5
import java.io.File

object LogManager {

    private var mLogClient: KHLogClient? = null

    private var mLogDir = ""

    private var mCacheDir = ""

    private var mPrefix = ""

    private var mPubKey = ""

    private var mLogOpenState = true

    init {
        Runtime.applicationContext
        mLogDir = ""
        mCacheDir = ""
        mPrefix = ""
        mPubKey = ""
        mLogOpenState = true

        // Passed unchanged to the client builder as its public key.
        mPubKey = "226baa5220800ae2a22e704d899d7f3751d13419a1a6ce7562482239840e5c278d82a68bf199a171de72238b4fcc1055cb785bd561b0b595368e3fbdd7cf8a2b"

        val cacheFileMainDir = FileUtil.getLogCacheFileMainDir()
        // Both paths end in a release subdirectory, and clear deletes exactly these two
        // directories.
        mCacheDir = cacheFileMainDir.absolutePath + File.separator + "release"

        val logFileMainDir = FileUtil.getLogFileMainDir()
        mLogDir = logFileMainDir.absolutePath + File.separator + "release"

        // Hashing the process name gives each process its own file name prefix, so processes write
        // separate log files.
        mPrefix = MD5.encode(Runtime.getProcessName())

        // Defaults to true, so logging stays on until forceClose has persisted false.
        mLogOpenState = SPUtil.getBoolean("log_open_state", true)
    }

    /**
     * Does nothing while the flag is off; each call while on builds, starts and stores a new
     * client.
     */
    fun initLogConfig() {
        if (!mLogOpenState) {
            return
        }
        val builder = KHLogClient.Builder()

        builder.setLogDir(mLogDir)
        builder.setCacheDir(mCacheDir)
        builder.setDebug(false)
        builder.setNamePrefix(mPrefix)
        builder.setPubKey(mPubKey)
        val client = builder.build()

        //初始化client
        client.init()
        mLogClient = client

        KHLog.i("KHLog", "app process is start，process name: " + Runtime.getProcessName())

        // The user id is logged only from the main process.
        if (Runtime.isMainProcess()){
            KHLog.i("KHLog", "UserInfo: UserId=${SPUtil.getString("sp_user_id")}}")
        }
    }

    fun close() {
        mLogClient?.close()
    }

    fun flush() {
        mLogClient?.flush(false)
    }

    fun flush(sync: Boolean) {
        mLogClient?.flush(sync)
    }

    /**
     * Only flips and persists the flag; no client is created here, so logging resumes when
     * initLogConfig next runs.
     */
    fun open() {
        mLogOpenState = true
        SPUtil.putBoolean("log_open_state", mLogOpenState)
    }

    /**
     * Deletes all logs and persists the off state, so later initLogConfig calls return early until
     * open is called.
     */
    private fun forceClose() {
        clear()
        mLogOpenState = false
        SPUtil.putBoolean("log_open_state", mLogOpenState)
    }

    /**
     * The client is closed and dropped before the directories are deleted; the on/off flag is
     * unchanged, so initLogConfig can still build a new client.
     */
    fun clear() {
        //停止日志写入，并销毁client
        close()
        mLogClient = null

        //删除缓存与日志目录
        FileUtil.deleteFile(File(mCacheDir))
        FileUtil.deleteFile(File(mLogDir))
    }

    /**
     * Operation codes 1, 2 and 3 map to clear, forceClose and open; any other value is ignored.
     */
    fun operate(action: LogOperationBean) {
        when (action.operation) {
            1 -> {
                //清除全部日志
                clear()
            }

            2 -> {
                //关闭日志
                forceClose()
            }

            3 -> {
                //开启日志
                open()
            }
        }
    }

    /**
     * Joins directory, prefix and date, e.g. date "X" gives <logDir>/<prefix>_X.xlog.
     */
    fun getLogFilePath(date: String): String{
        return mLogDir + File.separator + mPrefix + "_" + date + ".xlog"
    }

    /**
     * Same name with an _upload suffix before the extension, in the same log directory.
     */
    fun getCopyLogFilePath(date: String): String{
        return mLogDir + File.separator + mPrefix + "_" + date + "_upload.xlog"
    }


    class LogStatus: AppForeground, AppBackground {

        /**
         * Returns true for every call.
         */
        override fun process(vararg data: Any?): Boolean {
            //前台、后台状态变化时尝试flush一次
            LogFlushManager.flush()
            return true
        }

        object LogFlushManager {

            /**
             * Starts at the time this object is first used, so a state change within three minutes
             * of that does not flush.
             */
            private var mRecordTime = SystemClock.elapsedRealtime()

            fun flush() {
                val currentTime = SystemClock.elapsedRealtime()
                // 1000 * 60 * 3 = 180000 ms; a change 200000 ms after the last flush flushes and
                // resets the timer, while one at 100000 ms does nothing.
                if (currentTime - mRecordTime > 1000 * 60 * 3) {
                    LogManager.flush()
                    mRecordTime = currentTime
                }
            }
        }

    }

}
