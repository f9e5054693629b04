/*
 * Carries one Boolean flag, from which equality and hashCode are derived.
 */
package com.app.tideswing.model.eventbus

data class EnterVipProfileEvent(val isFirst: Boolean)
