/*
 * Shows a bottom sheet with a title, content and two buttons whose texts are non-null, so both
 * buttons always show. Each button calls its listener, if one is given, and then dismisses the
 * pop.
 */
package com.app.tideswing.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.app.tideswing.R

import com.lxj.xpopup.core.BottomPopupView

class CommonNormalPop(context: Context,
                      private val title: CharSequence,
                      private val content: CharSequence,
                      private val cancelText: CharSequence,
                      private val confirmText: CharSequence,
                      private val cancel: View.OnClickListener?,
                      private val confirm: View.OnClickListener?) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        val tvTitle = findViewById<TextView>(R.id.text_title)
        tvTitle.text = title

        val tvContent = findViewById<TextView>(R.id.text_content)
        tvContent.text = content

        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvCancel.text = cancelText
        // With a null listener the button still works as a plain close button.
        tvCancel.setOnClickListener {
            cancel?.onClick(it)
            dismiss()
        }

        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.text = confirmText
        tvConfirm.setOnClickListener {
            confirm?.onClick(it)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_common_normal
    }
}
