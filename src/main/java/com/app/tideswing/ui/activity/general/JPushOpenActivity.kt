/*
 * Handles a tap on a JPush notification. onCreate parses the payload, logs its fields, reports the
 * open to JPush, hands n_extras to the analytics push handler, starts SplashActivity when BaseApp
 * says the main screen is not open, and then finishes. Both handlers read the payload the same
 * way, from intent data or else the "JMessageExtra" extra, and return quietly when it is empty.
 * onNewIntent repeats only the analytics step, not the JPush open report.
 */
package com.app.tideswing.ui.activity.general

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.app.tideswing.BaseApp
import com.app.tideswing.log.KHLog
import com.app.tideswing.ui.SplashActivity
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SensorsUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * define description: 点击打开通知类
 */
class JPushOpenActivity: Activity() {

    companion object {
        const val TAG = "JPushOpenActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleOpenClick()
        handlePushOpen()
        //检测主页是否打开，没打开就从启动页开启一下
        if(!BaseApp.getInstance().isOpenMain){
            val newIntent = Intent(this, SplashActivity::class.java)
            startActivity(newIntent)
        }
        //处理完成后就关闭Activity
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        handlePushOpen()
    }

    /**
     * 处理用户点击打开了通知
     */
    private fun handleOpenClick() {
        LogUtil.debug(TAG,"用户点击打开了通知")
        //消息内容
        var message: String? = null
        if (intent.data != null) {
            message = intent.data.toString()
        }
        if (TextUtils.isEmpty(message) && intent.extras != null) {
            message = intent.extras!!.getString("JMessageExtra")
        }
        LogUtil.warn(TAG, "msg content is $message")
        if (TextUtils.isEmpty(message)) {
            return
        }
        try {
            // message cannot be null here, because null or empty text returned above.
            val jsonObject = JSONObject(message!!)
            val msgId = jsonObject.optString("msg_id")
            //推送通道类型，名称见 getPushSDKName
            val romType = jsonObject.optInt("rom_type")
            val notificationTitle = jsonObject.optString("n_title")
            val notificationContent = jsonObject.optString("n_content")
            val notificationExtras = jsonObject.optString("n_extras")
            LogUtil.warn(TAG, "msgId:" + msgId.toString() + "\ntitle:" + notificationTitle.toString() + "\n" +
                    "content:" + notificationContent.toString() + "\n" +
                    "extras:" + notificationExtras.toString()+"\nplatform:"+getPushSDKName(romType))
            //上报点击事件
            JPushInterface.reportNotificationOpened(this, msgId, romType.toByte())
        } catch (e: JSONException) {
            // Only JSON parsing errors are caught here, and in that case the open is not reported
            // to JPush.
            LogUtil.warn(TAG, "parse notification error")
        }
    }

    private fun handlePushOpen() {
        try {
            if (getIntent() == null) {
                return
            }
            var content: String? = null
            if (getIntent().data != null) {
                content = getIntent().data.toString()
            }
            if (TextUtils.isEmpty(content) && getIntent().extras != null) {
                content = intent.extras!!.getString("JMessageExtra")
            }
            if (TextUtils.isEmpty(content)) {
                return
            }
            // optString yields an empty string when n_extras is absent, so the analytics handler
            // is still called.
            SensorsUtil.handleSensorsFocusPushMessage(JSONObject(content).optString("n_extras"))
        } catch (exception: Exception) {
            KHLog.printStackTrace(exception)
        }
    }

    /**
     * Maps the push channel code to a readable name for logging. For example, 8 gives "fcm", while
     * 0, 7 or any unlisted code falls through to "jpush".
     */
    private fun getPushSDKName(romType: Int): String {
        return when (romType) {
            1 -> "xiaomi"
            2 -> "huawei"
            3 -> "meizu"
            4 -> "oppo"
            5 -> "vivo"
            6 -> "asus"
            8 -> "fcm"
            else -> "jpush"
        }
    }
}
