/*
 * Shows a web page in a WebView inside an activity that is started with a url extra and an
 * optional CommWebPageTheme. initView reads the extras, sets up the WebView and loads the url,
 * adding a #night fragment when night mode applies. It then sets up the loading state view and
 * picks either a full-screen layout with a floating close button or a layout with a title bar. The
 * WebViewClient hands non-web schemes and .apk links to other apps, and after each page finishes
 * it fills in the title and shows or hides the state view. Back presses step through the WebView
 * history, and activity results are passed on to the WebView.
 */
package com.app.tideswing.jswithnative.comm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.base.state.DefaultPageState
import com.app.tideswing.databinding.ActivityCommWebPageBinding
import com.app.tideswing.extends_.dp2px
import com.app.tideswing.extends_.setMargin
import com.app.tideswing.utils.AppMarketUtil
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 *  Description: 通用H5 Activity
 */
class CommWebPageActivity : BaseActivity<ActivityCommWebPageBinding>() {
    //启动参数：url、CommWebPageTheme

    private val TAG: String = "CommWebPageActivity"

    //特殊scheme
    private val SCHEME_HTTP: String = "http"
    private val SCHEME_HTTPS: String = "https"
    private val SCHEME_MARKET: String = "market"
    private val SCHEME_MARKET_PARAM_ID: String = "id"

    //特定文件格式
    private val SUFFIX_APK: String = ".apk"

    /**
     * Field initialisers run while the activity is being constructed, before it has a context of
     * its own, so the status bar height is read from the application context. This height and the
     * two margins below are added together to place views under the status bar.
     */
    private val statusBarHeight = PlayerUtils.getStatusBarHeight(BaseApp.getContext()).toInt()
    private val webPageCloseTopMargin = 10f.dp2px()
    private val titleBarHeight = 50f.dp2px()

    //加载状态页
    private var pageState: DefaultPageState? = null
    private var commWebPageTheme: CommWebPageTheme? = null

    override fun getLayoutId(): Int = R.layout.activity_comm_web_page

    override fun initView() {
        //获取参数
        val url = intent.getStringExtra("url") ?: ""
        commWebPageTheme = intent.getParcelableExtra<CommWebPageTheme>("CommWebPageTheme")
        if (url.isEmpty()) {
            LogUtil.error(TAG, "error: page url is Empty")
            finish()
            return
        }
        //webView配置项
        webviewSitting()

        val curNightModeType = SPUtil.getInt("sp_app_night_mode_type")

        // 设置页面夜间模式参数：0 跟随系统，1 夜间
        if (curNightModeType == 0) {
            if (AppUtil.isNightMode()) {
                binding.webview.loadUrl("$url#night")
            } else {
                binding.webview.loadUrl(url)
            }
        } else if (curNightModeType == 1) {
            binding.webview.loadUrl("$url#night")
        } else {
            binding.webview.loadUrl(url)
        }

        //title 左icon
        binding.titleLeft.setOnClickListener {
            finish()
        }
        binding.webPageClose.setOnClickListener {
            finish()
        }
        //设置加载状态页
        pageState = DefaultPageState(binding.webPageState)
        pageState?.bind?.pageStateLoading?.setColorBlack()
        pageState?.showLoading()
        pageState?.stateView?.setBackgroundColor(Color.WHITE)
        //设置页面样式
        setPageTheme(url)
    }

    /**  根据网络状态设置加载状态  */
    private fun setPageStateByNetwork() {
        // Runs after every finished page. When offline, it shows the error view, and clicking that
        // view reloads the WebView. When online, it hides the state view. Only network
        // availability is checked.
        pageState?.apply {
            if (!NetworkUtil.isNetworkAvailable()) {
                showError()
                bind.pageStateError.setOnClickListener {
                    binding.webview.reload()
                }
            } else {
                hide()
            }
        }
    }

    /**  设置页面样式  */
    private fun setPageTheme(url: String) {
        // A theme passed in the intent overrides the url, and the query parameters are then not
        // read at all. Without a theme, ?title=Help&isFullScreen=1 gives the full-screen layout
        // and the title is not used. With isFullScreen=0, or with the parameter absent, the title
        // bar is shown with the text Help.
        if (commWebPageTheme != null) {
            if (commWebPageTheme!!.isFullScreen) {
                setPageFullScreen()
            } else {
                val title = commWebPageTheme!!.title
                if (!title.isNullOrEmpty())
                    binding.titleText.text = title
                setPageHaveTitleBar()
            }
            return
        }

        val requestUrl = Uri.parse(url)
        val cTitle = requestUrl.getQueryParameter("title")
        val isFullScreen = requestUrl.getQueryParameter("isFullScreen")

        if (isFullScreen == "1") {
            setPageFullScreen()
        } else {
            if (!cTitle.isNullOrEmpty())
                binding.titleText.text = cTitle
            setPageHaveTitleBar()
        }
    }

