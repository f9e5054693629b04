/*
 * Configures and starts Mars xlog logging. The Builder collects the debug flag, the directories,
 * the public key and the file name prefix, and build copies them into a new client. init opens
 * Xlog with these values and installs it as Log's implementation. close and flush act on Log's
 * global appender rather than on this instance, so they presume init already ran.
 */
package com.app.tideswing.log

import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

class KHLogClient{

    class Builder {

        /**
         * Debug stays on unless setDebug(false) is called before build.
         */
        private var isDebug = true
        private var mPubKey = ""
        private var mLogDir = ""
        private var mCacheDir = ""
        private var mNamePrefix = ""

        fun setDebug(debug: Boolean) : Builder{
            this.isDebug = debug
            return this
        }

        fun setCacheDir(path: String): Builder {
            this.mCacheDir = path
            return this
        }

        fun setLogDir(path: String): Builder {
            this.mLogDir = path
            return this
        }

        fun setPubKey(key: String): Builder {
            this.mPubKey = key
            return this
        }

        fun setNamePrefix(prefix: String): Builder {
            this.mNamePrefix = prefix
            return this
        }

        fun build() : KHLogClient{
            val client  = KHLogClient()
            client.mDebug = this.isDebug
            client.mLogDir = this.mLogDir
            client.mCacheDir = this.mCacheDir
            client.mPubKey = this.mPubKey
            client.mNamePrefix = this.mNamePrefix
            return client
        }
    }

    private var mDebug = true
    private var mPubKey = ""
    private var mLogDir = ""
    private var mCacheDir = ""
    /**
     * The Builder never sets this, so init always passes 0 as the appender mode.
     */
    private var mAppenderMode = 0
    private var mNamePrefix = ""

    fun init(): KHLogClient {
        // Debug mode logs from DEBUG upward; otherwise only INFO and above are written.
        val level =
            if (mDebug) {
                Log.LEVEL_DEBUG
            } else {
                Log.LEVEL_INFO
            }
        val appenderModel: Int = mAppenderMode
        // KHLog gets the same debug flag, which keeps it consistent with the Xlog level and
        // console setting chosen here.
        KHLog.sDebug = mDebug
        Xlog.open(true, level, appenderModel, mCacheDir, mLogDir, mNamePrefix, mPubKey)
        // Console output is on only in debug mode.
        Xlog.setConsoleLogOpen(mDebug)
        Log.setLogImp(Xlog())
        return this
    }

    fun close() {
        Log.appenderClose()
    }

    /**
     * isSync is passed unchanged to Log's appender flush.
     */
    fun flush(isSync: Boolean) {
        Log.appenderFlush(isSync)
    }
}
