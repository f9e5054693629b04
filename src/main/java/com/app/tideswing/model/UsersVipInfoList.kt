/*
 * Pairs a user ID with that user's VIP info, which defaults to null.
 */
package com.app.tideswing.model

data class UsersVipInfoList(
    val userId: String,
    val vipInfo: UserBean.VipInfo? = null
)
