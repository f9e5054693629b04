package com.app.tideswing.ui.activity.register

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityRegisterGuideBinding
import com.app.tideswing.env.AppLaunchReport
import com.app.tideswing.ui.MainActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil

class RegisterGuideActivity : BaseActivity<ActivityRegisterGuideBinding>() {

    private var animator: Animator? = null
    var isConversation4 = false

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, RegisterGuideActivity::class.java)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(com.app.tideswing.R.anim.becom_alpha_enter, com.app.tideswing.R.anim.becom_alpha_exit)
        }
    }

    override fun initView() {
        //注册引导页正在展示
        SPUtil.putInt("sp_register_guide_showing", 0)

        val conversation1 = findViewById<RegisterGuideItemView>(R.id.conversation1)!!
        val conversation2 = findViewById<RegisterGuideItemView>(R.id.conversation2)!!
        val conversation3 = findViewById<RegisterGuideItemView>(R.id.conversation3)!!
        val conversation4 = findViewById<RegisterGuideItemView>(R.id.conversation4)!!
        val set = AnimatorSet()
        // The four conversations play one after another. The fourth one's first callback enables
        // tap and back, and its second schedules the automatic move to main after 2500 ms.
        set.playSequentially(
            conversation1.conversation1(),
            conversation2.conversation2(),
            conversation3.conversation3(),
            conversation4.conversation4({
                                            isConversation4 = true
                                        }, {
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                {
                                                    // The delayed runnable is never removed, so it is
                                                    // skipped if the activity has already been
                                                    // destroyed.
                                                    if (!isDestroyed) {
                                                        startMain()
                                                    }
                                                }, 2500
                                            )
                                        })
        )
        animator = set
        set.start()
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish() so the fade replaces the default exit transition.
        overridePendingTransition(
            com.app.tideswing.R.anim.becom_alpha_stay,
            com.app.tideswing.R.anim.becom_alpha_out
        )
    }

    override fun onUserInteraction() {
        // Once the fourth conversation is reached, any touch or key press skips straight to main.
        if (isConversation4) {
            startMain()
        }
    }

    internal fun startMain() {
        // The 1500 ms double-click check keeps a tap and the automatic 2500 ms advance from both
        // opening MainActivity.
        if (AppUtil.isFastDoubleClick(1500)) {
            return
        }
        MainActivity.startMainFromRegister(this)
        finish()
    }

    override fun onDestroy() {
        animator?.also {
            // A running sequence is cancelled so later conversation callbacks stop after destroy.
            if (it.isRunning) {
                it.cancel()
            }
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back is ignored until the fourth conversation has started.
        if (isConversation4) {
            super.onBackPressed()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // This fires on every focus gain, not only the first.
            AppLaunchReport.endRecordStage1("RegisterGuideActivity")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_guide
    }

    override fun isCustomNavigationBarColor(): Boolean {
        return true
    }
}
