/*
 * Declares one process call taking any nullable arguments and returning a Boolean.
 */
package com.app.tideswing.framework.status

interface SingleProcessor {
    fun process(vararg args: Any?): Boolean
}
