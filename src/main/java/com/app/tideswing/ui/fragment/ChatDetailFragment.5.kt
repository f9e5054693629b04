package com.app.tideswing.ui.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.ViewUtil
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ypx.imagepicker.bean.ImageItem
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ChatDetailFragment<P : ChatDetailPresenter, B : FragmentChatDetailBinding> : BaseMVPFragment<ChatDetailPresenter, FragmentChatDetailBinding>(), View.OnClickListener, AudioRecorderListener, TextWatcher, ChatDetailContract.View, OnRefreshLoadMoreListener, OnReceiveMessageWrapperListener, OnItemChildClickListener, OnItemChildLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    internal val messageOperateListData = CopyOnWriteArrayList<ChatMessage>()
    private val messageUIListData = CopyOnWriteArrayList<ChatMessage>()
    lateinit var peerUserID: String
    private val maxCountOfImgSend = 1
    private val loginUserID: String = SPUtil.getString("sp_user_id")
    private var showAddStickerTips = 0
    private var showStickerTips = 0
    private var showAddSuccessStickerTips = 0
    private var messageListAdapter: ChatMessageAdapter? = null
    private var unReadMsgCount = 0
    private var isFirstLoadSuccess = false
    private var isCachedAll = false
    private var isVoice = false
    private var chatId: String? = null
    private var dismissLoadingAnim: ValueAnimator? = null
    private var isInputKeyboardEnable = false

    override fun showLoadingPage() {
        binding.loadingPage.root.run {
            visibility = View.VISIBLE
            alpha = 0f
        }
        binding.loadingPage.loadingLottie.playAnimation()
        binding.errorPage.root.visibility = View.GONE

        // The loading page starts invisible and only fades in from 0 to 1 over 250 ms after a 700
        // ms delay, so a load that ends quickly never shows it.
        dismissLoadingAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // Once dismissLoadingPage has hidden the page, later animation frames leave its
                // alpha alone.
                if (binding.loadingPage.root.visibility == View.VISIBLE) {
                    binding?.loadingPage?.root?.alpha = it.animatedValue as Float
                }
            }
            startDelay = 700
            start()
        }
    }

    private fun dismissLoadingPage() {
        binding.loadingPage.root.visibility = View.GONE
        binding.loadingPage.loadingLottie.cancelAnimation()
    }

    override fun sendChatMsgResult(isSendMsg: Boolean, chatMsgList: List<ChatMessage>?, hasMore: Boolean) {
        if (binding == null) {
            return
        }
        showAddStickerTips = SPUtil.getInt("sp_show_add_sticker_tips", 1)
        // Without more history, pull-to-refresh is disabled and isCachedAll stays true.
        if (!hasMore) {
            // 没有更多数据时，认为云端已经没有更早的历史数据
            isCachedAll = true
        }
        binding.refreshLayout.run {
            finishRefresh()
            setEnableRefresh(hasMore)
        }
        dismissLoadingPage()
        if (!isSendMsg) {
            // 拉取云端历史消息失败
            if (messageUIListData.isNullOrEmpty()) {
                binding.errorPage.root.visibility = View.VISIBLE
            }
        } else {
            // firstPageLoadSuccess and checkStackFromEnd run only while isFirstLoadSuccess is set.
            // It is cleared after any successful result, so they run at most once each time it is
            // set.
            if (isFirstLoadSuccess) {
                firstPageLoadSuccess()
            }
            binding.errorPage.root.visibility = View.GONE
            if (!chatMsgList.isNullOrEmpty()) {
                // Size is read before the insert. The message that was first now sits at index
                // chatMsgList.size; for example, 20 older messages move it from 0 to 20. It is
                // refreshed only if the list was not empty.
                val oldSize = messageUIListData.size
                messageOperateListData.addAll(0, chatMsgList)
                messageListAdapter?.diffNotify()
                if (oldSize > 0) {
                    // 刷新插入前位于首位的消息
                    messageListAdapter?.notifyItemChanged(chatMsgList.size)
                }
                binding.rvChatMessage.postDelayed({
                    checkStickerInteractedUnPlay()
                }, 500L)
            }
            if (isFirstLoadSuccess) {
                checkStackFromEnd(chatMsgList)
            }
            isFirstLoadSuccess = false
        }
    }

    open fun firstPageLoadSuccess() {
        loadDraft()
    }

    open fun checkStackFromEnd(chatMsgList: List<ChatMessage>?) {
        if (chatMsgList.isNullOrEmpty()) {
            return
        }
        messageListAdapter?.run {
            val count = itemCount
            // With fewer than two items there is nothing to position.
            if (count <= 1) {
                return
            }
            val listView = binding?.rvChatMessage ?: return
            // Scroll in two steps, for example 8 and then 9 when there are 10 items. The second
            // scroll is posted so it runs after the first has been handled.
            val lineMsg = count - 2
            listView.scrollToPosition(lineMsg)
            listView.post {
                listView.scrollToPosition(lineMsg + 1)
            }
        }
    }

    override fun setChatID(chatID: String) {
        chatId = chatID
    }

    /**
     * 延时显示发送贴纸的操作提示
     */
    fun showSendStickerTips() {
        val imgSendSticker = binding.detailFooter.imgSendSticker
        // The tip needs both flags to equal 1. Storing 2 below makes this check fail on later
        // calls.
        if (imgSendSticker != null && showStickerTips == 1 && showAddSuccessStickerTips == 1) { // 是否提示发贴纸
            if (binding.detailFooter.llExtension.visibility == View.VISIBLE) {
                isInputKeyboardEnable = true
                showStickerTips = 2
                SPUtil.putInt("sp_show_sticker_tips", showStickerTips)
                DialogManager.showGuideTipsDelayed(context, binding.detailFooter.imgSendSticker, 20, 1, object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                        isInputKeyboardEnable = true
                    }

                    // While the guide is shown, the send button animation is held back. It is
                    // replayed on dismiss only if the input still has text.
                    override fun onDismiss() {
                        isInputKeyboardEnable = false
                        val etMsgContent = binding.detailFooter.etMsgContent
                        if (etMsgContent != null && etMsgContent.text.toString().isNotEmpty()) {
                            showSendButtonAnim() // 隐藏引导提示再显示发送按钮
                        }
                    }
                })
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_chat_detail_voice -> {
                // A VIP intercept stops the click before any other action.
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                // A true result stops the voice/input toggle.
                if (onCheckRecorderPermission()) {
                    return
                }
                switchVoiceOrInput(!isVoice)
            }
            R.id.img_msg_send -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                // The lambda trim strips every char up to and including space, so control
                // characters are removed too. The length limit applies to the trimmed text.
                val contentMsgStr = binding.detailFooter.etMsgContent.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(contentMsgStr)) {
                    ToastUtil.show("回应内容不能为空")
                    return
                }
                if (contentMsgStr.length > getInputMaxLength()) {
                    ToastUtil.show("文字超出上限，无法发送")
                    return
                }
                sendTextMsg(contentMsgStr)
            }
            R.id.img_send_picture -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                hideSoftInputAndStickerPanel()

                val builder = ViewUtil.performCommentImagesPick(maxCountOfImgSend)
                builder.pick(context as Activity) {
                    if (it.isNullOrEmpty()) {
                        return@pick
                    }
                    // Items with an empty path are dropped. If none are left,
                    // onSendMultiplePictures returns without tracking or sending.
                    val listItemImg = ArrayList<ImageItem>()
                    for (item in it) {
                        if (!TextUtils.isEmpty(item.path)) {
                            listItemImg.add(item)
                        }
                    }
                    onSendMultiplePictures(listItemImg)
                }
            }
            R.id.roller_to_newest -> {
                // The unread count is reset before scrolling so the badge fades out from zero.
                unReadMsgCount = 0
                quickScrollToBottom()
                fadeOutNewMsgCountView()
            }
        }
    }

    open fun sendTextMsg(msgContent: String) { // 发送文字消息
        val sender = SendManager.buildMsgSender(getTrackCurrentPage(), loginUserID, peerUserID, getSendTextMsgType(), getCurrentBotCommandID(), msgContent)
        sender.addRequestParams(getSendMsgRequestParams())
        sender.addTrackParams(getSendMsgTrackParams())
        sender.send {
            // The input is cleared only inside the send callback, not before sending.
            binding.detailFooter.etMsgContent.setText("")
            renderMessage(it, isEnableScroll = true, isDraft = false)
        }
    }

    private fun onSendMultiplePictures(imageItems: ArrayList<ImageItem>?) {
        if (imageItems.isNullOrEmpty()) {
            return
        }
        val sensors = SensorsUtil.buildTrack("TapSendPicture")
        sensors.addParams("comment_photo_count", imageItems.size)
        sensors.track()

        // Each sendPic runs on the main thread. withContext suspends until it returns, so pictures
        // are sent one at a time in pick order.
        lifecycleScope.launch(Dispatchers.IO) {
            for (item in imageItems) {
                withContext(Dispatchers.Main) {
                    sendPic(item)
                }
            }
        }
    }

    internal fun sendPic(item: ImageItem) { // 发送图片消息
        val sender = SendManager.buildMsgSender(getTrackCurrentPage(), loginUserID, peerUserID, 20002, null, null, null, null, item.width, item.height, item.path)
        sender.addRequestParams(getSendMsgRequestParams())
        sender.addTrackParams(getSendMsgTrackParams())
        sender.send {
            renderMessage(it, true, false, false)
        }
    }

}
