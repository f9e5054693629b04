/*
 * Routes taps on rich text by their tag text. "copy" opens a tips dialog whose confirm button
 * copies a fixed account name through ViewUtil, and "intent" opens FeedBackActivity. Any other
 * text, including null, does nothing.
 */
package com.app.tideswing.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tideswing.common.DialogManager
import com.app.tideswing.ui.activity.setting.FeedBackActivity
import com.lxj.xpopup.interfaces.OnConfirmListener

object RichTextClick {

    @JvmStatic
    fun richClick(context: Activity, menuView: View?, text: String?) {
        when (text) {
            "copy" -> {
                showVXOfficialDialog(context, menuView)
            }
            "intent" -> {
                context.startActivity(Intent(context, FeedBackActivity::class.java))
            }
        }

    }

    @JvmStatic
    fun showVXOfficialDialog(context: Activity, menuView: View?) {
        DialogManager.showTips(
            context,
            "在微信公众号「示例 App」里留言，会有小助手接应你哦",
            "",
            "取消",
            "复制公众号",
            object : OnConfirmListener {
                // Only confirmation triggers the copy; menuView is passed along as given and may
                // be null.
                override fun onConfirm() {
                    ViewUtil.copyViewTextContent(
                        context,
                        menuView,
                        "示例App"
                    )
                }

            })
    }
}
