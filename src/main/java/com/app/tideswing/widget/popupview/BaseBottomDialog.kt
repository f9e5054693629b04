/*
 * A bottom popup with a title, a cancel button and a confirm button, using the layout from
 * getImplLayoutId. onCreate looks up the three views and replaces their text only when title or
 * confirmBtnText is non-empty. It then wires the buttons: both dismiss when popupInfo.autoDismiss
 * is set, and confirm also notifies listener.
 */
package com.app.tideswing.widget.popupview

import android.widget.TextView

import com.app.tideswing.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 弹窗基类
 */
class BaseBottomDialog protected constructor() : BottomPopupView(null) {

    var title: String? = null
        private set
    var confirmBtnText: String? = null
        private set
    private var listener: OnSelectListener? = null

    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvTitle: TextView? = null

    override fun onCreate() {
        tvTitle = findViewById(R.id.tv_title)
        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)
        if (!title.isNullOrEmpty()) {
            tvTitle?.text = title
        }
        if (!confirmBtnText.isNullOrEmpty()) {
            tvConfirm?.text = confirmBtnText
        }
        tvCancel?.setOnClickListener {
            if (popupInfo.autoDismiss) {
                dismiss()
            }
        }
        tvConfirm?.setOnClickListener {
            if (popupInfo.autoDismiss) {
                dismiss()
            }
            // Runs after dismiss() has been requested, so the listener fires while the popup is
            // closing.
            listener?.onConfirm()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_bottom
    }

    interface OnSelectListener {
        fun onConfirm()
    }

}
