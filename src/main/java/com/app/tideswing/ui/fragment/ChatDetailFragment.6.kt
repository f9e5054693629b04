package com.app.tideswing.ui.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.KeyBoardUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.widget.PermissionToast
import com.app.tideswing.widget.stickerview.GroupStickerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.effective.android.panel.PanelSwitchHelper
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ChatDetailFragment<P : ChatDetailPresenter?, B : FragmentChatDetailBinding?> : BaseMVPFragment<ChatDetailPresenter?, FragmentChatDetailBinding?>(), View.OnClickListener, AudioRecorderListener, TextWatcher,
    ChatDetailContract.View, OnRefreshLoadMoreListener, OnReceiveMessageWrapperListener, OnItemChildClickListener,
    OnItemChildLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {


    private var chatId: String? = null
    private var groupStickerView: GroupStickerView? = null
    private var helper: PanelSwitchHelper? = null
    private var isInputKeyboardEnable = false
    private var isVoice = false
    private var marginStartWidth = 0
    private var tvSendButtonWidth = 0
    private var imgSendMsgWidth = 0
    private var sendButtonState: Boolean = false
    lateinit var peerUserID: String
    private val loginUserID = SPUtil.getString("sp_user_id")
    private var etUnsentMessage = ""


    private var permissionToast: PermissionToast? = null
    private val requestRecordPermissionCode = 0
    private val recordPermission = arrayOf(Manifest.permission.RECORD_AUDIO)


    private var preInputIngNotifyTime: Long = 0
    private var preHideSoftInputAndStickerTime: Long = 0


    fun hideSoftInputAndStickerPanel() {
        // Ignore repeated calls within 750 ms
        val currentTimeMillis = System.currentTimeMillis()
        // The stamp is updated only when the call goes ahead, so a burst of calls is measured from
        // the first accepted one.
        if (currentTimeMillis - preHideSoftInputAndStickerTime < 750) {
            return
        }
        preHideSoftInputAndStickerTime = currentTimeMillis
        val etMsgContent = binding?.detailFooter?.etMsgContent
        KeyBoardUtil.hideSoftInput(context, etMsgContent)
        // The back hook runs only when a panel or the keyboard is showing.
        if (helper?.isPanelState() == true || helper?.isKeyboardState() == true) {
            helper?.hookSystemBackByPanelSwitcher()
        }
    }

    private var inputBeforeText: String = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Kept so afterTextChanged can compare lengths and tell typing from deleting.
        inputBeforeText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // While isInputKeyboardEnable is set, line limits and the send button are left as they
        // are.
        if (isInputKeyboardEnable) return
        // An empty field is held to one line; any text lets it grow to five lines before
        // scrolling.
        if (TextUtils.isEmpty(s) || s.isEmpty()) {
            binding!!.detailFooter.etMsgContent.maxLines = 1
        } else {
            binding!!.detailFooter.etMsgContent.maxLines = 5
        }

        // sendButtonState stops each keystroke from restarting the show or hide animation while
        // the button is already in that state.
        if (!TextUtils.isEmpty(s) && s.isNotEmpty() && !sendButtonState)
            showSendButtonAnim()
        else if (TextUtils.isEmpty(s) && sendButtonState) {
            hideSendButtonAnim()
        }
    }

    /**
     * 通知对方正在输入
     */
    override fun afterTextChanged(s: Editable) {
        val input = s.toString()
        // Only growing input counts as typing, so deletions never send an inputting notice; the
        // time check throttles notices to one per inputtingInterval.
        if (allowNotifyInputting() && input.length > inputBeforeText.length) {
            val currentTimeMillis = Date().time
            if (currentTimeMillis - preInputIngNotifyTime >= AppConstants.InputIng.inputtingInterval) {
                // A null chatId is sent as an empty string rather than skipping the notice.
                mPresenter?.inputtingNotify(chatId ?: "", peerUserID)
                preInputIngNotifyTime = currentTimeMillis
            }
        }

    }

    /**
     * 隐藏发送按钮
     */
    private fun hideSendButtonAnim() {
        // The state flips before the 200 ms animation starts, so text changes during the animation
        // do not start a second one.
        sendButtonState = false
        AnimationController.hiddenSendMsgButton(
            binding?.detailFooter!!.tvSendButton,
            binding?.detailFooter!!.imgSendMsg,
            tvSendButtonWidth,
            imgSendMsgWidth,
            200,
            ValueAnimator.AnimatorUpdateListener {
                updateBtnSendWidth(it.animatedValue as Float, show = false)
            },
            ValueAnimator.AnimatorUpdateListener
            {
                updateViewWidth(binding?.detailFooter!!.imgSendMsg, it.animatedValue as Float)
            }
        )
    }

    /**
     * 显示发送按钮
     */
    private fun showSendButtonAnim() {
        binding?.detailFooter?.let {
            // The button must be visible before its width animates up from the hidden width.
            binding?.detailFooter!!.tvSendButton!!.visibility = View.VISIBLE
            sendButtonState = true
            AnimationController.showSendMsgButton(
                binding?.detailFooter!!.tvSendButton,
                binding?.detailFooter!!.imgSendMsg,
                tvSendButtonWidth,
                imgSendMsgWidth,
                200,
                ValueAnimator.AnimatorUpdateListener {
                    val value = it.animatedValue as Float
                    updateBtnSendWidth(value, show = true)
                },
                ValueAnimator.AnimatorUpdateListener
                {
                    updateViewWidth(binding?.detailFooter?.imgSendMsg, it.animatedValue as Float)
                }
            )
        }
    }

    private fun updateBtnSendWidth(value: Float, show: Boolean) {
        binding?.detailFooter?.tvSendButton?.let {
            val width = value.toInt()
            // The cast requires the send button's parent to be a FrameLayout.
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = width
            // The start margin is applied only while showing; hiding collapses it to 0 so no gap
            // is left beside the message icon.
            layoutParams.setMargins(if (show) marginStartWidth else 0, 0, 0, 0)
            it.requestLayout()
        }

    }

    private fun updateViewWidth(view: View?, width: Float) {
        view?.apply {
            val params: ViewGroup.LayoutParams = this.layoutParams
            params.width = width.toInt()
            this.requestLayout()
        }
    }

    /**
     * 切换语音或者输入法
     */
    private fun switchVoiceOrInput(isVoice: Boolean) {
        if (isVoice) {
            binding!!.detailFooter.btnVoice.visibility = View.VISIBLE
            binding!!.detailFooter.llExtension.visibility = View.GONE
            binding!!.detailFooter.etMsgContent.visibility = View.GONE
            // The draft is saved before the field is cleared, so switching back to text input
            // restores it. Clearing also fires onTextChanged, which can hide the send button.
            etUnsentMessage = binding!!.detailFooter.etMsgContent.text.toString()
            binding!!.detailFooter.etMsgContent.setText("")
            binding!!.detailFooter.etMsgContent.isFocusable = false
            AppUtil.closeKeyBoard(binding!!.detailFooter.etMsgContent)
            hideSoftInputAndStickerPanel()
        } else {
            binding!!.detailFooter.btnVoice.visibility = View.GONE
            binding!!.detailFooter.llExtension.visibility = View.VISIBLE
            binding!!.detailFooter.etMsgContent.visibility = View.VISIBLE
            binding!!.detailFooter.etMsgContent.setText(etUnsentMessage)
            binding!!.detailFooter.etMsgContent.isFocusable = true
            binding!!.detailFooter.etMsgContent.isFocusableInTouchMode = true
        }
        binding!!.detailFooter.imgVoice.isSelected = isVoice
        this.isVoice = isVoice
    }




    override fun onRecordComplete(duration: Int, path: String?) {
        KHLog.e("AudioRecorder", "onRecordComplete：新增一条语音消息 时长：${duration}s 保存地址 >>> $path")
        val builder =
            SendManager
                .buildMsgSender(
                    getTrackCurrentPage(),
                    this.loginUserID,
                    peerUserID,
                    20005,
                    null,
                    null,
                    null,
                    duration,
                    null,
                    null,
                    path
                )
        // Request and track params are added before send; the callback renders the sent message in
        // the list.
        builder.addRequestParams(getSendMsgRequestParams())
        builder.addTrackParams(getSendMsgTrackParams())
        builder.send {
            renderMessage(it, true, false, false)
        }
    }



    /**
     * 权限检测
     */
    private fun onCheckRecorderPermission(): Boolean {
        // Returns true when permission is missing and a request has started, so the caller should
        // not record yet. Below API 23 there is no runtime check and it always returns false.
        var checkPermission = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requireActivity().checkSelfPermission(recordPermission[0])
                != PackageManager.PERMISSION_GRANTED
            ) {
                checkPermission = true
                (activity)?.let {
                    // One toast is created and reused across requests.
                    if (permissionToast == null) {
                        permissionToast = PermissionToast(it)
                    }
                    permissionToast?.start(
                        it,
                        Manifest.permission.RECORD_AUDIO,
                        true
                    )
                }
                requestPermissions(recordPermission, requestRecordPermissionCode)
            }
        }
        return checkPermission
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The toast is cancelled for every result, whether granted or not.
        permissionToast?.cancel()
        // grantResults can be empty when the request is interrupted, so nothing is shown then.
        if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // A denial with no rationale to show means the system will not ask again, so the
            // dialog sends the user to the app's settings page.
            if (!shouldShowRequestPermissionRationale(permissions[0])) {
                DialogManager.showTips(activity, "开启麦克风权限后才能发语音哦", "请前往「手机设置 -> 潮汐 -> 权限」中打开麦克风权限",
                    "取消",
                    "前往设置",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            AppUtil.goApplicationInformationPage(activity)
                        }
                    }
                )
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInteractionStickerTaskEvent(event: ConnectEvent.InteractionStickerTaskEvent?) {
        // Events are dropped unless the fragment is resumed, and empty results are ignored, so the
        // sticker view is never updated in the background.
        if (event == null || !isResumed) return
        val result = event.result
        if (result == null || result.size <= 0) return
        if (binding == null) return
        groupStickerView?.updateInteractionStickerTaskEvent(result)
    }

}
