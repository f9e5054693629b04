package com.app.tideswing.ui.pop.story2inputpop

import com.app.tideswing.ui.pop.story2inputpop.listener.OnStory2InputPopListener

/**
 * What a story page hears from its input pop: the send and light taps with the item's position,
 * and the text in the field when typing into it starts (the pop shows) and ends (the pop goes).
 * The pop's other callbacks do nothing for it.
 */
interface Story2InputPopListener : OnStory2InputPopListener {
    fun onSendBtnClick(position: Int)

    fun onLightBtnClick(position: Int)

    fun onRecordingStatusStart(str: String?)

    fun onRecordingStatusEnd(str: String?)

    override fun sendMsg(msg: Int) = onSendBtnClick(msg)

    override fun light(text: Int) = onLightBtnClick(text)

    override fun dismiss(dis: Int) {}

    override fun onTextChanged(text: Int) {}

    override fun onSoftKeyboardOpened(softKeyboardHeight: Int, pop: Int) {}
}
