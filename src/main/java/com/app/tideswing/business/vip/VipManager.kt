/*
 * Keeps the current user's VIP state and the VIP product list in one process-wide object, loading
 * both from local storage in init and then refreshing them from the server. A purchase goes
 * through requestPrePurchase or requestPreContract, then the matching completion request, then
 * loopSyncVipInfo, which polls the status until it shows a later expiry or a longer period. Most
 * fresh statuses are posted as AcquiredVipInfoEvent and applied by acquiredVipInfoEvent, which
 * writes userVipInfo and the stored user row, so init must register the subscriber before those
 * posts can land here. release undoes that registration and clears the per-user fields, and the
 * trial flow sets isNewVipStateSync, which is what turns checkVipIntercept on.
 */
package com.app.tideswing.business.vip

import android.content.Context
import android.content.Intent
import android.view.View
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.framework.Runtime
import com.app.tideswing.framework.info.PackageInfo
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.ProductPreContractResponse
import com.app.tideswing.model.ProductPrePurchaseResponse
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.VipProduct
import com.app.tideswing.model.VipProductListResponse
import com.app.tideswing.model.VipTrialResponse
import com.app.tideswing.model.eventbus.AcquiredVipInfoEvent
import com.app.tideswing.model.table.VipInfo_DaoConverter
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.safeRegisterEventBus
import com.app.tideswing.utils.safeUnregisterEventBus
import com.lxj.xpopup.core.BasePopupView
import com.pay.library.PayUtils
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description VIP 控制类
 */
object VipManager {

    /**
     * VIP 商品列表缓存 key
     */
    private const val VIP_PRODUCT_LIST_RESPONSE = "vip_product_list_response"

    /**
     * VIP 帮助
     */
    val VIP_HELP_LINK = Apis.VIP.VIP_HELP_LINK

    /**
     * VIP 会员协议
     */
    val MEMBER_AGREEMENT_LINK = Apis.VIP.MEMBER_AGREEMENT_LINK

    /**
     * VIP 续费服务说明
     */
    val AUTO_RENEW_LINK = Apis.VIP.AUTO_RENEW_LINK

    /**
     * VIP 关闭自动续费协议
     */
    val CANCEL_SUB = Apis.VIP.CANCEL_SUB

    /**
     * Sent as "platform" with every product-list request: 2 when PackageInfo.isHwChannel() is
     * true, otherwise 1. It is computed once, when the object is first touched.
     */
    private val PARAM_PLATFORM_VALUE = if (PackageInfo.isHwChannel()) 2 else 1

    /**
     * VIP 商品列表
     */
    var vipProductListResponse: VipProductListResponse? =
        SPUtil.getString(VIP_PRODUCT_LIST_RESPONSE, "").let {
            // The built-in JSON is written back to SPUtil, so later launches read it from the
            // cache until a newer server version replaces it in requestVipProductList.
            if (it.isEmpty()) {
                // 本地没有缓存时使用内置的默认商品列表
                val defaultJson = Runtime.applicationContext.getString(2131690471)
                SPUtil.putString(VIP_PRODUCT_LIST_RESPONSE, defaultJson)
                defaultJson
            } else {
                // Cached JSON is whatever requestVipProductList last stored, which is only ever a
                // response with a higher version than the one held before.
                it
            }
        }.let { JsonUtil.toObject(it, VipProductListResponse::class.java) }

    /**
     * 当前用户 ID
     */
    var userId = ""
        /**
         * Set only by init from "sp_user_id" and cleared by release. acquiredVipInfoEvent compares
         * incoming event ids against it to decide whether an event is about the current user.
         */
        private set

    /**
     * 当前用户 VIP 状态，可能为 null
     */
    var userVipInfo: UserBean.VipInfo? = null

    /**
     * 是否已收到当前用户的 VIP 状态
     */
    var isAppVipSyncSucceed: Boolean = false
        /**
         * Becomes true only when acquiredVipInfoEvent receives an event for the current userId,
         * and release resets it.
         */
        private set

