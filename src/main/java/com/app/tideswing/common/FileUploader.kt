/*
 * Uploads one file with an HTTP PUT whose headers carry the given signature, content type and MD5,
 * and returns the value of the execute call. On failure it sends two analytics events tagged with
 * formatType. The success callback does nothing.
 */
package com.app.tideswing.common

import com.app.http.HttpManager
import com.app.http.callback.UploadFileCallback
import com.app.http.error.ErrorModel
import com.app.tideswing.log.KHLog
import com.app.tideswing.utils.SensorsUtil
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * 文件上传使用类
 */
object FileUploader {
    fun uploadFile(
        uploadUrl: String,
        uploadFile: File,
        uploadFileMD5: String,
        fileUploadType: String,
        uploadSignature: String, formatType: String
    ): String {
        val builder = HttpManager.put(uploadUrl)
        builder.headers("Authorization", uploadSignature) //秘钥
        builder.headers("Content-Type", fileUploadType) //上传类型(需要上传图片,不应该写""需要写相应的上传类型)
        builder.headers("Content-MD5", uploadFileMD5)
        builder.file(uploadFile)
        return builder.build().execute(object : UploadFileCallback<String>(uploadUrl) {
            override fun onFailure(model: ErrorModel?) {
                // The first event carries only the format type. The second also records failure
                // type "2" and the error message, which is null when no model is passed.
                val map: MutableMap<String, Any> = HashMap()
                map["file_format_type"] = formatType
                SensorsUtil.reportMap("UploadAuthFailed", map)

                val jsonObject = JSONObject()
                try {
                    jsonObject.putOpt("failure_type", "2")
                    jsonObject.putOpt("file_format_type", formatType)
                    jsonObject.putOpt("failure_reason", model?.message)
                } catch (e: JSONException) {
                    KHLog.printStackTrace(e)
                }
                SensorsUtil.report("UcloudCDNCrash", jsonObject)
            }

            override fun onSuccess(response: String, vararg extras: Any?) {
            }
        })
    }
}
