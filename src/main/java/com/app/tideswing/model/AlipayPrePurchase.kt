/*
 * Alipay pre-purchase data: the order string and its order id.
 */
package com.app.tideswing.model

data class AlipayPrePurchase(val orderStr: String, val orderId: String)
