/*
 * Publishes a user post, choosing a route by activitiesType: "1" sends text right away, "2"/"3"
 * upload photos first, and "4"/"5" upload one video first, before all of them meet in
 * postActivities. A single publishing flag on this singleton is set when a request starts and
 * cleared on every success or failure callback. Each outcome ends by posting a
 * PostActivitiesResultEvent on the default EventBus and recording a CreatePost tracking call. The
 * elapsed time it records is measured from the moment requestPostActivities started.
 * requestPushActivities is a retry entry point that reuses the same path.
 */
package com.app.tideswing.env

import android.text.TextUtils
import com.app.http.CommonParams
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.BgCreateResult
import com.app.tideswing.model.CommonBean
import com.app.tideswing.model.PhotoBean
import com.app.tideswing.model.PhotoSizeBean
import com.app.tideswing.model.UserFilterHobby
import com.app.tideswing.model.VideoBean
import com.app.tideswing.model.eventbus.PostActivitiesResultEvent
import com.app.tideswing.model.table.TDraftBox
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ThreadUtils
import com.app.tideswing.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * 发帖公共类
 */
object PostActivitiesManager {

    /**
     * Shared by every publish path; only publishStart sets it, and publishEnd is called in each
     * terminal callback, so it reads true only while an upload or post request is in flight.
     */
    private var publishing: Boolean = false

    /**
     * Lets callers check whether a post is in flight; nothing in this object refuses a new request
     * while the flag is true, so a second call simply sets it again.
     */
    fun isPublishing(): Boolean {
        return publishing
    }

    private fun publishStart() {
        publishing = true
    }

    /**
     * Internal rather than private so other code in the module can reset the flag, for example
     * after calling postActivities directly.
     */
    internal fun publishEnd() {
        publishing = false
    }

    /**
     * 发帖接口
     */
    fun requestPostActivities(
        userId: String,
        isBeginner: Boolean,
        homePageTitle: String?,
        activitiesText: String?,
        photos: List<PhotoBean>?,
        videos: List<VideoBean>?,
        activitiesType: String?,
        activitiesState: String?,
        topicPlaceholder: String?,
        timestamp: Long, // 发帖时的毫秒时间
        isRetried: Boolean,
        bgCreateResult: BgCreateResult?,
        hobby: TDraftBox.ComeAcrossFilterHobby?
    ) {
        // Local copies shadow the nullable parameters so that null text or state becomes "" once
        // here, and every later step and the server params get non-null strings.
        var activitiesText = activitiesText
        var activitiesState = activitiesState
        if (null == activitiesText) {
            activitiesText = ""
        }
        if (null == activitiesState) {
            activitiesState = ""
        }
        // Set before the type checks; the flag is cleared in the success or failure callbacks
        // of the upload and post requests, or at once when there is nothing to send.
        publishStart()
        // 耗时开始时间记录
        val startUploadTime = System.currentTimeMillis()
        // Text-only posts skip any upload, so they carry no images and no video into
        // postActivities.
        if ("1" == activitiesType) {
            val params = hashMapOf<String, Any>()
            params["activitiesState"] = activitiesState
            params["activitiesText"] = activitiesText
            // Every route builds sendId from the same userId and timestamp pair, so a retry that
            // passes the original timestamp supplies the same inputs.
            params["sendId"] = StringUtil.createTagByTime(userId, timestamp)
            if (bgCreateResult != null)
                params["bgdImage"] = bgCreateResult.postActivitiesBg

            postActivities(
                params,
                activitiesState,
                isBeginner,
                homePageTitle,
                activitiesText,
                null,
                topicPlaceholder,
                null,
                activitiesType,
                timestamp,
                isRetried,
                startUploadTime,
                bgCreateResult,
                hobby
            )
        } else if (("2" == activitiesType || "3" == activitiesType) && !photos.isNullOrEmpty()) {
            // The photo check has already ruled out null or empty, so the upload is only attempted
            // with at least one photo.
            postImageActivities(
                userId,
                photos,
                activitiesState,
                activitiesText,
                isBeginner,
                homePageTitle,
                topicPlaceholder,
                activitiesType,
                timestamp,
                isRetried,
                startUploadTime, bgCreateResult, hobby
            )
        } else if (("4" == activitiesType || "5" == activitiesType) && !videos.isNullOrEmpty()) {
            // Only the first video in the list is uploaded and posted; any extra entries are
            // ignored.
            postVideoActivities(
                userId,
                videos[0],
                activitiesState,
                activitiesText,
                isBeginner,
                homePageTitle,
                topicPlaceholder,
                activitiesType,
                timestamp,
                isRetried,
                startUploadTime, bgCreateResult, hobby
            )
        } else {
            // Types "2" and "3" with no photos, "4" and "5" with no video, and a type outside "1"
            // to "5" end publishing and post a zero-valued result event without sending a request.
            publishEnd()
            sendPushActivitiesResult(PostActivitiesResultEvent(0, activitiesState, 0, 0, timestamp))
        }
    }

