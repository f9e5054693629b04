/*
 * Chainable contract where put stores a pair and send reports them; both return the sender.
 */
package com.app.tideswing.utils.event

interface EventSend<T> {

    fun put(key:String,data:T):EventSend<T>

    fun send():EventSend<T>

}
