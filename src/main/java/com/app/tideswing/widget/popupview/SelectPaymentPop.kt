/*
 * Bottom sheet showing a price and two payment options, each a text view with an 80dp logo drawn
 * above its label. setPayPrice has to run before the sheet is created, because onCreate reads
 * payPrice only once. setPayChannelSelectCallBack maps a tap on either option to a payment-type
 * constant, and the back view closes the sheet.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.constants.Constants
import com.app.tideswing.extends_.setSize
import com.app.tideswing.extends_.toSpannable
import com.app.tideswing.utils.AppUtil
import com.lxj.xpopup.core.BottomPopupView

class SelectPaymentPop(context: Context) : BottomPopupView(context) {

    private var payPrice: String = "0"

    /**
     * Bounds are set here because setCompoundDrawables draws with the drawable's own bounds, and
     * without them the logo has zero size. The drawable is built on first use in onCreate.
     */
    private val drawableWEIXIN: Drawable by lazy {
        val drawable = context.resources.getDrawable(R.drawable.logo_weixin)
        drawable.setBounds(0, 0, AppUtil.dp2px(80f), AppUtil.dp2px(80f))
        drawable
    }

    private val drawableAli: Drawable by lazy {
        val drawable = context.resources.getDrawable(R.drawable.logo_ali)
        drawable.setBounds(0, 0, AppUtil.dp2px(80f), AppUtil.dp2px(80f))
        drawable
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.selectPaymentBack).setOnClickListener {
            dismiss()
        }
        val txtSelectPaymentPrice = findViewById<TextView>(R.id.selectPaymentPrice)
        val spanPrice = ("\u00a5$payPrice").toSpannable()
        // Indices 0 to 1 cover only the leading currency sign, so for price "9.9" the text "¥9.9"
        // gets size 15 on "¥" alone.
        spanPrice.setSize(15, 0, 1)
        txtSelectPaymentPrice.text = spanPrice

        findViewById<TextView>(R.id.selectPaymentAli).apply {
            setCompoundDrawables(null, drawableAli, null, null)
        }

        findViewById<TextView>(R.id.selectPaymentWechat).apply {
            setCompoundDrawables(null, drawableWEIXIN, null, null)
        }
    }

    /**
     * If an option view is not found, the safe call skips it and that option gets no listener.
     * Each later call replaces the earlier listeners.
     */
    fun setPayChannelSelectCallBack(callback: (String) -> Unit) {
        findViewById<TextView>(R.id.selectPaymentAli)?.setOnClickListener {
            callback.invoke(Constants.Pay.PAY_TYPE_AILI)
        }
        findViewById<TextView>(R.id.selectPaymentWechat)?.setOnClickListener {
            callback.invoke(Constants.Pay.PAY_TYPE_WECHAT)
        }
    }

    fun setPayPrice(price: String) {
        payPrice = price
    }

    override fun getImplLayoutId(): Int {
        return R.layout.payment_pop
    }

}