    /**
     * 发送视频的动态
     */
    private fun postVideoActivities(
        userId: String,
        bean: VideoBean,
        activitiesState: String,
        activitiesText: String,
        isBeginner: Boolean,
        homePageTitle: String?,
        topicPlaceholder: String?,
        activitiesType: String?,
        timestamp: Long, // 发帖时的毫秒时间
        isRetried: Boolean,
        startUploadTime: Long,
        bgCreateResult: BgCreateResult?,
        hobby: TDraftBox.ComeAcrossFilterHobby?
    ) {
        // The video file and its cover are uploaded together; onSuccess returns the bucket and
        // save key for each, and these become the post params.
        HttpCommon.requestVideoUploadAuth(bean.localPath, bean.localVideoCover,
            object : HttpCommon.UploadVideoListener {
                override fun onSuccess(
                    videoBucket: String,
                    videoSaveKey: String,
                    coverImageBucket: String,
                    coverImageSaveKey: String
                ) {
                    // Duration, width and height come from the local VideoBean, not from the
                    // upload result.
                    val params = hashMapOf<String, Any>(
                        "bucket" to videoBucket,
                        "videoSavePath" to videoSaveKey,
                        "videoDuration" to bean.duration,
                        "videoWidth" to bean.width,
                        "videoHeight" to bean.height,
                        "coverImageBucket" to coverImageBucket,
                        "coverImagePath" to coverImageSaveKey,
                        "activitiesState" to activitiesState,
                        "activitiesText" to activitiesText,
                        "sendId" to StringUtil.createTagByTime(userId, timestamp)
                    )
                    if (bgCreateResult != null)
                        params["bgdImage"] = bgCreateResult.postActivitiesBg

                    postActivities(
                        params,
                        activitiesState,
                        isBeginner,
                        homePageTitle,
                        activitiesText,
                        null,
                        topicPlaceholder,
                        bean,
                        activitiesType,
                        timestamp,
                        isRetried,
                        startUploadTime,
                        bgCreateResult,
                        hobby
                    )
                }

                // A failed upload never reaches postActivities, so this callback must clear the
                // flag and post the zero-valued event itself, or isPublishing would stay true.
                override fun onFailure(error: String) {
                    publishEnd()
                    sendPushActivitiesResult(
                        PostActivitiesResultEvent(
                            0, activitiesState, 0, 0,
                            timestamp
                        )
                    )
                    ToastUtil.show(error)
                    // The recommend label is inverted: a stored recommendState of "1" is tracked
                    // as "Off", and anything else, including a missing user, is tracked as "On".
                    val recommendText = if ("1" == DBController.queryUser()?.recommendState) {
                        "Off"
                    } else {
                        "On"
                    }
                    // 追踪发帖事件
                    SensorsUtil.trackCreatePost(
                        "CreatePost", isBeginner, homePageTitle, 0,
                        SensorsUtil.getContentType(activitiesText, null, bean),
                        activitiesState, false, error, 0, activitiesText.length,
                        recommendText, topicPlaceholder, -1, isRetried, bean,
                        System.currentTimeMillis() - startUploadTime, -1, bgCreateResult, hobby
                    )
                }
            })
    }

