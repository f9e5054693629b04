/*
 * Maps nullable VIP info, or an error response, to a status label.
 */
@file:JvmName("VipManagerKt")

package com.app.tideswing.business.vip

import com.app.http.error.ErrorModel
import com.app.tideswing.model.UserBean

fun UserBean.VipInfo?.reportVipStatus(): String {
    val info = this
    // Null gives empty; vip wins next, then zero expiration means inactive, any other canceled.
    return if (info == null) {
        ""
    } else if (info.vip) {
        "active"
    } else if (info.expirationTime == 0L) {
        "inactive"
    } else {
        "canceled"
    }
}

fun ErrorModel.reportResponseNotVipStatus(): String {
    val error = this
    // Error 2029 returns inactive outright; otherwise the stored VipManager info decides, empty
    // when null.
    if (error.error == 2029) {
        return "inactive"
    }
    return VipManager.userVipInfo?.let { it.reportVipStatus() } ?: ""
}
