/*
 * Holds one process-wide debug flag, fixed to false and read-only.
 */
package com.app.tideswing.player.constants

object PlayerConstants {
    val isDebug = false
}
