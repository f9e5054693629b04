/*
 * Chooses the fastest video upload region and uploads a video together with its cover image.
 * Bucket selection reads the configured bucket list from SPUtil, probes each upload host, and
 * writes the winning region back under "fastest_video_bucket". A selection can be started by a
 * network-state callback or by a time-throttled call, and both paths share the
 * lastSelectVideoBucket timestamp. An upload sends the video and cover PUT requests in parallel
 * through HttpManager and reports one combined outcome to the listener on the main thread, while
 * each failed request is also reported through SensorsUtil.
 */
package com.app.tideswing.common

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.UploadFileCallback
import com.app.http.error.ErrorModel
import com.app.tideswing.framework.status.NetworkStateChanged
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.AppConfigBean
import com.app.tideswing.model.UploadVideoAuthBean
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class VideoUploader {

    /**
     * One probe outcome. A pingTime of Long.MAX_VALUE marks an unreachable host, so such a result
     * loses to any measured time in the minimum search.
     */
    data class TestResult(val bucket: String = "", val pingTime: Long = Long.MAX_VALUE)

    class SelectVideoBucket : NetworkStateChanged {
        override fun process(vararg data: Any?): Boolean {
            // A selection runs only when the first argument is true. The work goes to a cached
            // pool thread because selectVideoBucket blocks until every probe finishes. The method
            // returns true in both cases.
            if (data[0] == true) {
                ThreadUtils.getCachedPool().execute {
                    selectVideoBucket()
                }
            }
            return true
        }
    }

    companion object {
        /**
         * Wall-clock millis of the last completed selection. It stays 0 until a selection runs, so
         * the first throttled call proceeds for any time not greater than the current epoch
         * millis.
         */
        private var lastSelectVideoBucket = 0L

        fun selectVideoBucket(time: Long) {
            // Example: with the last selection at 10,000 ms, time 60,000 and now 50,000, the gap
            // is 40,000, which is less than 60,000, so nothing runs.
            if (System.currentTimeMillis() - lastSelectVideoBucket >= time) {
                selectVideoBucket()
            }
        }

        // Pings every configured bucket three times and stores the fastest region.
        @JvmStatic
        fun selectVideoBucket() {
            // async without a dispatcher inherits the runBlocking event loop on the calling
            // thread, and isReachable blocks, so the probes run one after another. With N buckets
            // the call can block for up to 15·N seconds.
            runBlocking {
                val buckets =
                    Gson().fromJson<ArrayList<AppConfigBean.AvailableBuckets>?>(SPUtil.getString("video_buckets"),
                        object : TypeToken<ArrayList<AppConfigBean.AvailableBuckets>>() {}.type)
                // A missing or empty config returns before lastSelectVideoBucket is updated, so
                // the next throttled call tries again.
                if (buckets.isNullOrEmpty()) {
                    return@runBlocking
                }
                // Repeating the list gives each host three samples. The minimum over all samples
                // picks the single best one, not the best average.
                val bucketRound = buckets + buckets + buckets
                val results = bucketRound.map {
                    async {
                        val start = System.currentTimeMillis()
                        // Any IOException from URL or isReachable, including an unknown host or a
                        // malformed URL, is turned into "unreachable".
                        val reach = try {
                            InetAddress.getByName(URL(it.uploadDomain).host)
                                .isReachable(5000)
                        } catch (e: IOException) {
                            false
                        }
                        // The elapsed time covers the DNS lookup as well as the reachability
                        // check.
                        val delay = System.currentTimeMillis() - start
                        if (!reach) {
                            TestResult(it.uploadRegion, Long.MAX_VALUE)
                        } else {
                            TestResult(it.uploadRegion, delay)
                        }
                    }
                }.awaitAll()

                // Example: if region A has samples of 40, 35 and 50 ms and region B is unreachable
                // every time, A wins at 35 ms. When times are equal, the earlier entry wins.
                val result = results.minByOrNull { it.pingTime }
                if (result != null && result.pingTime < Long.MAX_VALUE) {
                    SPUtil.putString("fastest_video_bucket", result.bucket)
                } else if (buckets.isNotEmpty()) {
                    SPUtil.putString("fastest_video_bucket", buckets.first().uploadRegion)
                }
                lastSelectVideoBucket = System.currentTimeMillis()
            }
        }

        private suspend fun uploadFile(
            url: String,
            file: File,
            md5: String,
            type: String,
            signature: String
        ): String {
            // The request is built and executed on the Default dispatcher. The String that execute
            // returns is the value uploadVideo checks.
            return withContext(Dispatchers.Default) {
                HttpManager.put(url).run {
                    headers("Authorization", signature)
                    headers("Content-Type", type)
                    headers("Content-MD5", md5)
                    file(file)
                    build()
                }.run {
                    execute(object : UploadFileCallback<String>(url) {
                        override fun onSuccess(response: String, vararg obj: Any?) {
                        }

                        // Each failed request sends one analytics event carrying the error
                        // message, or the text null when errorModel is null.
                        override fun onFailure(errorModel: ErrorModel?) {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.putOpt("failure_type", "1")
                                jsonObject.putOpt("file_format_type", "video")
                                jsonObject.putOpt("failure_reason", "${errorModel?.message}")
                            } catch (e: JSONException) {
                                KHLog.printStackTrace(e)
                            }
                            SensorsUtil.report("UcloudCDNCrash", jsonObject)
                        }

                    })
                }
            }
        }

        @JvmStatic
        fun uploadVideo(
            authBean: UploadVideoAuthBean,
            videoFile: File,
            videoMD5: String,
            videoUploadType: String,
            coverImagePathFile: File,
            coverImageMD5: String,
            coverImageUploadType: String,
            listener: HttpCommon.UploadVideoListener?
        ) {
            // The URL is the domain and the save key joined directly, with no separator added.
            val uploadVideoUrl = authBean.videoUploadDomain + authBean.videoSaveKey
            val uploadCoverUrl = authBean.coverImageUploadDomain + authBean.coverImageSaveKey
            // GlobalScope ties this work to no lifecycle. Both uploads start before either is
            // awaited, so they run in parallel.
            GlobalScope.launch(Dispatchers.IO) {
                val videoDeferred = async {
                    uploadFile(
                        uploadVideoUrl,
                        videoFile,
                        videoMD5,
                        videoUploadType,
                        authBean.videoSignature
                    )
                }
                val coverImageDeferred = async {
                    uploadFile(
                        uploadCoverUrl,
                        coverImagePathFile,
                        coverImageMD5,
                        coverImageUploadType,
                        authBean.coverImageSignature
                    )
                }
                // Awaiting the video first only orders the waits. The callback fires after both
                // uploads have finished.
                val videoResult = videoDeferred.await()
                val coverImageResult = coverImageDeferred.await()
                withContext(Dispatchers.Main) {
                    // Success needs a non-empty result from both uploads; otherwise the listener
                    // gets one failure message. A null listener skips the callback entirely.
                    if (!TextUtils.isEmpty(videoResult) && !TextUtils.isEmpty(coverImageResult)) {
                        listener?.onSuccess(
                            authBean.videoBucket,
                            authBean.videoSaveKey,
                            authBean.coverImageBucket,
                            authBean.coverImageSaveKey
                        )
                    } else {
                        listener?.onFailure("文件上传失败")
                    }
                }
            }
        }
    }

}
