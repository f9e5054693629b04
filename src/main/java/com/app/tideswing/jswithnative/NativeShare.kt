/*
 * Takes a JSON string from page JavaScript that holds a base64 image and a numeric target. It maps
 * the number to a ShareType, strips any text up to a "base64," marker and hands the image to
 * AnnualReportImageShareWrapper. sharing becomes true only after that hand-off returns without
 * throwing, and nothing in this class sets it back. Rejected or failing input is logged and
 * dropped, and the JavaScript side receives no result either way.
 */
package com.app.tideswing.jswithnative

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.app.tideswing.ShareType
import com.app.tideswing.jswithnative.share.AnnualReportImageShareWrapper
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.LogUtil

class NativeShare(private val activity: AppCompatActivity) {
    private val annualReportImageShareWrapper = AnnualReportImageShareWrapper(activity)

    private val base64Head = "base64,"
    //分享是否进行中
    var sharing = false

    //url 是带有 base64 编码图片参数的 url， 根据接口里的 type 进行相应渠道的图片分享参数说明： type: 0表示保存、1表示微信好友、 2表示微信朋友圈、3表示QQ、4表示QQ空间、 5表示微博， 其中type 的值为0-5之间的数字
    @JavascriptInterface
    fun shareBase64Image(base64Image: String) {
        //1 解析参数
        try {
            // A parse failure throws and lands in the catch below.
            val params = JsonUtil.toObject(base64Image, ShareBase64Params::class.java)
            //检查参数
            //转成分享的渠道枚举
            val shareChannel = getShareChannelByType(params.type ?: -1)
            if (shareChannel == null) {
                LogUtil.error("shareBase64Image error, type value error")
                return
            }
            var realBase64Image = params.base64Image
            if (realBase64Image.isNullOrEmpty()) {
                LogUtil.error("shareBase64Image error, base64Image is NullOrEmpty")
                return
            }
            //去掉 base64 数据前面的头部
            val headIndex = realBase64Image.indexOf(base64Head)
            // The check needs the marker after index 0, so "data:image/png;base64,AAAA" becomes
            // "AAAA", while a string that begins with "base64," is passed on unchanged.
            if (headIndex > 0) {
                realBase64Image = realBase64Image.substring(headIndex + base64Head.length, realBase64Image.length)
            }
            //分发给 share
            annualReportImageShareWrapper.shareByChannel(shareChannel, activity, realBase64Image)
            // This is reached only when shareByChannel returned normally.
            sharing = true

        } catch (e: Exception) {
            LogUtil.error(e.message)
        }
    }

    /**
     * Maps 0 to 5 in order to Save, Wechat, WechatTimeLine, QQ, QZone and WeiBo. Any other number
     * gives null, so the caller rejects the request.
     */
    private fun getShareChannelByType(type: Int): ShareType? {
        return when (type) {
            0 -> {
                ShareType.Save
            }
            1 -> {
                ShareType.Wechat
            }
            2 -> {
                ShareType.WechatTimeLine
            }
            3 -> {
                ShareType.QQ
            }
            4 -> {
                ShareType.QZone
            }
            5 -> {
                ShareType.WeiBo
            }
            else -> null
        }
    }

    //url 是带有 base64 编码图片参数的 url， 根据接口里的 type 进行相应渠道的图片分享参数说明： type: 0表示保存、1表示微信好友、 2表示微信朋友圈、3表示QQ、4表示QQ空间、 5表示微博， 其中type 的值为0-5之间的数字
    data class ShareBase64Params(var base64Image: String? = null, var type: Int? = null, val currentPage: String? = null)

}
