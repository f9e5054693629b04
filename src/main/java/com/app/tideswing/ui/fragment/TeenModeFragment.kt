/*
 * Shows the teen mode page: it sets up the toolbar and opens TeenModeInputActivity when the open
 * button is tapped.
 */
package com.app.tideswing.ui.fragment

import android.content.Intent
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseFragment
import com.app.tideswing.databinding.FragmentTeenModePageBinding
import com.app.tideswing.ui.activity.setting.TeenModeInputActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TeenModeFragment : BaseFragment<FragmentTeenModePageBinding>() {

    override fun setLayoutId(): Int {
        return R.layout.fragment_teen_mode_page
    }

    override fun initView() {
        setTitleBar(mContext, binding.toolbar)
        binding.tvTeenModeBtnOpen.setOnClickListener { view ->
            startActivity(Intent(context, TeenModeInputActivity::class.java))
            // Reports the tap to the Sensors Data tracker after the activity is launched.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    /**
     * Only defers to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
