/*
 * Acts as a callback for a sent sticker message. It ignores the message and starts the send
 * animation between two views, passing 0 as the last argument.
 */
package com.app.tideswing.ui.view

import android.view.View
import com.app.tideswing.anim.SendMessageAnimController
import com.app.tideswing.model.ChatMessage

/**
 * 发送互动贴纸时触发的动画
 */
class InteractionStickerAnim(
    private val fragment: PeerActivitiesDetailFragment,
    private val startAnimView: View,
    private val endAnimView: View,
    private val isFromQuickSticker: Boolean,
) : (ChatMessage) -> Unit {

    override fun invoke(cm: ChatMessage) {
        fragment.apply {
            SendMessageAnimController.runAnim(
                requireActivity(),
                startAnimView,
                endAnimView,
                0
            ) {
                // The quick-sticker entry is closed only when the animation callback reports 3 and
                // the send came from a quick sticker. A null binding or dView skips this step.
                if (it == 3 && isFromQuickSticker) {
                    fragment.binding?.dView?.dismissQuickStickerEnter()
                }
            }
        }
    }
}
