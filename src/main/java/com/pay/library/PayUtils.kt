/*
 * Wraps the Alipay and WeChat Pay SDKs in a singleton that starts payments and signing and reports
 * outcomes. The sandbox flag set by setSandboxEnv switches the Alipay SDK environment, the Alipay
 * package that isAliPayInstalled looks for, and the toast text aLiSign shows. wechatPay stores its
 * listener and app id in public properties with private setters, so other code can read them after
 * the request is sent. Local WeChat failures reach the same listener as a built PayResp.
 */
package com.pay.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.pay.library.model.PayResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object PayUtils {
    private var isSandbox = false

    var wechatPayListener: WechatPayListener? = null
        private set
    var appId :String = ""
        private set
    /**
     * 设置支付宝环境为沙箱
     * */
    fun setSandboxEnv(isSandbox: Boolean) {
        // Only true changes the Alipay SDK environment; false just clears the flag used for the
        // package name and message choices.
        this.isSandbox = isSandbox
        if (isSandbox) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
        }
    }

    /**
     * 支付宝支付
     * @param orderInfo 订单信息
     * @return PayResult 支付结果
     */
    fun aLiPay(activity: Activity, orderInfo: String): PayResult {
        // payV2 returns its result map directly, and PayResult wraps it.
        val payResult = PayTask(activity).payV2(orderInfo, true)
        return PayResult(payResult)
    }

    /**
     * 支付宝签约
     * @return [Boolean] 是否成功打开支付宝 true:已打开 false:未安装或打开失败
     */
    fun aLiSign(activity: Activity, signInfo: String): Boolean {
        val isInstalledALiPay = isAliPayInstalled(activity)
        if (isInstalledALiPay) {
            try {
                // signInfo is opened as a URI by whichever app handles ACTION_VIEW; any exception
                // from parsing or launching yields false.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(signInfo))
                activity.startActivity(intent)
                return true
            } catch (_: Exception) {
                return false
            }
        } else {
            // After the toast, control falls through to return false.
            Toast.makeText(
                activity,
                if (isSandbox) R.string.vip_payment_alipay_rc_uninstalled
                else R.string.vip_payment_alipay_uninstalled,
                Toast.LENGTH_SHORT
            ).show()
        }
        return false
    }

    /**
     * 微信支付
     * */
    fun wechatPay(context: Context, req: PayReq, listener: WechatPayListener) {
        try {
            // These are stored before the install check, so they stay set even when WeChat is
            // missing or an exception follows.
            wechatPayListener = listener
            appId = req.appId

            val api: IWXAPI = WXAPIFactory.createWXAPI(context, req.appId)
            if (!api.isWXAppInstalled) {
                listener.onUninstalled()
                return
            }
            api.registerApp(req.appId)
            api.sendReq(req)
        } catch (e: Exception) {
            val result = PayResp()
            // Thrown errors become a PayResp with this fixed errCode and the exception message, or
            // a fixed text when the message is null.
            result.errCode = -100001
            result.errStr = e.message ?: "local_wechat_error"
            listener.onFail(result)
        }
    }

    interface WechatPayListener {
        fun onUninstalled()
        fun onSuccess(resp: BaseResp)
        fun onFail(resp: BaseResp)
        fun onCancel(resp: BaseResp)
    }

    /**
     * 检查是否安装了支付宝
     * */
    fun isAliPayInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        // getPackageInfo throws when the package is absent; the catch turns that into null, so the
        // result is false.
        val aliPackageInfo = try {
            packageManager.getPackageInfo(
                if (isSandbox) "com.eg.android.AlipayGphoneRC"
                else "com.eg.android.AlipayGphone", 0
            )
        } catch (e: Exception) {
            null
        }
        return aliPackageInfo != null
    }
}
