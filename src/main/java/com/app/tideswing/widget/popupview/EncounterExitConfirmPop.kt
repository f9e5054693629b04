/*
 * Bottom sheet that asks the user to confirm leaving. The leave button dismisses the sheet and
 * then runs the supplied leave callback, while cancel only dismisses it.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.View
import com.app.tideswing.R
import com.lxj.xpopup.core.BottomPopupView

class EncounterExitConfirmPop(context: Context, private val leave : ( ) -> Unit) : BottomPopupView(context) {

    private lateinit var tvCancel : View
    private lateinit var tvLeave : View

    override fun onCreate() {
        tvCancel = findViewById(R.id.tvCancel)
        tvLeave = findViewById(R.id.tvLeave)

        // Dismissing first means the callback runs while the sheet is already closing.
        tvLeave.setOnClickListener {
            dismiss()
            leave()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.encounter_exit_confirm_pop

}
