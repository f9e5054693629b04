/*
 * Pairs a style id and timestamp with three optional usage counts.
 */
package com.app.tideswing.model

data class CancelCreateAiBgBean(
    val styleId:Long,
    val timestamp:Long,
    val styleUsedCount:Int?,//本风格已使用总次数
    val totalUsedCount:Int?,//AI生图总使用总次数
    val remainingUsage:Int?//AI生图剩余可用次数
)
