package com.app.tideswing.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.ui.activity.ImageStickerActivity
import com.app.tideswing.ui.activity.InteractionStickerPreviewActivity
import com.app.tideswing.ui.activity.MineDetailActivity
import com.app.tideswing.ui.activity.PeerDetailActivity
import com.app.tideswing.ui.activity.PeerHomeActivity
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity
import com.app.tideswing.ui.activity.general.FraudGuideActivity
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.app.tideswing.utils.image.ImageDialogManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

open class ChatDetailFragment :
    BaseMVPFragment<ChatDetailPresenter, FragmentChatDetailBinding>(),
    View.OnClickListener,
    AudioRecorderListener,
    TextWatcher,
    ChatDetailContract.View,
    OnRefreshLoadMoreListener,
    OnReceiveMessageWrapperListener,
    OnItemChildClickListener,
    OnItemChildLongClickListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    lateinit var peerUserID: String
    private var peerNickname: String? = null
    private var peerAvatar: String? = null
    private var isFriend = false
    private var botActiveFindFriendCount = 0
    private var userMatchType: String? = null
    private var isSubmitReport: Boolean = false

    /**
     * Copy-on-write list, so the loop that gathers image paths iterates over a snapshot and never
     * throws ConcurrentModificationException if messages change meanwhile.
     */
    private val messageUIListData = CopyOnWriteArrayList<ChatMessage>()



    /**
     * Returns null rather than an empty map when userMatchType is null or empty, so the key is
     * sent only when it has a value.
     */
    fun getSendMsgRequestParams(): HashMap<String, Any>? {
        if (userMatchType.isNullOrEmpty()) {
            return null
        }
        return hashMapOf<String, Any>(
            "userMatchType" to userMatchType!!
        )
    }



    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.avatar_iv, R.id.place_iv -> {
                // The adapter position can be past the end of this list, so every branch checks it
                // before indexing instead of throwing.
                if (position >= messageUIListData.size) {
                    return
                }
                val chatMessage = messageUIListData[position]
                // Taps on a message without a referenced activity do nothing, and the detail
                // helpers below depend on this non-null check.
                chatMessage.resonanceActivity ?: return
                val activity = chatMessage.resonanceActivity!!
                if (activity.isMineActivities) {
                    intentMineDetailActivity(chatMessage)
                } else {
                    // Only other users' activities are gated by the VIP check. The user's own
                    // activities open directly.
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                    intentPeerDetailActivity(chatMessage)
                }
            }
            R.id.iv_avatar, R.id.iv_image -> {
                // Of each paired view, only the second one is gated by the VIP check. The first
                // always opens.
                if (view.id == R.id.iv_image) {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                val list = ArrayList<String>()
                // The tapped path is built exactly like the gallery entries below, so indexOf can
                // find it. A local file that exists wins over the remote path plus token.
                var currentPath =
                    if (message.token.isNullOrEmpty()) message.path else message.path + message.token
                if (!message.localPath.isNullOrEmpty() && File(message.localPath).exists()) {
                    currentPath = message.localPath
                }
                // 20002: image messages
                for (chatMessage in messageUIListData) {
                    // Only non-recalled 20002 messages go into the gallery, so a tapped message
                    // left out of it gives indexOf -1.
                    if (chatMessage.type == 20002 && !chatMessage.isRecall) {
                        if (!chatMessage.localPath.isNullOrEmpty()
                            && File(chatMessage.localPath).exists()
                        ) {
                            list.add(chatMessage.localPath)
                        } else {
                            list.add(
                                if (chatMessage.token.isNullOrEmpty()) chatMessage.path
                                else chatMessage.path + chatMessage.token
                            )
                        }
                    }
                }
                // Opens the gallery of every image in the chat, starting at the tapped one's
                // index.
                ImageDialogManager.showImageViewer(requireContext(), list.indexOf(currentPath), list, true)
            }
            R.id.iv_activities_images, R.id.iv_activities_images_two -> {
                if (view.id == R.id.iv_activities_images_two) {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                // Messages with reviewState -1 do not open.
                if (message.reviewState == -1) {
                    return
                }
                val intent = Intent(activity, ImageStickerActivity::class.java)
                intent.putExtra("commentUser", message.source)
                intent.putExtra("content", message.path)
                intent.putExtra("width", message.width)
                intent.putExtra("height", message.height)
                startActivity(intent)
            }
            R.id.ll_peer_activities -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                // The peer-home type is 17 for a friend and 18 otherwise.
                intentPeerHome(if (isFriend) 17 else 18)
            }
            R.id.tv_message_content, R.id.tv_message_content_two -> {
                if (view.id == R.id.tv_message_content_two) {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                }
                if ((Util.isFastDoubleClick500(context))) {
                    return
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                // Taps are ignored while audioState is 2.
                if (message.audioState == 2) {
                    return
                }
                playAudioMsg(message)
            }
            R.id.view_stas, R.id.view_stas_two -> {
                if (view.id == R.id.view_stas_two) {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                InteractionStickerPreviewActivity.Preview.previewAssetsSticker(
                    requireContext(), message.content, message.isInteractedSticker
                )
            }
            R.id.tv_resend -> {
                // Connectivity is checked before the position, so the toast shows even when the
                // position is out of range.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.show("网络不给力，请重试")
                    return
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                resendMessage(message)
            }
            R.id.rl_bottom_panel, R.id.bottom_panel -> {
                hideSoftInputAndStickerPanel()
            }
            R.id.ll_peer_home, R.id.iv_peer_avatar -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                intentPeerHome(15)
            }
            R.id.iv_resonance_card_cover -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                val resonanceCardVideo = message.resonanceCard?.video?.cdn.orEmpty()
                // Nothing opens without a video CDN value.
                if (resonanceCardVideo.isEmpty()) {
                    return
                }
                // peerUserID is lateinit, so reading it here throws if it was never assigned.
                if (TextUtils.isEmpty(peerUserID)) {
                    return
                }
                PreviewActivitiesVideoActivity.openPreview(
                    requireActivity(), view, null,
                    message.resonanceCard?.video?.cdn,
                    message.resonanceCard?.video?.path,
                    message.resonanceCard?.video?.token,
                    message.resonanceCard?.video?.width ?: 0,
                    message.resonanceCard?.video?.height ?: 0,
                    message.resonanceCard?.video?.imageCdn + message.resonanceCard?.video?.imagePath,
                    message.resonanceCard?.video?.duration,
                    true,
                    22,
                    peerUserID,
                    message.resonanceCard?.activitiesId
                )
            }
            R.id.tv_anti_fraud_tips -> {
                startActivity(Intent(activity, FraudGuideActivity::class.java))
                SensorsUtil.track_im("EnterAntiSpamGuide", "comment")
            }
            R.id.ll_report_message -> {
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                reportMessage(message)
            }
            R.id.tv_copy_text -> {
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                // Appends the message text to the current draft instead of replacing it, then
                // moves the cursor to the end. For example, draft "hi" plus content "yo" gives
                // "hiyo" with the cursor at 4.
                if (!message.content.isNullOrEmpty()) {
                    val currentText = binding.detailFooter.etMsgContent.text
                    binding.detailFooter.etMsgContent.setText("$currentText${message.content}")
                    binding.detailFooter.etMsgContent.setSelection(binding.detailFooter.etMsgContent.text?.length ?: 0)
                }
            }
        }
    }

    /**
     * Relies on resonanceActivity being non-null, which onItemChildClick checks before calling. A
     * missing activitiesUser is passed as "".
     */
    private fun intentPeerDetailActivity(message: ChatMessage) {
        PeerDetailActivity.startPeerDetailPage(
            requireContext(),
            0,
            message.resonanceActivity!!.activitiesUser ?: "",
            message.resonanceActivity!!.avatarName,
            message.resonanceActivity!!.nickname,
            message.resonanceActivity,
            3,
            false,
            userMatchType,
            botActiveFindFriendCount
        )
    }

    /**
     * Same precondition as above: resonanceActivity must be non-null.
     */
    private fun intentMineDetailActivity(message: ChatMessage) {
        val bean = buildActivitiesListBean(message.resonanceActivity!!)
        MineDetailActivity.openMineDetailActivity(
            requireContext(), 3, listOf(bean), 0
        )
    }

    private fun intentPeerHome(homeType: Int) {
        PeerHomeActivity.startPeerHomeActivity(
            requireContext(),
            homeType,
            peerUserID,
            peerNickname ?: "",
            peerAvatar ?: "",
            isSubmitReport, false, "",
            0
        )
    }

    /**
     * Open so subclasses can change how a failed message is retried.
     */
    open fun resendMessage(message: ChatMessage) {
        DialogManager.showTips(
            requireContext(),
            "哎呀，回应发送失败了！",
            "",
            "取消",
            "重新发送",
            ResendMessageListener(this, message)
        )
    }

    /**
     * activitiesState must be a numeric string. A null value throws at the !!, and a non-numeric
     * one throws at toInt.
     */
    private fun buildActivitiesListBean(activity: MessageReferenceActivity): ActivitiesListBean {
        val bean = ActivitiesListBean()
        bean.id = activity.activitiesId
        bean.activitiesState = activity.activitiesState!!.toInt()
        // When the state is "-1", only the id and the state are copied and all other fields keep
        // their defaults.
        if (activity.activitiesState != "-1") {
            bean.activitiesType = activity.activitiesType
            bean.userId = activity.activitiesUser
            bean.activitiesText = activity.activitiesText
            bean.createTime = activity.createTime
            bean.activitiesImages = activity.activitiesImages
            bean.activitiesImageInfo = activity.activitiesImageInfo
            bean.video = activity.video
            bean.bgdImage = activity.bgdImage
        }
        return bean
    }
}