    /**
     * 发送带图的动态
     */
    private fun postImageActivities(
        userId: String,
        photos: List<PhotoBean>,
        activitiesState: String,
        activitiesText: String,
        isBeginner: Boolean,
        homePageTitle: String?,
        topicPlaceholder: String?,
        activitiesType: String?,
        timestamp: Long, // 发帖时的毫秒时间
        isRetried: Boolean,
        startUploadTime: Long,
        bgCreateResult: BgCreateResult?,
        hobby: TDraftBox.ComeAcrossFilterHobby?
    ) {
        // The photo upload answers with result beans that carry the server save keys. Those keys,
        // not the local photos, are what the post sends.
        HttpCommon.requestPhotoUploadAuth(photos, userId, object : HttpCommon.UploadImageListener {
            override fun onSuccess(resultPhotoBeans: List<PhotoBean>) {
                val images = arrayListOf<String>()
                val imageInfos = arrayListOf<PhotoSizeBean>()
                for (bean in resultPhotoBeans) {
                    // A missing save key becomes "" rather than being skipped, so images and
                    // imageInfos stay the same length and in the same order as resultPhotoBeans.
                    // Three photos with the second one unkeyed give ["k1", "", "k3"].
                    images.add(if (TextUtils.isEmpty(bean.saveKey)) "" else bean.saveKey)
                    val photoSizeBean = PhotoSizeBean(bean.imgWidth, bean.imgHeight)
                    imageInfos.add(photoSizeBean)
                }

                val params = hashMapOf<String, Any>(
                    "activitiesState" to activitiesState,
                    "activitiesText" to activitiesText,
                    "activitiesImages" to images,
                    "activitiesImageInfo" to imageInfos,
                    "sendId" to StringUtil.createTagByTime(userId, timestamp)
                )
                if (bgCreateResult != null)
                    params["bgdImage"] = bgCreateResult.postActivitiesBg

                postActivities(
                    params,
                    activitiesState,
                    isBeginner,
                    homePageTitle,
                    activitiesText,
                    images,
                    topicPlaceholder,
                    null,
                    activitiesType,
                    timestamp,
                    isRetried,
                    startUploadTime,
                    bgCreateResult,
                    hobby
                )
            }

            // The failure callback gets the photo beans back, so the tracked image count is
            // photoBeans.size, while the event still reports zeros.
            override fun onFailure(error: String, photoBeans: List<PhotoBean>) {
                publishEnd()
                sendPushActivitiesResult(
                    PostActivitiesResultEvent(
                        0, activitiesState, 0, 0,
                        timestamp
                    )
                )
                ToastUtil.show(error)
                val recommendText = if ("1" == DBController.queryUser()?.recommendState) {
                    "Off"
                } else {
                    "On"
                }

                // 追踪发帖事件
                val imageUrls = arrayListOf<String>()
                // Builds the same key list the success path would have sent, so getContentType
                // sees the photo post's shape even though nothing was posted.
                for (photoBean in photoBeans) {
                    imageUrls.add(if (TextUtils.isEmpty(photoBean.saveKey)) "" else photoBean.saveKey)
                }

                // On failure the tracking call fills the post id with 0 and both the repeat count
                // and the post count with -1, since the server returned neither.
                SensorsUtil.trackCreatePost(
                    "CreatePost", isBeginner, homePageTitle, photoBeans.size,
                    SensorsUtil.getContentType(activitiesText, imageUrls, null), activitiesState,
                    false, error, 0, activitiesText.length, recommendText,
                    topicPlaceholder, -1, isRetried, null, System.currentTimeMillis() - startUploadTime, -1
                    , bgCreateResult, hobby
                )
            }
        })
    }

