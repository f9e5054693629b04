/*
 * Carries a single success flag, so two instances with the same flag are equal.
 */
package com.app.tideswing.model.eventbus

data class AlipayCallbackEvent(val isSucceed: Boolean)
