package com.app.tideswing.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.common.DialogManager
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.env.StickerManager
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.StickerBean
import com.app.tideswing.model.eventbus.ReportContentEvent
import com.app.tideswing.ui.activity.ReportActivity
import com.app.tideswing.ui.activity.setting.StickerListActivity
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.popupview.EditMenuPopupDialog
import com.app.tideswing.widget.popupview.MineMsgEditPopup
import com.app.tideswing.widget.stickerview.GroupStickerView
import com.app.tideswing.widget.stickerview.OnStickerListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

open class ChatDetailFragment<P : ChatDetailPresenter, B : FragmentChatDetailBinding> : BaseMVPFragment<ChatDetailPresenter, FragmentChatDetailBinding>(),
    View.OnClickListener,
    AudioRecorderListener, TextWatcher, ChatDetailContract.View, OnRefreshLoadMoreListener,
    OnReceiveMessageWrapperListener, OnItemChildClickListener,
    OnItemChildLongClickListener,
    ViewTreeObserver.OnGlobalLayoutListener {
    lateinit var peerUserID : String
    private var chatId: String? = null

    // app 登陆的用户 id
    private val loginUserID = SPUtil.getString("sp_user_id")

    // 当前聊天信息列表
    private val messageUIListData = CopyOnWriteArrayList<ChatMessage>()

    private var helper: PanelSwitchHelper? = null

    private val addMsgFlow = MutableSharedFlow<AddMessageInfo>()

    private var keyBoardHeight = 0

    private var keyPanelBoardHeight = 0

    // 表情操作回调
    private var onStickerListener: OnStickerListener? = null

    // 表情组件
    private var groupStickerView: GroupStickerView? = null

    // 是否已经展示表情提示
    private var showStickerTips = 0

    // 未填充的高度（如果列表数据不满一屏，则计算出列表还未填充的高度）
    private var unfilledHeight = 0

    private var isSubmitReport: Boolean = false

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int): Boolean {
        when (view.id) {
            2131231513, 2131231514, 2131231672, 2131231891, 2131232636 -> {
                // The adapter position can be past the end of messageUIListData if the list shrank
                // since binding, so the click is left unconsumed instead of throwing.
                if (i >= messageUIListData.size) {
                    return false
                }
                val message = messageUIListData[i]
                //显示菜单弹窗
                showMineMessageMenuDialog(message, view)
            }

            2131231518, 2131231520, 2131231674, 2131232596 -> {
                if (i >= messageUIListData.size) {
                    return false
                }
                val chatMessage = messageUIListData[i]
                //显示菜单弹窗
                showEditMenuDialog(chatMessage, view)
            }
        }
        // Returns true for every other view id as well, so a long click on any registered child is
        // always consumed.
        return true
    }

    /**
     * 显示编辑菜单对话框
     */
    open fun showEditMenuDialog(message: ChatMessage, view: View) {
        // Messages of type 29998 never get a menu; the same check guards the menu for one's own
        // messages.
        if (message.type == 29998) {
            return
        }
        val peerMessageMenuState = getPeerMessageMenuState(message) ?: return
        val attachListPopup: XPopup.Builder =
            DialogManager.showAttachView(
                context,
                view,
                true,
                PopupPosition.Top
            )
        val attachListPopupView =
            EditMenuPopupDialog(requireContext())
        attachListPopupView.setState(peerMessageMenuState)
        attachListPopupView.setOnSelectListener(object :
            EditMenuPopupDialog.OnSelectListener {
            override fun onItemClick(status: Int) {
                when (status) {
                    1 -> {
                        // At 100 or more stored stickers, the user is sent to the limit dialog
                        // instead of collecting another one.
                        if (DBController.getStickerSize(getLoginUserID()) >= 100) {
                            addStickDialog()
                            return
                        }
                        val path = message.path
                        // Every "/images/" occurrence is removed from the path to form the sticker
                        // name, so "/images/a.png" becomes "a.png".
                        val name = path.replace("/images/", "")
                        showLoading()
                        val stickerBean = StickerBean(
                            null,
                            null,
                            0,
                            message.path,
                            message.width,
                            message.height,
                            name,
                            null,
                            3,
                            0L
                        )
                        StickerManager.collectSticker(
                            stickerBean, getTrackCurrentPage()
                        )
                    }

                    2 -> {
                        reportMessage(
                            message
                        )
                    }

                    3 -> {
                        ViewUtil.copyViewTextContent(activity, view)
                    }
                }
            }
        })
        attachListPopup.asCustom(attachListPopupView).show()
    }

    fun reportMessage(chatMessage: ChatMessage) {
        val intent = Intent(mContext, ReportActivity::class.java)
        intent.putExtra("type", 4)
        // A null chatId is passed as an empty string, so the extra is always present.
        intent.putExtra("chatId", chatId ?: "")
        intent.putExtra("peerUserId", peerUserID)
        intent.putExtra("msgId", chatMessage.messageId)
        mContext.startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    @Subscribe
    fun reportContentEvent(reportContentEvent: ReportContentEvent?) {
        // A null event leaves isSubmitReport unchanged.
        reportContentEvent?.let {
            isSubmitReport = (reportContentEvent.isSubmitReport)
        }

    }


    private fun addStickDialog() {
        DialogManager.showTips(context, "哎呀，自定义表情的数量达到上限了！", "",
            "取消", "去删除", object : OnConfirmListener {
                override fun onConfirm() {
                    val intent =
                        Intent(activity, StickerListActivity::class.java)
                    intent.putExtra("pageType ", 1)
                    startActivity(intent)
                }

            })

    }

    /**
     * 显示自己消息编辑菜单dialog
     */
    private fun showMineMessageMenuDialog(
        message: ChatMessage?,
        view: View
    ) {
        if (message == null) {
            return
        }
        if (message.type == 29998) {
            return
        }
        val mineMessageMenuState = getMineMessageMenuState(message) ?: return
        val editMenuPopupDialog =
            MineMsgEditPopup(
                requireContext(), mineMessageMenuState
            )
        editMenuPopupDialog.apply {
            setBubbleBgColor(Color.parseColor("#333333"))
            arrowWidth = AppUtil.dp2px(this@ChatDetailFragment.context, 14f)
            arrowHeight = AppUtil.dp2px(this@ChatDetailFragment.context, 6f)
            bubbleRadius = AppUtil.dp2px(this@ChatDetailFragment.context, 6f)
            setOnEditMenuClickListener(MineMsgEditClickListener(this@ChatDetailFragment, view, message))
            val menuWidth =
                this.getPopWidth() // 动态获取弹框的宽度
            val targetViewWidth =
                view.getWidth() // 目标控件的宽度

            // 目标控件宽度是否大于弹框宽度
            val isMatch =
                targetViewWidth > 0 && menuWidth > 0 && targetViewWidth > menuWidth
            DialogManager.showMineMessageMenuDialog(
                this@ChatDetailFragment.context, view, 0, isMatch
            ).asCustom(this).show()
        }
    }


    /**
     * 获取自己消息编辑菜单状态
     */
    open fun getMineMessageMenuState(chatMessage: ChatMessage): MineMsgEditPopup.MineMsgEditState? {
        // 消息发出后经过的时间，两分钟内发送成功的消息可撤回
        val elapsed = Date().time - chatMessage.createTime
        // A result of null means no menu is shown. Only type 20001 offers copy; revoke needs
        // sendState 1 and at most 120000 ms elapsed. For example, 90000 ms after sending gives
        // COPY_REVOKED, and 120001 ms gives COPY. Exactly 120000 ms still allows revoke.
        return when (chatMessage.type) {
            20001 -> if (chatMessage.sendState == 1) {
                if (elapsed > 120000L) MineMsgEditPopup.MineMsgEditState.COPY
                else MineMsgEditPopup.MineMsgEditState.COPY_REVOKED
            } else {
                MineMsgEditPopup.MineMsgEditState.COPY
            }

            // These types have no copy entry, so once revoke no longer applies they get no menu at
            // all.
            20002, 20003, 20005, 20008, 20009 ->
                if (chatMessage.sendState == 1 && elapsed <= 120000L) MineMsgEditPopup.MineMsgEditState.REVOKED
                else null

            else -> null
        }
    }

    /**
     * 获取消息发送者与自己不同时的菜单编辑状态
     */
    private fun getPeerMessageMenuState(message: ChatMessage): Int? {
        // A result of null means no menu. Type 20003 is excluded while its reviewState is -1.
        return when (message.type) {
            20001 -> 4
            20002, 20005 -> 1
            20003 -> if (message.reviewState == -1) null else 2
            else -> null
        }
    }

    private fun getChatTagAudioDir(): String {
        return HandleChatMessage.createChatTag(loginUserID, peerUserID)
    }


    open fun renderMessage(
        message: ChatMessage?,
        isScrollBottom: Boolean,
        isScrollAnim: Boolean = true,
        isDelayAdd: Boolean = true
    ) {
        message?.let {
            // MutableSharedFlow() has no replay and no buffer, so emit suspends until every
            // current collector takes the value. With no collector subscribed, the message is
            // dropped. A null message renders nothing.
            lifecycleScope.launch(Dispatchers.Main) {
                addMsgFlow.emit(
                    AddMessageInfo(
                        it,
                        isScrollBottom,
                        isScrollAnim,
                        isDelayAdd
                    )
                )
            }
        }
    }

    private fun initStickerPanel() {
        helper = PanelSwitchHelper.Builder(this)
            //可选
            .addPanelChangeListener(object : OnPanelChangeListener {
                override fun onKeyboard() {
                    showSendStickerTips()
                    binding.detailFooter.imgSendSticker.isSelected = false
                    groupStickerView?.onKeyboardShow()
                    quickScrollToBottom()
                }

                override fun onNone() {
                    binding.detailFooter.imgSendSticker.isSelected = false
                    groupStickerView?.onStickerPanelDismiss()
                }

                override fun onPanel(p0: IPanelView?) {
                    quickScrollToBottom()
                    binding.detailFooter.imgSendSticker.isSelected = true
                    groupStickerView?.onStickerPanelShow()
                    // The sticker tips state is set to 2 both in memory and in preferences once
                    // the panel has been opened.
                    showStickerTips = 2
                    SPUtil.putInt("sp_show_sticker_tips", 2)
                    SensorsDataAPI.sharedInstance().track("OpenStickerPanel")
                }

                override fun onPanelSizeChange(
                    panelView: IPanelView?,
                    portrait: Boolean,
                    oldWidth: Int,
                    oldHeight: Int,
                    width: Int,
                    height: Int
                ) {
                    // The sticker view is looked up and initialised only once, on the first size
                    // change of the sticker panel; later calls return here.
                    if (groupStickerView != null) {
                        return
                    }
                    if (panelView == null) {
                        return
                    }
                    if ((panelView as PanelView).id == R.id.sticker_view) {
                        val weakReference = WeakReference(binding.getRoot())
                        groupStickerView = weakReference.get()!!.findViewById(R.id.gsv_sticker)
                        groupStickerView?.initView(this@ChatDetailFragment, onStickerListener)
                    }
                }
            })
            //可选
            .addViewClickListener(object :
                OnViewClickListener {
                override fun onClickBefore(target: View?) {

                    // The list is scrolled to the bottom before the panel trigger's own click
                    // handling runs.
                    when (target?.id) {
                        2131231530 -> {
                            quickScrollToBottom()
                        }

                    }
                }
            })
            .addEditTextFocusChangeListener(object :
                OnEditFocusChangeListener {
                override fun onFocusChange(target: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        quickScrollToBottom()
                    }
                }
            })
            .addKeyboardStateListener(object :
                OnKeyboardStateListener {
                override fun onKeyboardChange(isShow: Boolean, height: Int) {
                    // The height is persisted only while the keyboard is shown. A zero height on
                    // hide never overwrites the last known keyboardHeight.
                    if (isShow) {
                        SPUtil.putInt("keyboard_height", height)
                    }
                    if (height != 0) {
                        keyBoardHeight = height
                    }
                }
            })
            .addContentScrollMeasurer(object :
                ContentScrollMeasurer {
                override fun getScrollDistance(targetPanelHeight: Int): Int {
                    // Scrolling by the panel height minus the unfilled height keeps a short list
                    // from being pushed off the top. For example, a panel of 800 px with 300 px
                    // unfilled gives a scroll of 500 px.
                    return targetPanelHeight - unfilledHeight
                }

                override fun getScrollViewId(): Int {
                    return R.id.rvChatList
                }
            })
            .addPanelHeightMeasurer(object : PanelHeightMeasurer {
                override fun getTargetPanelDefaultHeight(): Int {
                    return keyPanelBoardHeight
                }

                override fun getPanelTriggerId(): Int {
                    return 2131231530
                }

                override fun synchronizeKeyboardHeight(): Boolean {
                    return false
                }
            })
            .logTrack(false)
            .build()
    }

}
