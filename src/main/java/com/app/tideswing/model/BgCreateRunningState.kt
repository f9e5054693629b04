/*
 * Running state of a style's background creation, with stop and hint flags.
 */
package com.app.tideswing.model

data class BgCreateRunningState(
    val styleId: Long,
    val showStop: Boolean,
    val showLongTimeHint: Boolean
)
