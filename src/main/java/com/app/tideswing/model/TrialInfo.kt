/*
 * Pairs a trial status string with a required Popup value.
 */
package com.app.tideswing.model

data class TrialInfo(
    val status: String,
    val popup: Popup
)
