/*
 * Defines product type and payment channel codes, and derives report values from a VipProduct.
 */
@file:JvmName("VipProductKt")

package com.app.tideswing.model

const val VIP_TYPE_CONSUMABLE = 0// 消耗型商品
const val VIP_TYPE_NON_EXPENDABLE = 1// 非消耗型商品
const val VIP_TYPE_SINGLE_SUBSCRIPTION = 2// 单笔订阅型商品
const val VIP_TYPE_CONTINUOUS_SUBSCRIPTION = 3// 连续订阅型商品

const val VIP_CHANNEL_WEIXIN = 1// 微信
const val VIP_CHANNEL_ALIPAY = 2// 支付宝

fun VipProduct.getReportPlanType(): String {
    // Only type 3 reports as renewable; types 0, 1 and 2 all report "single_subscription".
    return if (this.type == VIP_TYPE_CONTINUOUS_SUBSCRIPTION) {
        "renewable_subscription"
    } else {
        "single_subscription"
    }
}

fun VipProduct.getReportPrice(): Long {
    // Parses totalPrice as a float, multiplies by 1000 and truncates, so "12.5" gives 12500; text
    // that won't parse gives 0.
    return (this.totalPrice.toFloatOrNull()?.times(1000))?.toLong()?: 0L
}
