/*
 * Bridges a callback-based request to a coroutine by suspending until the request reports failure
 * or success.
 */
@file:JvmName("ActivitiesRepositoryKt")

package com.app.tideswing.repository

import com.app.http.RealRequest
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.model.ActivitiesDetailBean
import com.app.tideswing.repository.basecoroutine.RequestResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun sendRequest(request: RealRequest): RequestResult<ActivitiesDetailBean> {
    // Exactly one callback must fire, and only once, because a second resume of the same
    // continuation throws.
    return suspendCoroutine { c ->
        val data = RequestResult<ActivitiesDetailBean>()
        request.enqueue(object : StringCallback<BaseModel<ActivitiesDetailBean>>() {
            override fun onFailure(errorModel: ErrorModel) {
                // On failure only error is set and data is left unset. On success only data is
                // set, from result.result.
                data.error = errorModel
                c.resume(data)
            }

            override fun onSuccess(result: BaseModel<ActivitiesDetailBean>, vararg obj: Any) {
                data.data = result.result
                c.resume(data)
            }
        })
    }
}
