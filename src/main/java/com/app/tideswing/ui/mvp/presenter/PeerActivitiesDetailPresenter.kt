/*
 * Presenter for a peer's activity detail screen: it sends HTTP requests through HttpManager and
 * passes the parsed results to the contract's view. Most requests are tagged with the view, and
 * their callbacks drop the result when the view is gone. Error 5002 makes the view show the
 * deleted state, and the cached activity row is then set to state "-1" on a background pool. One
 * method runs the detail and light-user requests side by side on Dispatchers.IO, then creates or
 * updates the login user's MessageReferenceActivity record. The remaining calls light up an
 * activity, which may send a chat message, and report read time or a come-across read, the latter
 * also tracked through SensorsUtil.
 */
package com.app.tideswing.ui.mvp.presenter

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.utils.HttpHandler
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.ActivitiesDetailBean
import com.app.tideswing.model.ActivitiesDetailLightBean
import com.app.tideswing.model.LightUpBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.ui.mvp.contract.PeerActivitiesDetailContract
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ThreadUtils
import com.app.tideswing.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PeerActivitiesDetailPresenter : PeerActivitiesDetailContract.Presenter() {

    /**
     * Fetches the detail asynchronously; a null id returns at once without any request.
     */
    override fun requestActivitiesDetail(activitiesId: Int?) {
        activitiesId ?: return
        val builder = HttpManager.get(Apis.GET_ACTIVITIES_DETAIL)
        builder.tag(view)
        builder.params("activitiesId", activitiesId)
        builder.build().enqueue(object : StringCallback<BaseModel<ActivitiesDetailBean>>() {
            override fun onSuccess(model: BaseModel<ActivitiesDetailBean>?, vararg obj: Any?) {
                // A null model, a missing result or a detached view ends the call silently, so the
                // view only ever gets a non-null bean.
                if (model != null && view != null) {
                    val data = model.result
                    if (data != null) {
                        view?.sendDetailSuccess(data)
                    }
                }
            }

            override fun onFailure(errorModel: ErrorModel) {
                // Any other error is only toasted; nothing in the local database changes.
                if (errorModel.error != 5002) {// 5002:这条动态已被删除
                    ToastUtil.show(errorModel.message)
                } else {
                    view?.sendShowDeleteActivities()
                    // The database lookup and update run on the cached thread pool, not in the
                    // callback, and only touch a row that already exists for this id.
                    ThreadUtils.getCachedPool().execute {
                        val activities = DBController.queryCommentActivities(activitiesId)
                        if (activities != null) {
                            activities.activitiesState = "-1"
                            DBController.updateData(activities)
                        }
                    }
                }
            }
        })
    }

    /**
     * Same detail request as above, but run together with the light-user-info request, followed by
     * syncing the local reference record; the whole flow is tied to the view's lifecycleScope.
     */
    fun requestActivitiesDetailAndLightUserInfo(activitiesId: Int?, loginUserID: String?) {
        activitiesId ?: return
        // The view is read once; if it is null, no coroutine is started and neither request is
        // sent.
        val host = view
        host?.lifecycleScope?.launch(Dispatchers.IO) {
            // Both async blocks start before either is awaited, so the two requests run
            // concurrently, each calling the blocking execute rather than enqueue.
            val detailDeferred = async {
                val builder = HttpManager.get(Apis.GET_ACTIVITIES_DETAIL)
                builder.tag(view)
                builder.params("activitiesId", activitiesId)
                builder.build().execute(object : StringCallback<BaseModel<ActivitiesDetailBean>>(){
                    override fun onSuccess(model: BaseModel<ActivitiesDetailBean>?, vararg obj: Any?) {
                        if (model != null && view != null) {
                            val data = model.result
                            if (data != null) {
                                // The callback runs inside the IO coroutine, so the view call is
                                // handed to HttpHandler.post instead of being made here.
                                HttpHandler.post { view?.sendDetailSuccess(data) }
                            }
                        }
                    }

                    override fun onFailure(errorModel: ErrorModel) {
                        if (errorModel.error != 5002) {// 5002:这条动态已被删除
                            // Toasts and view calls in this failure branch go through
                            // HttpHandler.post as well, because the failure arrives on the same IO
                            // coroutine.
                            HttpHandler.post { ToastUtil.show(errorModel.message) }
                        } else {
                            HttpHandler.post { view?.sendShowDeleteActivities() }
                            ThreadUtils.getCachedPool().execute {
                                val activities = DBController.queryCommentActivities(activitiesId)
                                if (activities != null) {
                                    activities.activitiesState = "-1"
                                    DBController.updateData(activities)
                                }
                            }
                        }
                    }
                })
            }

            // Fetches the light-count info for the same activity; its failure handling repeats the
            // detail request's, so a 5002 can trigger the deleted notice and the "-1" update
            // twice.
            val lightDeferred = async {
                val builder = HttpManager.get(Apis.GET_ACTIVITIES_DETAIL_LIGHT_USER_INFO)
                builder.tag(view)
                builder.params("activitiesId", activitiesId)
                builder.build().execute(object : StringCallback<BaseModel<ActivitiesDetailLightBean>>(){
                    override fun onSuccess(model: BaseModel<ActivitiesDetailLightBean>?, vararg obj: Any?) {
                        if (model != null && view != null) {
                            val data = model.result
                            if (data != null) {
                                HttpHandler.post { view?.sendLightUserInfoSuccess(data) }
                            }
                        }
                    }

                    override fun onFailure(errorModel: ErrorModel) {
                        if (errorModel.error != 5002) {// 5002:这条动态已被删除
                            HttpHandler.post { ToastUtil.show(errorModel.message) }
                        } else {
                            HttpHandler.post { view?.sendShowDeleteActivities() }
                            ThreadUtils.getCachedPool().execute {
                                val activities = DBController.queryCommentActivities(activitiesId)
                                if (activities != null) {
                                    activities.activitiesState = "-1"
                                    DBController.updateData(activities)
                                }
                            }
                        }
                    }
                })
            }

            // The record sync below waits for both results; if either await yields null, nothing
            // is written.
            val detail = detailDeferred.await() // 等待异步结果
            val lightUserInfo = lightDeferred.await() // 等待异步结果
            if (detail != null && lightUserInfo != null) {
                // Without a login user id there is no key for the reference record, so the sync is
                // skipped.
                if (!loginUserID.isNullOrEmpty()) {
                    // If a record for this user and activity already exists, only its toUserLight
                    // is refreshed from the light response.
                    val activity = DBController.getReferenceActivity(loginUserID, activitiesId)
                    if (activity != null) {
                        activity.toUserLight = lightUserInfo.result.lightNumber
                        DBController.updateData(activity)
                    } else {
                        // Otherwise a new record is built from the detail response and stamped
                        // with the light count.
                        val result = detail.result
                        MessageReferenceActivity().let {
                            it.loginUserId = loginUserID
                            it.activitiesId = result.activitiesId
                            it.activityTag = HandleChatMessage.createActivityTag(loginUserID, result.activitiesId)
                            it.createTime = result.createTime
                            it.activitiesType = result.activitiesType
                            // With no background image the id falls back to -1, and bgdImage
                            // itself stays null.
                            it.bgdImageId = result.bgdImage?.bgdImageId ?: -1
                            it.bgdImage = result.bgdImage
                            it.activitiesText = result.activitiesText
                            it.activitiesImages = result.activitiesImages
                            it.activitiesImageInfo = result.activitiesImageInfo
                            it.video = result.video
                            // A null userId is stored as an empty string.
                            it.activitiesUser = result.userId ?: ""
                            it.nickname = result.nickname
                            it.avatarName = result.avatarName
                            it.toUserLight = lightUserInfo.result.lightNumber
                            DBController.insertData(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lights up an activity for the peer; activitiesId, lightActivities and the view must all be
     * non-null, or the method returns before building the request.
     */
    fun requestLightUpActivities(
        loginUserID: String, peerUserID: String, activitiesId: Int?, lightActivities: Int?, pageName: String?,
        pageType: Int, lightUpState: Int, referenceActivity: MessageReferenceActivity?, userMatchType: String?
    ) {
        activitiesId ?: return
        lightActivities ?: return
        view ?: return
        // The view turns the page type and name into the "source" value sent with the request.
        val source = view?.pageTypeToName(pageType, pageName)
        // pollChatInfo is true only when the database holds no non-temporary chat between the two
        // users.
        val pollChatInfo = DBController.getUnTempChatByPeerUserID(loginUserID, peerUserID) == null
        val builder = HttpManager.postString(Apis.LIGHT_UP_ACTIVITIES)
        builder.tag(view)
        builder.params("activitiesId", activitiesId)
        // A fresh send-message id goes with every light-up request.
        builder.params("sendId", SendManager.createSendMsgId())
        builder.params("lightActivities", lightActivities)
        builder.params("source", source)
        builder.params("pollChatInfo", pollChatInfo)
        builder.params("userMatchType", userMatchType ?: "")
        builder.build().enqueue(object : StringCallback<BaseModel<LightUpBean>>() {
            override fun onSuccess(response: BaseModel<LightUpBean>, vararg obj: Any?) {
                val data = response.result
                if (view == null) { // view对象为空，不继续进行后续操作
                    return
                }
                // A chat message is sent only when the light is not a repeat and the response
                // carries a message; the reference record's toUserLight is updated first, so the
                // message is built with the new count.
                if (!data.isLightedRepeated) {
                    if (data.message != null) {
                        referenceActivity?.toUserLight = data.toUserLight
                        SendManager.createLightMessage(loginUserID, peerUserID, data, referenceActivity)
                    }
                }
                // The view is told of success in every case, including repeats, with an empty
                // message string.
                view?.sendLightUpActivitiesSuccess(data, "", lightUpState)
            }

            override fun onFailure(errorModel: ErrorModel) {
                if (view == null) { // view对象为空，不继续进行后续操作
                    return
                }
                // sendLightUpActivitiesFailure is always called first, and one of the three
                // branches below then follows.
                view?.sendLightUpActivitiesFailure()
                if (errorModel.error == 4006 || errorModel.error == 5002) {
                    // 5002 -> 这条动态已被删除
                    if (errorModel.error == 5002) {
                        view?.sendShowDeleteActivities()
                    } else {
                        // Error 4006 reuses the success callback with null data and the server
                        // message, so the view handles that case as a non-fatal result.
                        view?.sendLightUpActivitiesSuccess(null, errorModel.message, lightUpState)
                    }
                } else {
                    // Any error other than 4006 and 5002 is only toasted.
                    ToastUtil.show(errorModel.message)
                }
            }
        })
    }

    /**
     * Reports one reading period for the activity; the request carries no view tag and both
     * callbacks ignore the outcome.
     */
    fun requestPushCaReadTime(activitiesId: Int, startReadingTime: Long, endReadingTime: Long) {
        val builder = HttpManager.postString(Apis.CA_READING_TIME)
        builder.params("activitiesId", activitiesId)
        builder.params("startReadingTime", startReadingTime)
        builder.params("endReadingTime", endReadingTime)
        builder.build().enqueue(object : StringCallback<Any>() {
            override fun onSuccess(response: Any, vararg obj: Any?) {

            }

            override fun onFailure(errorModel: ErrorModel) {

            }
        })
    }

    /**
     * Marks a come-across match as read on the server; only the two ids are sent, and the other
     * parameters serve only the SensorsUtil tracking event.
     */
    fun requestReadComeAcross(
        activitiesId: Int, matchActivitiesId: Int, source: String?, matchModel: String?, activitiesPhotoNum: Int,
        countPushPost: Int, comeAcrossActivitiesType: String?, contentType: String, isFilter: Boolean
    ) {
        // Example: source "activities_text_less" or "activities_text_more" is tracked as
        // "first_comeacross_feedback"; any other value, null included, is passed on unchanged.
        val fixSource = if (source == "activities_text_less" || source == "activities_text_more") {
            "first_comeacross_feedback"
        } else source
        val builder = HttpManager.put(Apis.PUT_COME_ACROSS_READ)
        builder.tag(view)
        builder.params("activitiesId", activitiesId)
        builder.params("matchActivitiesId", matchActivitiesId)
        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(response: BaseModel<String>, vararg obj: Any?) {
                // Unlike the failure path, success also notifies the view before tracking.
                view?.sendReadSuccess(2)
                SensorsUtil.trackComeAcrossRead(
                    "ReadComeacrossPost", matchActivitiesId, activitiesId, fixSource, matchModel,
                    activitiesPhotoNum, contentType, true, "", countPushPost,
                    SensorsUtil.getActivitiesContentType(comeAcrossActivitiesType), isFilter
                )
            }

            override fun onFailure(errorModel: ErrorModel) {
                // Failure is tracked with the same fields plus false and the server's error
                // message; the view is not notified.
                SensorsUtil.trackComeAcrossRead(
                    "ReadComeacrossPost", matchActivitiesId, activitiesId, fixSource, matchModel,
                    activitiesPhotoNum, contentType, false, errorModel.message, countPushPost,
                    SensorsUtil.getActivitiesContentType(comeAcrossActivitiesType), isFilter
                )
            }
        })
    }
}
