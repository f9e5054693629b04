/*
 * Shows a bubble menu for one of the user's own messages, with Copy and/or Revoke buttons. The
 * MineMsgEditState passed in decides both which buttons are visible in onCreate and the width
 * returned by getPopWidth, so the two stay in step. A tap dismisses the popup, forwards the choice
 * to the registered OnEditMenuClickListener and reports the click to Sensors tracking.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.View
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class MineMsgEditPopup(
    context: Context,
    private val mineMsgEditState: MineMsgEditState
): BubbleAttachPopupView(context), View.OnClickListener {


    /**
     * This may be null; taps then still dismiss the popup but report nothing to the caller.
     */
    private var onEditMenuClickListener: OnEditMenuClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.lay_edit_menu
    }

    private var btnCopy: TextView? = null
    private var btnRevoked: TextView? = null

    override fun onCreate() {
        super.onCreate()

        btnCopy = findViewById(R.id.btnCopy)
        btnRevoked = findViewById(R.id.btnRevoked)

        // Hidden buttons use GONE, so they take no space, which matches the narrower width from
        // getPopWidth.
        when (mineMsgEditState) {
            MineMsgEditState.COPY -> {
                btnCopy?.visibility = View.VISIBLE
                btnRevoked?.visibility = View.GONE
            }
            MineMsgEditState.REVOKED -> {
                btnCopy?.visibility = View.GONE
                btnRevoked?.visibility = View.VISIBLE
            }
            MineMsgEditState.COPY_REVOKED -> {
                btnCopy?.visibility = View.VISIBLE
                btnRevoked?.visibility = View.VISIBLE
            }
        }

        btnCopy?.setOnClickListener(this@MineMsgEditPopup)
        btnRevoked?.setOnClickListener(this@MineMsgEditPopup)
    }

    /**
     * 根据mineMsgEditState返回弹窗宽度
     */
    fun getPopWidth() : Int {
        // Each visible button counts as 62dp, so the single-button states give 62dp and
        // COPY_REVOKED gives 124dp.
        return when (mineMsgEditState) {
            MineMsgEditState.COPY -> {
                AppUtil.dp2px(62f)
            }
            MineMsgEditState.REVOKED -> {
                AppUtil.dp2px(62f)
            }
            MineMsgEditState.COPY_REVOKED -> {
                AppUtil.dp2px(124f)
            }
        }
    }

    fun setOnEditMenuClickListener(onEditMenuClickListener: OnEditMenuClickListener) {
        this@MineMsgEditPopup.onEditMenuClickListener = onEditMenuClickListener
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The popup is dismissed before the listener runs, so any tap closes the menu whichever
        // button was pressed.
        dismiss()

        when (v.id) {
            R.id.btnCopy -> {
                onEditMenuClickListener?.onCopy()
            }
            R.id.btnRevoked -> {
                onEditMenuClickListener?.onRevoked()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    interface OnEditMenuClickListener {
        fun onCopy()
        fun onRevoked()
    }

    /**
     * Selects which buttons the menu shows: one of them or both.
     */
    enum class MineMsgEditState {
        COPY,
        REVOKED,
        COPY_REVOKED,
    }
}
