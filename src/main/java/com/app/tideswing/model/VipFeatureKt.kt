/*
 * Turns a nullable filter-hobby object into report strings for gender and nearby priority, and
 * checks whether a response has no such object.
 */
@file:JvmName("VipFeatureKt")

package com.app.tideswing.model

import com.app.tideswing.model.table.TDraftBox

fun TDraftBox.ComeAcrossFilterHobby?.getReportGender(): String {
    return when {
        // Gender code 2 reports "male" and 1 reports "female"; a null receiver or any other code
        // falls through to "all".
        this?.gender == 2 -> "male"
        this?.gender == 1 -> "female"
        else -> "all"
    }
}

fun TDraftBox.ComeAcrossFilterHobby?.getReportNearbyPriority(): String {
    // Only nearbyPriority 1 reports "on"; a null receiver or any other value reports "off".
    return if (this?.nearbyPriority == 1) "on" else "off"
}

fun checkComeAcrossFilterHobbyNull(response: VipUserFilterHobbyResponse?): Boolean {
    // Returns true when the response or any nested link down to comeAcrossFilterHobby is null.
    return response?.filterHobby?.comeAcrossFilterHobby == null
}
