/*
 * Routes each share request to one of three platform delegates, chosen by ShareType: Wechat and
 * WechatTimeLine go to the WeChat delegate, QQ and QZone to the QQ delegate, and WeiBo to the
 * Weibo delegate. init must run before any other call, because the delegates are lateinit and
 * reading one earlier throws UninitializedPropertyAccessException. Save has no delegate, so the
 * share methods ignore it and the install and init checks report true for it.
 */
package com.app.tideswing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import com.app.tideswing.share.IShareDelegate
import com.app.tideswing.share.QqDelegate
import com.app.tideswing.share.WbDelegate
import com.app.tideswing.share.wx.WxDelegate

import java.io.File

object ShareDelegate {
    /**
     * Each delegate is built in init, and that one instance serves both share types mapped to it.
     */
    private lateinit var qqDelegate: IShareDelegate
    private lateinit var wxDelegate: IShareDelegate
    private lateinit var wbDelegate: IShareDelegate

    //是否调试模式
    var debugEnable = false

    /**
     * Builds and initializes all three delegates with the given context; calling it again replaces
     * them with fresh instances.
     */
    fun init(context: Context) {
        qqDelegate = QqDelegate().apply {
            init(context)
        }
        wxDelegate = WxDelegate().apply {
            init(context)
        }
        wbDelegate = WbDelegate().apply {
            init(context)
        }
    }

    /**
     * 分享图片
     * bitmap：图片
     * what：分享的渠道
     */
    fun shareImage(context: Context, bitmap: Bitmap?, what: ShareType) {
        // A null bitmap ends the call without sharing anything.
        bitmap ?: return
        // Save falls to the empty else branch, so no image is shared for it.
        when (what) {
            ShareType.Wechat, ShareType.WechatTimeLine -> {
                wxDelegate.shareImage(context, bitmap, what)
            }
            ShareType.QQ, ShareType.QZone -> {
                qqDelegate.shareImage(context, bitmap, what)
            }
            ShareType.WeiBo -> {
                wbDelegate.shareImage(context, bitmap, what)
            }
            else -> {
            }
        }
    }

    /**
     * 分享本地图片文件
     * file：本地图片文件
     */
    fun shareImageByLocalPath(context: Context, file: File?, what: ShareType) {
        file ?: return
        when (what) {
            ShareType.Wechat, ShareType.WechatTimeLine -> {
                wxDelegate.shareImageByLocalFile(context, file, what)
            }
            ShareType.QQ, ShareType.QZone -> {
                qqDelegate.shareImageByLocalFile(context, file, what)
            }
            ShareType.WeiBo -> {
                wbDelegate.shareImageByLocalFile(context, file, what)
            }
            else -> {
            }
        }
    }

    /**
     * The when is exhaustive over ShareType, so a new constant needs a branch here; Save needs no
     * app and reports true.
     */
    fun isPlatformInstall(context: Context, what: ShareType): Boolean = when (what) {
        ShareType.Wechat, ShareType.WechatTimeLine -> {
            wxDelegate.isPlatformInstall(context)
        }
        ShareType.QQ, ShareType.QZone -> {
            qqDelegate.isPlatformInstall(context)
        }
        ShareType.WeiBo -> {
            wbDelegate.isPlatformInstall(context)
        }
        ShareType.Save -> true
    }

    /**
     * Asks the matching delegate whether its own setup has finished; Save reports true.
     */
    fun isPlatformInit(context: Context, what: ShareType): Boolean = when (what) {
        ShareType.Wechat, ShareType.WechatTimeLine -> {
            wxDelegate.isPlatformInitialized()
        }
        ShareType.QQ, ShareType.QZone -> {
            qqDelegate.isPlatformInitialized()
        }
        ShareType.WeiBo -> {
            wbDelegate.isPlatformInitialized()
        }
        ShareType.Save -> true
    }

    /**
     * Every result goes to the QQ and Weibo delegates through their concrete types; the WeChat
     * delegate receives none.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        (qqDelegate as QqDelegate).onActivityResult(requestCode, resultCode, intent)
        (wbDelegate as WbDelegate).onActivityResult(requestCode, resultCode, intent)
    }
}
