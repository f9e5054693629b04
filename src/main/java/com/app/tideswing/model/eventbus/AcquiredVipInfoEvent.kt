/*
 * Holds a user id and a VipInfo. isUpdateDB is true unless the caller passes false.
 */
package com.app.tideswing.model.eventbus

import com.app.tideswing.model.UserBean

data class AcquiredVipInfoEvent(
    val userId: String,
    val vipInfo: UserBean.VipInfo,
    val isUpdateDB: Boolean = true
)
