/*
 * Declares a singleton object in the base package with no members.
 */
package com.app.tideswing.framework.base

object SPIFactory {

}
