/*
 * Holds the response to sending a reward, with an optional WeChat payload and an optional Alipay
 * payload. The WeChat part can turn its signed order fields into a PayReq for the WeChat SDK.
 */
package com.app.tideswing.model

import com.tencent.mm.opensdk.modelpay.PayReq

data class SendRewardResult(
    val wechat: Wechat?,
    val alipay: AliPay?
) {
    data class Wechat(
        val orderId: String?,
        val appId: String,
        val partnerId: String,
        val prepayId: String,
        val payPackage: String,
        val nonceStr: String,
        val timestamp: String,
        val sign: String,
        val errorMessage: String?,
        val errorCode: Int?
    ) {
        /**
         * Builds a new PayReq on every read, copying each field across one-to-one. payPackage goes
         * into packageValue and timestamp into timeStamp.
         */
        val wechatPayReq: PayReq
            get() {
                val req = PayReq()
                req.appId = appId
                req.partnerId = partnerId
                req.prepayId = prepayId
                req.packageValue = payPackage
                req.nonceStr = nonceStr
                req.timeStamp = timestamp
                req.sign = sign
                return req
            }

    }

    data class AliPay(
        val orderInfo: String,
        val orderId: String,
        val errorCode: Int?,
        val errorMessage: String?
    )
}