    @Volatile
    var isNewVipStateSync: Boolean = false


    /**
     * Must run before the VIP state is used: it loads the cached identity and status, registers
     * this object on EventBus and starts one product-list refresh.
     */
    fun init() {
        VipFeatureManager.init()
        PayUtils.setSandboxEnv(false)

        // Cached values are reloaded only while no VIP info is in memory, so a repeated init keeps
        // state already set by events. If the cache lookup returns null, the next init reads the
        // cache again.
        if (null == userVipInfo) {
            userId = SPUtil.getString("sp_user_id", "")
            userVipInfo = getVipInfoFromCache()
            isNewVipStateSync = SPUtil.getBoolean("view_new_vip_state_sync" + userId, false)
        }

        // Registration happens before any request here, so events posted from this object's own
        // callbacks reach acquiredVipInfoEvent.
        safeRegisterEventBus()
        requestVipProductList()
    }

    /**
     * Prefers the vipInfo on the stored user row. It falls back to the "sp_current_user_vip" JSON
     * decoded by VipInfo_DaoConverter, and returns null when neither source has a value.
     */
    private fun getVipInfoFromCache(): UserBean.VipInfo? {
        val userTable = DBController.queryUser()
        return if (null != userTable && null != userTable.vipInfo) {
            userTable.vipInfo
        } else {
            val userVipJson: String? = SPUtil.getString("sp_current_user_vip")
            if (!userVipJson.isNullOrEmpty()) {
                VipInfo_DaoConverter().convertToEntityProperty(userVipJson)
            } else {
                null
            }
        }
    }

    /**
     * 进入 VIP 详情页面
     * @param forceVipCenter 强制进入 VIP 中心
     */
    fun startVipDetailPage(
        context: Context,
        forceVipCenter: Boolean = false,
        source: String? = "VIP_tag",
        launch: Boolean = true
    ): Intent {
        val jumpIntent: Intent
        // A user who is VIP now, or any caller passing forceVipCenter, gets VipCenterActivity.
        // Everyone else gets VipDetailActivity. Both intents carry the same "source" extra.
        if (userVipInfo?.vip == true || forceVipCenter) {
            jumpIntent = Intent(context, VipCenterActivity::class.java)
        } else {
            jumpIntent = Intent(context, VipDetailActivity::class.java)
        }
        jumpIntent.putExtra("source", source)
        // With launch = false the caller receives the prepared intent and decides how to start it.
        if (launch) {
            context.startActivity(jumpIntent)
        }
        return jumpIntent
    }

    /**
     * 获取 VIP 商品列表
     * 试用商品不参与筛选
     */
    fun getVipProductList(): List<VipProduct> {
        // For shipmentType 3, the type that getVipSubscription labels by period, only products
        // with a longer period than the user's are offered. Example: the user has period 3 and
        // type-1 products have periods 1, 3 and 12, so only 12 is kept. Type-2 items pass no
        // matter what their period is.
        return if (userVipInfo?.shipmentType == 3) {
            val productList = mutableListOf<VipProduct>()
            vipProductListResponse?.items?.forEach {
                val available: Boolean = if (it.type != 2) {
                    it.period > (userVipInfo?.period ?: 0)
                } else {
                    true
                }
                if (available) {
                    productList.add(it)
                }
            }
            productList
        } else {
            // Users of any other shipmentType see every item unfiltered. The result is an empty
            // list when no product list was parsed.
            vipProductListResponse?.items ?: listOf()
        }
    }

