package com.app.tideswing.model.eventbus

import com.app.tideswing.model.UserBean

/**
 * Holds VIP info plus originalVipStatus, which defaults to false when omitted.
 */
data class VipPurchaseSuccessfulEvent(val vipInfo: UserBean.VipInfo, val originalVipStatus: Boolean = false)
