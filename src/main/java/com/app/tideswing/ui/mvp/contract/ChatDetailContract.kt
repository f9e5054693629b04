/*
 * Pairs a chat detail View with a Presenter bound to it through BasePresenter; the Presenter
 * declares no members of its own.
 */
package com.app.tideswing.ui.mvp.contract

import androidx.lifecycle.LifecycleCoroutineScope
import com.app.tideswing.base.mvp.BasePresenter
import com.app.tideswing.model.ChatMessage

class ChatDetailContract {
    interface View {
        /**
         * Exposes the View's lifecycle coroutine scope so code holding the View can launch work
         * tied to it.
         */
        val lifecycleScope: LifecycleCoroutineScope
        /**
         * Callers may pass only the result flag, since data defaults to null and isBottom to true.
         */
        fun sendChatMsgResult(result: Boolean, data: List<ChatMessage>? = null, isBottom: Boolean = true)
        fun sendDownloadAudioFileResult(result: Boolean, url: String?, msg: ChatMessage, msgId: String?, id: String?, error: String?)
        fun showLoadingPage()
        fun setChatID(chatID: String)
    }

    abstract class Presenter : BasePresenter<View>()
}