    /**
     * 请求 VIP 商品列表
     */
    fun requestVipProductList() {
        // The cached version is sent so the server can compare against it, and an empty string is
        // sent when nothing is cached.
        HttpManager.get(Apis.GET_VIP_PRODUCT)
            .params("platform", PARAM_PLATFORM_VALUE)
            .params("version", vipProductListResponse?.version?.toString() ?: "")
            .build().enqueue(object : StringCallback<BaseModel<VipProductListResponse>>() {
                override fun onSuccess(
                    model: BaseModel<VipProductListResponse>?,
                    vararg obj: Any?
                ) {
                    // A response with no items is ignored, so the cached list and its version stay
                    // as they were.
                    if (model?.result?.items.isNullOrEmpty()) return

                    // 如果请求新版本号更新，这个要更新本地
                    model?.result?.run {
                        // Only a strictly higher version replaces the list. Example: cached 5,
                        // server 5 means nothing is written. The new list is also stored as JSON
                        // for the initializer on the next launch.
                        if (version > (vipProductListResponse?.version ?: 0L)) {
                            vipProductListResponse = this
                            SPUtil.putString(
                                VIP_PRODUCT_LIST_RESPONSE,
                                JsonUtil.toJson(this)
                            )
                        }
                    }
                }

                // A failure leaves the current list in place. There is no retry until
                // requestVipProductList or init runs again.
                override fun onFailure(model: ErrorModel?) {
                }
            })
    }

    /**
     * 预购商品（下订单）
     */
    fun requestPrePurchase(
        shipmentId: Long,
        channel: Int = 2,
        listener: ((ProductPrePurchaseResponse?) -> Unit)? = null
    ) {
        // Creates an order for the given shipment. On failure the listener receives null and a
        // toast shows the server message or a fallback string. A success with a null result shows
        // a toast and does not invoke the listener at all.
        HttpManager.postString(Apis.POST_VIP_PRE_PURCHASE)
            .params("shipmentId", shipmentId)
            .params("channel", channel)
            .show(true)
            .build().enqueue(object : StringCallback<BaseModel<ProductPrePurchaseResponse>>() {
                override fun onSuccess(
                    model: BaseModel<ProductPrePurchaseResponse>?,
                    vararg obj: Any?
                ) {
                    // The listener is invoked only with a non-null result. Callers waiting for the
                    // callback get nothing back on this path.
                    if (model?.result != null) {
                        listener?.invoke(model.result)
                    } else {
                        ToastUtil.show(2131689950)
                    }
                }

                override fun onFailure(model: ErrorModel?) {
                    listener?.invoke(null)
                    ToastUtil.show(model?.message
                        ?: Runtime.applicationContext.getString(2131689950))
                }
            })
    }

    /**
     * 前置签约
     */
    fun requestPreContract(
        shipmentId: Long,
        channel: Int = 2,
        listener: ((ProductPreContractResponse?) -> Unit)? = null
    ) {
        // Same request and callback pattern as requestPrePurchase, using the pre-contract endpoint
        // and response type.
        HttpManager.postString(Apis.POST_VIP_PRE_CONTRACT)
            .params("shipmentId", shipmentId)
            .params("channel", channel)
            .show(true)
            .build().enqueue(object : StringCallback<BaseModel<ProductPreContractResponse>>() {
                override fun onSuccess(
                    model: BaseModel<ProductPreContractResponse>?,
                    vararg obj: Any?
                ) {
                    // As in requestPrePurchase, a null result shows a toast and does not call the
                    // listener.
                    if (model?.result != null) {
                        listener?.invoke(model.result)
                    } else {
                        ToastUtil.show(2131689950)
                    }
                }

                override fun onFailure(model: ErrorModel?) {
                    listener?.invoke(null)
                    ToastUtil.show(model?.message
                        ?: Runtime.applicationContext.getString(2131689950))
                }
            })
    }

    /**
     * 完成前置协议
     */
    fun requestPreContractComplete(contractNo: String, channel: Int = 2) {
        // Fire-and-forget: both outcomes are ignored, so callers learn the resulting VIP state
        // only through loopSyncVipInfo or requestVipInfo.
        HttpManager.postString(Apis.POST_VIP_CONTRACT_COMPLETE)
            .params("contractNo", contractNo)
            .params("channel", channel)
            .build().enqueue(object : StringCallback<BaseModel<Any>>() {
                override fun onSuccess(model: BaseModel<Any>?, vararg obj: Any?) {
                }

                override fun onFailure(model: ErrorModel?) {
                }
            })
    }

