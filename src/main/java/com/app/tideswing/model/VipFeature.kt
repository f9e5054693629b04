package com.app.tideswing.model

/**
 * VIP特权模型
 * @param id 特权ID
 * @param name 特权名称
 * @param shortTitle 短标题
 * @param description 简短描述
 * @param icon 图标标识
 * @param detailDesc 详细描述
 * @param largeIcon 大图标（可选）
 */
data class VipFeature(
    val id: Int,
    val name: String,
    val shortTitle: String,
    val description: String,
    val icon: String,
    val detailDesc: String,
    val largeIcon: String = ""
)
