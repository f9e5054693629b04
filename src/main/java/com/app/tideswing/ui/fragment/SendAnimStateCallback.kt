/*
 * Reacts to state codes reported during the send animation, using the views and bean held by the
 * wrapped SendMessageCallback. State 1 hides the send button; state 3 clears the input text,
 * dismisses the button and, if the input pop is still showing, shows it again; any other state
 * does nothing.
 */
package com.app.tideswing.ui.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 发送动画状态回调 **/
internal class SendAnimStateCallback(private val callback: SendMessageCallback): (Int) -> Unit {

    override fun invoke(state: Int) {
        when(state) {
            1 -> {
                (callback.tvSendButton as AnimSendMsgBtn).setVisibility(View.INVISIBLE)
            }
            3 -> {
                // 输入框、输入弹框重置、隐藏
                callback.storyActivitiesDetailBean.strInputContent.set("")
                callback.tvMsgContent?.setText("")
                (callback.tvSendButton as AnimSendMsgBtn).dismiss()
                callback.storyActivitiesDetailBean.isShowSendBtn.set(false)

                if (callback.fragment.story2InputPop?.isShow == true) {

                    // 延迟展示
                    callback.fragment.lifecycleScope.launch(Dispatchers.IO) {
                        delay(100L)
                        withContext(Dispatchers.Main) {
                            callback.fragment.story2InputPop?.showInputViewAndChangeWidth(callback.lInputBg!!,
                                callback.fragment.binding.rvContent)
                        }
                    }
                }
            }
        }
    }
}
