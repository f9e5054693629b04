/*
 * Pairs a reward count with accompanying message text.
 */
package com.app.tideswing.model

data class RewardOrderState(
    val rewardCount: Int,
    val message: String
)
