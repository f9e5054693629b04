/*
 * Loads reward products, purchase records, order status and a feature switch through
 * RewardRepository and exposes each result as LiveData, setting loading, hidden and error states
 * for the list and record requests. Network calls run in a private MainScope that onCleared
 * cancels. The product list can come from a JSON cache in the "sp_cache_info" MMKV store. If that
 * cache is empty or cannot be parsed, the list is fetched from the network instead. The switch is
 * read from and written back to that same store, and the payment methods only send analytics
 * events.
 */
package com.app.tideswing.business.reward

import androidx.lifecycle.MutableLiveData
import com.app.tideswing.base.state.BaseUiStateViewModel
import com.app.tideswing.extends_.getFormKvByKey
import com.app.tideswing.model.RewardOrderState
import com.app.tideswing.model.RewardProductListBean
import com.app.tideswing.model.RewardRecordListBean
import com.app.tideswing.model.SendRewardResult
import com.app.tideswing.repository.RewardRepository
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.event.EventPost
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RewardViewModel(val reward: RewardRepository = RewardRepository()) : BaseUiStateViewModel() {

    val rewardList: MutableLiveData<List<RewardProductListBean.Product>> by lazy { MutableLiveData() }
    val postRewardResult: MutableLiveData<SendRewardResult> by lazy { MutableLiveData() }
    val rewardRecordList: MutableLiveData<RewardRecordListBean> by lazy { MutableLiveData() }
    val rewardState: MutableLiveData<RewardOrderState> by lazy { MutableLiveData() }
    /**
     * Starts from the cached "current_reward_count" value, false when the key is absent and null
     * if the MMKV instance is null; getCurrentRewardCount later overwrites both the cache and this
     * value.
     */
    val rewardSwitchOpen: MutableLiveData<Boolean> by lazy {
        val sp = MMKV.mmkvWithID("sp_cache_info")
        MutableLiveData(sp?.decodeBool("current_reward_count", false))
    }

    /**
     * A plain MainScope is not bound to the ViewModel lifecycle, so its coroutines start on the
     * main thread and run until onCleared cancels it.
     */
    private val viewModelScope = MainScope()

    /**
     * 请求功能商品列表
     */
    fun requestRewardList() {
        // Loading is set before the launch so it shows at once; the success block hides it and the
        // failure block switches to error.
        setLoadingState()
        viewModelScope.launch {
            val result = reward.getRewardProductList()
            result.onSuccess {
                rewardList.postValue(it.list)
                setHideState()
            }
            result.onFail {
                // An empty list rather than null is posted on failure, so observers clear any
                // products shown before.
                rewardList.postValue(arrayListOf())
                setErrorState()
            }
        }
    }

    /**
     * 获取本地缓存的功能商品列表
     */
    fun getLocalRewardList() {
        // The cache read and JSON parse run on the IO dispatcher, and postValue hands the list to
        // observers from this background thread.
        viewModelScope.launch(Dispatchers.IO) {
            val localData = "last_reward_product_list_data".getFormKvByKey("", "sp_cache_info")
            if (localData.isNotEmpty()) {
                val rewardProductListBean = JsonUtil.toObject(localData, RewardProductListBean::class.java)
                if (rewardProductListBean != null) {
                    rewardList.postValue(rewardProductListBean.list)
                } else {
                    //获取本地缓存的功能商品列表失败，重新请求接口
                    requestRewardList()
                }
            } else {
                //获取本地缓存的功能商品列表失败，重新请求接口
                requestRewardList()
            }
        }
    }

    /**
     * 创建功能商品订单
     */
    private fun postReward(productId: String, amount: Long, name: String, category: String, paymentType: String) {
        viewModelScope.launch {
            val result = reward.postRewardToApp(productId, amount, name, category, paymentType)
            result.onSuccess { postRewardResult.postValue(it) }
            // Null is the failure signal here, so observers of postRewardResult must handle it.
            result.onFail { postRewardResult.postValue(null) }
        }
    }

    /**
     * 创建功能商品订单
     */
    fun postReward(product: RewardProductListBean.Product, paymentType: String) {
        // The product's price is sent as the order amount.
        postReward(product.productId, product.price, product.name, product.category, paymentType)
    }

    /**
     * 获取功能商品记录
     */
    fun getRewardRecord() {
        setLoadingState()
        viewModelScope.launch {
            val result = reward.getRewardRecord()
            result.onSuccess {
                setHideState()
                rewardRecordList.postValue(it)
            }
            result.onFail {
                setErrorState()
                rewardRecordList.postValue(null)
            }
        }
    }

    /**
     * 校验订单状态
     */
    fun checkRewardOrderState(orderId: String) {
        viewModelScope.launch {
            val result = reward.checkRewardOrderState(orderId)
            result.onSuccess { rewardState.postValue(it) }
            result.onFail { rewardState.postValue(null) }
        }
    }

    /**
     * 判断功能开关是打开还是关闭，并缓存到本地
     */
    fun getCurrentRewardCount() {
        viewModelScope.launch {
            val result = reward.getCurrentRewardCount()
            result.onSuccess {
                // Only a rewardState of exactly 1 counts as open; for example 0 or 2 both give
                // false, which is cached and posted.
                val isReward = it.rewardState == 1
                MMKV.mmkvWithID("sp_cache_info")?.encode("current_reward_count", isReward)
                rewardSwitchOpen.postValue(isReward)
            }
            result.onFail {
                // The cache is left untouched on failure and null is posted, so observers can tell
                // a failed request from a closed switch.
                rewardSwitchOpen.postValue(null)
            }
        }
    }

    /**
     * 发送订单创建的结果
     */
    fun orderCreatePostEvent(paymentTag: String, isSucceed: Boolean, isNetworkConnected: Boolean) {
        val create = EventPost("CallPaymentInterface", 3F)
            .apply { put("is_succeed", isSucceed) }
            .put("payment_channel", paymentTag)

        // failure_reason is added only without a network connection; a failed creation while
        // connected carries just is_succeed and payment_channel.
        if (!isNetworkConnected) create.put("failure_reason", "network_connection_failed")

        create.send()
    }

    /**
     * 支付成功的回调
     */
    fun paySuccessPostEvent(paymentTag: String) {
        EventPost("ReturnPaymentResult", 3F)
            .apply { put("payment_result", "payment_succeeded") }
            .put("payment_channel", paymentTag)
            .send()
    }

    /**
     * 支付取消的回调
     */
    fun payCancelPostEvent(paymentTag: String) {
        EventPost("ReturnPaymentResult", 3F)
            .apply { put("payment_result", "cancel_payment") }
            .put("payment_channel", paymentTag)
            .send()
    }

    /**
     * 支付失败的回调
     */
    fun payFailPostEvent(paymentTag: String, errorCode: String?, errorMessage: String?) {
        // Kotlin templates render null as "null", so a null code with message "timeout" gives
        // "errorCode = null  errorMessage = timeout".
        val failureReason = "errorCode = $errorCode  errorMessage = $errorMessage"
        EventPost("ReturnPaymentResult", 3F)
            .apply { put("payment_result", "payment_failed") }
            .put("payment_channel", paymentTag)
            .put("failure_reason", failureReason)
            .send()
    }

    override fun onCleared() {
        // Cancelling the scope stops pending requests from posting to LiveData after the ViewModel
        // is cleared.
        viewModelScope.cancel()
        super.onCleared()
    }
}
