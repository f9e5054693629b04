package com.app.tideswing.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.app.tideswing.R
import com.app.tideswing.business.im.IMManager
import com.app.tideswing.base.activity.BaseMVPActivity
import com.app.tideswing.business.im.BotChatUtil
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.ActivityMainBinding
import com.app.tideswing.env.BotChatWordsManager
import com.app.tideswing.env.EncounterFeedManager
import com.app.tideswing.env.ChatWordsManager
import com.app.tideswing.env.InteractionStickerManager
import com.app.tideswing.env.PostWordsManager
import com.app.tideswing.env.StickerManager
import com.app.tideswing.model.GotoHomeFragmentEvent
import com.app.tideswing.model.eventbus.TabEvent
import com.app.tideswing.model.eventbus.TabUnReadCountEvent
import com.app.tideswing.model.eventbus.UpdateEncounterEvent
import com.app.tideswing.ui.activity.EncounterActivity
import com.app.tideswing.env.WsReceiveMsgManager
import com.app.tideswing.ui.fragment.ChatListFragment
import com.app.tideswing.ui.fragment.HomeFragment
import com.app.tideswing.ui.fragment.MineHomeFragment
import com.app.tideswing.ui.fragment.TeenModeFragment
import com.app.tideswing.ui.mvp.presenter.MainPresenter
import com.app.tideswing.utils.DeepLinkUtil
import com.app.tideswing.utils.MessageVibratorUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.widget.encounter.EncounterEnterStateView
import com.app.tideswing.widget.navigation.MainNavigation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页：三个 tab（首页、消息、我的），由 MainNavigation 切换
 */
class MainActivity : BaseMVPActivity<MainPresenter, ActivityMainBinding>(), MainNavigation.OnTabClickListener {

    companion object {

        fun startMainFromSplash(context: Context, hasAd: Boolean) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("hasAd", hasAd)
            context.startActivity(intent)
        }

        /**
         * The caller may be a presenter holding any context, so the main screen starts a new task
         * that replaces the registration screens.
         */
        fun startMainFromRegister(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    private val homeFragment = HomeFragment()
    private val chatListFragment = ChatListFragment()
    private val mineHomeFragment = MineHomeFragment()

    /** The encounter entrance over the home tab (encounter_enter_layout): its state follows the local feed. */
    private val encounterEnter: EncounterEnterStateView by lazy { findViewById(R.id.encounterEnterStateView) }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        EventBus.getDefault().register(this)
        // teen mode locks the app: only its page shows until the code is entered (TeenModeInputActivity restarts this screen)
        if (SPUtil.getBoolean("key_app_teen_mode_switch", false)) {
            binding.mainNavigation.visibility = View.GONE
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TeenModeFragment()).commit()
            return
        }

        // 实验分组由登录/注册页带过来，交给首页
        homeFragment.initWelComeGuide(
            intent.getBooleanExtra("isWelComeGuide", false),
            intent.getIntExtra("mWelComePageType", 0)
        )
        homeFragment.initAppPostTopicGroup(intent.getBooleanExtra("isAppPostTopicAGroup", false))

        val fragments: MutableList<Fragment> = arrayListOf(homeFragment, chatListFragment, mineHomeFragment)
        binding.mainNavigation
            .fragmentList(fragments)
            .fragmentManager(supportFragmentManager)
            .canScroll(false)
            .setOffscreenPageLimit(fragments.size - 1)
            .setOnTabClickListener(this)
            .build()
        encounterEnter.setOnClickListener { v ->
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            EncounterActivity.start(this, v.width, v.height, location[0], location[1])
        }

        // VIP state and products of the logged-in user (InitImStartUp sets them up only for a user stored at start)
        VipManager.init()
        mPresenter.initIM()
        // the message vibration switch: the stored setting and the ringer mode
        MessageVibratorUtil.getInstance().initValue()
        // initIM 只做初始化和拦截器：登录后首页连上 IM（冷启动时 InitImStartUp 可能已连，connect 对已连的 socket 不做事）
        IMManager.connect()
        mPresenter.initEveryDay()
        mPresenter.initFriend()
        mPresenter.initFriendApply()
        mPresenter.initSystemNotify()
        // a link the app was opened with (kept by the splash) opens its page now
        DeepLinkUtil.checkDeeplink()
        // the legacy comment timeline: its sync starts the legacy socket, so nothing else starts it
        WsReceiveMsgManager.syncTimeLine()

        // 登录后同步：表情、互动表情、违禁词库、Bot 指令与找朋友引导
        StickerManager.checkSticker()
        InteractionStickerManager.requestInteractionSticker()
        ChatWordsManager.checkWords()
        PostWordsManager.checkWords()
        BotChatWordsManager.checkWords()
        BotChatUtil.getBotCommands()
        BotChatUtil.getFindFriendGuideData()
        BotChatUtil.checkBotGuideMsg()
    }

    override fun onTabReSelectEvent(view: View, anInt: Int): Boolean {
        // 再次点击当前 tab：让页面回到顶部
        EventBus.getDefault().post(TabEvent(anInt, true))
        return false
    }

    override fun onTabSelectEvent(view: View, anInt: Int): Boolean {
        (encounterEnter.parent as View).visibility = if (anInt == 0) View.VISIBLE else View.GONE
        return false
    }

    fun goToHomeFragment() {
        binding.mainNavigation.selectTab(0)
        (encounterEnter.parent as View).visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        updateEncounterEnterState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEncounterEvent(event: UpdateEncounterEvent) {
        updateEncounterEnterState()
    }

    /**
     * The entrance states EncounterActivity reports it was opened from: the three-post progress
     * below three posts, a new-message dot for an unread feed or rules not yet shown, searching
     * for no feed before the rules were shown, else none.
     */
    private fun updateEncounterEnterState() {
        val feedBean = EncounterFeedManager.getLocalEncounterFeedBean()
        val userState = feedBean?.userState
        val feed = feedBean?.feed
        when {
            userState == null -> encounterEnter.showLoading()
            userState.postCount <= 2 -> encounterEnter.showLoadingAndProgress(userState.postCount)
            feed.isNullOrEmpty() -> if (userState.isRuleExp) encounterEnter.unHaveNewMsg() else encounterEnter.showLoading()
            feed.any { it.read == 0 } || !userState.isRuleExp -> encounterEnter.showNewMsgCircle()
            else -> encounterEnter.unHaveNewMsg()
        }
    }

    /**
     * Shown when the server's policy time is newer than the stored one; confirming stores the new
     * time so the dialog does not come back for it.
     */
    fun showUpdatePolicyDialog(userId: String?, time: Long) {
        DialogManager.showTips(
            this, getString(R.string.private_policy), "我们更新了用户协议和隐私政策，请阅读并同意后继续使用",
            "", "同意", false,
            { SPUtil.putLong("sp_update_policy_time_$userId", time) }, null
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoHomeFragmentEvent(event: GotoHomeFragmentEvent) {
        goToHomeFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabUnReadCountEvent(event: TabUnReadCountEvent) {
        binding.mainNavigation.setNumBubble(event.position, event.count)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
