/*
 * Keeps a persisted queue of log-salvage requests, each an id and a date, and uploads the log file
 * for the first entry in the queue, one at a time. recordMessage adds an entry, saves it and
 * starts upload. uploadByHttp sets mRequestFlag and hands the head entry to uploadLog on a pooled
 * thread. uploadLog copies the dated log file and realUpload uploads it in three blocking steps:
 * get an upload authorisation for the file's MD5, upload the file, then PUT a completion notice.
 * On success uploadSuccess clears the flag, drops the head and starts the next entry.
 */
package com.app.tideswing.business.message2.upload

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.common.FileUploader
import com.app.tideswing.constants.Apis
import com.app.tideswing.env.LogManager
import com.app.tideswing.extends_.getFormKvByKey
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.LogUploadAuthBean
import com.app.tideswing.model.message.LogSalvageMessage
import com.app.tideswing.model.message.TextMessage
import com.app.tideswing.utils.FileUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ThreadUtils
import com.app.tideswing.utils.encrypt.MD5
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * @className: LogSalvageUploader
 * @packageName: com.app.tideswing.business.message2.upload
 **/
class LogSalvageUploader : BaseUploader<MutableList<LogSalvageMessage>>() {
    /**
     * 请求Log上传Token - http请求进行中标志
     */
    @Volatile
    private var mRequestFlag = false


    /**
     * Storage key under which the queue is persisted by saveData and read back in initData.
     */
    override fun initEnv() {
        mDataStoreKey = "log_salvage"
    }

    /**
     * With no stored value the key lookup yields an empty string, and Gson returns null for empty
     * input, so the queue starts as an empty ArrayList.
     */
    override fun initData() {
        mData = mGson.fromJson(mDataStoreKey.getFormKvByKey(""), object : TypeToken<MutableList<LogSalvageMessage>?>() {}.type)
        if (mData == null) {
            mData = ArrayList()
        }
        LogUtil.debug("ReadDataUploadManager", "LogSalvageUploader is init, data: $mData")
        // The list is wrapped for synchronized access because the worker thread in uploadLog and
        // realUpload changes it while callers may add entries at the same time.
        mData = Collections.synchronizedList(mData!!)
    }

    /**
     * Entries whose id or date is missing or empty are dropped without notice. The entry is saved
     * before upload starts, so it stays in storage until an upload succeeds.
     */
    override fun recordMessage(textMessage: TextMessage) {
        try {
            val id = textMessage.content["id"]?.toString() ?: ""
            if (TextUtils.isEmpty(id)) {
                return
            }
            val date = textMessage.content["date"]?.toString() ?: ""
            if (TextUtils.isEmpty(date)) {
                return
            }
            mData?.add(LogSalvageMessage(id, date))
            saveData()
            upload()
        } catch (e: Exception) {
            //不影响数据继续添加
            LogUtil.error("ReadDataUploadManager", "LogSalvageUploader addMessage error, data:" + textMessage + " error: " + e.message)
        }
    }

    override fun upload() {
        if (!canUpload()) {
            return
        }
        uploadByHttp()
    }

    /**
     * 取出一条进行request Token请求
     */
    override fun uploadByHttp() {
        // While an authorisation or upload is in flight, new calls return here, so only one entry
        // is processed at a time.
        if (mRequestFlag) {
            return
        }
        if (mData != null && mData!!.isEmpty()) {
            return
        }
        mRequestFlag = true

        // Always the head entry. uploadSuccess removes the head afterwards, which relies on this
        // order.
        uploadLog(mData!!.first())
    }

    override fun uploadSuccess(textMessage: TextMessage) {
        uploadComplete()
        // Removes the entry that was just uploaded, because uploadByHttp only ever starts the head
        // entry.
        mData?.removeFirst()
        saveData()
        // Calls uploadByHttp directly and skips canUpload, so the rest of the queue drains back to
        // back.
        if (!mData.isNullOrEmpty()) {
            uploadByHttp()
        }
    }

    /**
     * No IM path. The queue is only sent over HTTP.
     */
    override fun uploadByIM() {
    }

    override fun uploadComplete() {
        super.uploadComplete()
        mRequestFlag = false
    }

