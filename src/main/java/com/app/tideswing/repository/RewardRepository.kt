/*
 * Turns callback-based HttpManager requests into suspend functions, each returning a new
 * RequestResult. Every method builds a request, enqueues a StringCallback, and suspends until that
 * callback fills in either error or data and resumes the coroutine. The methods share no state,
 * since each call creates its own result object. They must be called from a coroutine, and the
 * request's callback must fire exactly once, because suspendCoroutine throws if resumed twice and
 * stays suspended if it is never resumed.
 */
package com.app.tideswing.repository

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.RewardOrderState
import com.app.tideswing.model.RewardPayCount
import com.app.tideswing.model.RewardProductListBean
import com.app.tideswing.model.RewardRecordListBean
import com.app.tideswing.model.SendRewardResult
import com.app.tideswing.repository.result.RequestResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RewardRepository {

    /**
     * Gets the product list with a GET request; on success, data holds the envelope's result field
     * and error is left unset.
     */
    suspend fun getRewardProductList(): RequestResult<RewardProductListBean> =
        suspendCoroutine {
            val result = RequestResult<RewardProductListBean>()
            // Posts 1 to the result's state before the request is enqueued, so the value is set
            // before either callback can run.
            result.state.postValue(1)
            HttpManager.get(Apis.GET_REWARD_PRODUCT_LIST)
                .build()
                .enqueue(object : StringCallback<BaseModel<RewardProductListBean>>() {
                    // On failure only error is set and data stays unset, so callers must check
                    // error before reading data.
                    override fun onFailure(errorModel: ErrorModel) {
                        result.error = errorModel
                        it.resume(result)
                    }

                    override fun onSuccess(
                        response: BaseModel<RewardProductListBean>,
                        vararg obj: Any?
                    ) {
                        result.data = response.result
                        it.resume(result)
                    }
                })
        }

    /**
     * Sends the reward fields as request parameters and suspends until the server's
     * SendRewardResult or an error arrives.
     */
    suspend fun postRewardToApp(
        productId: String,
        amount: Long,
        name: String,
        category: String,
        paymentType: String
    ): RequestResult<SendRewardResult> {
        return suspendCoroutine {
            val result = RequestResult<SendRewardResult>()
            result.state.postValue(1)
            HttpManager.postString(Apis.POST_REWARD_TO_APP)
                .apply {
                    params("productId", productId)
                    params("amount", amount)
                    params("name", name)
                    params("category", category)
                    params("paymentType", paymentType)
                }
                .build()
                .enqueue(object : StringCallback<BaseModel<SendRewardResult>>() {
                    override fun onFailure(errorModel: ErrorModel) {
                        result.error = errorModel
                        it.resume(result)
                    }

                    override fun onSuccess(
                        response: BaseModel<SendRewardResult>,
                        vararg obj: Any?
                    ) {
                        result.data = response.result
                        it.resume(result)
                    }
                })
        }
    }

    /**
     * Gets the reward record list, filling the result the same way as the product list request.
     */
    suspend fun getRewardRecord(): RequestResult<RewardRecordListBean> =
        suspendCoroutine {
            val result = RequestResult<RewardRecordListBean>()
            result.state.postValue(1)
            HttpManager.get(Apis.GET_REWARD_RECORD_LIST)
                .build()
                .enqueue(object : StringCallback<BaseModel<RewardRecordListBean>>() {
                    override fun onFailure(errorModel: ErrorModel) {
                        result.error = errorModel
                        it.resume(result)
                    }

                    override fun onSuccess(
                        response: BaseModel<RewardRecordListBean>,
                        vararg obj: Any?
                    ) {
                        result.data = response.result
                        it.resume(result)
                    }
                })
        }

    /**
     * Checks an order's state with a PATCH request to a path built from the POST_REWARD_TO_APP
     * constant.
     */
    suspend fun checkRewardOrderState(orderId: String): RequestResult<RewardOrderState> =
        suspendCoroutine {
            val result = RequestResult<RewardOrderState>()
            result.state.postValue(1)
            // The order id is appended after a slash; for an orderId of "A1" the path becomes
            // POST_REWARD_TO_APP followed by "/A1".
            HttpManager.patch(Apis.POST_REWARD_TO_APP + "/" + orderId)
                .build()
                .enqueue(object : StringCallback<BaseModel<RewardOrderState>>() {
                    override fun onFailure(errorModel: ErrorModel) {
                        result.error = errorModel
                        it.resume(result)
                    }

                    override fun onSuccess(
                        response: BaseModel<RewardOrderState>,
                        vararg obj: Any?
                    ) {
                        result.data = response.result
                        it.resume(result)
                    }
                })
        }

    /**
     * Fetches the current reward count; unlike the other four methods, it posts nothing to the
     * result's state before sending the request.
     */
    suspend fun getCurrentRewardCount(): RequestResult<RewardPayCount> = suspendCoroutine {
        val result = RequestResult<RewardPayCount>()
        HttpManager.get(Apis.GET_CURRENT_REWARD_COUNT)
            .build()
            .enqueue(object : StringCallback<BaseModel<RewardPayCount>>() {
                override fun onFailure(errorModel: ErrorModel) {
                    result.error = errorModel
                    it.resume(result)
                }

                override fun onSuccess(
                    response: BaseModel<RewardPayCount>,
                    vararg obj: Any?
                ) {
                    // Data is taken from the envelope's result field, as in the other methods, and
                    // the coroutine then resumes with the result.
                    result.data = response.result
                    it.resume(result)
                }
            })
    }

}
