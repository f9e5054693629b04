/*
 * Shares images to QQ or Qzone through the Tencent SDK and reports each outcome on EventBus as a
 * ShareResultEvent. init must run first to create mTencent; without it the share methods still
 * build their Bundle, but the null-safe calls send nothing and no event follows. shareImage writes
 * the bitmap to a PNG in the external cache on the IO dispatcher, then on Main calls shareToQQ for
 * ShareType.QQ and publishToQzone for any other type. The instance is its own SDK listener:
 * onComplete, onCancel and onError turn the stored shareType into an event. The host must forward
 * onActivityResult so the SDK can deliver those callbacks.
 */
package com.app.tideswing.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log

import com.app.tideswing.ShareDelegate
import com.app.tideswing.ShareType
import com.app.tideswing.log.KHLog
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class QqDelegate : DefaultUiListener(), IShareDelegate {

    var mTencent: Tencent? = null
        private set
    /**
     * Set just before each SDK call so the listener callbacks can name the platform; it is one
     * field, so a later share overwrites it.
     */
    private var shareType: ShareType? = null

    fun init(context: Context) {
        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context, "com.app.tideswing.FileProvider")
            Tencent.setIsPermissionGranted(true)
        } catch (e: Exception) {
            // On failure mTencent stays null, so isPlatformInitialized answers false.
            KHLog.printStackTrace(e)
        }
    }

    override fun shareImage(context: Context, bitmap: Bitmap, what: ShareType) {
        GlobalScope.launch(Dispatchers.Main) {
            val file = withContext(Dispatchers.IO) {
                // The fixed name means every share reuses one file; deleting the old copy first,
                // and again on a failed write, makes exists() below reflect only this write.
                File(context.externalCacheDir, "temp_qq_share_.png").also { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                    try {
                        // compress answers false, without throwing, when a write fails (a full disk)
                        val written = FileOutputStream(file).use {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                        if (!written) file.delete()
                    } catch (e: Exception) {
                        KHLog.printStackTrace(e)
                        file.delete()
                    } finally {
                        // Runs on every path, so the caller's bitmap is unusable once this
                        // returns.
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }
                }
            }
            // The write failed, and no SDK callback will come, so the error event is posted here.
            if (!file.exists()) {
                EventBus.getDefault().post(ShareResultEvent(what, ShareResult.RESULT_ERROR))
                return@launch
            }
            shareType = what
            if (what == ShareType.QQ) {
                val params = Bundle()
                params.putInt("req_type", 5)
                params.putString("appName", context.applicationInfo.name)
                params.putString("imageLocalUrl", file.absolutePath)
                params.putInt("cflag", 2)
                // context must be an Activity; the cast throws otherwise.
                this@QqDelegate.mTencent?.shareToQQ(context as Activity, params, this@QqDelegate)
            } else {
                val params = Bundle()
                params.putInt("req_type", 3)
                params.putStringArrayList("imageUrl", arrayListOf(file.absolutePath))
                this@QqDelegate.mTencent?.publishToQzone(context as Activity, params, this@QqDelegate)
            }
        }
    }

    /**
     * Same dispatch as shareImage, but it sends the caller's file as it is, with no copy or
     * existence check.
     */
    override fun shareImageByLocalFile(context: Context, file: File, what: ShareType) {
        GlobalScope.launch(Dispatchers.Main) {
            shareType = what
            if (what == ShareType.QQ) {
                val params = Bundle()
                params.putInt("req_type", 5)
                params.putString("appName", context.applicationInfo.name)
                params.putString("imageLocalUrl", file.absolutePath)
                params.putInt("cflag", 2)
                this@QqDelegate.mTencent?.shareToQQ(context as Activity, params, this@QqDelegate)
            } else {
                val params = Bundle()
                params.putInt("req_type", 3)
                params.putStringArrayList("imageUrl", arrayListOf(file.absolutePath))
                this@QqDelegate.mTencent?.publishToQzone(context as Activity, params, this@QqDelegate)
            }
        }
    }

    override fun isPlatformInstall(context: Context): Boolean {
        // False when init has not created mTencent.
        return mTencent?.isQQInstalled(context) == true
    }

    override fun isPlatformInitialized(): Boolean {
        return this.mTencent != null
    }

    /**
     * Each result callback posts only if a share has set shareType.
     */
    override fun onComplete(response: Any?) {
        super.onComplete(response)
        shareType?.let {
            EventBus.getDefault().post(ShareResultEvent(it, ShareResult.RESULT_OK))
        }
    }

    override fun onCancel() {
        shareType?.let {
            EventBus.getDefault().post(ShareResultEvent(it, ShareResult.RESULT_CANCEL))
        }
    }

    override fun onError(e: UiError?) {
        if (ShareDelegate.debugEnable) {
            Log.e("qq share", "${e?.errorCode},${e?.errorMessage},${e?.errorDetail}")
        }
        shareType?.let {
            EventBus.getDefault().post(ShareResultEvent(it, ShareResult.RESULT_ERROR))
        }
    }

    override fun onWarning(code: Int) {
        // Only code -19 is logged, and only in debug; warnings never post a result event.
        if (code == -19) {
            if (ShareDelegate.debugEnable) {
                Log.w("qq share", "onWarning 没有权限")
            }
        }
    }


    /**
     * The hosting Activity must call this from its own onActivityResult; other request codes are
     * left alone.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10103: QQ share, 10104: Qzone share
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this)
        }
    }
}
