/*
 * Shows an anti-fraud guide page in a WebView, followed by a yes/no question whose answer swaps in
 * a result panel and is sent to analytics. initView starts loading the bundled asset page, wires
 * the listeners and WebView settings, then loads a remote guide URL chosen from the stored
 * night-mode setting. When a page finishes loading, the WebView fades in and the content layout
 * appears a second later. onDestroy clears and destroys the WebView.
 */
package com.app.tideswing.ui.activity.general

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityFraudGuideBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 防诈骗指南
 */
class FraudGuideActivity : BaseActivity<ActivityFraudGuideBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_fraud_guide
    }

    override fun initView() {
        val web = "file:///android_asset/html_user_agreement.html"
        binding!!.webview.loadUrl(web)
        // Each loadUrl in this class is paired with SensorsDataAutoTrackHelper.loadUrl2 on the
        // same URL, so the analytics SDK records every page the WebView is told to load.
        SensorsDataAutoTrackHelper.loadUrl2(binding!!.webview, web)
        setListener()
        webViewSitting()
        //设置夜间模式的 url
        when (SPUtil.getInt("sp_app_night_mode_type")) {
            // Stored value 2 loads the plain guide URL and 1 loads it with "#night". Value 0
            // follows AppUtil.isNightMode(). Any other value triggers no second load, so the asset
            // page loaded above stays on screen.
            2 -> {
                web.let {
                    val urlStr = Apis.WEB.FRAUD_GUIDE
                        binding!!.webview.loadUrl(urlStr)
                        SensorsDataAutoTrackHelper.loadUrl2(binding!!.webview, urlStr);
                }

            }
            1 -> {
                web.let {
                    val urlStr = Apis.WEB.FRAUD_GUIDE+"#night"
                        binding!!.webview.loadUrl(urlStr)
                        SensorsDataAutoTrackHelper.loadUrl2(binding!!.webview, urlStr);
                }

            }
            // Here the choice is made at view creation only, so a later change of the system theme
            // does not reload the page.
            0 -> {
                if (AppUtil.isNightMode()) {
                    web.let {
                        val urlStr = Apis.WEB.FRAUD_GUIDE + "#night"
                            binding!!.webview.loadUrl(urlStr)
                            SensorsDataAutoTrackHelper.loadUrl2(binding!!.webview, urlStr);
                    }
                } else {
                    web.let {
                        val urlStr = Apis.WEB.FRAUD_GUIDE
                            binding!!.webview.loadUrl(urlStr)
                            SensorsDataAutoTrackHelper.loadUrl2(binding!!.webview, urlStr);
                    }
                }
            }
        }
    }

    private fun setListener() {
        binding!!.titleLeft.setOnClickListener {finish()}
        // ckY and ckN both lead to checkResult and differ only in the flag passed.
        binding!!.ckY.setOnClickListener { checkResult(true) }
        binding!!.ckN.setOnClickListener { checkResult(false) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun webViewSitting() {
        val webSettings: WebSettings = binding!!.webview.settings
        //设置WebView缩放比例
        webSettings.defaultZoom = WebSettings.ZoomDensity.FAR
        // JavaScript is enabled for the guide page.
        webSettings.javaScriptEnabled = true
        //以概览模式加载页面
        webSettings.loadWithOverviewMode = true
        //支持Flash
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.blockNetworkImage = false
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false)
        //是否支持滑动水平滚动条 不显示滚动条
        binding!!.webview.isHorizontalScrollBarEnabled = false
        //是否支持滑动垂直滚动条 不显示滚动条
        binding!!.webview.isVerticalScrollBarEnabled = false
        // The WebView takes focus so it can receive key and scroll input without a prior tap.
        binding!!.webview.requestFocus()
        binding!!.webview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The fade-in and delayed reveal run only when binding is still non-null at the
                // time the page finishes.
                if (binding != null) {
                    AnimationController.fadeIn(binding!!.webview, 300, 0)
                    // The fade-in starts at once (300 ms, no delay), and llContent becomes visible
                    // 1000 ms after load, by which point the fade has ended.
                    binding!!.llContent.postDelayed(object : Runnable {
                        override fun run() {
                            binding!!.llContent.visibility = View.VISIBLE
                        }
                    }, (1000).toLong())
                }
            }
        })
    }


    /**
     * Only a "no" answer replaces the result image and text; a "yes" answer keeps whatever the
     * layout defines for llResult.
     */
    private fun checkResult(isYes: Boolean) {
        if (!isYes) {
            binding!!.imgResult.setImageResource(R.mipmap.icon_fraud_guide_failed)
            binding!!.tvResultTips.text = "抱歉没能帮到你"
        }
        binding!!.llCheck.visibility = View.GONE
        binding!!.llResult.visibility = View.VISIBLE
        // The scroll is posted 50 ms later so that the now-visible llResult has been laid out
        // before fullScroll moves to the bottom.
        binding!!.scrollview.postDelayed(object : Runnable {
            override fun run() {
                binding!!.scrollview.fullScroll(ScrollView.FOCUS_DOWN)
            }
        }, (50).toLong())
        // The answer is reported to analytics on each tap, so repeated taps are tracked again.
        SensorsUtil.track_guide(isYes)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is cleared, emptied of child views and destroyed only while binding is still
        // available.
        if (binding != null) {
            binding!!.webview.clearCache(true)
            binding!!.webview.removeAllViews()
            binding!!.webview.destroy()
        }
    }
}
