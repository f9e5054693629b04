/*
 * Carries a versioned VIP product list whose items may be absent.
 */
package com.app.tideswing.model

/**
 * Because items defaults to null, callers must handle a missing list as well as an empty one.
 */
data class VipProductListResponse(
    val version: Long,  // 商品表版本号
    val items: List<VipProduct>? = null // 商品表的详细信息
)