    /**
     * 完成订单
     */
    fun requestPurchaseComplete(orderId: String, channel: Int = 2) {
        // Also fire-and-forget. Payment success is confirmed only by the later status polling, not
        // by this call.
        HttpManager.postString(Apis.POST_VIP_PURCHASE_COMPLETE)
            .params("orderId", orderId)
            .params("channel", channel)
            .build().enqueue(object : StringCallback<BaseModel<Any>>() {
                override fun onSuccess(model: BaseModel<Any>?, vararg obj: Any?) {
                }

                override fun onFailure(model: ErrorModel?) {
                }
            })
    }

    /**
     * 获取 VIP 状态
     */
    fun requestVipInfo(
        userId: String = "",
        listener: ((UserBean.VipInfo?) -> Unit)? = null
    ) {
        // A non-empty userId is appended to the by-user endpoint. The default empty string queries
        // the logged-in user's endpoint instead.
        HttpManager.get(
            if (userId.isNotEmpty()) {
                Apis.GET_VIP_INFO_BY_USERID + userId
            } else {
                Apis.GET_VIP_INFO
            }
        ).build().enqueue(object : StringCallback<BaseModel<UserBean.VipInfoResponse>>() {
            override fun onSuccess(
                model: BaseModel<UserBean.VipInfoResponse>?,
                vararg obj: Any?
            ) {
                // A non-null result is posted as an event tagged with the manager's own userId
                // field before the listener runs. A null result or a failure reaches the listener
                // as null and posts no event.
                if (model?.result != null) {
                    EventBus.getDefault()
                        .post(AcquiredVipInfoEvent(this@VipManager.userId, model.result.vipInfo))
                    listener?.invoke(model.result.vipInfo)
                } else {
                    listener?.invoke(null)
                }
            }

            override fun onFailure(model: ErrorModel?) {
                listener?.invoke(null)
            }
        })
    }

