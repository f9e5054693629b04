/*
 * Static screen whose only behaviour is closing itself from the title bar's back control; all of
 * its content comes from its layout.
 */
package com.app.tideswing.ui.activity.setting

import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivitySettingTeenModeFindSecretBinding

class TeenModeFindSecretActivity : BaseActivity<ActivitySettingTeenModeFindSecretBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_teen_mode_find_secret
    }

    override fun initView() {
        binding.titleLeft.setOnClickListener { finish() }
    }


}
