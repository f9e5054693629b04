/*
 * Callbacks from the story input pop, and every argument is an Int.
 */
package com.app.tideswing.ui.pop.story2inputpop.listener

interface OnStory2InputPopListener {
    fun dismiss(dis: Int)
    fun sendMsg(msg: Int)
    fun onTextChanged(text: Int)
    fun light(text: Int)
    fun onSoftKeyboardOpened(softKeyboardHeight: Int,pop: Int)
}
