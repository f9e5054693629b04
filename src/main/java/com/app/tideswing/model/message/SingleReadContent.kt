/*
 * Carries one read timestamp; equality compares only that value.
 */
package com.app.tideswing.model.message

data class SingleReadContent(var timestamp: Long) {
}
