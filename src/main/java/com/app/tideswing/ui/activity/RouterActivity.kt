/*
 * Entry screen for incoming links: it reads the intent's data URI, reacts by host, and finishes
 * itself right away in every case. Host openapi with query source=alipay posts
 * AlipayCallbackEvent(true) on the default EventBus. Any other host restarts the app through
 * SplashActivity carrying the same URI. A missing URI just closes the screen.
 */
package com.app.tideswing.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.app.tideswing.model.eventbus.AlipayCallbackEvent
import com.app.tideswing.ui.SplashActivity

import org.greenrobot.eventbus.EventBus

/**
 * @description:路由中间页
 */
class RouterActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //根据不同的scheme启动不同的页面
        val intent = getIntent()
        //获取scheme
        val uri = intent.data
        if (uri != null) {
            when (uri.host) {
                "openapi" -> handleOpenApi(uri)
                else ->
                    //启动首页
                    startSplash()
            }
        }
        finish()
    }

    /**
     * 处理openapi回调
     */
    private fun handleOpenApi(uri: Uri) {
        // Other source values under openapi are ignored.
        when {
            "alipay" == uri.getQueryParameter("source") -> handleAlipay()
        }

    }

    private fun handleAlipay() {
        //发送支付宝回调通知
        EventBus.getDefault().post(AlipayCallbackEvent(true))
    }

    private fun startSplash() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // the link goes on to the splash, which keeps it for the main screen (DeepLinkUtil)
        intent.data = this.intent.data
        startActivity(intent)
    }
}
