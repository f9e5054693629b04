@file:JvmName("VipFeatureKt")

package com.app.tideswing.model

import com.app.tideswing.model.table.TDraftBox

fun getReportGender(hobby: TDraftBox.ComeAcrossFilterHobby?): String {
    // Gender 2 reports male and 1 female; a null hobby or any other value reports all.
    return when {
        hobby?.gender == 2 -> "male"
        hobby?.gender == 1 -> "female"
        else -> "all"
    }
}

fun getReportNearbyPriority(hobby: TDraftBox.ComeAcrossFilterHobby?): String {
    return if (hobby?.nearbyPriority == 1) "on" else "off"
}

fun checkComeAcrossFilterHobbyNull(response: VipUserFilterHobbyResponse?): Boolean {
    return response?.filterHobby?.comeAcrossFilterHobby == null
}
