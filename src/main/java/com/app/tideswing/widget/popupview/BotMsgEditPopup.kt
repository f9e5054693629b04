/*
 * A bubble popup attached to a bot message that offers copy, praise, dislike and report actions.
 * The BotMsgEditState given at construction sets which buttons onCreate shows and which width
 * getPopWidth reports, so the two must stay in step. Every button routes to onClick, which closes
 * the popup and then passes the tap to the listener registered through setOnEditMenuClickListener.
 * With no listener, a tap only closes the popup.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.View
import android.widget.TextView

import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil
import com.lxj.xpopup.core.BubbleAttachPopupView

/**
 * 创建编辑Popup
 */
class BotMsgEditPopup(
    context: Context, val botMsgEditState: BotMsgEditState
) : BubbleAttachPopupView(context), View.OnClickListener {
    private var btnCopy: TextView? = null
    private var btnPraise: TextView? = null
    private var btnDislike: TextView? = null
    private var btnReport: TextView? = null
    private var onEditMenuClickListener: OnEditMenuClickListener? = null
    override fun onCreate() {
        super.onCreate()
        btnCopy = findViewById(R.id.btn_copy)
        btnPraise = findViewById(R.id.btn_praise)
        btnDislike = findViewById(R.id.btn_dislike)
        btnReport = findViewById(R.id.btn_report)
        // EDIT_TEXT shows all four buttons; COPY keeps only the copy button and hides the rest
        // with GONE, so they take no space in the bubble.
        when (botMsgEditState) {
            BotMsgEditState.EDIT_TEXT -> {
                btnCopy?.visibility = View.VISIBLE
                btnPraise?.visibility = View.VISIBLE
                btnDislike?.visibility = View.VISIBLE
                btnReport?.visibility = View.VISIBLE
            }

            BotMsgEditState.COPY -> {
                btnCopy?.visibility = View.VISIBLE
                btnPraise?.visibility = View.GONE
                btnDislike?.visibility = View.GONE
                btnReport?.visibility = View.GONE
            }

            else -> {}
        }
        btnCopy?.setOnClickListener(this)
        btnPraise?.setOnClickListener(this)
        btnDislike?.setOnClickListener(this)
        btnReport?.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bot_msg_edit
    }

    /**
     * The width follows the visible buttons: 248f passed through AppUtil.dp2px for the four-button
     * row, 64f for the copy button alone.
     */
    fun getPopWidth(): Int {
        return when (botMsgEditState) {
            BotMsgEditState.EDIT_TEXT -> AppUtil.dp2px(248f)
            BotMsgEditState.COPY -> AppUtil.dp2px(64f)
        }
    }

    /**
     * 枚举消息的编辑状态
     */
    enum class BotMsgEditState {
        /**
         * 消息是可编辑文字状态
         */
        EDIT_TEXT,

        COPY
    }

    /**
     * 消息编辑的菜单点击监听器
     */
    interface OnEditMenuClickListener {
        fun onCopy()

        fun onPraise()

        fun onDislike()

        fun onReport()
    }

    /**
     * May be called before or after showing, because onClick reads the field at the moment of the
     * tap.
     */
    fun setOnEditMenuClickListener(onEditMenuClickListener: OnEditMenuClickListener) {
        this.onEditMenuClickListener = onEditMenuClickListener
    }

    override fun onClick(v: View) {
        // Dismisses before dispatching, so the popup closes on every tap, even when no listener is
        // set or the id matches none of the buttons.
        dismiss()
        val id = v.id
        if (id == R.id.btn_copy) {
            if (onEditMenuClickListener == null) {
                return
            }
            onEditMenuClickListener!!.onCopy()
        } else if (id == R.id.btn_praise) {
            if (onEditMenuClickListener == null) {
                return
            }
            onEditMenuClickListener!!.onPraise()
        } else if (id == R.id.btn_dislike) {
            if (onEditMenuClickListener == null) {
                return
            }
            onEditMenuClickListener!!.onDislike()
        } else if (id == R.id.btn_report) {
            if (onEditMenuClickListener == null) {
                return
            }
            onEditMenuClickListener!!.onReport()
        }
    }
}
