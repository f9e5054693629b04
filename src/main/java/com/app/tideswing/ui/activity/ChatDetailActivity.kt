/*
 * Opens one chat conversation and picks the fragment that runs it. The start overloads put peer
 * and entry details into the intent. initView reads them back, looks up the peer in the local
 * contact database and adds either a bot chat fragment or a regular chat fragment into
 * main_layout. Setup lives in the Bundle overload of initView, and the no-argument overload is
 * left empty.
 */
package com.app.tideswing.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityChatDetailBinding
import com.app.tideswing.model.UserBean
import com.app.tideswing.ui.fragment.BotChatDetailFragment
import com.app.tideswing.ui.fragment.ChatDetailFragment
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar

class ChatDetailActivity : BaseActivity<ActivityChatDetailBinding>() {
    private lateinit var peerUserID: String
    private var peerNickname: String? = null
    private var peerAvatar: String? = null
    private var peerVipInfo: UserBean.VipInfo? = null//头像框
    private var chatId: String? = null
    private var pageSource : Int = 1
    private var userMatchType: String? = ""
    private var botActiveFindFriendCount: Int = 0

    /**
     * Read once when the activity is constructed, and used as the owner id for the contact lookup.
     */
    private val loginUserID = SPUtil.getString("sp_user_id")

    // Track if peer is a bot
    private var isBot: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // Both start overloads set this extra. The !! throws if an intent arrives without it.
        peerUserID = intent.getStringExtra("peerUserID")!!
        peerNickname = intent.getStringExtra("peerNickname")
        peerAvatar = intent.getStringExtra("peerAvatar")
        // Stays null when the extra is absent, because the second start overload omits it for a
        // null value.
        peerVipInfo = intent.getSerializableExtra("peerVipInfo") as UserBean.VipInfo?
        chatId = intent.getStringExtra("chatId")

        // Check if peer is a bot
        val contact = DBController.getContactByContactId(loginUserID, peerUserID)
        // Only a contact that exists and reports isBotUser counts as a bot. A peer missing from
        // the database gets the regular ChatDetailFragment.
        isBot = contact?.isBotUser() == true

        // The defaults here, pageSource 1 and a count of 0, match the field initialisers.
        pageSource = intent.getIntExtra("pageSource", 1)
        userMatchType = intent.getStringExtra("userMatchType")
        botActiveFindFriendCount = intent.getIntExtra("botActiveFindFriendCount", 0)

        // Use BotChatDetailFragment for bot users, ChatDetailFragment for real users
        val chatDetailFragment = if (isBot) {
            // The bot fragment is not given peerVipInfo. Only the regular fragment receives it.
            BotChatDetailFragment.createInstance(peerUserID, chatId, peerNickname, peerAvatar,
                pageSource, userMatchType, botActiveFindFriendCount)
        } else {
            ChatDetailFragment.createInstance(peerUserID, chatId, peerNickname, peerAvatar, peerVipInfo,
                pageSource, userMatchType, botActiveFindFriendCount)
        }
        fragmentTransaction.add(R.id.main_layout, chatDetailFragment)
        // commitAllowingStateLoss does not throw if state was already saved. In that case the
        // added fragment may be missing from the saved state.
        fragmentTransaction.commitAllowingStateLoss()

        binding.titleLeft.setOnClickListener { finish() }
        ImmersionBar.setTitleBar(instance, binding.toolbarTop)
    }

    override fun initView() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_detail
    }

    override fun isKeyboardEnable(): Boolean {
        return false
    }

    companion object {
        /**
         * Sets chatId but no nickname, avatar or VIP info, so initView receives null for those and
         * passes nulls to the fragment. The two find-friend flags are also put as extras.
         */
        fun start(context: Context, chatId: String, peerUserID: String, pageSource : Int,
            isFromFindFriendCmdResult: Boolean, isFromFindFriendCmdGuide: Boolean) {
            val intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra("chatId", chatId)
            intent.putExtra("peerUserID", peerUserID)
            intent.putExtra("pageSource", pageSource)
            intent.putExtra("isFromFindFriendCmdResult", isFromFindFriendCmdResult)
            intent.putExtra("isFromFindFriendCmdGuide", isFromFindFriendCmdGuide)
            context.startActivity(intent)
        }

        /**
         * Sets no chatId, so initView reads it as null. Null nickname and avatar are stored as "".
         * userMatchType is put only when non-empty; otherwise initView reads null over the field's
         * "" default.
         */
        fun start(context: Context, peerUserID: String, peerNickname: String?, peerAvatar: String?,
            peerVipInfo: UserBean.VipInfo?, pageSource : Int, userMatchType: String?, botActiveFindFriendCount: Int) {
            val intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra("peerUserID", peerUserID)
            intent.putExtra("peerNickname", peerNickname ?: "")
            intent.putExtra("peerAvatar", peerAvatar ?: "")
            if (peerVipInfo != null) {
                intent.putExtra("peerVipInfo", peerVipInfo)
            }
            intent.putExtra("pageSource", pageSource)
            if(!userMatchType.isNullOrEmpty()){
                intent.putExtra("userMatchType", userMatchType)
            }
            intent.putExtra("botActiveFindFriendCount", botActiveFindFriendCount)
            
            context.startActivity(intent)
        }
    }
}
