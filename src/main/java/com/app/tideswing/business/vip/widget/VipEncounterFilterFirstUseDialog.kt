/*
 * Shows a bottom popup with cancel and confirm buttons, and each one dismisses the popup before
 * running its own callback.
 */
package com.app.tideswing.business.vip.widget

import android.content.Context
import android.view.View
import com.app.tideswing.R
import com.lxj.xpopup.core.BottomPopupView

class VipEncounterFilterFirstUseDialog(
    context: Context,
    private val cancelListener: () -> Unit,
    private val confirmListener: () -> Unit
) : BottomPopupView(context) {
    /**
     * This layout must contain btn_vip_filter_cancel and btn_vip_filter_confirm, because onCreate
     * looks both up by id.
     */
    override fun getImplLayoutId(): Int = R.layout.vip_layout_filter_first_use

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_vip_filter_cancel).setOnClickListener {
            dismiss()
            cancelListener.invoke()
        }
        findViewById<View>(R.id.btn_vip_filter_confirm).setOnClickListener {
            dismiss()
            confirmListener()
        }
    }
}
