/*
 * A WebView that exposes a fixed set of native JavaScript bridge objects only to https pages whose
 * host matches the app's URL whitelist, and removes them otherwise. Both loadUrl overloads run
 * isNeedToInjectionInterface before delegating to WebView, so the bridges are added or removed
 * before the page starts loading. lastCheckLoadUrl is shared by the checks and is updated on each
 * decision path, so loading the same URL twice in a row leaves the bridges unchanged. onPageResult
 * must be called by the hosting screen so that share results reach ShareDelegate.
 */
package com.app.tideswing.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.app.tideswing.ShareDelegate
import com.app.tideswing.jswithnative.NativeFeedBackApi
import com.app.tideswing.jswithnative.NativeShare
import com.app.tideswing.jswithnative.NativeSystemApi
import com.app.tideswing.jswithnative.NativeSystemInfo
import com.app.tideswing.jswithnative.NativeUserInfo
import com.app.tideswing.jswithnative.NativeWebPage
import com.app.tideswing.utils.AppUtil

/**
 *
 * 支持本地js调用的WebView
 *
 */

open class CommWebView : WebView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean
    ) : super(context, attrs, defStyleAttr, privateBrowsing)

    /**
     * Loaded on first use and then kept for the life of the view, so later changes in AppUtil are
     * not seen here.
     */
    private val urlWitheList by lazy {
        AppUtil.getUrlWitheList()
    }

    /**
     * Starts as an empty string rather than null, so a first load of null is not treated as a
     * repeat.
     */
    private var lastCheckLoadUrl: String? = ""

    /**
     * Null when the context is not an AppCompatActivity; then NativeShare is never injected and
     * onPageResult does nothing.
     */
    private val nativeShare by lazy {
        val activity = context as? AppCompatActivity
        activity?.let {
            NativeShare(it)
        }
    }

    override fun loadUrl(url: String?) {
        isNeedToInjectionInterface(url)
        super.loadUrl(url)
    }

    override fun loadUrl(url: String?, additionalHttpHeaders: MutableMap<String, String>?) {
        isNeedToInjectionInterface(url)
        super.loadUrl(url, additionalHttpHeaders)
    }

    /** 页面内跳转也经此判断（CommWebPageActivity），离开白名单时移除本地接口，下次加载生效 */
    fun isNeedToInjectionInterface(url: String?) {
        //由于这边是通过加载判断，所以url不能是非https类型（eg:file:/storage/xxx/index.html）
        val isLegal = isUrlIllegalOrRepeat(url)
        // A repeat URL keeps whatever bridges are already attached; a new non-https URL such as
        // file:/x/index.html strips them.
        if (!isLegal) {
            if (!url.equals(lastCheckLoadUrl)) removeInterface(url)
            return
        }
        //不在白名单不需要通过js调用本地
        val isInWList = isUrlInWitheList(url)
        if (!isInWList) {
            removeInterface(url)
            return
        }
        // A whitelisted https host gets both the user-agent suffix and all bridges.
        addCommonUserArgent()
        injectionInterface()
    }

    /**
     * Returns true only for a URL that differs from lastCheckLoadUrl and does not fail the https
     * prefix test; a null URL that differs passes, because url?.startsWith yields null, not false.
     */
    private fun isUrlIllegalOrRepeat(url: String?): Boolean {
        //判断是否是重复加载
        val isRepeat = url.equals(lastCheckLoadUrl)
        if (isRepeat) {
            return false
        } else {
            if (url?.startsWith("https") == false
            ) {
                return false
            }
        }
        return true
    }

    private fun isUrlInWitheList(url: String?): Boolean {
        // Recorded before the whitelist result, so a later load of this same URL is treated as a
        // repeat whether or not it matched.
        lastCheckLoadUrl = url
        if (urlWitheList.isEmpty()) {
            return false
        }
        // The host is lowercased so the comparison with lowercased entries ignores case; a URL
        // without a host returns false.
        val host = url?.let { Uri.parse(it).host }?.lowercase() ?: return false
        return urlWitheList.any {
            isHostInWitheList(host, it.toString())
        }
    }

    /**
     * Entries may be full URLs or bare hosts; for example "*.a.b:443/x" becomes "a.b", which
     * matches "a.b" and "m.a.b" but not "xa.b", because subdomains must end with ".a.b".
     */
    private fun isHostInWitheList(host: String, entry: String): Boolean {
        val entryHost = (if (entry.contains("://")) {
            Uri.parse(entry).host
        } else {
            entry.substringBefore('/').substringBefore(':')
        })?.trim()?.trimStart('*', '.')?.lowercase()
        // An entry that reduces to nothing, such as "*", matches no host.
        if (entryHost.isNullOrEmpty()) {
            return false
        }
        return host == entryHost || host.endsWith(".$entryHost")
    }

    /**
     * NativeWebPage is injected only when the context is a LifecycleOwner.
     */
    private fun injectionInterface() {
        nativeShare?.let {
            addJavascriptInterface(it, "NativeShare")
        }
        addJavascriptInterface(NativeSystemInfo(), "NativeSystemInfo")
        addJavascriptInterface(NativeUserInfo(), "NativeUserInfo")
        addJavascriptInterface(NativeSystemApi(), "NativeSystemApi")
        addJavascriptInterface(NativeFeedBackApi(), "NativeFeedBackPage")
        (context as? LifecycleOwner)?.let {
            addJavascriptInterface(NativeWebPage(it), "NativeWebPage")
        }
    }

    private fun removeInterface(url: String?) {
        lastCheckLoadUrl = url
        // These names are the same as those used in injectionInterface, so every bridge that may
        // have been added is removed.
        listOf("NativeShare", "NativeSystemInfo", "NativeUserInfo", "NativeSystemApi", "NativeFeedBackPage", "NativeWebPage").forEach { removeJavascriptInterface(it) }
    }

    private fun addCommonUserArgent() {
        // Checks the current ending first so that repeated whitelisted loads do not append the
        // suffix again.
        if (!settings.userAgentString.endsWith(AppUtil.getCommonCommUserAgent()))
            settings.userAgentString += AppUtil.getCommonCommUserAgent()
    }

    /**
     * 由宿主页面进行转发
     */
    fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // ShareDelegate gets the result only while a share started by NativeShare is pending; the
        // flag is then cleared, so later results are not forwarded.
        nativeShare?.apply {
            if (sharing) {
                ShareDelegate.onActivityResult(requestCode, resultCode, data)
                sharing = false
            }
        }
    }
}
