/*
 * Handles a sent chat message by resetting the input, either through the send animation or
 * directly. When all three views exist and the button is an AnimSendMsgBtn, the animation runs and
 * SendAnimStateCallback does the reset; otherwise the text is cleared here and an open input pop
 * is dismissed.
 */
package com.app.tideswing.ui.fragment

import android.view.View
import android.widget.TextView
import com.app.tideswing.anim.SendMessageAnimController
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn
import com.app.tideswing.utils.AppUtil

/** 发送消息后调用 **/
internal class SendMessageCallback(
    val fragment: EncounterFragment,
    val lInputBg: View?,
    val imgPeerPhoto: View?,
    val tvSendButton: View?,
    val storyActivitiesDetailBean: StoryDetail2ItemBean.StoryActivitiesDetailBean,
    val tvMsgContent: TextView?,
): (ChatMessage) -> Unit {
    /**
     * The message itself is never read; only the held views and bean are used.
     */
    override fun invoke(message: ChatMessage) {

        if (lInputBg != null && imgPeerPhoto != null &&
            tvSendButton != null && tvSendButton is AnimSendMsgBtn) {

            // 执行发送动画
            SendMessageAnimController.runAnim(fragment.requireActivity(),
                lInputBg, imgPeerPhoto, AppUtil.dp2px(16f)) { state -> SendAnimStateCallback(this).invoke(state) }
        } else {

            // 直接重置变量 & 隐藏输入弹框
            storyActivitiesDetailBean.strInputContent.set("")

            if (fragment.story2InputPop?.isShow == true) {
                fragment.story2InputPop?.dismiss()
            }
        }
    }
}
