/*
 * On any broadcast it first reports the receive to the analytics helper, then creates a WeChat API
 * with no app id and registers the app id with it.
 */
package com.app.tideswing.share.wx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 收到广播时向微信注册应用
 */
class WxAppRegister : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val wxAPI =  WXAPIFactory.createWXAPI(
            context, null, false
        )
        wxAPI.registerApp("YOUR_WX_APP_ID")
    }
}
