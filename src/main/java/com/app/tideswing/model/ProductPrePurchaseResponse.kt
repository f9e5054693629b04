/*
 * Holds an order id together with its Alipay pre-purchase payload.
 */
package com.app.tideswing.model

data class ProductPrePurchaseResponse(
    val orderId: String,
    val alipay: AlipayPrePurchase
)
