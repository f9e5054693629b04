/*
 * Runs the chat screen with a bot, reusing ChatDetailFragment's chat machinery and overriding the
 * hooks that differ for bots. The bot's online state, read in initView, decides whether the
 * command button appears and whether drafts load. Tapping the button animates the footer into
 * command mode and sets currentCommand, which makes outgoing text a command message. Backing out
 * animates the footer back and clears currentCommand, and onStop saves it as a draft that
 * loadDraft restores. isAnswering blocks sending and resending while the bot replies. EventBus
 * events, scroll-idle checks and IO coroutines on lifecycleScope drive the button count, the guide
 * animations and card-read tracking.
 */
package com.app.tideswing.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.app.tideswing.R
import com.app.tideswing.business.im.BotChatUtil
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.model.BotCommand
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.eventbus.BotGuideCompleteEvent
import com.app.tideswing.model.eventbus.SendResultEvent
import com.app.tideswing.model.eventbus.UpdateBotCommandAvailableTimesEvent
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.widget.CommandBtn
import com.app.tideswing.widget.popupview.BotMsgEditPopup
import com.app.tideswing.widget.popupview.MineMsgEditPopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.tideswing.ui.fragment.startFindFriendBtnAnim as playFindFriendBtnAnim

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Gets its peer, list and footer views from ChatDetailFragment. The event-subscriber methods below
 * are called on the main thread through EventBus.
 */
