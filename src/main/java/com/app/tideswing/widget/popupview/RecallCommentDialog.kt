/*
 * Bottom popup with cancel and recall buttons. A recall tap is passed to a listener set through
 * setOnSelectListener, which returns the dialog so calls can be chained.
 */
package com.app.tideswing.widget.popupview

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.app.tideswing.R
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class RecallCommentDialog(context: Context) : BottomPopupView(context) {
    private var listener: OnSelectListener? = null
    private var tvCancel: TextView? = null
    private var tvRecall: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.recall_comment_dialog
    }

    override fun onCreate() {
        tvCancel = findViewById(R.id.tvCancel)
        tvRecall = findViewById(R.id.tvRecall)
        tvCancel?.setOnClickListener {
            // The popup closes only when popupInfo.autoDismiss is set; otherwise cancel does
            // nothing.
            if (popupInfo.autoDismiss) dismiss()
        }
        tvRecall?.setOnClickListener {
            // It dismisses first, then notifies the listener; with no listener set, recall only
            // closes the popup.
            if (popupInfo.autoDismiss) dismiss()
            listener?.onRecall()
        }

    }

    fun setOnSelectListener(listener: OnSelectListener): RecallCommentDialog {
        this.listener = listener
        return this
    }

    interface OnSelectListener {
        fun onRecall()
    }
}