    /**
     * Does nothing. Entries leave the queue only through uploadSuccess or when their log file does
     * not exist.
     */
    override fun clearData() {
    }

    private fun uploadLog(message: LogSalvageMessage) {
        ThreadUtils.getCachedPool().execute {
            // The log is flushed first so the file copied below contains the latest buffered
            // lines.
            LogManager.flush(true)
            var srcFile = File(LogManager.getLogFilePath(message.date))
            // If no log file exists for that date, it can never be uploaded, so the entry is
            // removed instead of being retried.
            if (!srcFile.exists()) {
                mData?.remove(message)
                saveData()
                uploadFail()
                return@execute
            }

            val copyFile = File(LogManager.getCopyLogFilePath(message.date))

            // The copy is uploaded instead of the live file. It is registered for deletion at VM
            // exit and is also deleted explicitly in realUpload.
            copyFile.deleteOnExit()
            val fileCopied = FileUtil.copyFile(srcFile, copyFile)
            if (!fileCopied) {
                uploadFail()
                return@execute
            }
            realUpload(message, copyFile)
        }
    }

    private fun realUpload(message: LogSalvageMessage, file: File) {
        val md5 = MD5.getMd5ByFile(file)
        val reqUploadLog = HttpManager.postString(Apis.POST_LOG_UPLOAD_AUTH)
        reqUploadLog.params("md5", md5)
        val reqUploadLogCall = reqUploadLog.build()
        // Blocks on the worker thread and returns the parsed model. The callbacks only report
        // authorisation failures, and the returned value drives the rest of the method.
        val response: BaseModel<LogUploadAuthBean>? = reqUploadLogCall.execute(object : StringCallback<BaseModel<LogUploadAuthBean>>() {
            override fun onSuccess(model: BaseModel<LogUploadAuthBean>?, vararg obj: Any?) {
                if (model?.result == null) {
                    authFail("UploadBean == null")
                }
            }

            override fun onFailure(errorModel: ErrorModel) {
                authFail(errorModel.message)
            }
        })

        response?.result?.let { bean ->
            if (!TextUtils.isEmpty(bean.path) && !TextUtils.isEmpty(bean.signature)) {
                // The copy is deleted right after this call, whatever its result, and the returned
                // URL only decides success.
                val url = FileUploader.uploadFile(bean.path!!, file, md5, "application/octet-stream", bean.signature!!, "log")
                file.delete()
                if (TextUtils.isEmpty(url)) {
                    uploadFail()
                    return
                }
                val reLogFileUploaded = HttpManager.put(Apis.PUT_LOG_UPLOADED)
                reLogFileUploaded.params("fileName", file.name)
                reLogFileUploaded.params("date", message.date)
                reLogFileUploaded.params("id", message.id)
                val putCall = reLogFileUploaded.build()
                // Both callbacks are empty. The notice counts as delivered whenever execute
                // returns a non-null model.
                val result: BaseModel<Any>? = putCall.execute(object : StringCallback<BaseModel<Any>>() {
                    override fun onFailure(errorModel: ErrorModel) {
                    }

                    override fun onSuccess(model: BaseModel<Any>?, vararg obj: Any?) {
                    }
                })
                if (result == null) {
                    uploadFail()
                    return
                }
                // This override ignores its argument, so an empty TextMessage is passed.
                uploadSuccess(TextMessage())
                return
            }
        }
        uploadFail()
        file.delete()
    }

    /**
     * Sends two analytics events for the same failure: a plain UploadAuthFailed event, and a JSON
     * event that carries the reason text.
     */
    private fun authFail(reason: String) {
        val params = HashMap<String, Any>()
        params["file_format_type"] = "log"
        SensorsUtil.reportMap("UploadAuthFailed", params)

        //CDN Token
        val jsonObject = JSONObject()
        try {
            jsonObject.putOpt("failure_type", "2")
            jsonObject.putOpt("file_format_type", "log")
            jsonObject.putOpt("failure_reason", reason)
        } catch (e: JSONException) {
            KHLog.printStackTrace(e)
        }
        SensorsUtil.report("UcloudCDNCrash", jsonObject)
    }


    override fun getType(): Int {
        return 705
    }

    companion object
}
