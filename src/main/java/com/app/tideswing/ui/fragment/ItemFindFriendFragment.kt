/*
 * Shows one find-friend card inside a chat: initView reads a FindFriendBean and a ChatMessage from
 * the fragment arguments, fills in the prompt, summary and user-info views, and routes taps either
 * to the peer's home page or to a summary popup. The fragment also subscribes to EventBus while it
 * lives. Each UserBean event for the same userId is compared with the stored bean, and on any
 * difference the bean is updated, the chat message is saved on an IO coroutine and the info views
 * are rebound. The popup opens with the nested spring animator, which scales it from a quarter
 * size and fades it in.
 */
package com.app.tideswing.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.fragment.BaseFragment
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.FragmentFindFriendItemBinding
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.FindFriendBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.ui.activity.PeerHomeActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.expandabletext.KHExpandableTextView
import com.app.tideswing.widget.expandabletext.model.StatusType
import com.app.tideswing.widget.popupview.SummaryDetailPop
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Card page for one find-friend entry. Its data comes from the arguments set by createInstance,
 * which a copy rebuilt by the system with the empty constructor keeps.
 */
class ItemFindFriendFragment : BaseFragment<FragmentFindFriendItemBinding>(), View.OnClickListener {

    /**
     * Both stay null until initView reads the arguments, and every later reader uses safe calls,
     * so a card built without arguments still shows, only with nothing bound.
     */
    private var findFriendBean: FindFriendBean? = null
    private var chatMessage: ChatMessage? = null

    override fun setLayoutId(): Int {
        return R.layout.fragment_find_friend_item
    }

    override fun initView() {
        // These keys must match the ones createInstance writes into the Bundle.
        findFriendBean = arguments?.getSerializable("findFriendBean") as FindFriendBean?
        chatMessage = arguments?.getSerializable("chatMessage") as ChatMessage?
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findFriendBean?.let { findFriendBean ->
            val guideCommandPrompt = findFriendBean.guideCommandPrompt
            // The prompt frame and both margin views share one visibility, so hiding the prompt
            // also removes the spacing around it.
            if (guideCommandPrompt.isNullOrEmpty()) {
                binding.flPrompt.visibility = View.GONE
                binding.vMargin1.visibility = View.GONE
                binding.vMargin2.visibility = View.GONE
                binding.tvPrompt.text = ""
            } else {
                binding.flPrompt.visibility = View.VISIBLE
                binding.vMargin1.visibility = View.VISIBLE
                binding.vMargin2.visibility = View.VISIBLE
                binding.tvPrompt.text = "\u201c${findFriendBean.guideCommandPrompt}\u201d"
            }
            val summary = findFriendBean.summary
            if (summary.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the summary's space in the layout when there is
                // no text.
                binding.postSummary.visibility = View.INVISIBLE
            } else {
                binding.postSummary.visibility = View.VISIBLE
                binding.postSummary.setContent(findFriendBean.summary)
            }
            bindUserInfo(
                findFriendBean.avatarName,
                findFriendBean.sex,
                findFriendBean.nickname,
                findFriendBean.birthday,
                findFriendBean.location,
                findFriendBean.postCount
            )
        }
        // All four views go to onClick; rootContent falls into its else branch and opens the
        // summary popup.
        binding.flAvatar.setOnClickListener(this)
        binding.tvName.setOnClickListener(this)
        binding.tvToKnow.setOnClickListener(this)
        binding.rootContent.setOnClickListener(this)
        binding.postSummary.setExpandOrContractClickListener(object :
            KHExpandableTextView.OnExpandOrContractClickListener {
            override fun onClick(type: StatusType?) {
                // Only the expand action opens the popup, and every other status type is ignored.
                when (type) {
                    StatusType.STATUS_EXPAND -> {
                        openSummaryDetailPop()
                    }

                    else -> {}
                }
            }
        }, false)
    }

