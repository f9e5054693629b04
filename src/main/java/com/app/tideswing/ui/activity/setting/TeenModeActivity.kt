/*
 * Shows whether teen mode is on, using the boolean read through SPUtil under
 * key_app_teen_mode_switch with false as the default, and styles a status mark and a single button
 * to match. Tapping the button always opens TeenModeInputActivity with request code 100; this page
 * never writes the flag itself. The state is read only from initView, so the mark and the button
 * reflect the value at the time the page was created.
 */
package com.app.tideswing.ui.activity.setting

import android.content.Intent
import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivitySettingTeenModeBinding
import com.app.tideswing.utils.SPUtil

class TeenModeActivity : BaseActivity<ActivitySettingTeenModeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting_teen_mode
    }

    override fun initView() {
        binding.titleLeft.setOnClickListener { finish() }

        binding.tvTeenModeBtnSwitch.setOnClickListener { switchTeenModel() }

        showStateUI()
    }

    private fun showStateUI() {
        var isTeenModeOn = SPUtil.getBoolean("key_app_teen_mode_switch", false)
        showStateMark(isTeenModeOn)
        showSwitchButton(isTeenModeOn)
    }

    private fun switchTeenModel() {
        // The same screen opens whether the mode is on or off; showSwitchButton only changes the
        // label and styling.
        startActivityForResult(Intent(this, TeenModeInputActivity::class.java), 100)
    }

    private fun showStateMark(isTeenModeOn: Boolean) {
        binding.tvTeenModeStateMark.apply {
            if (isTeenModeOn) {
                setText(R.string.teen_mode_mark_on)
                setTextColor(ContextCompat.getColor(this@TeenModeActivity, R.color.mainGoldColor))
                helper.borderColorNormal =
                    ContextCompat.getColor(this@TeenModeActivity, R.color.colorPrimary)
            } else {
                setText(R.string.teen_mode_mark_off)
                setTextColor(ContextCompat.getColor(this@TeenModeActivity, R.color.colorBg4))
                helper.borderColorNormal =
                    ContextCompat.getColor(this@TeenModeActivity, R.color.colorBg4)
            }
        }

    }

    private fun showSwitchButton(isTeenModeOn: Boolean) {
        binding.tvTeenModeBtnSwitch.apply {
            if (isTeenModeOn) {
                setText(R.string.setting_close_teen_mode)
                setTextColor(ContextCompat.getColor(this@TeenModeActivity, R.color.mainGoldColor))
                helper.borderColorNormal =
                    ContextCompat.getColor(this@TeenModeActivity, R.color.colorPrimary)
            } else {
                setText(R.string.setting_start_teen_mode)
                // The off state fills the button background with the gold color and uses dark
                // text, while the on state only sets a colored border and gold text.
                helper.backgroundColorNormal =
                    ContextCompat.getColor(this@TeenModeActivity, R.color.mainGoldColor)
                setTextColor(ContextCompat.getColor(this@TeenModeActivity, R.color.mainBlackColor))
            }
        }
    }

    companion object {

    }
}
