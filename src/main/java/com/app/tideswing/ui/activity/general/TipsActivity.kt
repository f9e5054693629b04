/*
 * Shows a tips screen over the dialog mask color from ViewUtil, and its OK button closes it.
 */
package com.app.tideswing.ui.activity.general

import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityTipsBinding
import com.app.tideswing.utils.ViewUtil

class TipsActivity : BaseActivity<ActivityTipsBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_tips


    override fun initView() {
        binding.btnOk.setOnClickListener({
            finish()
        })
        binding.parent.setBackgroundColor(ContextCompat.getColor(this,ViewUtil.getDialogBgdMaskColor()))
    }

}
