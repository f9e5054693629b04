/*
 * Shows a static tip screen with a back button. It measures each visible period with a SensorsData
 * timer named LeaveTipsCardPage2, which starts in onResume and ends in onPause.
 */
package com.app.tideswing.ui.activity

import android.content.Context
import android.content.Intent
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityComeacrossRepeatTipsBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class ComeAcrossRepeatTipActivity : BaseActivity<ActivityComeacrossRepeatTipsBinding>(){
    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun startActivity(context: Context?) {
            context?.let { con ->
                con.startActivity(Intent(con, ComeAcrossRepeatTipActivity::class.java))
            }
        }
    }

    override fun initView() {
        // Registers the back button's click handler, which just closes the screen.
        binding?.titleLeft?.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveTipsCardPage2")
    }

    override fun onPause() {
        super.onPause()
        SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveTipsCardPage2")
    }


    override fun getLayoutId(): Int  = R.layout.activity_comeacross_repeat_tips
}
