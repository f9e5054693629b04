/*
 * Global holder for the ViewLibControl implementation; it stays null until something assigns it.
 */
package com.app.tideswing.player.libcontrol

object ViewLibManager {

    var libControl: ViewLibControl? = null

}
