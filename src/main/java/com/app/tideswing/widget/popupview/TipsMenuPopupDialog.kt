/*
 * Attach popup showing a tip bubble whose text and look depend on a state code chosen with
 * setState. setState and setContentViewClickListener return the dialog for chaining. Both must be
 * called before onCreate, which applies them once.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.widget.happybubble.BubbleLayout
import com.lxj.xpopup.core.AttachPopupView

class TipsMenuPopupDialog(context: Context) : AttachPopupView(context) {

    private var state: Int = 0
    private var imgHere: ImageView? = null
    private var tvTipsContent: TextView? = null
    private var contentViewClickListener: View.OnClickListener? = null
    private var mBubbleLayout: BubbleLayout? = null

    override fun getImplLayoutId(): Int {
        return R.layout.tips_menu_layout
    }

    override fun onCreate() {
        imgHere = findViewById(R.id.img_here)
        tvTipsContent = findViewById(R.id.iv_tips_text)
        mBubbleLayout = findViewById(R.id.bl_main)
        // The listener goes on the last child of attachPopupContainer.
        contentViewClickListener?.let {
            attachPopupContainer.getChildAt(attachPopupContainer.childCount - 1)
                .setOnClickListener(it)
        }
        showStateUI(state)
    }

    private fun showStateUI(state: Int) {
        when (state) {
            // State 1 asks the user to tick the agreement before logging in and shows the img_here
            // marker. States other than 1 and 2, including the default 0, leave the layout text
            // unchanged.
            STATE_TIERS_ROW -> {
                tvTipsContent?.text = "请先勾选同意后再登录哦～"
                imgHere?.visibility = VISIBLE
            }

            STATE_FIND_FRIEND -> {
                tvTipsContent?.text = "遇到共鸣，在这里点亮～"
                // This runs 30 ms later so measuredWidth is read after layout. Half the width, for
                // example 200 for 400 px, goes to setLookPosition.
                mBubbleLayout?.postDelayed({
                    val w = mBubbleLayout?.measuredWidth
                    w?.let {
                        mBubbleLayout?.setLookPosition(it / 2)
                        mBubbleLayout?.invalidate()
                    }
                }, 30)
            }
        }
    }

    fun setState(state: Int): TipsMenuPopupDialog {
        this.state = state
        return this
    }

    fun setContentViewClickListener(clickListener: View.OnClickListener): TipsMenuPopupDialog {
        this.contentViewClickListener = clickListener
        return this
    }

    companion object {
        const val STATE_TIERS_ROW = 1
        const val STATE_FIND_FRIEND = 2
    }

}
