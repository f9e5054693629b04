/*
 * Drives the reward (tipping) page: the user picks a product, chooses WeChat Pay or Alipay, and
 * the page starts that SDK's payment. A tap on the support button stores a pending action in
 * afterRequestRewardCount and asks the view model for the current reward count. The
 * rewardSwitchOpen observer then runs that action when the switch is true, or disables the button
 * when it is not. The action opens the payment popup, and the chosen type is sent through
 * model.postReward. postRewardResult then picks Alipay or WeChat, and each SDK callback reports
 * events tagged with payEventTag before the order state is checked.
 */
package com.app.tideswing.business.reward

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.base.state.DefaultPageState
import com.app.tideswing.business.reward.record.RewardRecordActivity
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.Constants
import com.app.tideswing.databinding.ActivityRewardBinding
import com.app.tideswing.extends_.getColor
import com.app.tideswing.extends_.getString
import com.app.tideswing.extends_.setDefaultUiObserve
import com.app.tideswing.extends_.setStatusBarPadding
import com.app.tideswing.model.RewardProductListBean
import com.app.tideswing.ui.activity.user.AgreementActivity
import com.app.tideswing.utils.ConvertUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.pay.library.PayUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardActivity : BaseActivity<ActivityRewardBinding>() {

    /**
     * Created on first use and shared by every observer and click handler on this page, so all
     * LiveData updates come from this one instance.
     */
    private val model: RewardViewModel by lazy { RewardViewModel() }
    private val errorHint: String by lazy { getString(R.string.reward_error_hint) }
    private val payCancelHint: String by lazy { getString(R.string.yuyan_hint_alipay_cancel) }
    private val payFailHint: String by lazy { getString(R.string.yuyan_hint_alipay_fail) }
    private val rewardLimitHintContent: String by lazy { getString(R.string.reward_list_limit_hint) }
    private val wechatAppUnInstallHint: String by lazy { getString(R.string.yuyan_hint_wechat_no_install) }
    /**
     * Holds either the WeChat or the Alipay tag, set when a payment type is chosen. Every
     * order-create, success, cancel and fail event posted afterwards reads it, so it stays empty
     * until a type is picked.
     */
    private var payEventTag: String = ""
    /**
     * Assigned at the start of initView; any code that reads it before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardCase: RewardUserCase
    private val pageState: DefaultPageState by lazy { DefaultPageState(binding.rewardPageState) }
    /**
     * Pending purchase step that is set by the support button and consumed by the rewardSwitchOpen
     * observer, which clears it after one run.
     */
    private var afterRequestRewardCount: (() -> Unit)? = null
    private val maximumHint: String by lazy { getString(R.string.reward_count_reach_the_maximum_hint) }
    private val wechatPayEventTag = "wechat"
    private val aliPayEventTag = "alipay"
    private val statementUrl = Apis.WEB.PAY_STATEMENT


    /**
     * The order matters here: rewardCase must exist before the click handlers and observers use
     * it. The local list is loaded last, after initObserve, so the first rewardList value reaches
     * an attached observer.
     */
    override fun initView() {
        //初始化 reward case 后续相关UI变化
        rewardCase = RewardUserCase(binding)
        rewardCase.initRewardList()
        //设置状态页
        setDefaultUiObserve(model, pageState)
        setStatusBarPadding()
        // Dark status-bar icons are set only when night mode is not forced on, which keeps them
        // readable on a light bar.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            mImmersionBar.statusBarDarkFont(true).init()
        }
        binding.apply {
            //打赏（500 毫秒内的重复点击不响应）
            var current = System.currentTimeMillis()
            var lastClickTime = 0L
            rewardSupport.setOnClickListener {
                current = System.currentTimeMillis()
                if (current - lastClickTime > 500L) {
                    //未开启权限
                    if (model.rewardSwitchOpen.value == false) {
                        // A value of false means the reward limit is reached. A null value (not
                        // yet loaded) falls through to the selection check.
                        ToastUtil.show(maximumHint)
                    } else if (rewardCase.rewardCommodityAdapter.getSelectedPosition() != -1) {
                        SensorsUtil.report("TapSupportKohaButton")
                        //按钮加载状态
                        rewardCase.showButtonLoadingState()
                        //再次请求最大打赏次数
                        model.getCurrentRewardCount()
                        // The error page's retry now re-requests the reward count instead of the
                        // list, so a network error during a purchase retries the same step.
                        setRetryMethod { model.getCurrentRewardCount() }
                        //允许请求后执行方法
                        afterRequestRewardCount = {
                            val position = rewardCase.rewardCommodityAdapter.getSelectedPosition()
                            val size = rewardCase.rewardCommodityAdapter.list.size
                            if (position < 0 || size <= position) {
                                // Guards against a selection that is outside the adapter list, for
                                // example when the list was replaced after the user selected an
                                // item.
                                ToastUtil.show(errorHint)
                            } else {
                                val select: RewardProductListBean.Product = rewardCase.rewardCommodityAdapter.list[position]
                                // The price is converted with ConvertUtil.getRmbPrice for display.
                                // The callback gets the chosen payment type, and any type other
                                // than the two handled below is ignored.
                                rewardCase.showPaymentPop(ConvertUtil.getRmbPrice(select.price)) { type ->
                                    when (type) {
                                        Constants.Pay.PAY_TYPE_WECHAT -> {
                                            payEventTag = wechatPayEventTag
                                            model.postReward(select, type)
                                        }
                                        Constants.Pay.PAY_TYPE_AILI -> {
                                            payEventTag = aliPayEventTag
                                            model.postReward(select, type)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                lastClickTime = current
            }
            rewardBack.setOnClickListener { finish() }
            rewardRecord.setOnClickListener { startActivity(Intent(this@RewardActivity, RewardRecordActivity::class.java)) }
            rewardStatement.setOnClickListener { AgreementActivity.startNormalWebActivity(this@RewardActivity, statementUrl) }
            // Selection is blocked while the switch is false, so a page past its limit cannot
            // enable the button.
            rewardCase.rewardCommodityAdapter.setOnItemClickListener { _, _, position ->
                if (model.rewardSwitchOpen.value == false) return@setOnItemClickListener
                rewardCase.rewardCommodityAdapter.changeSelectedIndex(position)
                rewardCase.changeBtnStyleBySelect(true)
            }
            //打赏不可打开  做出提示
            if (model.rewardSwitchOpen.value == false) {
                rewardSupport.text = rewardLimitHintContent
                rewardSupport.setTextColor(getColor(R.color.white_70))
                rewardLimitHint.visibility = View.VISIBLE
            }
        }
        initObserve()
        //错误页点击重试请求列表
        pageState.bind.pageStateError.setOnClickListener { model.requestRewardList() }
        // Replaces the listener set just above with the same list request, through the shared
        // helper that the purchase flow also uses.
        setRetryMethod { model.requestRewardList() }
        SensorsUtil.report("EnterRewardPage")
        model.getLocalRewardList()
    }

    /**
     * The error view holds one listener, so each call replaces whatever retry action was set
     * before.
     */
    private fun setRetryMethod(function: () -> Unit) {
        pageState.bind.pageStateError.setOnClickListener { function() }
    }

    private fun RewardActivity.isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(BaseApp.getContext())
    }

    private fun initObserve() {
        model.apply {
            rewardList.observe(this@RewardActivity, Observer {
                rewardCase.setRewardListData(it)
            })

            postRewardResult.observe(this@RewardActivity, Observer {

                if (it == null) {
                    // A null result counts as a failed order creation. The current network state
                    // is reported with it, and no payment starts.
                    model.orderCreatePostEvent(payEventTag, false, isNetworkAvailable())
                    return@Observer
                }

                val alipay = it.alipay
                val wechat = it.wechat
                if (alipay != null) {
                    // A server error with a non-empty message is shown to the user as is. A
                    // missing orderInfo gets the generic error hint, because the SDK needs it to
                    // start.
                    if (null != alipay.errorCode && (alipay.errorMessage?.length ?: 0) > 0) {
                        ToastUtil.show(alipay.errorMessage)
                        return@Observer
                    } else if (alipay.orderInfo == null) {
                        ToastUtil.show(errorHint)
                        return@Observer
                    }
                    model.orderCreatePostEvent(payEventTag, true, true)
                    // The Alipay SDK call blocks, so it runs on the IO dispatcher. Only the
                    // failure branch switches back to Main before showing toasts.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val payResult = PayUtils.aLiPay(this@RewardActivity, alipay.orderInfo ?: "")
                        payResult.onSuccess {
                            model.checkRewardOrderState(alipay.orderId)
                            model.paySuccessPostEvent(payEventTag)
                        }
                        payResult.onFail { alipayState ->
                            launch(Dispatchers.Main) {
                                // Status 6001 is reported as a cancel and 4000 as a failure. Any
                                // other failure status posts no event and shows no toast.
                                when (alipayState.resultStatus) {
                                    "6001" -> {
                                        model.payCancelPostEvent(payEventTag)
                                        ToastUtil.show(payCancelHint)
                                    }
                                    "4000" -> {
                                        model.payFailPostEvent(payEventTag, alipayState.resultStatus, alipayState.result)
                                        ToastUtil.show(payFailHint)
                                    }
                                }
                            }
                        }
                    }

                } else if (wechat != null) {
                    if (null != wechat.errorCode && (wechat.errorMessage?.length ?: 0) > 0) {
                        ToastUtil.show(wechat.errorMessage)
                        return@Observer
                    } else if (wechat.appId == null) {
                        ToastUtil.show(errorHint)
                        return@Observer
                    }
                    model.orderCreatePostEvent(payEventTag, true, isNetworkAvailable())
                    PayUtils.wechatPay(this@RewardActivity, wechat.wechatPayReq, object : PayUtils.WechatPayListener {
                        override fun onSuccess(result: BaseResp) {
                            // When orderId is null, an empty string is passed to the order-state
                            // check.
                            model.checkRewardOrderState(wechat.orderId ?: "")
                            model.paySuccessPostEvent(payEventTag)
                        }

                        override fun onFail(result: BaseResp) {
                            model.payFailPostEvent(payEventTag, result.errCode.toString(), result.errStr)
                            ToastUtil.show(payFailHint)
                        }

                        override fun onCancel(result: BaseResp) {
                            model.payCancelPostEvent(payEventTag)
                            ToastUtil.show(payCancelHint)
                        }

                        // No event is posted when WeChat is not installed; only the hint is shown.
                        override fun onUninstalled() {
                            ToastUtil.show(wechatAppUnInstallHint)
                        }
                    })
                }
            })
            rewardSwitchOpenObserve(this)

            // A response with a message counts as a successful reward, and the popup shows its
            // rewardCount. Otherwise the generic error toast is shown.
            rewardState.observe(this@RewardActivity, Observer {
                if (it?.message != null) {
                    rewardCase.showRewardSuccessHintPop(it.rewardCount)
                } else {
                    ToastUtil.show(getString(R.string.common_error_hint))
                }
            })
        }
    }

    private fun rewardSwitchOpenObserve(model: RewardViewModel) {
        model.rewardSwitchOpen.observe(this@RewardActivity, Observer {
            //按钮恢复状态
            rewardCase.endButtonLoadingState()
            //网络不可用时 展现网络异常
            if (!isNetworkAvailable()) {
                model.setErrorState()
                return@Observer
            }
            model.setHideState()
            // Null is handled like false, so the button is disabled and the current selection is
            // cleared.
            if (it != null && it) {
                //可以打赏
                afterRequestRewardCount?.invoke()
                afterRequestRewardCount = null
            } else {
                binding.apply {
                    rewardSupport.text = rewardLimitHintContent
                    rewardSupport.setTextColor(model.getColor(R.color.white_70))
                    rewardLimitHint.visibility = View.VISIBLE
                    rewardCase.changeBtnStyleBySelect(false)
                    rewardCase.clearCurrentSelect()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reward
    }


}
