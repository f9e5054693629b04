/*
 * Loads a peer's story details and prepares them for display, sends light-up requests, and records
 * analytics events for light-ups and story reads. requestStoryDetail fetches the list over HTTP. A
 * background task then attaches light data, comment tags and the latest chat record to each
 * activity before the result reaches the view on the UI thread. getAChatRecordOnIoThread and
 * getAChatRecord share the chat lookup, and they call the view back only when asked.
 * onLightUpActivitiesClick posts the light-up, creates the local light message on a fresh success,
 * and reports the outcome through trackLightUp.
 */
package com.app.tideswing.ui.mvp.presenter

import android.os.Looper
import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.env.WsReceiveMsgManager
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.ActivitiesDetailLightBean
import com.app.tideswing.model.BgdImageBean
import com.app.tideswing.model.CommentBean
import com.app.tideswing.model.LightUpBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.mvp.contract.StoryContract
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ThreadUtils
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask

class StoryPresenter : StoryContract.Presenter() {

    override fun requestStoryDetail(activitiesIdJson: String, peerUserID: String) {
        view?.showLoading()
        val builder = HttpManager.get(Apis.GET_ACTIVITIES_LIST)
        builder.params("activitiesIdList", activitiesIdJson)
        builder.params("peerUserId", peerUserID)
        builder.tag(view)
        builder.build().enqueue(object : StringCallback<BaseModel<StoryDetail2ItemBean>>() {
            override fun onSuccess(model: BaseModel<StoryDetail2ItemBean>?, vararg obj: Any) {
                view?.dismissLoading()
                // A null result dismisses the loading state but never calls the view back, so the
                // view receives nothing.
                if (model?.result != null) {
                    // 将 storyDetailBean 放到工作队列处理 开始
                    val activitiesListInfoLength = model.result?.activitiesListInfo?.size ?: 0
                    // Only a non-empty list goes through the background task; an empty or null
                    // list is passed to the view unchanged right away.
                    if (activitiesListInfoLength > 0) {
                        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<StoryDetail2ItemBean, StoryDetail2ItemBean>(model.result) {
                            override fun doInIOThread(storyDetail2ItemBean: StoryDetail2ItemBean): StoryDetail2ItemBean {
                                // Light entries are keyed by activitiesAuthorId and looked up with
                                // each activity's id as a string; when two entries share a key,
                                // the later one wins.
                                val hashMap = HashMap<String, ActivitiesDetailLightBean>()
                                model.result?.lightListInfo?.forEach {
                                    hashMap[it.activitiesAuthorId] = it
                                }
                                storyDetail2ItemBean.activitiesListInfo.forEach {
                                    if (hashMap.containsKey(it.id.toString())) {
                                        it.lightBean = hashMap[it.id.toString()]
                                        // isLight is only ever set to true here and never cleared,
                                        // so an entry with lightNumber 0 keeps whatever value it
                                        // already had.
                                        if (it.lightBean != null && it.lightBean!!.lightNumber > 0) {
                                            it.isLight.set(true)
                                        }
                                    }
                                }
                                // Each tag combines the logged-in user's id with the server tag,
                                // so the same activity gets a different md5CommentTag for each
                                // user. Tags must be set before getAChatRecord runs, because it
                                // skips items with an empty tag.
                                val myUserId = SPUtil.getString("sp_user_id")
                                storyDetail2ItemBean.activitiesListInfo?.forEach {
                                    //根据客户端生成的规则生成md5值，作为tag值
                                    it.md5CommentTag = StringUtil.md5CommentTag(myUserId, it.activitiesCommentTag)
                                }
                                //查询聊天记录
                                getAChatRecord(storyDetail2ItemBean, peerUserID, false)
                                // getAChatRecord was called above with isCallBack false, so the
                                // view is notified only once, through doInUIThread.
                                return storyDetail2ItemBean
                            }

                            // Runs after doInIOThread with the same bean, now changed in place.
                            override fun doInUIThread(storyDetail2ItemBean: StoryDetail2ItemBean) {
                                view?.sendStoryDetailSuccess(storyDetail2ItemBean)
                            }

                        })
                    } else {
                        view?.sendStoryDetailSuccess(model.result)
                    }
                    // 将 storyDetailBean 放到工作队列处理 结束
                }
            }

            // Failures only dismiss loading and show the server message; the view gets no failure
            // callback.
            override fun onFailure(errorModel: ErrorModel) {
                view?.dismissLoading()
                ToastUtil.show(errorModel.message)
            }
        })

    }

    override fun onLightUpActivitiesClick(
        loginUserID: String,
        peerUserId: String,
        isFriend: Boolean,
        lightType: Int,
        lightActivities: Int,
        storyActivitiesDetailBean: StoryDetail2ItemBean.StoryActivitiesDetailBean?,
        source: String,
        referenceActivity: MessageReferenceActivity?,
                                filterHobby : Int?
                         ) {
        // With no stored non-temporary chat for this peer, the light-up counts as a new match, and
        // pollChatInfo is sent as true.
        val currentChatUser = DBController.getUnTempChatByPeerUserID(loginUserID, peerUserId)
        val isNewMatch = currentChatUser == null
        val builder = HttpManager.postString(Apis.LIGHT_UP_ACTIVITIES)
        builder.tag(view)
        // activitiesId is always sent as "0"; the activity is identified only by lightActivities,
        // which trackLightUp also reports as post_id.
        builder.params("activitiesId", "0")
        builder.params("lightActivities", lightActivities)
        // A new send id is created for every request.
        builder.params("sendId", SendManager.createSendMsgId())
        builder.params("source", source)
        builder.params("pollChatInfo", isNewMatch)

        builder.build().enqueue(object : StringCallback<BaseModel<LightUpBean?>>() {
            override fun onSuccess(model: BaseModel<LightUpBean?>?, vararg obj: Any?) {
                val lightUpResult = model?.result

                // When the view is gone the callback returns early, so no local message is created
                // and no tracking event is sent.
                if (view == null) {
                    return
                }
                // A light message is created locally only for a non-null result that is not a
                // repeat and carries a message. referenceActivity is updated first, so the object
                // passed to createLightMessage already holds the new toUserLight.
                if (lightUpResult != null && !lightUpResult.isLightedRepeated && lightUpResult.message != null) {
                    referenceActivity?.toUserLight = lightUpResult.toUserLight

                    SendManager.createLightMessage(
                        loginUserID,
                        peerUserId,
                        lightUpResult,
                        referenceActivity)
                }
                // The view is called even when the result is null or a repeat.
                view?.sendLightUpActivitiesSuccess(lightUpResult, storyActivitiesDetailBean)

                // Tracking needs the activity bean; without it no event is sent, on success or on
                // failure.
                storyActivitiesDetailBean?.let {
                    trackLightUp(
                        lightActivities,
                        isFriendList = isFriend,
                        lightType,
                        it.activitiesType,
                        it.createTime,
                        it.bgdImage,
                        opponentUserId = peerUserId,
                        isSuccess = true,
                        failReason = "",
                        storyActivitiesDetailBean?.activitiesImages?.size ?: 0,
                        source,
                        filterHobby
                    )
                }
            }

            override fun onFailure(errorModel: ErrorModel) {

                if (view == null) {
                    return
                }

                view?.sendLightUpActivitiesFailure(errorModel, storyActivitiesDetailBean)
                storyActivitiesDetailBean?.let {
                    // On failure the opponent id comes from the activity's userId, or an empty
                    // string, rather than from peerUserId as on success.
                    trackLightUp(
                        lightActivities,
                        isFriendList = isFriend,
                        lightType,
                        it.activitiesType,
                        it.createTime,
                        it.bgdImage,
                        opponentUserId = it.userId ?: "",
                        isSuccess = false,
                        errorModel.message,
                        storyActivitiesDetailBean?.activitiesImages?.size ?: 0,
                        source,
                        filterHobby
                    )
                }
            }
        })
    }

    /**
     * Builds one LightupPost analytics event from the light-up outcome and sends it at once.
     */
    private fun trackLightUp(postId: Int, isFriendList: Boolean,
                             lightBtnType: Int, post_content_type: String, postCreateTime: String?,
                             bgdImage: BgdImageBean?, opponentUserId: String, isSuccess: Boolean, failReason: String, imageCount: Int, current_page: String,sensor_hobby : Int?){
        val trackBuilder = SensorsUtil.buildTrack("LightupPost")
        // A post id of zero or less is reported as "empty"; for example, lightActivities 0 gives
        // "empty" while 57 gives 57.
        trackBuilder.addParams("post_id", if (postId > 0 ) postId else "empty")
        trackBuilder.addParams("post_create_time", postCreateTime)
        trackBuilder.addParams("opponent_user_id", opponentUserId)
        // The raw user id and its MD5 hash are both sent.
        trackBuilder.addParams("opponent_public_user_id", StringUtil.MD5String(opponentUserId))
        trackBuilder.addParams("opponent_user_relationship", if (isFriendList) "friend" else "stranger")
        trackBuilder.addParams("current_page", current_page)
        trackBuilder.addParams("count_post_photo", imageCount)
        trackBuilder.addParams("post_content_type", SensorsUtil.getActivitiesContentType(post_content_type))
        trackBuilder.addParams("is_contain_bgd_image", !bgdImage?.image.isNullOrEmpty())
        // 1 is the tool bar button, anything else the floating button
        trackBuilder.addParams("lightup_btn_type", if (lightBtnType == 1) "tool bar lightup btn" else "floating lightup btn" )
        trackBuilder.addParams("is_succeed",isSuccess)
        trackBuilder.addParams("failure_reason",failReason)
        // This method always reports false here.
        trackBuilder.addParams("is_light_each_other_up",false)
        // is_filter_active is sent only when a hobby filter value is given: 0 gives false, and any
        // other value, such as 3, gives true.
        if (sensor_hobby != null) {
            trackBuilder.addParams("is_filter_active", (sensor_hobby.toInt() != 0))
        }
        trackBuilder.track()
    }

    /**
     * IO线程调用，查询聊天记录
     *
     * @param isCallBack true，回调
     */
    override fun getAChatRecordOnIoThread(storyDetail2ItemBean: StoryDetail2ItemBean?, peerUserId:String?, isCallBack:Boolean) {
        // Calls made on the main thread are moved to the cached pool, so the lookup never runs
        // there; calls from any other thread run inline and block that thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtils.getCachedPool().execute {
                getAChatRecord(storyDetail2ItemBean, peerUserId, isCallBack)
            }
        } else {
            getAChatRecord(storyDetail2ItemBean, peerUserId, isCallBack)
        }
    }

    /**
     * Changes each activity in place. Items with a positive id and a non-empty md5CommentTag get
     * their commentList replaced with the fetched records, which may be null; all other items keep
     * their existing list.
     */
    fun getAChatRecord(storyDetail2ItemBean: StoryDetail2ItemBean?, peerUserId:String?, isCallBack:Boolean) {
        storyDetail2ItemBean?.let {
            if (storyDetail2ItemBean.activitiesListInfo != null && peerUserId != null) {
                for (itemBean in storyDetail2ItemBean.activitiesListInfo) {
                    //查询聊天记录
                    val activitiesId = itemBean.id
                    val md5CommentTag = itemBean.md5CommentTag
                    var commentBeans: MutableList<CommentBean>? = null
                    if (activitiesId > 0 && !TextUtils.isEmpty(md5CommentTag)) {
                        commentBeans = WsReceiveMsgManager.getCommentOffset(activitiesId, peerUserId, md5CommentTag, 0, 1)
                        // 如果有数据，转换成系统提示消息
                        if (commentBeans != null && commentBeans.size >= 0) {
                            for (commentBean in commentBeans) {
                                // Records with commentType "4" have their text replaced by a
                                // light-up notice naming the story's nickname, or with nothing
                                // after the space when nickname is null.
                                if ("4" == commentBean.commentType) {
                                    commentBean.commentContent = "你点亮了 ${storyDetail2ItemBean.nickname ?: ""}"
                                }
                            }
                        }
                        // 评论列表
                        itemBean.commentList = commentBeans
                    }
                }
            }
        }

        // The callback runs even when the bean was null or nothing matched, and it is always
        // delivered on the main thread, either directly or posted.
        if (isCallBack && view != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view?.sendAChatRecordSuccess(storyDetail2ItemBean)
            } else {
                ThreadUtils.runOnUiThread {
                    view?.sendAChatRecordSuccess(storyDetail2ItemBean)
                }
            }
        }
    }

    /**
     * Reports each story read only once. The database stores the ids already reported, and the id
     * is inserted before the event is sent. Any exception is logged and swallowed, so the caller
     * never sees it.
     */
    fun trackStoryRead(activityId: String, opponentUserId: String) {
        try {
            LogUtil.debug("activityId:$activityId,opponentUserId:$opponentUserId")
            if (DBController.queryStoryTrackId(activityId) == null) {
                DBController.insertStoryTrack(activityId)
                SensorsUtil.track_story_read_post(activityId, opponentUserId)
                LogUtil.debug("$activityId 未上报")
            } else {
                LogUtil.debug("$activityId 已经上报")
            }
        }catch (e: Exception){
            KHLog.printStackTrace(e)
        }
    }
}
