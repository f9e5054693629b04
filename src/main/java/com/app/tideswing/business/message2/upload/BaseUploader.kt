/*
 * Shared skeleton for uploaders that keep pending data of type T and persist it as JSON under
 * mDataStoreKey. upload sends it over the IM connection when that is connected and over HTTP
 * otherwise. mCurrentTime throttles sends: uploadStart, uploadComplete and uploadFail reset it,
 * and canUpload refuses until mUploadTimeInterval milliseconds have passed since then.
 */
package com.app.tideswing.business.message2.upload

import com.app.http.websocket.ConnectionClient
import com.app.http.websocket.common.ConnectionStatus
import com.app.tideswing.extends_.saveInKv
import com.app.tideswing.model.message.TextMessage
import com.google.gson.Gson

/**
 * 上传基类
 *
 */
abstract class BaseUploader<T> : Uploader {

    /**
     * Declared before the init block, so it is already set when subclass initData parses the
     * stored JSON.
     */
    val mGson = Gson()

    lateinit var mDataStoreKey: String

    protected var mData: T? = null

    open val mUploadTimeInterval: Long = 5000L

    @Volatile
    private var mCurrentTime: Long = 0L

    /**
     * Runs during base construction, before any subclass property initializers, so initEnv must
     * set mDataStoreKey before initData reads it.
     */
    init {
        initEnv()
        initData()
    }

    // ------------侵入式------------
    abstract fun initEnv()

    abstract fun initData()

    protected fun saveData() = saveInKv(mGson.toJson(mData), mDataStoreKey)

    abstract fun recordMessage(message: TextMessage)
    // ------------侵入式------------

    // ------------控制------------
    open fun canUpload() = mUploadTimeInterval <= (System.currentTimeMillis() - mCurrentTime)

    abstract fun getType(): Int

    open fun uploadStart() { mCurrentTime = System.currentTimeMillis() }

    abstract fun clearData()
    // ------------控制------------

    open fun isPromptUpload() = false

    open fun upload() { if (!canUpload()) return; if (ConnectionStatus.CONNECTED != ConnectionClient.getInstance().connectionStatus) uploadByHttp() else uploadByIM() }

    open fun uploadFail() = uploadComplete()

    open fun uploadComplete() { mCurrentTime = System.currentTimeMillis() }
}
