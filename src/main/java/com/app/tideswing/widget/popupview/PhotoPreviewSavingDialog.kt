/*
 * Shows a bottom list popup for saving the image at url to the album. When isCanSave is true,
 * tapping a row shows a PermissionToast hint, then asks for storage permission through
 * RxPermissions. A grant leads to savingImage, which runs its checks and then calls
 * loadAndSaveImageToAlbum. That method loads a bitmap with Glide off the main thread, saves it,
 * shows a result toast and closes the popup. The toast texts are filled in onCreate, and the
 * enabled or disabled styling is posted until the list rows exist.
 */
package com.app.tideswing.widget.popupview

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.common.DialogManager
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.BottomDialogItemContentProvider
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.checkFreeDiskSpace
import com.app.tideswing.utils.findFragmentActivity
import com.app.tideswing.utils.saveOwnDynamicPictureToAlbum
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.widget.PermissionToast
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PhotoPreviewSavingDialog(
    context: Context,
    var isCanSave: Boolean,
    var url: String
) : BottomListPopupDialog2(context, context.getString(R.string.img_save_title)) {

    private var permissionToast: PermissionToast? = null

    override fun onCreate() {
        // The same isCanSave flag picks the list content here, gates row clicks and picks the
        // title and colour styling after layout.
        val datas = if (isCanSave) {
            BottomDialogItemContentProvider.getBottomListContent("type_save")
        } else {
            BottomDialogItemContentProvider.getBottomListContent("type_save_disable")
        }
        initData(datas)

        super.onCreate()

        // Both messages start as empty strings and are only filled after super.onCreate, so
        // savingImage or showSavingToast called before onCreate would show empty text.
        saveSuccessHint = getString(R.string.img_save_success)
        saveSuccessFailed = getString(R.string.error_failed_to_save_image)

        setOnSelectListener(object : BottomListPopupDialog2.OnSelectListener {
            override fun onItemClick(position: Int) {
                // With saving disabled, every row tap is ignored and the popup stays open.
                if (!isCanSave){
                    return
                }else{
                    // If no FragmentActivity is found, the tap does nothing and no permission is
                    // requested.
                    context.findFragmentActivity()?.let { activity ->
                        if (permissionToast == null) {
                            permissionToast = PermissionToast(activity)
                        }
                        // Anchor the permission hint to the popup's own content view
                        val contentView = dialog.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
                        permissionToast?.start(
                            activity,
                            contentView,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            true
                        )
                        val permssions = RxPermissions(activity)
                        // The subscriber gets one Boolean: true leads to savingImage, false shows
                        // a tips dialog whose confirm button opens the app information page.
                        permssions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe {
                                permissionToast?.cancel()
                                if (it) {
                                    savingImage()
                                } else {
                                    DialogManager.showTips(
                                        context,
                                        "开启存储权限才能保存图片哦",
                                        "请前往「手机设置 -> 应用 -> 可话 -> 权限」中打开存储权限",
                                        "取消",
                                        "前往设置",
                                        OnConfirmListener {
                                            AppUtil.goApplicationInformationPage(context)
                                        }
                                    )
                                }
                            }
                    }
                }
            }
        })

        // Styling is posted so it runs after the list is laid out, because getSaveButton reads the
        // row view at adapter position 0.
        rvContent.post {
            if (isCanSave) {
                enableSaving()
            } else {
                disableSaving()
            }
        }
    }

    fun savingImage() {
        // A true result from the 1500 throttle check drops the call with no toast and no tracking.
        if (AppUtil.isFastDoubleClick(1500)) return
        // When checkFreeDiskSpace returns less than 10, a failure is tracked with an empty string
        // and the url check is never reached.
        if (checkFreeDiskSpace() < 10) {
            ToastUtil.show("内存不足，图片保存失败~")
            SensorsUtil.trackImageSave("", false)
            return
        }
        // An empty url shows the failure text, records no tracking and leaves the popup open.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(saveSuccessFailed)
            return
        }
        loadAndSaveImageToAlbum()

    }

    /**
     * This is open, so a subclass can replace loading and saving while keeping the checks in
     * savingImage.
     */
    open fun loadAndSaveImageToAlbum() {
        // The coroutine starts on Main, does the blocking Glide get() inside withContext(IO), then
        // returns to Main for the toast and dismiss; success stays false if the bitmap is null or
        // get() throws.
        GlobalScope.launch(Dispatchers.Main) {
            var success = false
            withContext(Dispatchers.IO) {
                val requestBuilder = Glide.with(this@PhotoPreviewSavingDialog).asBitmap().load(url).submit()
                try {
                    val resource = requestBuilder.get()
                    resource?.let {
                        success = context.saveOwnDynamicPictureToAlbum(resource)
                    }
                } catch (e: Exception) {
                    success = false
                } finally {
                    // The finally block clears the target after success and after an exception
                    // alike.
                    Glide.with(this@PhotoPreviewSavingDialog).clear(requestBuilder)
                }
            }
            showSavingToast(success)
            // Every call that reaches this point closes the popup, whether the save worked or not.
            dismiss()
        }
    }

    fun showSavingToast(success: Boolean) {
        if (success) {
            ToastUtil.show(saveSuccessHint)
        } else {
            ToastUtil.show(saveSuccessFailed)
        }
    }

    fun setCanNotSaveHint(hint: String) {
        val tvTitle : TextView = findViewById(com.beizi.ad.R.id.tv_title);
        // An empty hint leaves the title as it was.
        if (!TextUtils.isEmpty(hint)){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(hint)
        }

    }

    private fun disableSaving() {
        // In the disabled state the title is shown, the save row is greyed and an event is tracked
        // with the url.
        tvTitle?.visibility = View.VISIBLE
        getSaveButton().setTextColor(ContextCompat.getColor(context, R.color.colorTextTitle_3))
        SensorsUtil.track_save_others_post_photo(url);
    }

    private fun enableSaving() {
        tvTitle?.visibility = View.GONE
        getSaveButton().setTextColor(ContextCompat.getColor(context, R.color.colorAccentBlack))
    }

    /**
     * Assumes the save entry is adapter position 0; its row's text is R.id.tvContent, where
     * BottomPopupAdapter sets it.
     */
    private fun getSaveButton(): TextView {
        return mAdapter.getViewByPosition(0,R.id.tvContent) as TextView;
    }

    private var saveSuccessHint: String = ""
    private var saveSuccessFailed: String = ""
}
