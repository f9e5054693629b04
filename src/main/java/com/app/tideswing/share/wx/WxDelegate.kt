/*
 * Shares an image to WeChat, either to a chat session or to the timeline, through the WeChat open
 * SDK. init picks the app id by distribution channel, creates the IWXAPI and registers it; before
 * that, install checks return false and nothing is sent. A bitmap is saved to a temp file, its Uri
 * becomes the image path of a WXMediaMessage, and a SendMessageToWX request carrying it is sent on
 * the main thread. Errors while building or sending are caught and only logged when debugging is
 * on.
 */
package com.app.tideswing.share.wx

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import com.app.tideswing.ShareDelegate
import com.app.tideswing.ShareType
import com.app.tideswing.checkAndroidNotBelowN
import com.app.tideswing.framework.info.PackageInfo
import com.app.tideswing.getFileProviderUriByFile
import com.app.tideswing.saveBitmapToFile
import com.app.tideswing.share.IShareDelegate
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WxDelegate: IShareDelegate {

    private var wxApi: IWXAPI? = null
    /**
     * Prefix for the transaction id, which becomes "img" followed by the current time in
     * milliseconds.
     */
    private val buildTransactionType = "img"
    private val shareImgTemFileName = "/wx_share_img_tem.jpeg"

    fun init(context: Context) {
        // Huawei channel builds use a separate app id; the same id is passed to both createWXAPI
        // and registerApp.
        val wxAppId = getWxAppIdByCurrentChannel()
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId , true)
        wxApi?.registerApp(wxAppId)
    }

    private fun getWxAppIdByCurrentChannel(): String {
        return if (PackageInfo.isHwChannel()) {
            // 华为市场的华为版本
            "YOUR_WX_HW_APP_ID"
        } else {
            //原来的微信appId
            "YOUR_WX_APP_ID"
        }
    }


    override fun shareImage(context: Context, bitmap: Bitmap, what: ShareType) {
        val file = saveBitmapToFile(context, bitmap, shareImgTemFileName)
        // A null file from saving means the share is silently dropped.
        file?.let { outFile -> shareImageByLocalFile(context, outFile, what) }
    }

    override fun shareImageByLocalFile(context: Context, file: File, what: ShareType) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                //设置图片
                val fileUri = getShareUriByFile(context, file)
                val imageObject = WXImageObject().apply {
                    // This is a content Uri string on the FileProvider branch and a file Uri
                    // string otherwise.
                    imagePath = fileUri.toString()
                }
                val msg = WXMediaMessage()
                msg.mediaObject = imageObject
                val req = SendMessageToWX.Req().apply {
                    transaction = buildTransaction(buildTransactionType)
                    message = msg
                    // Only WechatTimeLine goes to the timeline; every other ShareType value goes
                    // to a chat session.
                    scene =
                        if (what == ShareType.WechatTimeLine) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                }
                // With wxApi still null, nothing is sent and no error is raised.
                wxApi?.sendReq(req)
            } catch (e: Exception) {
                if (ShareDelegate.debugEnable) {
                    Log.e("WxDelegate", "shareImageByLocalFile Error: ${e.message}")
                }
            }
        }
    }


    /**
     * 分享
     */
    private fun getShareUriByFile(context: Context, file: File): Uri {
        val uri: Uri
        // A FileProvider Uri is used only when the installed WeChat reports an API level of at
        // least TIMELINE_SUPPORTED_VERSION_HEX and the device runs N or later. checkVersionValid
        // runs first and reads wxApi, so init must have run before this.
        if (checkVersionValid() && checkAndroidNotBelowN()) {
            /**
             * 7.0 无法读取文件，需要集成FileProvider
             */
            uri = getFileProviderUriByFile(context, file)
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    private fun checkVersionValid(): Boolean {
        // Compares the API level the installed WeChat reports against the constant in the
        // companion object.
        return wxApi!!.wxAppSupportAPI >= TIMELINE_SUPPORTED_VERSION_HEX
    }

    override fun isPlatformInstall(context: Context): Boolean {
        return if (wxApi != null) {
            wxApi!!.isWXAppInstalled
        } else {
            false
        }
    }

    override fun isPlatformInitialized(): Boolean {
        return wxApi != null
    }

    private fun buildTransaction(type: String?): String {
        // A null type yields just the millisecond timestamp; otherwise the prefix is joined to it,
        // so two calls in the same millisecond get the same id.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    companion object {
        private const val TIMELINE_SUPPORTED_VERSION_HEX = 0x27000D00
    }
}
