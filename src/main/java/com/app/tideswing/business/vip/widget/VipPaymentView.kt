/*
 * Shows a VIP product's pay button and agreement text, and runs the Alipay flow when the button is
 * tapped. Setting product rebuilds the agreement text and the button label. A tap on a type 3
 * product requires the agreement box to be ticked, then runs requestPreContract followed by
 * PayUtils.aLiSign. Any other product runs requestPrePurchase followed by PayUtils.aLiPay. A
 * finished payment or signing is confirmed by polling VipManager.loopSyncVipInfo, and
 * contractNoCache, cacheProduct and cacheOrderId carry state between the launch, the callbacks and
 * the retry dialogs. init registers the view with EventBus, and release unregisters it.
 */
package com.app.tideswing.business.vip.widget

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.ViewVipPaymentBinding
import com.app.tideswing.env.OnForegroundListener
import com.app.tideswing.framework.info.PackageInfo
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.AlipayPreContract
import com.app.tideswing.model.AlipayPrePurchase
import com.app.tideswing.model.VipProduct
import com.app.tideswing.model.eventbus.AlipayCallbackEvent
import com.app.tideswing.model.eventbus.VipPurchaseSuccessfulEvent
import com.app.tideswing.model.getReportPlanType
import com.app.tideswing.model.getReportPrice
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.findActivity
import com.app.tideswing.utils.safeRegisterEventBus
import com.app.tideswing.utils.safeUnregisterEventBus
import com.app.tideswing.utils.setSuperLinkClickableSpan
import com.app.tideswing.utils.superLinkContent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.app.tideswing.widget.LoadingDialog
import com.pay.library.PayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnForegroundListener so that contractAlipay can register it with BaseApp after
 * handing off to Alipay; onForeground then polls VIP status once.
 */
class VipPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), OnForegroundListener {
    private val binding = ViewVipPaymentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Blocking popup shown during syncVipInfo polling; isDestroyOnDismiss(false) keeps one
     * instance for reuse, and onForeground reads its isShow flag, which creates it on first
     * access.
     */
    private val loadingDialog by lazy { createLoadingDialog() }
    /**
     * Popup used only by syncVipInfoSingle, the poll triggered when the app returns to the
     * foreground.
     */
    private val singleLoading by lazy { createSingleLoading() }
    /**
     * Non-null while a signing is pending: set in contractAlipay, cleared by contractSuccess or a
     * successful syncVipInfoSingle, and alipayCallbackEvent acts only while it is set.
     */
    private var contractNoCache: String? = null
    var onSelectChangedListener: ((isChecked: Boolean) -> Unit)? = null
    /**
     * Both helpers return early on null, so assigning null leaves the previous agreement text and
     * button label in place.
     */
    var product: VipProduct? = null
        set(value) {
            field = value
            setAgreement()
            setPaymentBtn()
        }
    var source: String? = null

    init {
        // onSelectChangedListener is still null at this point, so the initial unchecked state
        // notifies no one.
        setAgreementChecked(false)
        binding.layoutAgreement.setOnClickListener {
            // The checkbox is visible only for type 3 products, so taps elsewhere never change the
            // agreement state.
            if (binding.imageChoice.visibility == View.VISIBLE) {
                setAgreementChecked(binding.imageChoice.tag == true)
            }
        }
        binding.tvAgreement.setOnClickListener {
            // Toggles only when the TextView reports no selection (both ends -1); taps that leave
            // a selection in the text do not count as checkbox taps.
            if (binding.tvAgreement.selectionStart == -1 && binding.tvAgreement.selectionEnd == -1) {
                if (binding.imageChoice.visibility == View.VISIBLE) {
                    setAgreementChecked(binding.imageChoice.tag == true)
                }
            }
        }
        binding.btnPayment.setOnClickListener {
            // Ignores taps within 500 ms of the last one and while loadingPay is visible, i.e.
            // while a pre-request or a payment is still in flight.
            if (!AppUtil.isFastDoubleClick(500) && binding.loadingPay.visibility != View.VISIBLE) {
                val vipProduct = product
                // Stored even when null; vipPayErrorDialog retries with this product.
                cacheProduct = vipProduct
                if (vipProduct != null) {
                    SensorsReportUtil.reportMap(
                        "TapVIPPurchaseBtn",
                        mapOf(
                            "vip_plan_name" to vipProduct.name,
                            "vip_plan_id" to vipProduct.id,
                            "vip_plan_price" to vipProduct.getReportPrice(),
                            "vip_plan_type" to vipProduct.getReportPlanType(),
                            "payment_channel" to "alipay",
                            "source" to source,
                        ),
                    )
                }
                // startPay returns at once for a null product, so a tap before product is set only
                // updates cacheProduct.
                startPay(vipProduct)
            }
        }
        safeRegisterEventBus()
    }

