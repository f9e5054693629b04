/*
 * Wraps a single integer reward state; its codes aren't defined here.
 */
package com.app.tideswing.model

data class RewardPayCount(
    val rewardState: Int
)
