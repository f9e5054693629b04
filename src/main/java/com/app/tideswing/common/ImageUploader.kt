/*
 * Uploads a list of photos in parallel and reports the combined outcome to a listener on the main
 * thread. Each photo goes through two network steps: an authorization request sends a generated
 * save key, the file's MD5 and a 30-minute expiry and gets back a signature, then a PUT sends the
 * file bytes under that signature. A photo's saveKey and dimensions are set only after a non-empty
 * PUT response. Failures at either step are reported to analytics and leave saveKey untouched. The
 * listener's success callback fires only if every returned bean has a non-empty saveKey.
 */
package com.app.tideswing.common

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.callback.UploadFileCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.PhotoBean
import com.app.tideswing.model.UploadBean
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.encrypt.MD5
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

object ImageUploader {

    @JvmStatic
    fun uploadImages(
        photoBeans: List<PhotoBean>,
        userId: String,
        listener: HttpCommon.UploadImageListener?
    ) {
        // Returns to the caller at once; all work and both listener callbacks happen inside this
        // coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            // Every async is started before any is awaited, so the uploads run concurrently; the
            // results keep the input order.
            val deferred = photoBeans.map { bean ->
                async { uploadImageFile(bean, userId) }
            }
            
            // An exception thrown by any upload surfaces here and ends the coroutine without
            // calling either listener method.
            val result = deferred.awaitAll()
            
            // 判断图片是否上传成功
            for (photoBean in result) {
                // One missing key fails the whole batch, but the full list is still passed so the
                // caller can tell which beans did upload. An empty input list skips this loop and
                // reports success with an empty list.
                if (TextUtils.isEmpty(photoBean.saveKey)) {
                    withContext(Dispatchers.Main) {
                        listener?.onFailure("文件上传失败", result)
                    }
                    return@launch
                }
            }
            withContext(Dispatchers.Main) {
                listener?.onSuccess(result)
            }
        }
    }

    /**
     * Returns the same bean instance, updated only when the PUT succeeds; each early exit returns
     * it unchanged.
     */
    private suspend fun uploadImageFile(photoBean: PhotoBean, userId: String): PhotoBean =
        withContext(Dispatchers.Default) {
            
            var imgFile = photoBean.imgFile
            // The path is used only when no File object is attached.
            if (imgFile == null && !TextUtils.isEmpty(photoBean.path)) {
                imgFile = File(photoBean.path)
            }
            if (imgFile == null || !imgFile.exists()) {
                return@withContext photoBean
            }

            // The same saveKey is sent in the auth request and appended to the PUT URL, so both
            // steps refer to one object.
            val saveKey = HttpCommon.generateUploadAuth(imgFile, userId, HttpCommon.getPrefixImage())
            val md5 = MD5.getMd5ByFile(imgFile)
            
            // 认证上传凭证
            val uploadModel = HttpManager.get(Apis.IMAGE_UPLOAD_AUTH)
                .params("saveKey", saveKey)
                .params("authKey", MD5.encode(userId + saveKey))
                .params("md5Content", md5)
                .params("expiration", DateUtil.getAfterMinutes(30))
                .params("uploadType", "image/jpeg")
                .build()
                .execute(object : StringCallback<BaseModel<UploadBean>>() {
                    // A null result here is only reported to analytics; the upload itself stops
                    // after execute returns, at the null check below.
                    override fun onSuccess(model: BaseModel<UploadBean>?, vararg obj: Any?) {
                        if (model?.result == null) {
                            val attributes = mutableMapOf<String, Any>()
                            attributes["file_format_type"] = "photo"
                            SensorsUtil.reportMap("UploadAuthFailed", attributes)
                            val jsonObject = JSONObject()
                            try {
                                // Failure type "2" marks the authorization step, while "1" below
                                // marks the PUT step.
                                jsonObject.putOpt("failure_type", "2")
                                jsonObject.putOpt("file_format_type", "photo")
                                jsonObject.putOpt("failure_reason", "UploadBean == null")
                            } catch (e: JSONException) {
                                KHLog.printStackTrace(e)
                            }
                            SensorsUtil.report("UcloudCDNCrash", jsonObject)
                        }
                    }
                    override fun onFailure(errorModel: ErrorModel) {
                        val attributes = mutableMapOf<String, Any>()
                        attributes["file_format_type"] = "photo"
                        SensorsUtil.reportMap("UploadAuthFailed", attributes)
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.putOpt("failure_type", "2")
                            jsonObject.putOpt("file_format_type", "photo")
                            jsonObject.putOpt("failure_reason", "${errorModel.message}")
                        } catch (e: JSONException) {
                            KHLog.printStackTrace(e)
                        }
                        SensorsUtil.report("UcloudCDNCrash", jsonObject)
                    }
                }) ?: return@withContext photoBean

            // 正式上传
            uploadModel.result ?: return@withContext photoBean
            val uploadUrl = Apis.getUploadImageUrl() + saveKey
            // With no signature, the PUT is sent with an empty Authorization header.
            val signature = uploadModel.result?.signature ?: ""
            val uploadResponse = HttpManager.put(uploadUrl)
                .headers("Authorization", signature)
                .headers("Content-Type", "image/jpeg")
                .headers("Content-MD5", md5)
                .file(imgFile)
                .build()
                .execute(object : UploadFileCallback<String>(uploadUrl) {
                    // Only reports to analytics; the outcome of the PUT is judged from the value
                    // execute returns.
                    override fun onFailure(model: ErrorModel?) {
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.putOpt("failure_type", "1")
                            jsonObject.putOpt("file_format_type", "photo")
                            jsonObject.putOpt("failure_reason", "${model?.message}")
                        } catch (e: JSONException) {
                            KHLog.printStackTrace(e)
                        }
                        SensorsUtil.report("UcloudCDNCrash", jsonObject)
                    }

                    override fun onSuccess(response: String, vararg obj: Any?) {
                    }
                })

            // Success is judged only by a non-empty response string, because the onSuccess
            // callback does nothing.
            if (!TextUtils.isEmpty(uploadResponse)) {
                photoBean.saveKey = saveKey
                val options = BitmapFactory.Options()
                // Bounds-only decoding reads the image size without loading pixels. If the file
                // cannot be decoded, the width and height come back as -1.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imgFile.absolutePath, options)
                photoBean.imgWidth = options.outWidth
                photoBean.imgHeight = options.outHeight
            }
            
            photoBean
        }
}
