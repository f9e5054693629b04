/*
 * Shows a bottom sheet that asks the user to turn on notifications. onCreate gives the open button
 * a rounded, tinted background and wires the close icon to dismiss the sheet. The open button's
 * click handler is taken from listener, which is read only during onCreate, so it must be set
 * before the popup is created.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.extends_.Deformer
import com.app.tideswing.extends_.deformer
import com.app.tideswing.extends_.draw
import com.app.tideswing.extends_.setRadius
import com.app.tideswing.extends_.setRadiusColor
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 功能：open notify view;
 */
class OpenNotifyPop(context: Context) : BottomPopupView(context) {

    /**
     * This is read only in onCreate; setting it after the popup has been created does not attach
     * it to the button.
     */
    var listener: View.OnClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.lay_open_notify
    }

    override fun onCreate() {
        super.onCreate()

        // The button background is built with radius 28 and a translucent dark color, and it only
        // takes effect once draw is called.
        val deformer: Deformer = findViewById<TextView>(R.id.openNotifyButton).deformer()
        deformer.setRadius(28)
        deformer.setRadiusColor(R.color.colorF1000000_70p)
        deformer.draw()

        // With no listener set, the open button has no click handler, and the popup can then only
        // be closed through the close icon or by the popup's own dismissal.
        if (listener != null) {
            findViewById<TextView>(R.id.openNotifyButton).setOnClickListener(listener)
        }
        findViewById<ImageView>(R.id.openNotifyClose).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                this@OpenNotifyPop.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    /**
     * This must be called before the popup is shown, for the reason given on listener.
     */
    fun setOpenNotifyClickListener(listener: View.OnClickListener) {
        this@OpenNotifyPop.listener = listener
    }
}
