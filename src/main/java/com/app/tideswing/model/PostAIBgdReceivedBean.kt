package com.app.tideswing.model

/**
 * 领取AI换背景资格的数据
 * @param remainingUsage 剩余可修改次数
 * @param styleId AI换背景图片风格 id
 * @param timestamp 时间戳
 * @param styleUsedCount 当前风格使用次数
 * @param totalUsedCount 总使用次数
 */
data class PostAIBgdReceivedBean(
    val remainingUsage: Int,
    val styleId: Long?,
    val timestamp: Long,
    val styleUsedCount: Int?,
    val totalUsedCount: Int?
)
