/*
 * Shows a URL passed in the "webUrl" extra and offers to open it in another app. A long press on
 * the text opens a popup menu that copies it. startWebUrl is the launcher that fills the extras
 * and sets a shared flag, which decides whether this screen closes after the browser opens. The
 * optional "linkType" extra is only tracked for analytics.
 */
package com.app.tideswing.ui.activity.general

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityWebUrlBinding
import com.app.tideswing.common.DialogManager
import com.app.tideswing.log.KHLog
import com.app.tideswing.utils.RegexUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.popupview.EditMenuPopupDialog
import com.lxj.xpopup.enums.PopupPosition
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class WebUrlActivity : BaseActivity<ActivityWebUrlBinding>() {


    companion object {
        /**
         * It lives in the companion for the whole process and is only ever set to true. After one
         * launch through startWebUrl, every later instance finishes after opening a link.
         */
        private var ENTER_COMMENT_LIST: Boolean = false
        @JvmStatic
        fun startWebUrl(ctx: Context, webUrl: String, linkType: String) {
            val intent = Intent(ctx, WebUrlActivity::class.java)
            intent.putExtra("webUrl", webUrl)
            intent.putExtra("linkType", linkType)
            ctx.startActivity(intent)
            ENTER_COMMENT_LIST = true
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_web_url

    override fun initView() {
        val intent = intent
        // Declared var so the open handler can rewrite it with a scheme.
        var webUrl = intent.getStringExtra("webUrl")
        webUrl?.let {
            binding?.tvWebUrl?.text = webUrl
        }
        binding?.titleLeft?.setOnClickListener {
            finish()
        }
        binding?.btnOpen?.setOnClickListener {
            webUrl?.let {
                SensorsDataAPI.sharedInstance().track("JumpToBrowserApp")
                try {
                    if (RegexUtil.checkWebUrlWWW(it)) {
                        webUrl = "https://$it"
                    }
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse(webUrl)
                    intent.data = content_url
                    // Fall back to the stock browser when only the system resolver would handle the link
                    if (!this.hasPreferredApplication(this, intent)) {
                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                    }
                    startActivity(intent)
                    if (ENTER_COMMENT_LIST) {
                        finish()
                    }
                } catch (e: Exception) {
                    KHLog.printStackTrace(e)
                }
            }
        }



        binding?.tvWebUrl?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // The popup is anchored above tvWebUrl.
                val xPopup = DialogManager.showAttachView(this@WebUrlActivity,binding?.tvWebUrl,true, PopupPosition.Top)
                EditMenuPopupDialog(this@WebUrlActivity).apply {
                    setState(3)
                    setOnSelectListener(object: EditMenuPopupDialog.OnSelectListener{
                        // Copies the text whichever item pos is chosen.
                        override fun onItemClick(pos: Int) {
                            ViewUtil.copyViewTextContent(this@WebUrlActivity,binding?.tvWebUrl)
                        }
                    })
                    xPopup.asCustom(this).show()
                }
                // Returning true consumes the long press, so no ordinary click follows.
                return true
            }
        })

        val linkType: String? = intent.getStringExtra("linkType")
        linkType?.let{
            SensorsUtil.trackOpenUrl("OpenURL",linkType)
        }


    }

    /**
     * Returns false when the best match for MATCH_DEFAULT_ONLY is the system "android" package, as
     * happens when no app is set as default. A null resolution throws at !!, and the caller's
     * catch logs it.
     */
    private fun hasPreferredApplication(context: Context, intent: Intent): Boolean {
        val manager = context.packageManager
        val info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!
        return "android" != info.activityInfo.packageName
    }

}
