/*
 * Shows one switch whose checked state is the inverse of the stored "sp_app_generate_audio_out"
 * flag. Tapping the row flips the switch, saves the new flag, releases the audio player and passes
 * the switch state to SensorsUtil.handsetModeSetUpPost.
 */
package com.app.tideswing.ui.activity.setting

import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.recoder.AudioPlayManager
import com.app.tideswing.databinding.ActivityGanerateSettingBinding
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.Util

class GenerateActivity : BaseActivity<ActivityGanerateSettingBinding>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_ganerate_setting
    }

    override fun initView() {
        binding.titleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish();
            }
        })

        binding.clickView.setOnClickListener(this)
        val audioOut = SPUtil.getBoolean("sp_app_generate_audio_out", true)
        // Checked means audio-out is off, so with no saved value (default true) the switch starts
        // unchecked.
        binding.btnSwitchPush.isChecked = !audioOut

    }

    override fun onClick(v: View) {
        if (Util.isFastDoubleClick500(this)) {
            return
        }
        if (v.id == R.id.clickView) {
            binding.btnSwitchPush.isChecked = !binding.btnSwitchPush.isChecked
            // Derived after the flip to keep the inverse rule: if the switch is now checked, false
            // is stored.
            val audioOut = !binding.btnSwitchPush.isChecked
            SPUtil.putBoolean("sp_app_generate_audio_out", audioOut)
            AudioPlayManager.release()
            SensorsUtil.handsetModeSetUpPost(!audioOut)
        }
    }
}