    /**
     * 循环获取 VIP 状态
     * 轮询直到获取到新的 VIP 状态或超时
     */
    fun loopSyncVipInfo(
        view: BasePopupView? = null,
        loopTime: Int = 15 * 1000,
        listener: ((Boolean, Boolean?) -> Unit)? = null
    ) {
        // Runs in GlobalScope on IO, so it is not tied to any screen's lifecycle. The optional
        // popup is shown on Main before polling starts.
        GlobalScope.launch(context = Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                view?.show()
            }

            // The deadline is measured from this start time, and loopTime is in milliseconds (15 s
            // by default).
            val loopTimeMillis = System.currentTimeMillis()

            var loopCounter = 0
            // Each iteration suspends for one complete request before checking again, so requests
            // never overlap. The time check runs only between requests, so the whole loop can
            // exceed loopTime by up to one request's duration.
            while (System.currentTimeMillis() - loopTimeMillis < loopTime) {
                val model = syncRequestCurrentUserVipInfo()
                KHLog.i("VipPayment", "获取 VIP 状态 $loopCounter 次")
                loopCounter++
                // 本次同步前是否已是 VIP
                val currentVipState = isVip()

                val currentVipInfo = model?.vipInfo
                val appVipInfo = userVipInfo
                // The baselines come from the in-memory status and are 0 when no status is known.
                val currentEndTime = appVipInfo?.expirationTime ?: 0
                val currentPeriod = appVipInfo?.period ?: 0
                // Success requires the server to report VIP with a later expiry or a longer period
                // than known. Example: known expiry 1000 and period 3, server returns expiry 1000
                // and period 12, which succeeds. An identical expiry and period keeps polling.
                if (model?.vipInfo?.vip == true &&
                    ((currentVipInfo?.expirationTime
                        ?: 0) > currentEndTime || (currentVipInfo?.period
                        ?: 0) > currentPeriod)
                ) {
                    // Records a first-time upgrade per user, and only when the user was not VIP
                    // before this sync.
                    if (!currentVipState) SPUtil.putBoolean("user_upgrade_to_vip" + userId, true)
                    // Posted from the IO thread. The subscriber uses ThreadMode.MAIN, so EventBus
                    // delivers it on the main thread.
                    EventBus.getDefault()
                        .post(AcquiredVipInfoEvent(this@VipManager.userId, model.vipInfo))
                    withContext(Dispatchers.Main) {
                        ToastUtil.show(R.string.pay_vip_success)
                        view?.dismiss()
                        listener?.invoke(true, currentVipState)
                    }
                    // Returning from the coroutine here skips the timeout handling below.
                    return@launch
                }
                // A short pause between requests so polling does not restart immediately after
                // each response.
                delay(100)
            }

            // Timeout path: the listener gets (false, null), and the second value is only
            // meaningful on success.
            withContext(Dispatchers.Main) {
                view?.dismiss()
                listener?.invoke(false, null)
            }
        }
    }

    /**
     * 同步请求获取 VIP 状态
     */
    private suspend fun syncRequestCurrentUserVipInfo(): UserBean.VipInfoResponse? {
        // Bridges the callback API into a suspend call. Each callback branch resumes exactly once.
        // Failures and empty results both become null, so the caller cannot tell them apart.
        return suspendCoroutine {
            HttpManager.get(Apis.GET_VIP_INFO)
                .build()
                .enqueue(object : StringCallback<BaseModel<UserBean.VipInfoResponse>>() {
                    override fun onSuccess(
                        model: BaseModel<UserBean.VipInfoResponse>?,
                        vararg obj: Any?
                    ) {
                        if (null != model?.result) {
                            KHLog.i("VipPayment", "获取 VIP 状态本次: ${model?.result?.vipInfo?.vip}")
                            it.resume(model.result)
                        } else {
                            it.resume(null)
                        }
                    }

                    override fun onFailure(model: ErrorModel?) {
                        KHLog.i("VipPayment", "获取 VIP 状态 failure: ${model?.message ?: ""}")
                        it.resume(null)
                    }
                })
        }
    }

    /**
     * VIP 详情页面自动续费文案展示
     */
    fun getVipSubscription(context: Context): String {
        // Builds the subscription line for the detail page from userVipInfo. It returns an empty
        // string for users with no status or with a shipmentType other than 2 or 3.
        return when {
            // 自动续费按周期显示
            userVipInfo?.shipmentType == 3 -> {
                when (userVipInfo?.period) {
                    12 -> context.getString(R.string.trip_vip_sub_region)
                    3 -> context.getString(R.string.trip_vip_sub_update_quarter)
                    else -> context.getString(2131690400)
                }
            }
            // 固定时长，15 天内显示剩余天数，否则显示到期日期
            userVipInfo?.shipmentType == 2 -> {
                // The whole-day difference from now to the expiration time, as computed by
                // DateUtil.calculateDifferentDay.
                val diffEndTimeDays = DateUtil.calculateDifferentDay(
                    System.currentTimeMillis(),
                    userVipInfo!!.expirationTime
                )
                // An already-expired status (negative) or more than 15 days left shows the expiry
                // date. Example: 20 days left shows the date, 5 shows the days-left text and 0
                // shows the expires-today text.
                if (0L > diffEndTimeDays || 15 < diffEndTimeDays) {
                    context.getString(
                        R.string.trip_vip_sub_expire_at, DateUtil.formatDate(
                            Date(userVipInfo!!.expirationTime),
                            "yyyy-MM-dd"
                        )
                    )
                } else {
                    when (diffEndTimeDays) {
                        0L -> context.getString(R.string.trip_vip_sub_expire_today)
                        else -> context.getString(
                            R.string.trip_vip_sub_expire_days,
                            diffEndTimeDays.toString()
                        )
                    }
                }
            }
            else -> ""
        }
    }


    /**
     * 接收 VIP 信息事件
     * 需要通过 userId 判断是否是当前用户的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acquiredVipInfoEvent(event: AcquiredVipInfoEvent) {
        // Events with an empty userId are ignored entirely, so they never touch memory or the
        // database.
        if (event.userId.isEmpty()) return

        if (event.userId == this.userId) { // 当前用户 VIP
            this.isAppVipSyncSucceed = true
            // A change from VIP to non-VIP clears the cached VIP features before the new status
            // replaces the old one.
            if (userVipInfo?.vip == true && event.vipInfo?.vip == false) {
                // 兜底清除 VIP 缓存
                VipFeatureManager.clearVipFeatureCache()
            }
            // Overwritten even when event.vipInfo is null, so such an event clears the in-memory
            // status.
            this.userVipInfo = event.vipInfo
            // isUpdateDB decides whether the change is also persisted. The no-argument queryUser
            // reads the row that getVipInfoFromCache prefers.
            if (event.isUpdateDB) {
                val userBean = DBController.queryUser()
                if (null != userBean) {
                    userBean.vipInfo = event.vipInfo
                    DBController.updateData(userBean)
                }
            }
        } else { // 非当前用户 VIP
            // For another user's id only the stored row is updated, and the in-memory state is
            // left unchanged.
            if (event.isUpdateDB) {
                val userBean = DBController.queryUser(event.userId)
                if (null != userBean) {
                    userBean.vipInfo = event.vipInfo
                    DBController.updateData(userBean)
                }
            }
        }
    }

    /**
     * 返回当前用户是否是 VIP
     */
    fun isVip(): Boolean {
        // A null status counts as not VIP.
        return userVipInfo?.vip ?: false
    }

    /**
     * 单次获取 VIP 状态
     */
    fun singleRequestVipInfo(listener: ((UserBean.VipInfo?) -> Unit)? = null) {
        // Queries the logged-in user's endpoint, because requestVipInfo's userId defaults to
        // empty. It then posts any non-null result under the current userId and forwards the
        // result to the listener.
        requestVipInfo {
            if (it != null) EventBus.getDefault()
                .post(AcquiredVipInfoEvent(userId, it))
            listener?.invoke(it)
        }
    }

    /**
     * 重置 VIP 状态
     */
    fun release() {
        // Unregisters first, so events posted after this no longer change the cleared fields. A
        // later init must run before VIP state is used again.
        safeUnregisterEventBus()
        VipFeatureManager.userFilterHobby = null
        userVipInfo = null
        userId = ""
        isAppVipSyncSucceed = false
        isNewVipStateSync = false
    }

    /**
     * 当 VIP 到期时拦截跳转 VIP 详情
     *
     * @return true 为拦截, 其它调用方不继续执行逻辑
     */
    fun checkVipIntercept(context: Context): Boolean {
        // Interception applies only after the trial flow has set isNewVipStateSync, and only for
        // users who are not VIP now.
        if (!isNewVipStateSync) {
            return false
        }
        if (isVip()) {
            return false
        }
        // Texts configured in SPUtil take precedence over the built-in string resources.
        val title = SPUtil.getString("vip_expired_tips_title", null) ?: run {
            context.getString(2131690436)
        }
        val content = SPUtil.getString("vip_expired_tips_content", null) ?: run {
            context.getString(2131690434)
        }
        // The confirm button opens the VIP page through startVipDetailPage, which picks
        // VipDetailActivity because the user is not VIP.
        DialogManager.showCommonNormalPop(context,
            title, content,
            context.getString(R.string.trip_cancel),
            context.getString(R.string.trip_keep_vip),
            null, View.OnClickListener {
                startVipDetailPage(context, false)
            }
        )
        // Returns true once the dialog is shown, so the caller stops its own navigation.
        return true
    }

    /**
     * Guards against overlapping trial requests. It is set just before sending and cleared in both
     * callbacks.
     */
    private var requestPostVipTrialFlag = false

    /**
     * 请求 VIP 试用
     */
    fun tryRequestPostVipTrial(context: Context) {
        if (requestPostVipTrialFlag) return
        if (isNewVipStateSync) return
        // Counter kept in SPUtil. A value below 3 ends the call without sending any request.
        val postActivitiesCount = SPUtil.getInt("post_activities_count", 0)
        // 3个帖子才拿魔法卡
        if (postActivitiesCount < 3) {
            return
        }

        // Set before enqueueing, so repeated calls while a request is in flight return at the
        // first check.
        requestPostVipTrialFlag = true
        HttpManager.postString(Apis.VIP.POST_VIP_TRIAL)
            .build()
            .enqueue(object : StringCallback<BaseModel<VipTrialResponse>>() {
                override fun onSuccess(
                    model: BaseModel<VipTrialResponse>?,
                    vararg obj: Any?
                ) {
                    requestPostVipTrialFlag = false
                    if (model?.result == null) return
                    // A response that arrives with no current user, for example after release, is
                    // dropped without touching state.
                    if (userId.isEmpty()) return
                    val vipInfo = model.result!!.vipInfo
                    // Written directly and also posted as an event, so the stored row is updated
                    // through acquiredVipInfoEvent when the event asks for it.
                    userVipInfo = model.result!!.vipInfo
                    EventBus.getDefault()
                        .post(AcquiredVipInfoEvent(userId, vipInfo))

                    val trialInfo = model.result!!.trialInfo
                    // Both SUCCESS and REPEATED persist the per-user flag, which stops later trial
                    // requests. Only SUCCESS shows the trial popup.
                    if (trialInfo.status == "SUCCESS") {
                        isNewVipStateSync = true
                        SPUtil.putBoolean("view_new_vip_state_sync" + userId, true)
                        // 触发魔法卡弹窗
                        trialInfo.popup.also {
                            // The popup is skipped when the server sends an empty title or
                            // content.
                            if (it.title.isEmpty() || it.content.isEmpty()) {
                                return@also
                            }

                            // NEW_USER gets a normal popup that can open the VIP page.
                            // NON_VIP_USER gets a drag popup with cancel and experience buttons.
                            // VIP_USER gets a drag popup whose only button is a cancel label with
                            // no click action. Any other type shows nothing.
                            when (it.type) {
                                "NEW_USER" -> {
                                    DialogManager.showCommonNormalPop(
                                        context,
                                        it.title,
                                        it.content,
                                        context.getString(R.string.trip_cancel),
                                        context.getString(R.string.trip_experience_now),
                                        null, View.OnClickListener {
                                            startVipDetailPage(context, false)
                                        }
                                    )
                                }
                                "NON_VIP_USER", "VIP_USER" -> {
                                    DialogManager.showCommonDragPop(context,
                                        it.title,
                                        it.content,
                                        if (it.type == "NON_VIP_USER") Runtime.applicationContext.getString(
                                            R.string.trip_cancel
                                        ) else null,
                                        if (it.type == "NON_VIP_USER") Runtime.applicationContext.getString(
                                            R.string.trip_experience_now
                                        ) else Runtime.applicationContext.getString(R.string.trip_cancel),
                                        null, if (it.type == "NON_VIP_USER") {
                                            View.OnClickListener {
                                                startVipDetailPage(context, false)
                                            }
                                        } else {
                                            null
                                        }
                                    )
                                }
                            }
                        }
                    } else if (trialInfo.status == "REPEATED") {
                        // A repeated trial also enables interception, and the user is checked
                        // immediately, which shows the expired dialog if they are not VIP.
                        isNewVipStateSync = true
                        SPUtil.putBoolean("view_new_vip_state_sync" + userId, true)
                        checkVipIntercept(context)
                    }
                }

                // Only the in-flight guard is reset, so a later call retries the request.
                override fun onFailure(model: ErrorModel?) {
                    requestPostVipTrialFlag = false
                }
            })
    }
}
