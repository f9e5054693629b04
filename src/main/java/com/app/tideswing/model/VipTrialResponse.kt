/*
 * Immutable pair of a VipInfo and a TrialInfo, compared by value.
 */
package com.app.tideswing.model

data class VipTrialResponse(val vipInfo: UserBean.VipInfo,
                                val trialInfo: TrialInfo)
