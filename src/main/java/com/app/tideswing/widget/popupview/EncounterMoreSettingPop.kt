/*
 * Bottom sheet that offers a route to settings. Choosing it dismisses the sheet and then calls
 * goToSetting, while cancel only dismisses it without invoking the callback.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.View
import com.app.tideswing.R
import com.lxj.xpopup.core.BottomPopupView

class EncounterMoreSettingPop(context: Context, private val goToSetting : ( ) -> Unit) : BottomPopupView(context) {

    private lateinit var tvGoToSetting : View
    private lateinit var tvCancel : View

    override fun onCreate() {
        tvGoToSetting = findViewById(R.id.tvGoToSetting)
        tvCancel = findViewById(R.id.tvCancel)

        tvGoToSetting.setOnClickListener {
            dismiss()
            goToSetting()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The layout must contain views with the ids tvGoToSetting and tvCancel, which onCreate looks
     * up.
     */
    override fun getImplLayoutId(): Int  = R.layout.encounter_more_setting_pop


}
