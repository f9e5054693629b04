/*
 * Wraps the activity and AI background endpoints in HttpManager requests. Activity details come
 * back either through a suspend call or through a callback that runs that call in a main-thread
 * scope. The AI background calls create an image, poll its state by id, cancel it or report it as
 * received, and list styles, each handing its parsed BaseModel to the caller's StringCallback.
 */
package com.app.tideswing.repository

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.ActivitiesBdgStyleBean
import com.app.tideswing.model.ActivitiesDetailBean
import com.app.tideswing.model.CancelCreateAiBgBean
import com.app.tideswing.model.CreateAiBdgBean
import com.app.tideswing.model.PostAIBgdReceivedBean
import com.app.tideswing.repository.basecoroutine.RequestResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

object ActivitiesRepository {
    /**
     * 根据id获取活动详情
     * @param activitiesId 活动id
     * @return [ActivitiesDetailBean]
     */
    suspend fun getActivitiesById(
        activitiesId: Int
    ): RequestResult<ActivitiesDetailBean> {
        val request = HttpManager.get(Apis.GET_ACTIVITIES_DETAIL)
                .params("activitiesId", activitiesId.toString())
                .build()
        // Failures are returned inside the RequestResult through its error field.
        return sendRequest(request)
    }

    fun getActivityById(
        activitiesId: Int,
        callBack: (result: RequestResult<ActivitiesDetailBean>) -> Unit
    ){
        // MainScope runs on the main dispatcher, so the callback is invoked on the main thread
        // once the request completes. The returned Deferred is not kept.
        MainScope().async {
            callBack(getActivitiesById(activitiesId))
        }
    }

    /**
     * 创建背景图
     */
    fun createAiBgd(
        text: String,
        styleId: Long,
        callback: StringCallback<BaseModel<CreateAiBdgBean>>
    ) {
        HttpManager.postString(Apis.POST_CREATE_AI_BGD)
            .params("text", text)
            .params("styleId", styleId)
            .build().enqueue(callback)
    }

    /**
     * 获取AI背景图生成状态
     */
    fun getAiBgdState(id: Long, callback: StringCallback<BaseModel<CreateAiBdgBean>>) {
        // The id is appended directly to the path constant rather than sent as a parameter.
        HttpManager.get(Apis.GET_AI_BDG_STATE + id)
            .build().enqueue(callback)
    }

    /**
     * 取消生成AI背景图
     */
    fun cancelCreateAiBgd(
        bgImageId: Long,
        styleId: Long,
        callback: StringCallback<BaseModel<CancelCreateAiBgBean>>
    ) {
        // Uses the same parameters as postAiBgdReceived with the state fixed at -2, but sends them
        // to the cancel endpoint.
        HttpManager.patch(Apis.PATCH_CREATE_BGD_CANCEL)
            .params("bgdImageId", bgImageId)
            .params("styleId", styleId)
            .params("state", -2)
            .build().enqueue(callback)
    }

    /**
     * 上报AI背景图接收状态
     */
    fun postAiBgdReceived(
        bgImageId: Long,
        styleId: Long,
        state: Int,   //-2:取消
        callback: StringCallback<BaseModel<PostAIBgdReceivedBean>>
    ) {
        // The state is passed through as given.
        val request = HttpManager.patch(Apis.PATCH_POST_AI_BGD_RECEIVED)
            .params("bgdImageId", bgImageId)
            .params("styleId", styleId)
            .params("state", state)
            .build()

        request.enqueue(callback)
    }

    /**
     * 获取Bgd style list
     */
    fun getBdgStyleList(callback: StringCallback<BaseModel<ActivitiesBdgStyleBean>>) {
        HttpManager.get(Apis.GET_BGD_STYLE_LIST)
            .build().enqueue(callback)
    }
}
