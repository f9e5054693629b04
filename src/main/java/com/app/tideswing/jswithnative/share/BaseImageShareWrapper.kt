/*
 * Shares one base64-encoded image from a FragmentActivity, either by saving it to the album after
 * a storage permission request or by writing it to a temp file and handing that file to
 * ShareDelegate for a third-party platform. Progress is reported to the optional shareListener
 * through the open hooks startShare, unInstall, onSaveToLocalFinish and shareEnd, which subclasses
 * can override. The result of a platform share arrives later as a ShareResultEvent on EventBus.
 * The instance receives it because it is registered from the activity's ON_CREATE until
 * ON_DESTROY.
 */
package com.app.tideswing.jswithnative.share

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.R
import com.app.tideswing.ShareDelegate
import com.app.tideswing.ShareType
import com.app.tideswing.common.DialogManager
import com.app.tideswing.extends_.getString
import com.app.tideswing.share.ShareResult
import com.app.tideswing.share.ShareResultEvent
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.checkFreeDiskSpace
import com.app.tideswing.utils.saveBase64ImageToAlbum
import com.app.tideswing.utils.saveBase64ImageToLocal
import com.app.tideswing.widget.PermissionToast
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseImageShareWrapper(activity: FragmentActivity) {

    /**
     * When this is null, the hook methods below still run but notify nobody.
     */
    var shareListener: ShareWrapperListener? = null

    open fun startShare(shareType: ShareType) {
        shareListener?.onStartShare(shareType)
    }

    open fun unInstall() {
        shareListener?.onUnInstall()
    }

    open fun onSaveToLocalFinish(isSuccess: Boolean) {
        shareListener?.onSaveToLocalFinish(isSuccess)
    }

    open fun shareEnd(shareEvent: ShareResultEvent) {
        shareListener?.onFinish(shareEvent)
    }

    /**
     * Each hint is resolved only on first access, so no string lookup happens at construction.
     */
    private val shareErrorAndRetryHint by lazy { getString(R.string.share_error_and_retry_hint) }
    private val imageGenerationFailedHint by lazy { getString(R.string.image_generation_failed) }
    internal val shareImagePictureSavingFailedHint by lazy { getString(R.string.share_image_picture_saving_failed) }
    internal val shareImagePictureSavingSucceedHint by lazy { getString(R.string.share_image_picture_saving_succeed) }
    private val insufficientMemoryFailedHint by lazy { getString(R.string.memory_insufficient) }
    private val shareQQChannel by lazy { getString(R.string.share_qq_channel) }
    private val shareWeiboChannel by lazy { getString(R.string.share_weibo_channel) }
    private val shareWechatChannel by lazy { getString(R.string.share_wechat_channel) }

    internal val permissionToSavePictures by lazy { getString(R.string.permission_to_save_pictures) }
    internal val permissionToSavePicturesPathHint by lazy { getString(R.string.permission_to_save_pictures_path_hint) }
    internal val permissionPopCancelHint by lazy { getString(R.string.permission_pop_cancel_hint) }
    internal val goToSettingsPageHint by lazy { getString(R.string.go_to_settings_page_hint) }
    /**
     * Compared against checkFreeDiskSpace(); any result below 10 stops both the platform share and
     * the album save before anything is written.
     */
    private val minimumMemoryLimit = 10

    /**
     * Set only after the temp image is written successfully for a platform share; it is never
     * cleared in this class.
     */
    var channelShareFile: File? = null
    internal val permissionToast by lazy { PermissionToast(activity) }

    // 单张分享图片分享工具类
    fun shareByChannel(shareType: ShareType, activity: FragmentActivity, base64Image: String, clickLimit: Int = 1500) {
        // Running in the activity's lifecycleScope cancels this work if the activity is destroyed
        // first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // A repeat call within the clickLimit window returns here, before startShare, so the
            // listener receives no callback for it.
            if (AppUtil.isFastDoubleClick(clickLimit.toLong())) return@launch
            // This fires before any platform check, so every call that passes the debounce starts
            // with onStartShare; the Save branch reports its end through onSaveToLocalFinish, not
            // shareEnd.
            startShare(shareType)
            when (shareType) {
                ShareType.Save -> requestPermissionsAndSave(activity, base64Image)
                else -> {
                    // An uninitialised platform ends the share immediately with RESULT_ERROR.
                    if (!ShareDelegate.isPlatformInit(activity, shareType)) {
                        ToastUtil.show(getString(R.string.hint_share_platform_not_installed))
                        shareEnd(ShareResultEvent(shareType, ShareResult.RESULT_ERROR))
                        return@launch
                    }
                    // An installed platform gets the image written to a temp file and then shared;
                    // otherwise only the unInstall hook and a toast follow, with no shareEnd.
                    if (ShareDelegate.isPlatformInstall(activity, shareType)) { // 保存图片到本地
                        saveToLocalByChannel(activity, base64Image, shareType)
                    } else {
                        unInstall()
                        unInstallShowToast(shareType)
                    }
                }
            }
        }
    }

    // 保存图片到本地后分享
    private fun saveToLocalByChannel(context: Context, bmpUrl: String, shareType: ShareType) {
        // 当前磁盘剩余空间
        if (checkFreeDiskSpace() < minimumMemoryLimit) {
            // Low disk space is reported as a share error through shareEnd before any file is
            // written.
            ToastUtil.show(insufficientMemoryFailedHint)
            shareEnd(ShareResultEvent(shareType, ShareResult.RESULT_ERROR))
            return
        }
        // The name is fixed, so each platform share overwrites the previous temp image.
        val tempImagePath = "${context.getExternalFilesDir(null)}/share_temp_image.png"
        // The base64 decode and file write run on IO; the result is then handled in a child
        // coroutine on Main.
        MainScope().launch(Dispatchers.IO) {
            val filePath = saveBase64ImageToLocal(bmpUrl, tempImagePath)
            launch(Dispatchers.Main) {
                // A null path means the write failed, so the share ends as an error.
                if (filePath == null) {
                    ToastUtil.show(shareImagePictureSavingFailedHint)
                    shareEnd(ShareResultEvent(shareType, ShareResult.RESULT_ERROR))
                } else {
                    channelShareFile = filePath
                    // The share's outcome is not returned here; it comes back as a
                    // ShareResultEvent handled by onNotifyShareResult.
                    ShareDelegate.shareImageByLocalPath(context, filePath, shareType)
                }
            }
        }
    }

    // 平台未安装时Toast显示未安装平台
    private fun unInstallShowToast(type: ShareType) {
        // QQ and QZone share one channel name, and Wechat and WechatTimeLine share another.
        val channelName = when (type) {
            ShareType.WeiBo -> shareWeiboChannel
            ShareType.QZone -> shareQQChannel
            ShareType.QQ -> shareQQChannel
            ShareType.Wechat -> shareWechatChannel
            ShareType.WechatTimeLine -> shareWechatChannel
            else -> ""
        }
        ToastUtil.show(getString(R.string.hint_share_channel_not_installed, channelName))
    }

    private fun requestPermissionsAndSave(activity: FragmentActivity, base64Image: String) {
        // The hint toast stays up while the system permission dialog is showing and is cancelled
        // in the callback whatever the answer.
        permissionToast.start(activity, "android.permission.WRITE_EXTERNAL_STORAGE", true)
        RxPermissions(activity).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe { isOk ->
            permissionToast.cancel()
            if (isOk) {
                saveImageToLocal(activity, base64Image)
            } else {
                // On denial, the tips dialog's confirm action opens the app's information page so
                // the user can grant the permission there.
                DialogManager.showTips(
                    activity,
                    permissionToSavePictures,
                    permissionToSavePicturesPathHint,
                    permissionPopCancelHint,
                    goToSettingsPageHint
                ) {
                    AppUtil.goApplicationInformationPage(activity)
                }
            }
        }
    }

    private fun saveImageToLocal(activity: FragmentActivity, base64Image: String) {
        // An empty image is counted as a failed save, both for the listener and for tracking.
        if (base64Image.isEmpty()) {
            ToastUtil.show(imageGenerationFailedHint)
            SensorsUtil.trackImageSave("share_annual_report_page", false)
            onSaveToLocalFinish(false)
            return
        }

        // 当前磁盘剩余空间
        if (checkFreeDiskSpace() < minimumMemoryLimit) {
            ToastUtil.show(insufficientMemoryFailedHint)
            onSaveToLocalFinish(false)
            return
        }

        // launchWhenCreated holds the save until the activity is at least CREATED.
        activity.lifecycleScope.launchWhenCreated {
            // The millisecond prefix keeps each album save under its own name, as in
            // <millis>_kehua_share_image.png.
            val fileName = "${System.currentTimeMillis()}_kehua_share_image.png"
            val isSuccess = withContext(Dispatchers.IO) {
                activity.saveBase64ImageToAlbum(base64Image, fileName)
            }
            // Both branches call the hook, show a toast and record the outcome with the same page
            // tag.
            if (isSuccess) {
                onSaveToLocalFinish(true)
                ToastUtil.show(shareImagePictureSavingSucceedHint)
                SensorsUtil.trackImageSave("share_annual_report_page", true)
            } else {
                onSaveToLocalFinish(false)
                ToastUtil.show(shareImagePictureSavingFailedHint)
                SensorsUtil.trackImageSave("share_annual_report_page", false)
            }
        }
    }

    init {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Lifecycle replays the current state to a new observer, so ON_CREATE is still
            // delivered, and the EventBus registration made, when the activity is already past
            // CREATED.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when(event) {
                    Lifecycle.Event.ON_CREATE -> EventBus.getDefault().register(this@BaseImageShareWrapper)
                    Lifecycle.Event.ON_DESTROY -> EventBus.getDefault().unregister(this@BaseImageShareWrapper)
                    else -> {}
                }
            })
        }
    }

    /**
     * MAIN thread mode makes shareEnd, and so the listener, run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onNotifyShareResult(shareEvent: ShareResultEvent) {
        shareEnd(shareEvent)
    }

}