class BotChatDetailFragment :
    ChatDetailFragment() {

    /**
     * Set from the saved chat in initView and by showInputIngView. While true, sendTextMsg and
     * resendMessage only show a toast, and checkStackFromEnd scrolls one row lower.
     */
    @Volatile
    var isAnswering = false //AI是否在回答中。如果在回答中，状态显示为对方正在输入，用户不可发送消息
    /**
     * Set to true on each accepted sendTextMsg, just before the base class sends the text.
     */
    @Volatile
    var isCanShowInputView = false //是否可以显示对方正在输入中的View
    /**
     * Loaded per user from MMKV in initView. Once true, showFindFriendGuideLeftScrollAnim returns
     * at once, so the entry animation plays at most once per logged-in user.
     */
    private var showedFindFriendLeftScrollAnim = false //是否已经左滑显示过帮心仪的TA说话入口

    companion object {
        /**
         * Builds the fragment with its arguments. The optional strings are stored only when they
         * are non-null and non-empty, so a reader sees a missing key rather than an empty value.
         * pageSource and botActiveFindFriendCount are always stored.
         */
        fun createInstance(
            peerUserID: String,
            chatId: String?,
            peerNickname: String?,
            peerAvatar: String?,
            pageSource: Int,
            userMatchType: String?,
            botActiveFindFriendCount: Int
        ): BotChatDetailFragment {
            val bundle = Bundle()
            bundle.putString("peerUserID", peerUserID)
            chatId?.let {
                if (it.isNotEmpty()) {
                    bundle.putString("chatId", it)
                }
            }
            peerNickname?.let {
                if (it.isNotEmpty()) {
                    bundle.putString("peerNickname", it)
                }
            }
            peerAvatar?.let {
                if (it.isNotEmpty()) {
                    bundle.putString("peerAvatar", it)
                }
            }
            bundle.putInt("pageSource", pageSource)
            userMatchType?.let {
                if (it.isNotEmpty()) {
                    bundle.putString("userMatchType", it)
                }
            }
            bundle.putInt("botActiveFindFriendCount", botActiveFindFriendCount)
            return BotChatDetailFragment().apply { arguments = bundle }
        }
    }

    /**
     * Padding for the message input set in initView, converted from dp once when the fragment is
     * constructed.
     */
    private val dp12: Int = AppUtil.dp2px(12f)
    private val dp10: Int = AppUtil.dp2px(10f)
    /**
     * The first command returned by DBController for this user. Its remainingUsage is kept in step
     * with UpdateBotCommandAvailableTimesEvent.
     */
    private var findFriendCommand: BotCommand? = null
    /**
     * The command whose input mode is open, or null. It chooses the send message type, supplies
     * currentBotCommandID and is saved as the draft in onStop.
     */
    private var currentCommand: BotCommand? = null
    /**
     * Starts true, but initView overwrites it from BotChatUtil before the base setup runs.
     * setOnlineStatus can later switch it to false after a send error.
     */
    private var isOnline = true

    //输入框最大长度
    private val inputMaxLength: Int

    //指令详情的高度
    private val commandHintHeight: Int
    private val commandHintTopMargin: Int

    /**
     * 200 is returned by getInputMaxLength. The two command-hint sizes are the end values the hint
     * row grows to in showCommandAnim and shrinks from in dismissCommandAnim.
     */
    init {
        inputMaxLength = 200
        commandHintHeight = AppUtil.dp2px(18f)
        commandHintTopMargin = AppUtil.dp2px(8f)
    }

    /**
     * Sets peerUserID and isOnline before super.initView, so loadDraft and firstPageLoadSuccess
     * see the bot's state. isAnswering is read after it; with no localChat it falls back to false.
     */
    override fun initView() {
        arguments?.let {
            peerUserID = it.getString("peerUserID") ?: ""
        }
        isOnline = BotChatUtil.getBotIsOnline(peerUserID)
        super.initView()
        isAnswering = localChat?.isAnswering ?: false

        // Bots get no voice button or extension panel, only the text input.
        binding.detailFooter.imgVoice.visibility = View.GONE
        binding.detailFooter.llExtension.visibility = View.GONE

        binding.detailFooter.etMsgContent.setPadding(dp12, dp10, dp12, dp10)
        binding.vFixedBar.showTestTag()

        setOnlineStatus(isOnline)

        //查找朋友指令
        val commandList = DBController.queryBotCommands(loginUserID)
        // The command button needs at least one stored command and an online bot. Only the first
        // list entry is used. A null remainingUsage shows as 0.
        if (commandList != null && commandList.isNotEmpty() && isOnline) {
            binding.detailFooter.commandBtn.visibility = View.VISIBLE
            findFriendCommand = commandList[0]
            binding.detailFooter.commandBtn.setTips(findFriendCommand?.fallbackText)
            binding.detailFooter.commandBtn.setAvailableTimes(findFriendCommand?.remainingUsage ?: 0)
            binding.detailFooter.commandBtn.clickListener = object :
                CommandBtn.ClickListener {
                // Passes findFriendCommand itself, so after this call currentCommand is the same
                // object. The tracking that follows therefore reads the command just opened.
                override fun onCommand() {
                    findFriendCommand?.let { showCommandAnim(it) }
                    val e = SensorsUtil.buildTrack("TapBotCmdBtn")
                    e.addParams("bot_cmd_name", currentCommand?.commandName)
                    e.addParams("count_remaining_available", currentCommand?.remainingUsage)
                    e.track()
                }

                override fun onBack() {
                    dismissCommandAnim()
                }
            }
            // The guide starts together with a first attempt at the button animation. That attempt
            // plays only if the guide-completed flag is already stored; otherwise
            // BotGuideCompleteEvent retries it later.
            BotChatUtil.startFindFriendGuide(loginUserID)
            startFindFriendBtnAnim()
        } else {
            binding.detailFooter.commandBtn.visibility = View.GONE
        }

        // The key carries loginUserID, so each account keeps its own once-only flag.
        showedFindFriendLeftScrollAnim = MMKVOperate.decodeBool("showed_find_friend_left_scroll_anim" + loginUserID, false)
    }

    /**
     * The typing footer gets a stop button, and StopBotAnswerAction receives this fragment.
     */
    override fun initInputIngFooterView() {
        super.initInputIngFooterView()
        inputIngFooter?.showStopAnswerBtn()
        inputIngFooter?.stopAnswerListener = StopBotAnswerAction(this)
    }

    /**
     * A bot that was still replying when the chat was last saved shows the typing view again after
     * the first page loads, but only while online.
     */
    override fun firstPageLoadSuccess() {
        super.firstPageLoadSuccess()
        if (isOnline) {
            if (isAnswering) {
                showInputIngView()
            }
        }
    }

    override fun getInputMaxLength(): Int {
        return inputMaxLength
    }

    /**
     * Null whenever no command input is open, for example right after dismissCommandAnim clears
     * it.
     */
    override val currentBotCommandID: Int?
        get() {
        return currentCommand?.commandId
    }

    /**
     * Left empty so bot chats never add the add-friend tip row.
     */
    override fun insertAddFriendTips() {
        //Bot不显示该Item
    }

    /**
     * The bot screen returns false for both the default sensitive-word check and typing
     * notifications to the peer.
     */
    override fun checkDefaultSensitive(): Boolean {
        return false
    }

    override fun allowNotifyInputting(): Boolean {
        return false
    }

    /**
     * Opens command mode in three stages: a 100 ms shrink with the mask fading in, then a 150 ms
     * restore with the background fading in, and after a 50 ms delay a 150 ms growth of the hint
     * row. When the hint row finishes, the keyboard is requested, about 300 ms after the tap.
     */
    private fun showCommandAnim(command: BotCommand?) {
        if (command == null) {
            return
        }

        // Moves the cursor to the end of any text already typed, so the command applies to the
        // whole input.
        binding.detailFooter.etMsgContent.setSelection(binding.detailFooter.etMsgContent.text?.length ?: 0)

        // Stops the command guide animation if it is still showing, so it does not run on top of
        // the transition.
        if (binding.detailFooter.lovCommandGuide.visibility == View.VISIBLE) {
            binding.detailFooter.lovCommandGuide.cancelAnimation()
        }

        //设置 Command 数据
        currentCommand = command
        binding.detailFooter.etMsgContent.hint = command.placeholder ?: ""
        binding.detailFooter.tvInputCommandName.text = command.commandName ?: ""

        //设置动画参数
        //第1步：利用第一步动画，渐现蒙层View，同时缩小指令按钮和输入框
        //第2步：利用第二步动画，渐现指令详情
        //第三步：弹起键盘

        //第一步动画
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Stage one, at progress p: button scale is 1 - 0.5p and input scale is 1 - 0.2p. At p =
        // 0.5 the button is at 0.75, the input at 0.9 and the mask alpha at 0.5.
        animator.interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)
        animator.setDuration(100).addUpdateListener {
            val currentValue = it.animatedValue as Float
            binding.detailFooter.commandBtn.scaleX = 1f - (currentValue * 0.5f) // 按钮 1~0.5 渐变
            binding.detailFooter.commandBtn.scaleY = 1f - (currentValue * 0.5f)
            binding.detailFooter.vCommandInputMask.visibility = View.VISIBLE
            binding.detailFooter.vCommandInputMask.alpha = currentValue //渐现蒙层View
            binding.detailFooter.rrlInputRootContent.scaleX = 1f - (currentValue * 0.2f) // 输入框 1~0.8 渐变
            binding.detailFooter.rrlInputRootContent.scaleY = 1f - (currentValue * 0.2f)
        }

        //第二步
        val fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Stage two mirrors stage one, bringing both scales back to 1 and fading the mask out. At
        // the same time the command background fades in from 0 to 1.
        fadeAnimator.interpolator = PathInterpolator(0.25f, 0f, 0.25f, 1f)
        fadeAnimator.setDuration(150).addUpdateListener {
            val progress = it.animatedValue as Float
            binding.detailFooter.commandBtn.scaleX = 0.5f + (progress * 0.5f) // 0.5 → 1.0
            binding.detailFooter.commandBtn.scaleY = 0.5f + (progress * 0.5f)
            binding.detailFooter.vCommandInputMask.alpha = 1f - progress // 淡出
            binding.detailFooter.rrlInputRootContent.scaleX = 0.8f + (progress * 0.2f) // 0.8 → 1.0
            binding.detailFooter.rrlInputRootContent.scaleY = 0.8f + (progress * 0.2f)
            binding.detailFooter.vCommandInputBg.alpha = progress // 淡入
        }
        // The same LayoutParams object is changed on every frame and assigned back, which makes
        // the row lay out again. At progress 0.5 the row is half of commandHintHeight tall, with
        // half of commandHintTopMargin above it.
        val commandHintParams = binding.detailFooter.llInputCommandHint.layoutParams as LinearLayout.LayoutParams
        val commandHintAnimator = ValueAnimator.ofFloat(0f, 1f)
        commandHintAnimator.interpolator = PathInterpolator(0.25f, 0f, 0.25f, 1f)
        commandHintAnimator.setDuration(150).addUpdateListener {
            val progress = it.animatedValue as Float
            commandHintParams.topMargin = (commandHintTopMargin * progress).toInt()
            commandHintParams.height = (commandHintHeight * progress).toInt()
            binding.detailFooter.llInputCommandHint.layoutParams = commandHintParams
            binding.detailFooter.llInputCommandHint.alpha = progress
        }
        // Requested only after the hint row has fully grown, so the keyboard opens over the final
        // layout.
        commandHintAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                helper?.toKeyboardState(true)
            }
        })

        // The hint and command name are read again from currentCommand. If dismissCommandAnim
        // cleared it during the first 100 ms, both are set to empty strings.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.detailFooter.commandBtn.openCommand()
                binding.detailFooter.vCommandInputBg.visibility = View.VISIBLE
                binding.detailFooter.etMsgContent.hint = currentCommand?.placeholder ?: ""
                binding.detailFooter.llInputCommandHint.visibility = View.VISIBLE
                binding.detailFooter.tvInputCommandName.text = currentCommand?.commandName ?: ""
                // Collapses the row to zero height and margin before it becomes animated, so it
                // grows from nothing rather than jumping to full size.
                val commandHintParams = binding.detailFooter.llInputCommandHint.layoutParams as LinearLayout.LayoutParams
                commandHintParams.topMargin = 0
                commandHintParams.height = 0
                binding.detailFooter.llInputCommandHint.layoutParams = commandHintParams
                fadeAnimator.start()
                // The 50 ms delay makes the hint start growing after the restore stage has begun.
                commandHintAnimator.startDelay = 50
                commandHintAnimator.start()
            }
        })

        animator.start()
    }

    /**
     * Closes command mode. Shrink (100 ms), background fade-out (250 ms) and hint collapse (250
     * ms) start together. When the shrink ends, the reply hint is set, closeCommand runs and a 150
     * ms restore follows, so the button is back to full size after about 250 ms.
     */
    private fun dismissCommandAnim() {
        // Cleared before any animation, so a send during the closing animation already goes out as
        // plain text, and onStop saves no draft.
        currentCommand = null

        // 第1步：淡出CommandInputBg + 收缩
        val fadeOutBg = ValueAnimator.ofFloat(1f, 0f)
        fadeOutBg.interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        fadeOutBg.duration = 250
        fadeOutBg.addUpdateListener {
            val alpha = it.animatedValue as Float
            binding.detailFooter.vCommandInputBg.alpha = alpha
        }
        // Runs the hint growth in reverse: at progress 0.5 the row is half height and half
        // transparent, reaching 0 at the end.
        val commandHintParams = binding.detailFooter.llInputCommandHint?.layoutParams as LinearLayout.LayoutParams
        val commandHintAnimator = ValueAnimator.ofFloat(1f, 0f)
        commandHintAnimator.interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        commandHintAnimator.setDuration(250).addUpdateListener {
            val progress = it.animatedValue as Float
            commandHintParams.topMargin = (commandHintTopMargin * progress).toInt()
            commandHintParams.height = (commandHintHeight * progress).toInt()
            binding.detailFooter.llInputCommandHint.layoutParams = commandHintParams
            binding.detailFooter.llInputCommandHint.alpha = progress
        }

        // 第2步：恢复按钮和EditText
        val fadeOutMask = ValueAnimator.ofFloat(0f, 1f)
        // Restores the button from 0.5 to 1. The input alpha is only changed while the input is
        // empty, so typed text stays fully visible.
        fadeOutMask.interpolator = PathInterpolator(0.25f, 0f, 0.25f, 1f)
        fadeOutMask.duration = 150
        fadeOutMask.addUpdateListener {
            val progress = it.animatedValue as Float
            // 第二步动画
            binding.detailFooter.commandBtn.scaleX = 0.5f + (progress * 0.5f) // 0.5 → 1.0
            binding.detailFooter.commandBtn.scaleY = 0.5f + (progress * 0.5f)
            if (binding.detailFooter.etMsgContent.text.isNullOrEmpty()) {
                binding.detailFooter.etMsgContent.alpha = progress  //渐变
            }
        }

        //第一步动画
        val shrinkAnim = ValueAnimator.ofFloat(0f, 1f)
        // Shrinks the button from 1 to 0.5 and, only for an empty input, fades the hint text out
        // before it is replaced.
        shrinkAnim.interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        shrinkAnim.duration = 100
        shrinkAnim.addUpdateListener {
            val progress = it.animatedValue as Float
            binding.detailFooter.commandBtn.scaleX = 1f - (progress * 0.5f)  // 1.0 → 0.5
            binding.detailFooter.commandBtn.scaleY = 1f - (progress * 0.5f)
            val text = binding.detailFooter.etMsgContent.text
            if (text.isNullOrEmpty()) {
                binding.detailFooter.etMsgContent.alpha = 1f - progress
            }
        }
        shrinkAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.detailFooter.etMsgContent.hint = "回应 $peerNickname:"
                binding.detailFooter.commandBtn.closeCommand()
                fadeOutMask.start()
            }
        })
        shrinkAnim.start()
        fadeOutBg.start()
        commandHintAnimator.start()
    }

    /**
     * Offline clears the typed text, hides the command hint row and closes the keyboard and
     * sticker panel. It also shows a notice that includes peerNickname. Going online only hides
     * that notice.
     */
    private fun setOnlineStatus(isOnline: Boolean) {
        this.isOnline = isOnline
        if (isOnline) {
            binding.detailFooter.tvBotOfflineHint.visibility = View.GONE
        } else {
            binding.detailFooter.tvBotOfflineHint.visibility = View.VISIBLE
            binding.detailFooter.llInputCommandHint.visibility = View.GONE
            hideSoftInputAndStickerPanel()
            binding.detailFooter.etMsgContent.setText("")
            binding.detailFooter.tvBotOfflineHint.text = getString(R.string.bot_offline_input_hint, peerNickname)
        }
    }

    /**
     * Sent text and sent command messages get only the copy action; every other type of own
     * message returns null.
     */
    override fun getMineMessageMenuState(chatMessage: ChatMessage): MineMsgEditPopup.MineMsgEditState? {
        return when (chatMessage.type) {
            Message.CHAT_SEND_TEXT, Message.CHAT_SEND_BOT_COMMAND -> MineMsgEditPopup.MineMsgEditState.COPY
            else -> null
        }
    }

    /**
     * Error messages and any type missing from the when below get no popup. Plain bot text can be
     * edited, while the listed bot system and result types can only be copied.
     */
    override fun showEditMenuDialog(message: ChatMessage, atView: View) {
        if (message.type == Message.ERROR_MESSAGE) {
            return
        }
        val state: BotMsgEditPopup.BotMsgEditState? = when (message.type) {
            Message.CHAT_RECEIVE_BOT_TEXT -> {
                BotMsgEditPopup.BotMsgEditState.EDIT_TEXT
            }

            Message.BOT_FIND_FRIEND_RESULT,
            Message.CHAT_RECEIVE_BOT_GUIDE_TEXT,
            Message.CHAT_RECEIVE_BOT_DEFAULT_TEXT,
            Message.BOT_COMMAND_REPLY_TEXT,
            Message.BOT_SYSTEM_NOTIFICATIONS_TEXT -> {
                BotMsgEditPopup.BotMsgEditState.COPY
            }

            else -> null
        }

        if (state == null) {
            return
        }

        val botMsgEditPopup = BotMsgEditPopup(requireContext(), state)
        botMsgEditPopup.setBubbleBgColor(Color.parseColor("#333333"))
        botMsgEditPopup.setArrowWidth(AppUtil.dp2px(context, 14f))
        botMsgEditPopup.setArrowHeight(AppUtil.dp2px(context, 6f))
        botMsgEditPopup.setBubbleRadius(AppUtil.dp2px(context, 6f))
        botMsgEditPopup.setOnEditMenuClickListener(EditMenuClickListener(this, atView, message))
        val popWidth = botMsgEditPopup.getPopWidth()
        // True only when both widths are known and the anchor is wider. For example, a 600 px
        // bubble with a 400 px popup gives true, while an anchor not yet laid out (width 0) gives
        // false.
        val isWiderThanPop = atView.width > 0 && popWidth > 0 && atView.width > popWidth
        val mineDialog = DialogManager.showMineMessageMenuDialog(
            context,
            atView,
            0,
            isWiderThanPop
        )
        mineDialog.asCustom(botMsgEditPopup)
        botMsgEditPopup.show()
    }

    /**
     * Sends one BotChatMsgAction event with the action type and message ID as its two parameters.
     */
    fun reportBotChatMsgAction(msgID: String, chat_msg_action_type: String) {
        val e = SensorsUtil.buildTrack("BotChatMsgAction")
        e.addParams("chat_msg_action_type", chat_msg_action_type)
        e.addParams("msg_id", msgID)
        e.track()
    }

    /**
     * Both resending and sending are refused with the same toast while isAnswering is true. The
     * base method is not called in that case.
     */
    override fun resendMessage(message: ChatMessage) {
        if (isAnswering) {
            ToastUtil.show(getString(R.string.bot_answering_input_hint, peerNickname))
        } else {
            super.resendMessage(message)
        }
    }

    /**
     * Any open command turns typed text into a CHAT_SEND_BOT_COMMAND message; otherwise it is
     * plain CHAT_SEND_TEXT.
     */
    override fun getSendTextMsgType(): Int {
        return when {
            currentCommand != null -> Message.CHAT_SEND_BOT_COMMAND
            else -> Message.CHAT_SEND_TEXT
        }
    }

    override fun sendTextMsg(msgContent: String) {
        if (isAnswering) {
            ToastUtil.show(getString(R.string.bot_answering_input_hint, peerNickname))
        } else {
            // Set before handing off to the base send, so it is already true when later send-state
            // updates arrive.
            isCanShowInputView = true
            super.sendTextMsg(msgContent)
        }
    }

    /**
     * The base update always runs first. Command messages then stop here and skip the bot-specific
     * handling.
     */
    override fun updateSendMessageState(updateMsg: ChatMessage, event: SendResultEvent) {
        super.updateSendMessageState(updateMsg, event)
        if (updateMsg.type == Message.CHAT_SEND_BOT_COMMAND) {
            return
        }
        // A sendState of 1 runs the no-argument updateSendMessageState on an IO coroutine. A
        // sendState of 2 is handled by error code: 5002 switches to the offline state and 4001
        // shows the typing view. Any other code does nothing more.
        if (updateMsg.sendState == 1) {
            lifecycleScope.launch(Dispatchers.IO){
                updateSendMessageState()
            }
        } else if (updateMsg.sendState == 2) {
            when (event.errorCode) {
                5002 -> {
                    setOnlineStatus(false)
                }

                4001 -> {
                    showInputIngView()
                }
            }
        }
    }

    /**
     * Sets isAnswering before the base view appears, so from then on sends are refused.
     */
    override fun showInputIngView() {
        isAnswering = true
        super.showInputIngView()
    }

    /**
     * Receiving does not call the base method. All handling moves to an IO coroutine that is
     * cancelled with the fragment's lifecycle.
     */
    override fun handleReceiveChatMessage(chatMessage: ChatMessage) {
        lifecycleScope.launch(Dispatchers.IO) {
            handleReceiveChatMessageRoutine(chatMessage)
        }
    }

    /**
     * The count is shown on the button for any command ID. The cached command only changes when
     * its ID matches. When the command panel was opened from the button, currentCommand is that
     * same object, so its count changes too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBotCommandAvailableTimesEvent(event: UpdateBotCommandAvailableTimesEvent) {
        val availableTimes = event.times
        binding.detailFooter.commandBtn.setAvailableTimes(availableTimes)

        if (findFriendCommand?.commandId == event.commandID) {
            findFriendCommand?.remainingUsage = availableTimes
        }
    }

    /**
     * Retries the button animation, which may now pass the guide-completed check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun botGuideCompleteEvent(event: BotGuideCompleteEvent) {
        startFindFriendBtnAnim()
    }

    /**
     * Plays only when the command switch is on, the guide is stored as completed for this user,
     * and the played flag is not yet set.
     */
    private fun startFindFriendBtnAnim() {
        val findFriendGuideCompleted = MMKVOperate.decodeBool("find_friend_guide_completed" + loginUserID, false)
        val findFriendBtnAnimPlayed = MMKVOperate.decodeBool("find_friend_btn_anim_played" + loginUserID, false)
        if (BotChatUtil.getBotCommandSwitch() && findFriendGuideCompleted && !findFriendBtnAnimPlayed) {
            lifecycleScope.launch(Dispatchers.IO) {
                // the suspend extension (FindFriendBtnAnim.kt); the bare name meant this method again
                playFindFriendBtnAnim()
            }
        }
    }

    /**
     * After the base render, a find-friend result with at least one entry starts
     * renderMessageRoutine on an IO coroutine.
     */
    override fun renderMessage(
        message: ChatMessage?,
        isLoadMore: Boolean,
        isJustAfterCursor: Boolean,
        needBottom: Boolean
    ) {
        super.renderMessage(message, isLoadMore, isJustAfterCursor, needBottom)

        if (message?.type == Message.BOT_FIND_FRIEND_RESULT) {
            if(message.findFriend != null && message.findFriend?.isNotEmpty() == true) {
                lifecycleScope.launch(Dispatchers.IO) {
                    renderMessageRoutine()
                }
            }
        }
    }

    /**
     * With 10 items, the list scrolls to position 9 while the bot answers and to 8 otherwise. The
     * same position is scrolled to again in a runnable posted after the next layout pass.
     */
    override fun checkStackFromEnd(renderMessages: List<ChatMessage>?) {
        if (renderMessages.isNullOrEmpty()) {
            return
        }

        messageListAdapter?.let {
            if (it.itemCount <= 0) {
                return
            }
            val wsizeAdd = if (isAnswering) 1 else 2
            val position = (messageListAdapter?.itemCount ?: wsizeAdd) - wsizeAdd
            binding.rvChatMessage.scrollToPosition(position)
            binding.rvChatMessage.post(ScrollToBottomRunnable(position, this))
        }
    }

    /**
     * Both the guide entry check and card-read tracking run only when scrolling settles, not on
     * every frame.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            showFindFriendGuideLeftScrollAnim()
            trackReadUserCardMsg()
        }
    }

    /**
     * onResumeRoutine runs off the main thread on every resume, after the base onResume.
     */
    override fun onResume() {
        super.onResume()
            lifecycleScope.launch(Dispatchers.IO) {
                onResumeRoutine()
            }
    }

    /**
     * Saves currentCommand, which is null when no command input is open.
     */
    override fun onStop() {
        super.onStop()
        //保存未发送指令草稿消息
        BotChatUtil.saveCommandDraft(loginUserID, peerUserID, currentCommand)
    }

    /**
     * An offline bot loads no draft at all, not even the base text draft. A saved command restores
     * the open command state directly, matching where showCommandAnim ends, with no animation.
     */
    override fun loadDraft() {
        if (!isOnline) {
            return
        }
        super.loadDraft()
        localChat?.botCommandDraft?.let {
            currentCommand = it
            binding.detailFooter.commandBtn.openCommand()
            binding.detailFooter.etMsgContent.hint = it.placeholder ?: ""
            binding.detailFooter.llInputCommandHint.visibility = View.VISIBLE
            binding.detailFooter.tvInputCommandName.text = it.commandName ?: ""
            binding.detailFooter.vCommandInputBg.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only while resumed. For each fully visible find-friend result, it reports the card at
     * findFriendResultSelectPosition, passing its userId, targetMsgId and whether it has a guide
     * prompt as "true" or "false". Each scroll-idle reports the visible cards again.
     */
    fun trackReadUserCardMsg() {
        if (!isResumed) return
        try {
            // A missing layout manager gives the range 0..0.
            val start = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
            val end = linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            if (start > end) return

            val chatList = messageUIListData
            if (chatList.isNullOrEmpty()) return

            for (index in start..end) {
                if (index < chatList.size) {
                    val message = chatList[index]
                    if (message.type == Message.BOT_FIND_FRIEND_RESULT) {
                        // The selected position must be below the list size before it is used as
                        // an index.
                        if (!message.findFriend.isNullOrEmpty() && message.findFriendResultSelectPosition < message.findFriend!!.size) {
                            val friendBean = message.findFriend!![message.findFriendResultSelectPosition]

                            //有引导指令文案则beGuideFlag为true，无则为false
                            val beGuideFlag = !friendBean.guideCommandPrompt.isNullOrEmpty()
                            SensorsUtil.reportReadUserCardMsg(friendBean.userId, message.targetMsgId, beGuideFlag.toString())
                        }
                    }
                }
                if (index == end) {
                    break
                }
            }
        } catch (_: Exception) {
        }
    }

    override val trackCurrentPage: String
        get() {
        return "bot_chat_page"
    }

    override fun getTrackOpponentUserType(): String {
        return "bot"
    }

    /**
     * 展示心仪的TA说话入口
     */
    internal fun showFindFriendGuideLeftScrollAnim(isCache: Boolean = true) {
        // Returns early if already shown, if there is no layout manager or list data, if scrolling
        // has not stopped, or if the fragment is not resumed.
        try {
            if (showedFindFriendLeftScrollAnim) {
                return
            }
            if (linearLayoutManager == null) {
                return
            }
            val chatList = messageUIListData
            if (chatList.isNullOrEmpty()) {
                return
            }
            if (!isScrollStop) {
                return
            }
            if (!isResumed) {
                return
            }
            // Only fully visible rows are checked, in order from the top, and the first match ends
            // the search.
            val start = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
            val end = linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            if (start > end) {
                return
            }
            for (index in start..end) {
                if (index < chatList.size) {
                    val message = chatList[index]
                    if (message.type == Message.BOT_FIND_FRIEND_RESULT) {
                        message.findFriend?.let {
                            // Matches a find-friend result whose first entry has a non-empty
                            // guideCommandPrompt.
                            if (it.isNotEmpty() && !it[0].guideCommandPrompt.isNullOrEmpty()) { //展示心仪的TA说话入口
                                // The flag is set and persisted before the coroutine starts, so
                                // later scroll-idle calls return early even while the animation is
                                // still running. The two-argument overload gets the matching row
                                // index.
                                showedFindFriendLeftScrollAnim = true
                                MMKVOperate.encode("showed_find_friend_left_scroll_anim" + loginUserID, true)
                                lifecycleScope.launch(Dispatchers.IO) {
                                    showFindFriendGuideLeftScrollAnim(isCache, index)
                                }
                                return
                            }
                        }
                    }
                }
                if (index == end) {
                    break
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the largest possible Long as the typing view duration.
     */
    override fun getInputIngViewDuration(): Long {
        return Long.MAX_VALUE
    }
}
