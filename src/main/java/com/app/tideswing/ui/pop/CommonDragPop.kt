/*
 * Shows a bottom sheet with a title, scrollable content and optional cancel and confirm buttons,
 * each running its listener and then dismissing. A button whose text is null or empty is hidden,
 * so either or both can be left out. It also binds the scroll and draggable layout views and
 * registers a callback on the draggable layout that does nothing.
 */
package com.app.tideswing.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.app.tideswing.R
import com.app.tideswing.widget.draggablelayout.DraggableLayout
import com.lxj.xpopup.core.BottomPopupView

class CommonDragPop(context: Context,
                    private val title: CharSequence?,
                    private val content: CharSequence?,
                    private val cancelText: CharSequence?,
                    private val confirmText: CharSequence?,
                    private val cancel: View.OnClickListener?,
                    private val confirm: View.OnClickListener?) : BottomPopupView(context) {
    private var scrollContent: NestedScrollView? = null
    private var draggableLayout: DraggableLayout? = null
    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_pop_title)
        tvTitle.text = title

        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        // Only visibility changes here; the text and listener are still set on a hidden button.
        if (cancelText.isNullOrEmpty()) {
            tvCancel.visibility = View.GONE
        }
        tvCancel.text = cancelText
        tvCancel.setOnClickListener {
            // The caller's listener runs before dismiss, while the pop is still showing.
            cancel?.onClick(it)
            dismiss()
        }

        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        if (confirmText.isNullOrEmpty()) {
            tvConfirm.visibility = View.GONE
        }
        tvConfirm.text = confirmText
        tvConfirm.setOnClickListener {
            confirm?.onClick(it)
            dismiss()
        }

        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        scrollContent = findViewById(R.id.scroll_content)
        draggableLayout = findViewById(R.id.draggable_layout)
        initListener()
    }

    private fun initListener() {
        draggableLayout?.doOnScrollProgressChanged { _, _ -> }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_common_drag
    }
}
