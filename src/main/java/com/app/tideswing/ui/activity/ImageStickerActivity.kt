/*
 * Shows one image sticker full screen from an intent's path, width and height, and lets the user
 * add it to their own stickers when the "commentUser" extra is "0". The add action opens from the
 * title button or a long press and shows a bottom list. Choosing an item either warns that the
 * sticker limit is reached or sends the sticker to StickerManager.collectSticker behind a loading
 * dialog. That dialog stays up until a RefreshEmoJiEvent with a null sticker arrives over
 * EventBus, which the activity receives while registered from onResume to onDestroy.
 */
package com.app.tideswing.ui.activity

import android.content.Intent
import android.view.View

import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityStickerImageBinding
import com.app.tideswing.env.StickerManager
import com.app.tideswing.model.BottomDialogItemContentProvider
import com.app.tideswing.model.StickerBean
import com.app.tideswing.model.eventbus.RefreshEmoJiEvent
import com.app.tideswing.ui.activity.setting.StickerListActivity
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.LoadingDialog
import com.app.tideswing.widget.popupview.BottomListPopupDialog2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.OnConfirmListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Full screen view of an image sticker, with an option to add it to the user's stickers
 */
class ImageStickerActivity : BaseActivity<ActivityStickerImageBinding>() {
    /**
     * Compared with "0" in initView; any other value, null included, turns off adding.
     */
    private var commentUser: String? = null
    private var content: String? = null
    /**
     * Filled from the intent with 0 as the default, and needed to build the StickerBean in
     * addSticker.
     */
    private var width: Int? = null
    private var height: Int? = null
    private var userId: String = ""
    /**
     * Holds the most recently shown loading dialog so that hideLoading can close it.
     */
    private var mLoading: LoadingDialog? = null

    override fun initView() {
        getIntentData()
        binding?.apply {
            titleLeft.setOnClickListener {
                finish()
            }
            titleRight.setOnClickListener {
                showAddStickerDialog()
            }
            imgSticker.setOnLongClickListener {
                showAddStickerDialog()
                true
            }
        }
        // Runs after the listeners are set, so it undoes them: for any commentUser other than "0"
        // the title button is hidden and the long press is removed.
        if ("0" != commentUser) {
            binding?.titleRight?.visibility = View.GONE
            binding?.imgSticker?.setOnLongClickListener(null)
        }
        // content is a path appended to the base image URL, and the placeholder shows until the
        // image loads.
        ImageManager.loadImageDrawable(
            binding?.imgSticker,
            Apis.getImageUrl() + content,
            getDrawable(R.mipmap.original_image_placeholder)
        )
    }

    /**
     * get data from intent
     */
    private fun getIntentData() {
        userId = SPUtil.getString("sp_user_id")
        commentUser = intent?.getStringExtra("commentUser")
        content = intent?.getStringExtra("content")
        width = intent?.getIntExtra("width", 0)
        height = intent?.getIntExtra("height", 0)
    }

    /**
     * Shows the pop-up for adding the image as a sticker
     */
    private fun showAddStickerDialog() {
        // Assigned inside the nested apply so that the same dialog instance can be passed to
        // asCustom and then shown.
        val popupView: BasePopupView
        XPopup.Builder(this).apply {
            moveUpToKeyboard(false)
            BottomListPopupDialog2(this@ImageStickerActivity).apply {
                initData(BottomDialogItemContentProvider.getBottomListContent("type_add_expression"))
                setOnSelectListener(object : BottomListPopupDialog2.OnSelectListener {
                    override fun onItemClick(position: Int) {
                        // The stored count is read for this user; at exactly 100 the limit dialog
                        // is shown instead of adding.
                        if (DBController.getStickerSize(userId) == 100) {
                            addStickDialog()
                        } else {
                            addSticker()
                        }
                    }
                })
                popupView = this
            }
            asCustom(popupView)
            popupView.show()

        }
    }

    /**
     * Add sticker
     */
    private fun addSticker() {
        // When offline, the method stops here with a toast before the loading dialog appears, so
        // no dialog is left waiting for an event.
        if (!NetworkUtil.isNetworkAvailable(BaseApp.getContext())) {
            ToastUtil.show("网络不给力，检查网络设置")
            return
        }
        showLoading()
        // Strips "/images/" from the path, so "/images/a.png" becomes "a.png"; null content gives
        // null.
        val replace = content?.replace("/images/", "")
        // The bean is built only when both width and height are non-null.
        val sticker =
            width?.let { stickerWidth ->
                height?.let { stickerHeight ->
                    StickerBean(
                        null,
                        null,
                        0,
                        content,
                        stickerWidth,
                        stickerHeight,
                        replace,
                        null,
                        3,
                        0L
                    )
                }
            }
        // The loading dialog shown above is closed later by addStickerSuccessEvent, not here.
        StickerManager.collectSticker(sticker!!, "sticker_view_page")
    }

    /**
     * Dialog prompt when there is no space for adding Stickers
     */
    private fun addStickDialog() {
        DialogManager.showTips(
            this,
            "哎呀，自定义表情的数量达到上限了！",
            "",
            "取消",
            "去删除",
            object : OnConfirmListener {
                override fun onConfirm() {
                    // Confirming opens StickerListActivity with pageType 3.
                    startActivity(Intent(this@ImageStickerActivity, StickerListActivity::class.java).apply {
                        putExtra("pageType", 3)
                    })
                }

            })
    }

    /**
     * Shows a loading dialog while the sticker is being added
     */
    private fun showLoading() {
        XPopup.Builder(this).apply {
            popupAnimation(PopupAnimation.NoAnimation)
            // Destroyed on dismiss, so each call builds a fresh LoadingDialog rather than reusing
            // the last one.
            isDestroyOnDismiss(true)
            val view = LoadingDialog(this@ImageStickerActivity)
            asCustom(view)
            view.show()
            mLoading = view
        }
    }

    private fun hideLoading() {
        // Skips the dismiss when no dialog was shown or it is already closed.
        if (mLoading != null && !mLoading!!.isDismiss) {
            mLoading?.smartDismiss()
        }
    }

    /**
     * Only events whose sticker is null close the loading dialog; other events are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addStickerSuccessEvent(event: RefreshEmoJiEvent) {
        // hide the loading dialog
        if (event.sticker == null) {
            hideLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sticker_image
    }
}
