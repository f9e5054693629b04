/*
 * Shares an image to Weibo through the Weibo SDK and reports the outcome as an EventBus event.
 * init must run first: it builds the IWBAPI instance and registers the app, and until then install
 * checks return false and sharing sends nothing. A bitmap is written to a temp file, turned into a
 * content or file Uri, wrapped in a one-image multi-image message and sent on the main thread. The
 * SDK result comes back through onActivityResult, which hands the intent to doResultIntent with
 * this object as callback, so onComplete, onError or onCancel each post a ShareResultEvent tagged
 * WeiBo.
 */
package com.app.tideswing.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import com.app.tideswing.ShareDelegate
import com.app.tideswing.ShareType
import com.app.tideswing.WB_APP_KEY
import com.app.tideswing.WB_REDIRECT_URL
import com.app.tideswing.WB_SCOPE
import com.app.tideswing.checkAndroidNotBelowN
import com.app.tideswing.getFileProviderUriByFile
import com.app.tideswing.log.KHLog
import com.app.tideswing.saveBitmapToFile
import com.sina.weibo.sdk.api.MultiImageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 微博分享
 */
class WbDelegate : WbShareCallback, IShareDelegate {
    /**
     * Null until init runs; each use checks for null first.
     */
    private var mWBAPI: IWBAPI? = null
    /**
     * Passed to saveBitmapToFile as the temp file name, and the same name is used on every share.
     */
    private val shareImgTemFileName = "/wb_share_img_tem.jpeg"

    fun init(context: Context) {
        val authInfo = AuthInfo(context, WB_APP_KEY, WB_REDIRECT_URL, WB_SCOPE)
        mWBAPI = WBAPIFactory.createWBAPI(context)
        // Registration reports back through the listener; success is logged only when debugging is
        // on, while failure is always logged.
        mWBAPI?.registerApp(context, authInfo, object : SdkListener {
            override fun onInitSuccess() {
                if (ShareDelegate.debugEnable) {
                    Log.d("Wb", "onInitSuccess")
                }
            }

            override fun onInitFailure(e: Exception) {
                KHLog.d("Wb", "onInitFailure:${e.message}")
            }
        })
    }

    override fun shareImage(context: Context, bitmap: Bitmap, what: ShareType) {
        val file = saveBitmapToFile(context, bitmap, shareImgTemFileName)
        // If saving fails and no file comes back, the share is dropped without posting any result
        // event.
        file?.let { outFile -> shareImageByLocalFile(context, outFile, what) }
    }

    override fun shareImageByLocalFile(context: Context, file: File, what: ShareType) {
        // The caller returns at once, and the message is built and sent later on the main
        // dispatcher; only Weibo apps that report multi-image support get a message, otherwise
        // nothing is sent and no event is posted.
        GlobalScope.launch(Dispatchers.Main) {
            //判断微博是否支持微博多图分享
            if (mWBAPI != null && mWBAPI!!.isWBAppSupportMultipleImage) {
                //初始化微博的分享消息
                val uris = ArrayList<Uri>().apply {
                    // The list holds exactly one image.
                    add(getShareUriByFile(context, file))
                }
                val multiMessage = WeiboMultiMessage().apply {
                    //设置多图
                    multiImageObject = MultiImageObject().apply { imageList = uris }
                }
                //发送分享消息
                mWBAPI?.shareMessage(context as Activity, multiMessage, true)
            }
        }
    }

    /**
     * 分享
     */
    private fun getShareUriByFile(context: Context, file: File): Uri {
        val uri: Uri
        // On Android N and above a FileProvider content Uri is used and the Weibo package is
        // granted read access to it; below N a plain file Uri is returned.
        if (checkAndroidNotBelowN()) {
            /**
             * 7.0 无法读取文件，需要集成FileProvider
             */
            uri = getFileProviderUriByFile(context, file)
            context.grantUriPermission("com.sina.weibo", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    override fun isPlatformInstall(context: Context): Boolean {
        return if (mWBAPI != null) {
            mWBAPI!!.isWBAppInstalled
        } else {
            false
        }
    }

    override fun isPlatformInitialized(): Boolean {
        return mWBAPI != null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and resultCode are ignored; only the data intent goes to the SDK, which then
        // calls one of the three callbacks below.
        mWBAPI?.doResultIntent(data, this)
    }

    override fun onComplete() {
        EventBus.getDefault().post(ShareResultEvent(ShareType.WeiBo, ShareResult.RESULT_OK))
    }

    override fun onError(error: UiError?) {
        // The UiError detail is dropped; listeners only see RESULT_ERROR.
        EventBus.getDefault().post(ShareResultEvent(ShareType.WeiBo, ShareResult.RESULT_ERROR))
    }

    override fun onCancel() {
        EventBus.getDefault().post(ShareResultEvent(ShareType.WeiBo, ShareResult.RESULT_CANCEL))
    }


}
