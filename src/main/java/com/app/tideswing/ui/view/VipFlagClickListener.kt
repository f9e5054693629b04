/*
 * Click listener that opens the VIP detail page with the nickname TextView's context, whichever
 * view was clicked.
 */
package com.app.tideswing.ui.view

import android.view.View
import android.widget.TextView
import com.app.tideswing.business.vip.VipManager

/**
 * 给昵称添加点击跳转 vip 的监听器
 */
class VipFlagClickListener(private val tvNickName: TextView) : View.OnClickListener {

    override fun onClick(v: View?) {
        VipManager.startVipDetailPage(tvNickName.context)
    }
}
