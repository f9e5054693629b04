/*
 * Starts an upload on every BaseUploader found through ServiceLoader when the app reaches its
 * start-idle or background-idle state. It also routes each message's upload result to the uploader
 * registered for that message's type. ReadDataUpload.process only forwards to the singleton
 * ReadDataUploadManager. The manager's init block builds its type-keyed maps once, the first time
 * the object is used. It also builds a second map holding the uploaders whose isPromptUpload()
 * returns true.
 */
package com.app.tideswing.business.message2.upload

import com.app.tideswing.framework.status.AppBackgroundIdle
import com.app.tideswing.framework.status.AppStartIdle
import com.app.tideswing.model.message.TextMessage
import com.app.tideswing.utils.LogUtil
import java.util.ServiceLoader

class ReadDataUpload : AppStartIdle, AppBackgroundIdle {

    /**
     * Always returns true after starting the idle upload, and ignores the vararg data.
     */
    override fun process(vararg data: Any?): Boolean {
        ReadDataUploadManager.idleUpload()

        return true
    }

    object ReadDataUploadManager {

        /**
         * This map is only created when at least one provider is found. With no providers it stays
         * null, and every method below does nothing through its ?. call.
         */
        private var mUploaderMap: HashMap<Int, BaseUploader<Any>>? = null
        private var mPromptUploaderMap: HashMap<Int, BaseUploader<Any>>? = null

        init {
            val list = ServiceLoader.load(BaseUploader::class.java)
            // Iterating the lazy loader here creates an instance of each provider, and the set
            // keeps only one of any equal instances.
            val set = list.toMutableSet()
            if (set.isNotEmpty()) {
                mUploaderMap = HashMap()
                for (uploader in set) {
                    // Keyed by getType(), so when two uploaders report the same type, the one
                    // iterated last wins. The unchecked cast lets one map hold uploaders of any
                    // payload type.
                    mUploaderMap!![uploader.getType()] = uploader as BaseUploader<Any>
                    if (uploader.isPromptUpload()) {
                        if (mPromptUploaderMap == null) {
                            mPromptUploaderMap = HashMap()
                        }
                        mPromptUploaderMap!![uploader.getType()] = uploader
                    }
                }
            }
            LogUtil.debug("ReadDataUploadManager", "uploader map init, data: ${mUploaderMap}. prompt data: $mPromptUploaderMap")
        }

        fun idleUpload() {
            LogUtil.debug("ReadDataUploadManager", "idle upload process")
            // Asks each registered uploader to upload its pending data, in HashMap iteration
            // order.
            mUploaderMap?.forEach {
                val uploader = it.value
                uploader.upload()
            }
        }

        fun clearData() {
            LogUtil.debug("ReadDataUploadManager", "uploader manager clear data")
            mUploaderMap?.forEach {
                val value = it.value
                value.clearData()
            }
        }

        fun uploadSuccessReadMessage(type: Int, textMessage: TextMessage) {
            LogUtil.debug("ReadDataUploadManager", "uploadSuccessReadMessage message type: $type, message content: $textMessage")
            // An unknown type does nothing.
            val uploader = mUploaderMap?.get(type)
            uploader?.uploadSuccess(textMessage)
        }

        fun saveUploadFailMessage(type: Int, textMessage: TextMessage) {
            LogUtil.debug("ReadDataUploadManager", "saveUploadFailMessage message type: $type, message content: $textMessage")
            val uploader = mUploaderMap?.get(type)
            uploader?.recordMessage(textMessage)
        }
    }
}