    private fun createLoadingDialog(): BasePopupView {
        return XPopup.Builder(context)
            .apply {
                popupAnimation(PopupAnimation.NoAnimation)
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
                isDestroyOnDismiss(false)
            }
            .asCustom(
                LoadingDialog(context).apply {
                    setContent(context.getString(R.string.already_paying_wait_moment))
                },
            )
    }

    private fun createSingleLoading(): BasePopupView {
        return XPopup.Builder(context)
            .apply {
                popupAnimation(PopupAnimation.NoAnimation)
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
                isDestroyOnDismiss(false)
            }
            .asCustom(
                LoadingDialog(context).apply {
                    singleProgress()
                },
            )
    }

    private var cacheProduct: VipProduct? = null
    /**
     * Chooses the flow from product.type; both branches put the spinner in place of the button
     * before the network request.
     */
    private fun startPay(product: VipProduct?) {
        product ?: return
        if (product.type == 3) {
            // 连续包月
            if (!isAgreementSelected()) showPaymentAgreementDialog() else {
                showPreLoading(true)
                // The spinner is hidden on any result; a null pre-contract just restores the
                // button without launching Alipay.
                VipManager.requestPreContract(product.id) { preContract ->
                    showPreLoading(false)
                    if (preContract != null) {
                        contractAlipay(alipay = preContract.alipay, contractNo = preContract.contractNo)
                    }
                }
            }
        } else {
            showPreLoading(true)
            // On success the spinner stays up until aLiPay reports back, which keeps further taps
            // blocked by the loadingPay check.
            VipManager.requestPrePurchase(product.id) { prePurchase ->
                if (prePurchase == null) {
                    showPreLoading(false)
                } else payAlipay(alipay = prePurchase.alipay)
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the button and spinner keep their layout space while
     * swapped.
     */
    private fun showPreLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.btnPayment.visibility = View.INVISIBLE
            binding.loadingPay.visibility = View.VISIBLE
        } else {
            binding.btnPayment.visibility = View.VISIBLE
            binding.loadingPay.visibility = View.INVISIBLE
        }
    }

    private fun payAlipay(alipay: AlipayPrePurchase) {
        // The Alipay call and its result handlers run on an IO coroutine, so view changes inside
        // them are posted back to Dispatchers.Main.
        GlobalScope.launch(Dispatchers.IO) {
            val activity = context.findActivity() ?: return@launch
            // Launch is reported as succeeded before aLiPay is called; the outcome is reported
            // separately as PaymentFinished.
            SensorsReportUtil.reportMap(
                "LaunchPaymentPlatform",
                mapOf("order_id" to alipay.orderId, "payment_channel" to "alipay", "is_succeed" to true, "failure_reason" to ""),
            )
            PayUtils.aLiPay(activity, alipay.orderStr).run {
                onSuccess {
                    KHLog.i(TAG, "支付成功")
                    SensorsReportUtil.reportMap(
                        "PaymentFinished",
                        mapOf("order_id" to alipay.orderId, "payment_channel" to "alipay", "is_succeed" to true, "failure_reason" to ""),
                    )
                    // Posted to Main because this handler runs on the IO coroutine.
                    GlobalScope.launch(Dispatchers.Main) {
                        showPreLoading(false)
                    }
                    // The order is marked complete first; polling then carries the order id, which
                    // syncVipInfo keeps in cacheOrderId for its retry dialog.
                    VipManager.requestPurchaseComplete(alipay.orderId)
                    syncVipInfo(orderId = alipay.orderId)
                }
                onFail { result ->
                    SensorsReportUtil.reportMap(
                        "PaymentFinished",
                        mapOf("order_id" to alipay.orderId, "payment_channel" to "alipay", "is_succeed" to false, "failure_reason" to result.resultStatus),
                    )
                    GlobalScope.launch(Dispatchers.Main) {
                        KHLog.i(TAG, "支付失败: $result")
                        showPreLoading(false)
                        // Any failure status other than "6001" shows the pay-error dialog, whose
                        // confirm restarts startPay with cacheProduct.
                        if (result.resultStatus != "6001") vipPayErrorDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Runs on Main; aLiSign returns whether Alipay was opened. Only then is the view registered
     * for onForeground, and a false result is reported with a failure reason instead.
     */
    private fun contractAlipay(alipay: AlipayPreContract, contractNo: String?) {
        contractNoCache = contractNo
        GlobalScope.launch(Dispatchers.Main) {
            val activity = context.findActivity() ?: return@launch
            val isJump = PayUtils.aLiSign(activity, alipay.orderStr)
            if (isJump) BaseApp.getInstance().setOnForegroundListener(this@VipPaymentView)
            SensorsReportUtil.reportMap(
                "LaunchPaymentPlatform",
                mapOf("contract_id" to contractNo, "payment_channel" to "alipay", "is_succeed" to isJump, "failure_reason" to if (isJump) "" else "本地无支付宝"),
            )
        }
    }

    /**
     * Report and requestPreContractComplete happen only when a contract number is cached, but
     * polling always runs. Example: cached "C1" is reported, completed and polled with contractId
     * "C1"; clearing it afterwards makes later callbacks do nothing.
     */
    private fun contractSuccess() {
        KHLog.i(TAG, "预签约成功")
        contractNoCache?.let { contractNo ->
            SensorsReportUtil.reportMap(
                "PaymentFinished",
                mapOf("contract_id" to contractNo, "payment_channel" to "alipay", "is_succeed" to true, "failure_reason" to ""),
            )
            VipManager.requestPreContractComplete(contractNo)
        }
        syncVipInfo(contractId = contractNoCache ?: "")
        contractNoCache = null
    }

    /**
     * Records orderId in cacheOrderId for the retry dialog and resets it only on success. The
     * callback posts VipPurchaseSuccessfulEvent with isCache defaulting to false, or shows
     * syncVipInfoErrorDialog on failure. It reports duration in seconds, e.g. 2500 ms gives 2.5,
     * and reports order_id when orderId is non-empty, otherwise contract_id.
     */
    private fun syncVipInfo(orderId: String = "", contractId: String = "") {
        KHLog.i(TAG, "开始轮询 VIP 状态")
        cacheOrderId = orderId
        val startTime = SystemClock.elapsedRealtime()
        VipManager.loopSyncVipInfo(loadingDialog) { isSuccessful: Boolean, isCache: Boolean? ->
            if (isSuccessful) {
                KHLog.i(TAG, "获取 VIP 状态成功")
                VipManager.userVipInfo?.let { userVipInfo ->
                    EventBus.getDefault().post(VipPurchaseSuccessfulEvent(userVipInfo, isCache ?: false))
                }
                cacheOrderId = ""
            } else {
                KHLog.i(TAG, "获取 VIP 状态失败")
                syncVipInfoErrorDialog.show()
            }
            SensorsReportUtil.reportMap(
                "GetVIPPurchasedState",
                mutableMapOf<String, Any>().apply {
                    put("is_succeed", isSuccessful)
                    put("duration", (SystemClock.elapsedRealtime() - startTime) / 1000f)
                    if (orderId.isNotEmpty()) put("order_id", orderId) else put("contract_id", contractId)
                },
            )
        }
    }

    /**
     * Lighter poll after returning from Alipay; failures are silent, and the foreground listener
     * is removed on any result so each signing triggers at most one such poll.
     */
    private fun syncVipInfoSingle() {
        KHLog.i(TAG, "开始简单轮询 VIP 状态")
        VipManager.loopSyncVipInfo(singleLoading) { isSuccessful: Boolean, isCache: Boolean? ->
            if (isSuccessful) {
                KHLog.i(TAG, "获取 VIP 状态成功")
                VipManager.userVipInfo?.let { userVipInfo ->
                    EventBus.getDefault().post(VipPurchaseSuccessfulEvent(userVipInfo, isCache ?: false))
                }
                contractNoCache = null
            }
            clearSyncVipSubscribe()
        }
    }

    private fun clearSyncVipSubscribe() {
        BaseApp.getInstance().removeForegroundListener(this)
    }

    /**
     * Retry dismisses the dialog and polls again through syncVipInfo with cacheOrderId as the
     * order id.
     */
    private val syncVipInfoErrorDialog: BasePopupView by lazy {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(
                DialogManager.initCenterView(
                    context,
                    context.getString(R.string.rti_get_vip_data_error),
                    "",
                    context.getString(R.string.rti_try_again),
                    context.getString(R.string.already_quit),
                    null,
                    {
                        syncVipInfoErrorDialog.dismiss()
                        syncVipInfo(cacheOrderId)
                    },
                    false,
                ),
            )
    }
    private var cacheOrderId: String = ""

    /**
     * Confirm reruns startPay with cacheProduct, the product taken at the last button tap.
     */
    private val vipPayErrorDialog: BasePopupView by lazy {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(
                DialogManager.initCenterView(
                    context,
                    context.getString(R.string.vip_pay_error),
                    "",
                    context.getString(R.string.rti_try_again_pay),
                    context.getString(R.string.go_on_to_waits),
                    null,
                    { startPay(cacheProduct) },
                    false,
                ),
            )
    }

    /**
     * The tag stores the inverse of the state just shown, so the toggle listeners pass `tag ==
     * true` to flip it. init starts the box unchecked.
     */
    fun setAgreementChecked(isChecked: Boolean) {
        binding.imageChoice.setImageResource(if (isChecked) R.drawable.dot_agreement_checked else R.drawable.dot_agreement_unchecked)
        // The tag holds the value passed on the next toggle
        binding.imageChoice.tag = !isChecked
        // Fires on every call, even when the state does not change.
        onSelectChangedListener?.invoke(isChecked)
    }

    /**
     * True after setAgreementChecked(true).
     */
    fun isAgreementSelected() = binding.imageChoice.tag != true

    /**
     * Type 3 products show the checkbox and the text with member, auto-renew and
     * cancel-subscription links, with the cancel-subscription text and a full stop appended on
     * Huawei channels. Other types hide the checkbox, and startPay never consults the agreement
     * state for them.
     */
    private fun setAgreement() {
        val vipProduct = product ?: return
        val spannableString = if (vipProduct.type == 3) {
            binding.imageChoice.visibility = View.VISIBLE
            getPaymentAllAgreement(
                context.getString(R.string.rti_payment_all_agree) +
                    if (PackageInfo.isHwChannel()) context.getString(R.string.vip_payment_cancel_subscription_huawei_ext).plus("。") else "",
            )
        } else {
            binding.imageChoice.visibility = View.INVISIBLE
            getPaymentMemberAgreement(
                context.getString(R.string.vip_payment_agreement),
            )
        }
        binding.tvAgreement.text = spannableString
        binding.tvAgreement.superLinkContent()
    }

    private fun setPaymentBtn() {
        val vipProduct = product ?: return
        // The label comes from rti_payment_btn formatted with the product's totalPrice.
        binding.btnPayment.text = context.getString(R.string.rti_payment_btn, vipProduct.totalPrice)
    }

    /**
     * Adds the three clickable links to content; color is passed to every span and stays null
     * unless a caller supplies one, as the agreement dialog does.
     */
    private fun getPaymentAllAgreement(
        content: String,
        @ColorInt color: Int? = null,
    ): SpannableString {
        val spannableString = SpannableString(content)
        context.run {
            spannableString.setSuperLinkClickableSpan(
                context = this,
                text = getString(R.string.vip_payment_member_agreement),
                url = VipManager.MEMBER_AGREEMENT_LINK,
                textColor = color,
            )
            spannableString.setSuperLinkClickableSpan(
                context = this,
                text = getString(R.string.vip_payment_auto_renew_agreement),
                url = VipManager.AUTO_RENEW_LINK,
                textColor = color,
            )
            // Targets the same cancel-subscription string that setAgreement appends on Huawei
            // channels.
            spannableString.setSuperLinkClickableSpan(
                context = this,
                text = getString(R.string.vip_payment_cancel_subscription_huawei_ext),
                url = VipManager.CANCEL_SUB,
                textColor = color,
            )
        }
        return spannableString
    }

    /**
     * Single-link variant used for products other than type 3.
     */
    private fun getPaymentMemberAgreement(
        content: String,
    ): SpannableString {
        val spannableString = SpannableString(content)
        context.run {
            spannableString.setSuperLinkClickableSpan(
                context = this,
                text = getString(R.string.vip_payment_member_agreement),
                url = VipManager.MEMBER_AGREEMENT_LINK,
            )
        }
        return spannableString
    }

    /**
     * Builds the subscription prompt with the same three links in color_2BB7AD; confirming ticks
     * the box and clicks the pay button so the signing flow starts without a second tap.
     */
    private fun showPaymentAgreementDialog() {
        context.run {
            val content = getString(R.string.vip_payment_subscription_dialog_content)
            val view = DialogManager.initCenterView(
                context,
                getPaymentAllAgreement(content, resources.getColor(R.color.color_2BB7AD)),
                "",
                getString(R.string.rti_try_again_pay),
                getString(R.string.quit_long_press),
                null,
                {
                    setAgreementChecked(true)
                    binding.btnPayment.performClick()
                },
                false,
            )
            // The builder attaches XPopup settings to the view before show() is called on it.
            XPopup.Builder(context).asCustom(view)
            view.show()
            // The links are enabled on the dialog's title view only after show().
            view.titleTextView.superLinkContent()
        }
    }

    /**
     * Handled on the main thread; unsuccessful events, and any event arriving when no signing is
     * pending, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alipayCallbackEvent(event: AlipayCallbackEvent) {
        if (event.isSucceed && contractNoCache != null) {
            contractSuccess()
        }
    }

    /**
     * Only unregisters from EventBus; callers invoke it when the view is no longer used.
     */
    fun release() {
        safeUnregisterEventBus()
    }

    override fun onForeground(activity: Activity) {
        // Polls only if the returning activity hosts this view and the blocking poll dialog is not
        // already showing; in every other case it just unregisters the foreground listener.
        if (context.findActivity() == activity && !loadingDialog.isShow) syncVipInfoSingle() else clearSyncVipSubscribe()
    }

    companion object {
        private const val TAG = "VipPayment"
    }
}