    /**
     * 最终调用发帖api
     */
    internal fun postActivities(
        params: HashMap<String, Any>,
        activitiesState: String,
        isBeginner: Boolean,
        homePageTitle: String?,
        activitiesText: String,
        images: List<String>?,
        topicPlaceholder: String?,
        video: VideoBean?,
        activitiesType: String?,
        timestamp: Long, // 发帖时的毫秒时间
        isRetried: Boolean,
        startUploadTime: Long,
        bgCreateResult: BgCreateResult?,
        hobby: TDraftBox.ComeAcrossFilterHobby?
    ) {

        // The hobby filter is added here and not in the callers, so all three routes carry it
        // whenever it is non-null.
        if (hobby != null) {
            params["filterHobby"] = UserFilterHobby(hobby)
        }
        // The request is tagged with this singleton object, and its params map already holds
        // sendId, the state, the text and any media fields.
        val builder: CommonParams.Builder = HttpManager.postString(Apis.POST_USER_ACTIVITIES)
        builder.tag(this)
        builder.params(params)
        builder.build()
            .enqueue(object : StringCallback<BaseModel<CommonBean>>() {
                // publishEnd runs first, so the flag is cleared even when the server result is
                // null.
                override fun onSuccess(model: BaseModel<CommonBean>?, vararg obj: Any) {
                    publishEnd()
                    // With a null result, no tracking call is made and no result event is posted,
                    // yet the guide counter and the local post count below are still updated.
                    val bean = model?.result
                    if (bean != null) {
                        val postCount = bean.postCount
                        SPUtil.putInt("post_activities_count", postCount)
                        // Here the recommend label comes from the server's integer recommendState:
                        // 1 gives "Off", and any other value gives "On".
                        val recommendText = if (1 == bean.recommendState) {
                            "Off"
                        } else {
                            "On"
                        }

                        // 追踪发帖事件
                        SensorsUtil.trackCreatePost(
                            "CreatePost", isBeginner, homePageTitle, images?.size ?: 0,
                            SensorsUtil.getContentType(activitiesText, images, video),
                            activitiesState, true, "", bean.activitiesId,
                            activitiesText.length, recommendText,
                            topicPlaceholder, bean.repeatCount, isRetried,
                            video, System.currentTimeMillis() - startUploadTime, postCount,
                            bgCreateResult, hobby
                        )
                        // Only this path fills the event with the real activity id, recommend
                        // state, repeat count and code; every other outcome posts zeros.
                        sendPushActivitiesResult(
                            PostActivitiesResultEvent(
                                bean.activitiesId, activitiesState,
                                bean.recommendState, bean.repeatCount, timestamp, bean.code
                            )
                        )
                    }

                    // Counts successful posts for the guide hint and caps it at 3: stored values
                    // 0, 1 and 2 become 1, 2 and 3, and once it reaches 3 it stays there.
                    val count = SPUtil.getInt("sp_send_new_activities_count")
                    //引导提示，次数少于等于3次
                    if (count < 3) {
                        SPUtil.putInt("sp_send_new_activities_count", count + 1)
                    }

                    //发帖成功，更新本地缓存的个人帖子数
                    if ("0" == activitiesState) {
                        // Runs only for activitiesState "0", on a cached thread pool so that the
                        // stored feed bean is read and saved off the callback thread; if no bean
                        // is stored, nothing happens.
                        ThreadUtils.getCachedPool().execute {
                            val localEncounterFeedBean =
                                EncounterFeedManager.getLocalEncounterFeedBean()
                                    ?: return@execute

                            // Increments the stored user's post count by one and saves it back. A
                            // bean with no userState is left untouched.
                            localEncounterFeedBean.userState?.let { userState ->
                                val postCount = userState.postCount + 1
                                userState.postCount = postCount

                                EncounterFeedManager.saveLocalEncounterFeedBean(localEncounterFeedBean)

                                // The feed list is cleared only on the exact step that reaches 3
                                // (for example 2 to 3), not on any later post.
                                if (postCount == 3) {
                                    //达到3帖，清空缓存
                                    EncounterFeedManager.clearEncounterFeedList()
                                }
                            }
                        }
                    }
                }

                // A failed post request ends publishing and posts the zero-valued event before
                // showing the server message.
                override fun onFailure(errorModel: ErrorModel) {
                    publishEnd()
                    sendPushActivitiesResult(
                        PostActivitiesResultEvent(
                            0, activitiesState, 0,
                            0, timestamp
                        )
                    )
                    ToastUtil.show(errorModel.message)
                    // Uses the same inverted label rule as the upload failures, read from the
                    // stored user.
                    val recommendText = if ("1" == DBController.queryUser()?.recommendState) {
                        "Off"
                    } else {
                        "On"
                    }

                    // 追踪发帖事件
                    SensorsUtil.trackCreatePost(
                        "CreatePost", isBeginner, homePageTitle, images?.size ?: 0,
                        SensorsUtil.getContentType(activitiesText, images, video),
                        activitiesState, false, errorModel.message, 0,
                        activitiesText.length, recommendText, topicPlaceholder, -1, isRetried,
                        video, System.currentTimeMillis() - startUploadTime, -1,
                        bgCreateResult, hobby
                    )
                }
            })
    }

    /**
     * 发送帖子至服务器
     */
    fun requestPushActivities(
        userId: String, isBeginner: Boolean, homePageTitle: String?,
        activitiesText: String?, photos: List<PhotoBean>?, videos: List<VideoBean>?,
        activitiesType: String?, activitiesState: String?,
        timestamp: Long, bgCreateResult: BgCreateResult?, hobby: TDraftBox.ComeAcrossFilterHobby?
    ) {
        // A retry entry point: it passes a null topicPlaceholder and marks the attempt with
        // isRetried = true. If the caller supplies the original timestamp, the sendId inputs match
        // the first try.
        requestPostActivities(
            userId, isBeginner, homePageTitle, activitiesText, photos, videos, activitiesType,
            activitiesState, null, timestamp, true, bgCreateResult, hobby
        )
    }

    //    =================================================================================================
    //                                                 EventBus通知
    //    =================================================================================================
    /**
     * 通知结果
     */
    fun sendPushActivitiesResult(event: PostActivitiesResultEvent) {
        // Every result, whether success, failure or nothing to send, goes through this single post
        // to the default EventBus, so subscribers of PostActivitiesResultEvent see one event per
        // finished attempt, except a success with a null result.
        EventBus.getDefault().post(event)
    }
}
