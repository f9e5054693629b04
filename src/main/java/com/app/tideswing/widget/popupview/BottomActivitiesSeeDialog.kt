/*
 * A bottom popup that shows one message and a confirm button. onCreate chooses the message from
 * pageType, so setPageType must be called before the popup is shown. Both setters return the
 * dialog so calls can be chained. Confirm calls the listener first and then dismisses if
 * popupInfo.autoDismiss is true.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.widget.TextView

import com.app.tideswing.R
import com.app.tideswing.constants.SensorsABTestConstants
import com.lxj.xpopup.core.BottomPopupView

class BottomActivitiesSeeDialog(context: Context) : BottomPopupView(context) {

    private var pageType = 1
    private var clickListener: OnConfirmClickListener? = null

    override fun onCreate() {
        super.onCreate()

        val tvDesc = findViewById<TextView>(R.id.tvContent)
        // pageType 1, the default, shows a fixed notice; 2 shows the A/B-test default exit tip;
        // any other value clears the text.
        when(pageType) {
            1->{
                tvDesc.text = "这条动态仅你自己可见\n发布后不会收到共鸣"
            }
            2->{//退出浏览TIPS
                tvDesc.text = SensorsABTestConstants.DEFAULT_PARAM_COME_ACROSS_EXIT_TIPS_VALUE
            }
            else->{
                tvDesc.text = ""
            }
        }

        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            clickListener?.onConfirm()
            if (popupInfo?.autoDismiss == true) {
                dismiss()
            }
        }
    }

    fun setPageType(pageType: Int): BottomActivitiesSeeDialog{
        this.pageType = pageType
        return this
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener?): BottomActivitiesSeeDialog {
        clickListener = listener
        return this
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_activities_see_bottom
    }

    interface OnConfirmClickListener {
        fun onConfirm()
    }
}
