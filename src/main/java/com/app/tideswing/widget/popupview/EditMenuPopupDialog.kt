/*
 * Shows an attached menu of four text buttons. Each click dismisses the popup and then reports a
 * fixed index to the registered listener. The chained setters must run before the popup is
 * created, because onCreate binds the buttons and applies the stored state only once.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.View
import android.widget.TextView
import com.app.tideswing.R
import com.lxj.xpopup.core.AttachPopupView

class EditMenuPopupDialog(context: Context) : AttachPopupView(context) {

    /**
     * Receives 1 for add sticker, 2 for report, 3 for copy and 4 for paste.
     */
    interface OnSelectListener {
        fun onItemClick(index : Int)
    }

    private lateinit var btnAddSticker : TextView
    private lateinit var btnReport : TextView
    private lateinit var btnCopy : TextView
    private lateinit var btnPaste : TextView
    /**
     * Must be set through setOnSelectListener before any button is clicked, or the click handler
     * fails on the uninitialized lateinit property.
     */
    private lateinit var listener : OnSelectListener
    /**
     * Read only in onCreate, so calling setState after the popup is created does not change which
     * buttons are visible.
     */
    private var state = 1


    override fun getImplLayoutId(): Int {
        return R.layout.layout_edit_menu_dialog
    }

    override fun onCreate() {
        btnAddSticker = findViewById(R.id.btnAddSticker)
        btnReport = findViewById(R.id.btnReport)
        btnCopy = findViewById(R.id.btnCopy)
        btnPaste = findViewById(R.id.btnPaste)

        btnAddSticker.setOnClickListener {
            dismiss()
            listener.onItemClick(1)
        }
        btnReport.setOnClickListener {
            dismiss()
            listener.onItemClick(2)
        }
        btnCopy.setOnClickListener {
            dismiss()
            listener.onItemClick(3)
        }
        btnPaste.setOnClickListener {
            dismiss()
            listener.onItemClick(4)
        }
        // Buttons that a state does not mention keep their visibility from the layout. States 1
        // and 2, and any unknown value, only toggle the add sticker button.
        showStateUI(state)
    }

    private fun showStateUI(newState : Int){
        // 按 state 切换各按钮的显示与隐藏
        when(newState){
            1 -> btnAddSticker.visibility = View.GONE
            2 -> btnAddSticker.visibility = View.VISIBLE
            3 -> {
                btnAddSticker.visibility = View.GONE
                btnReport.visibility = View.GONE
                btnCopy.visibility = View.VISIBLE
            }
            4 -> {
                btnAddSticker.visibility = View.GONE
                btnReport.visibility = View.VISIBLE
                btnCopy.visibility = View.VISIBLE
            }
            5 -> {
                btnAddSticker.visibility = View.GONE
                btnReport.visibility = View.GONE
                btnCopy.visibility = View.GONE
                btnPaste.visibility = View.VISIBLE
            }
            else -> btnAddSticker.visibility = View.GONE
        }

    }

    fun setState(state: Int) : EditMenuPopupDialog{
       this.state = state
        return this
    }

    fun setOnSelectListener(listener: OnSelectListener) : EditMenuPopupDialog{
        this.listener = listener
        return this
    }
}
