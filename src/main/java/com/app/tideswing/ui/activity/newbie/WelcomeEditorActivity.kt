/*
 * Runs a guided post-editor step. After a short delay, a preset text is typed into the content
 * view. When typewriterAnimEnd is invoked, tip text and a mask fade in, and the push button then
 * pulses on a loop driven by Handler message 300. Tapping the button stops the loop, clears the
 * text and returns RESULT_OK with pageState 1. The isCancelRepeatAnimator flag and
 * removeMessages(300) together stop the loop, both on tap and in onDestroy.
 */
package com.app.tideswing.ui.activity.newbie

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.core.text.HtmlCompat
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.databinding.ActivityWelcomeEditorBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeEditorActivity : BaseGuideActivity<ActivityWelcomeEditorBinding>() {

    /**
     * Once true, a message 300 that is already being handled will not schedule another pulse, even
     * if removeMessages ran too late to catch it.
     */
    internal var isCancelRepeatAnimator = false
    private val content = "在这满是口罩的世界里，看到一个笑脸都非常开心"
    private val contentTips =
        "潮音根据你发布的动态，为你寻找有趣的共鸣。点击右上角的<font color=\"#FF2E66\">「发布」</font>看看会遇到什么～"

    // Keeps pulsing the push button until the user taps it
    internal val mHandler: Handler =
        Handler(Handler.Callback { msg: Message ->
            if (msg.what == 300) {
                if (!isCancelRepeatAnimator) {
                    startPushRepeatAnimator()
                }
            }
            // Returning false lets Handler's own handleMessage run after this callback.
            false
        })

    override fun initView() {
        SensorsDataAPI.sharedInstance().track("GuideEnterPostEditPage")
        GlobalScope.launch(Dispatchers.Main) {
            delay(835)
            // GlobalScope is not tied to the activity, so the typing must not start on views of a
            // destroyed activity.
            if (isDestroyed) return@launch
            startTypewriterAnimator(binding.tvContent, content, 3)
        }
        binding.btnPush.setOnClickListener {
            SensorsDataAPI.sharedInstance().track("GuideCreatePost")
            GlobalScope.launch(Dispatchers.Main) {
                // The flag is set before pending messages are dropped, so the loop cannot re-post
                // itself in between.
                isCancelRepeatAnimator = true
                mHandler.removeMessages(300)
                AnimationController.fadeOut(binding.flMask, 10, 0)
                binding.tvContent.text = ""
                val intent = Intent()
                val bundle = Bundle()
                // The caller reads pageState 1 from the result extras.
                bundle.putInt("pageState", 1)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finishAfterTransition()
            }
        }
    }

    override fun typewriterAnimEnd() {
        binding.tvTipsContent.text = HtmlCompat.fromHtml(contentTips, HtmlCompat.FROM_HTML_MODE_LEGACY)
        AnimationController.fadeIn(binding.flMask, 300, 1200)
        // About 3.8 s after the tips appear, the button gets one alpha zoom and then the repeating
        // scale pulse.
        binding.btnPush.postDelayed({
                                        startZoomAnimOfAlpha(binding.btnPush)
                                        startPushRepeatAnimator()
                                    }, 3800)
    }

    /**
     * Each call scales once and queues the next call 1700 ms later, so the pulse repeats about
     * every 1.7 s until cancelled.
     */
    private fun startPushRepeatAnimator() {
        startZoomAnimOfScale(binding.btnPush)
        mHandler.sendEmptyMessageDelayed(300, 1700)
    }

    override fun onDestroy() {
        isCancelRepeatAnimator = true
        mHandler.removeMessages(300)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_editor
    }

    private companion object
}