    /**
     * Called from initView with the stored bean and again from requestUserInfoEvent with fresh
     * values, so every view it touches must be fully reset on each call.
     */
    private fun bindUserInfo(
        avatarName: String?,
        sex: String?,
        nickname: String?,
        birthday: String?,
        location: String?,
        postCount: Int?
    ) {
        // An empty avatarName leaves the current image as it is, so a refresh without an avatar
        // keeps the earlier picture.
        if (!avatarName.isNullOrEmpty()) {
            ImageManager.loadOverrideImage(
                binding?.ivAvatar,
                Apis.getImageUrl() + avatarName,
                false,
                R.drawable.ic_avatar_place_head
            )
        }
        if (!sex.isNullOrEmpty()) {
            binding?.imgSex?.visibility = View.VISIBLE
            var drawable: Drawable? = null
            // Only "1" picks the boy icon, and any other non-empty value gets the girl icon.
            if ("1" == sex) {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_nomal_boy)
            } else {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_nomal_girl)
            }
            binding?.imgSex?.setImageDrawable(drawable)
        } else {
            binding?.imgSex?.visibility = View.GONE
        }
        binding.tvName.text = nickname ?: ""
        // 地区 · 星座 · 帖子数量
        var info = ""
        // Any exception from getConstellation just drops the constellation part instead of failing
        // the whole bind.
        try {
            val constellation = AppUtil.getConstellation(birthday)
            info = constellation ?: ""
        } catch (e: java.lang.Exception) {
            info = ""
        }
        // Each present part is appended with a trailing separator. For example, location "A", a
        // constellation "B" and postCount 3 give "A · B · 3" followed by the count suffix.
        var result = ""
        if (!location.isNullOrEmpty()) {
            result = result + location + " \u00B7 "
        }
        if (!info.isNullOrEmpty()) {
            result = result + info + " \u00B7 "
        }
        // Only null is skipped, so a postCount of 0 is still shown.
        if (postCount != null) {
            result = result + postCount + "\u6761"
        }
        // 去掉末尾多余的分隔符
        if (!result.isNullOrEmpty() && result.endsWith(" \u00B7 ")) {
            result = result.substring(0, result.lastIndexOf(" \u00B7 "))
        }
        binding.tvInfo.text = result

        var who = ""
        // Sex "1" selects the "he" string, any other non-empty value the "she" string, and an
        // empty or null value the neutral str_ta string.
        if (!sex.isNullOrEmpty()) {
            who = if (sex == "1") {
                getString(R.string.chat_adapter_he_lower)
            } else {
                getString(R.string.chat_adapter_she_lower)
            }
        } else {
            who = getString(R.string.str_ta)
        }
        binding.tvToKnow.text = "去了解$who"
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fl_avatar,
            R.id.tv_name,
            R.id.tv_to_know -> {
                // A null userId is passed through as is, while the nickname, avatar and match type
                // fall back to empty strings and the count falls back to 0.
                PeerHomeActivity.startPeerHomeActivity(
                    requireContext(),
                    19,
                    findFriendBean?.userId,
                    findFriendBean?.nickname ?: "",
                    findFriendBean?.avatarName ?: "",
                    false,
                    false,
                    chatMessage?.userMatchType ?: "",
                    chatMessage?.botActiveFindFriendCount ?: 0
                )
            }

            else -> {
                // Any other registered view, which here means rootContent, opens the summary
                // popup.
                openSummaryDetailPop()
            }
        }
    }

    /**
     * 打开好友动态详情弹窗
     */
    private fun openSummaryDetailPop() {
        // When AppUtil.isFastDoubleClick(500) reports a repeat tap, the method returns before both
        // the popup and the tracking event.
        if (AppUtil.isFastDoubleClick(500)) {
            return
        }
        val builder = XPopup.Builder(context)
        builder.isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置，取消更快，界面更清爽
            .moveUpToKeyboard(false)
            .customAnimator(SummaryDetailPopAnimator())
        val popup = SummaryDetailPop(
            requireContext(),
            findFriendBean,
            chatMessage?.botActiveFindFriendCount ?: 0,
            chatMessage?.userMatchType
        )
        builder.asCustom(popup)
        popup.show()
        // is_beginner_guide is sent as the string "true" or "false" according to whether a guide
        // prompt exists, user_match_type is added only when non-empty, and the count defaults to
        // 0.
        val trackParams = HashMap<String, Any?>()
        trackParams["is_beginner_guide"] =
            if (!findFriendBean?.guideCommandPrompt.isNullOrEmpty()) "true" else "false"
        if (!chatMessage?.userMatchType.isNullOrEmpty()) {
            trackParams["user_match_type"] = chatMessage?.userMatchType
        }
        trackParams["count_bot_active_find_friend"] = chatMessage?.botActiveFindFriendCount ?: 0
        val builderSDK: SensorsUtil.TrackBuilder = SensorsUtil.buildTrack("TapFindFriendUserCardMsg")
        builderSDK.addParams(trackParams)
        builderSDK.track()
    }

    /**
     * MAIN delivery lets the handler touch binding views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserInfoEvent(userBean: UserBean?) {
        // Events with a null or empty userId, or for a different user than this card, are ignored.
        if (!userBean?.userId.isNullOrEmpty()) {
            if (userBean?.userId == findFriendBean?.userId && userBean != null) {
                // Location takes the first non-empty value of city, province and country, or stays
                // empty when all three are missing.
                var location = ""
                if (!userBean.city.isNullOrEmpty()) {
                    location = userBean.city
                } else if (!userBean.province.isNullOrEmpty()) {
                    location = userBean.province
                } else if (!userBean.country.isNullOrEmpty()) {
                    location = userBean.country
                }
                //更新数据
                if (userBean.avatarName == findFriendBean?.avatarName && userBean.sex == findFriendBean?.sex && userBean.nickname == findFriendBean?.nickname && userBean.birthday == findFriendBean?.birthday && location == findFriendBean?.location && userBean.countsOfActivities == findFriendBean?.postCount) {
                    //数据未更新不需要处理
                } else {
                    // The bean is changed and the chat message saved inside the IO coroutine,
                    // while bindUserInfo below runs at once on the main thread with the event
                    // values and does not wait for the save.
                    lifecycleScope.launch(Dispatchers.IO) {
                        findFriendBean?.let {
                            it.avatarName = userBean.avatarName
                            it.sex = userBean.sex
                            it.nickname = userBean.nickname
                            it.birthday = userBean.birthday
                            it.location = location
                            it.postCount = userBean.countsOfActivities
                        }
                        DBController.updateData(chatMessage);
                    }
                    bindUserInfo(
                        userBean.avatarName,
                        userBean.sex,
                        userBean.nickname,
                        userBean.birthday,
                        location,
                        userBean.countsOfActivities
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This pairs with the registration in initView, and the check avoids unregistering an
        // instance that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    companion object {
        /**
         * The data goes into the fragment arguments, which initView reads back.
         */
        fun createInstance(
            findFriendBean: FindFriendBean?,
            chatMessage: ChatMessage
        ): ItemFindFriendFragment {
            val itemFindFriendFragment = ItemFindFriendFragment()
            // Arguments are kept when the system recreates the fragment with the empty
            // constructor, so initView can read the data back.
            itemFindFriendFragment.arguments = Bundle().apply {
                putSerializable("findFriendBean", findFriendBean)
                putSerializable("chatMessage", chatMessage)
            }
            return itemFindFriendFragment
        }
    }

    /**
     * Drives the popup with three spring animations each for show and dismiss: X scale, Y scale
     * and alpha move together toward the final position of one shared SpringForce.
     */
    class SummaryDetailPopAnimator : PopupAnimator() {
        /**
         * A final position of 1 sends scale and alpha back to normal. The damping and stiffness
         * are the same as in dismissForce, so showing and dismissing move at the same speed.
         */
        private val joinForce: SpringForce = SpringForce(1f)
            .apply {
                // 设置阻尼（弹性效果的强弱）
                dampingRatio = AnimationController.getSpringDampingRatio(40, 720);
                // 刚度（影响弹性的快慢）
                stiffness = 496F
            }

        private val dismissForce: SpringForce = SpringForce(0F)
            .apply {
                // 设置阻尼（弹性效果的强弱）
                dampingRatio = AnimationController.getSpringDampingRatio(40, 720);
                // 刚度（影响弹性的快慢）
                stiffness = 496F
            }

        override fun initAnimator() {
            // These starting values give the show springs their range: scale goes from 0.25 to 1
            // and alpha from 0 to 1.
            targetView.scaleX = 0.25f
            targetView.scaleY = 0.25f
            targetView.alpha = 0f
        }

        override fun animateShow() {
            val scaleXAnimation = SpringAnimation(targetView, SpringAnimation.SCALE_X)
            val scaleYAnimation = SpringAnimation(targetView, SpringAnimation.SCALE_Y)
            val alphaAnimation = SpringAnimation(targetView, SpringAnimation.ALPHA)
            // One SpringForce object is shared by all three animations, so they all settle on the
            // same final position.
            scaleXAnimation.spring = joinForce;
            scaleYAnimation.spring = joinForce;
            alphaAnimation.spring = joinForce;
            scaleXAnimation.start();
            scaleYAnimation.start();
            alphaAnimation.start();
        }

        override fun animateDismiss() {
            // With dismissForce the view shrinks toward scale 0 while it fades toward alpha 0.
            val scaleXAnimation = SpringAnimation(targetView, SpringAnimation.SCALE_X)
            val scaleYAnimation = SpringAnimation(targetView, SpringAnimation.SCALE_Y)
            val alphaAnimation = SpringAnimation(targetView, SpringAnimation.ALPHA)
            scaleXAnimation.spring = dismissForce;
            scaleYAnimation.spring = dismissForce;
            alphaAnimation.spring = dismissForce;
            scaleXAnimation.start();
            scaleYAnimation.start();
            alphaAnimation.start();
        }
    }

}