    /**  可全屏的页面 */
    private fun setPageFullScreen() {
        initImmersionBar(0.2f)
        binding.toolbar.visibility = View.GONE
        binding.webPageClose.apply {
            visibility = View.VISIBLE
            // The close button's top margin is statusBarHeight plus webPageCloseTopMargin, which
            // puts the button below the status bar.
            setMargin(statusBarHeight + webPageCloseTopMargin)
        }
    }

    /** 有自己toolBar  */
    private fun setPageHaveTitleBar() {
        binding.toolbar.visibility = View.VISIBLE
        pageState?.let {
            // The state view is moved down by the status bar height plus the title bar height, so
            // the loading or error view stays below the toolbar.
            it.bind.root.setMargin(statusBarHeight + titleBarHeight)
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun webviewSitting() {
        val webSetting = binding.webview.settings
        webSetting.defaultZoom = WebSettings.ZoomDensity.FAR
        webSetting.javaScriptEnabled = true
        webSetting.loadWithOverviewMode = true
        webSetting.pluginState = WebSettings.PluginState.ON
        webSetting.blockNetworkImage = false
        webSetting.displayZoomControls = false
        // Together with clearCache(true) below, this setting makes each load fetch the page from
        // the network.
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE//不使用缓存

        binding.webview.isHorizontalScrollBarEnabled = false//水平不显示小滚动条
        binding.webview.isVerticalScrollBarEnabled = false//垂直不显示小滚动条
        binding.webview.clearCache(true)//清除缓存
        binding.webview.requestFocus()//页面获取焦点
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                //设置标题
                val title = view.title
                if (binding != null) {
                    // The page's own title is used only while titleText is still empty, so a title
                    // from the theme or from the title query parameter is kept.
                    if (!TextUtils.isEmpty(title) && binding.titleText.text.isEmpty()) {
                        binding.titleText.text = title
                    }
                    AnimationController.fadeIn(binding.webview, 300L, 0L)
                }
                setPageStateByNetwork()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme
                    // http and https pass through to the checks below. Every other scheme is
                    // handed to another app, and returning true stops the WebView from loading it.
                    if (scheme != SCHEME_HTTP && scheme != SCHEME_HTTPS) {
                        if (scheme == SCHEME_MARKET) {
                            val queryParameter = uri.getQueryParameter(SCHEME_MARKET_PARAM_ID)
                            // A market link without an id makes the !! throw. The catch below logs
                            // it, and the URL is then not loaded.
                            AppMarketUtil.goToMarketDetail(this@CommWebPageActivity, queryParameter!!)
                        } else {
                            // If no app can handle this scheme, startActivity throws. The catch
                            // logs it, and the URL is then not loaded.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                        }
                        LogUtil.info(TAG,"shouldOverrideUrlLoading request scheme: $url")
                        return true
                    }
                    // A .apk link on http or https is opened with ACTION_VIEW instead of being
                    // loaded in the page.
                    if (url.endsWith(SUFFIX_APK)) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        LogUtil.info(TAG,"shouldOverrideUrlLoading request download: $url")
                        return true
                    }
                } catch (tr: Exception) {
                    LogUtil.error(tr)
                    val failedScheme = Uri.parse(url).scheme
                    // A failure on a non-web scheme still returns true, so the WebView does not
                    // try that url. A failure on an http or https .apk link falls through, and the
                    // WebView then loads that link itself.
                    if (failedScheme != SCHEME_HTTP && failedScheme != SCHEME_HTTPS) return true
                }
                // The page leaving the trusted hosts loses the native interfaces, and coming back gets them again.
                binding.webview.isNeedToInjectionInterface(url)
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webview.canGoBack()) {
            // goBack does not pass through shouldOverrideUrlLoading, so the url of the previous
            // history entry is passed to isNeedToInjectionInterface first. canGoBack guarantees
            // that currentIndex is at least 1, so the index read here is never negative.
            binding.webview.copyBackForwardList().run { getItemAtIndex(currentIndex - 1) }?.let { binding.webview.isNeedToInjectionInterface(it.url) }
            binding.webview.goBack()//返回上一次浏览页面
            binding.webview.removeAllViews()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webview.destroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the web view, whatever its request code.
        binding.webview.onPageResult(requestCode, resultCode, data)
    }

    companion object {
        /**  启动通用H5页面  */
        fun startNormalWebActivity(
            context: Context,
            url: String?,
            theme: CommWebPageTheme? = null//CommWebPageTheme会覆盖部分url参数
        ) {
            val intent = Intent(context, CommWebPageActivity::class.java)
            // JumpUtil starts it from the application context, which needs a task of its own
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null url is still stored as the extra, and initView then reads it as empty and
            // finishes.
            intent.putExtra("url", url)
            if (theme != null)
                intent.putExtra("CommWebPageTheme", theme)
            context.startActivity(intent)
        }
    }
}
