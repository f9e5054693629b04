package com.app.tideswing.model

/**
 * VIP产品数据模型
 */
data class VipProduct(
    val id: Long = 0,                // 商品唯一ID
    val type: Int,                // 商品类型：0：消耗型商品，1：非消耗型商品，2：单笔订阅型商品，3：连续订阅型商品
    val name: String,             // 商品名称
    val price: Long,          // 商品价格
    val channels: List<Int>? = null,      // 渠道支持列表 1：微信，2：支付宝
    val period: Int = 0,          // 续约周期
    val avgMonthlyPrice: String,  // 平均每月（元）
    val totalPrice: String,       // 总额（元）
    val activityInfo: String = ""  // 活动信息
)
