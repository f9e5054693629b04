/*
 * Builds the header of a user profile page in one of two modes, chosen once at construction: the
 * viewer's own page or another user's page. The host fills it through chained setters that each
 * return the view. Those setters write into a data-bound layout and sometimes read local storage
 * or a database. Taps are forwarded to one of two listener interfaces, set after construction.
 * Several peer-mode setters report button visibility back to the peer listener, and each
 * interaction-count setter re-checks which parts of the shared interaction area stay visible.
 */
package com.app.tideswing.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.SensorsABTestConstants
import com.app.tideswing.databinding.UserHomeHeaderViewBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.jswithnative.comm.CommWebPageActivity
import com.app.tideswing.model.HomepageAlbumBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.ConfigLinkEvent
import com.app.tideswing.ui.activity.FriendActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.RichTextUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.utils.toPx
import com.app.tideswing.widget.NiceImageView
import com.ruffian.library.widget.RLinearLayout

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar

/**
 * The constructor runs the init block, so the mode is fixed for the view's lifetime; none of the
 * setters below ever reassign it.
 */
class UserHomeHeaderView @JvmOverloads constructor(context: Context, pageState: PageState, ) : LinearLayout(context){
    enum class PageState {
        MINE,//我
        PEER//他人
    }
    /**
     * Only one of the two listeners is expected to be set. Shared taps such as the background and
     * avatar call both, and any listener still null is skipped.
     */
    private var mineListener :OnMineCenterHeaderClickListener? = null
    private var peerListener :OnPeerCenterHeaderClickListener? = null
    /**
     * Read once at construction and used only by setFriendCount, so a later change to the stored
     * id does not reach this view.
     */
    private val userId : String = SPUtil.getString("sp_user_id")
    private var mBinding : UserHomeHeaderViewBinding? = null
    private var pageState : PageState = PageState.MINE
    /**
     * Holds the latest config links so the annual-report click handler reads the current link at
     * tap time rather than the link present when the handler was attached.
     */
    private var annualReport2022Url : ConfigLinkEvent? = null
    /**
     * The order matters: the binding must exist and pageState must be set before initView branches
     * on the mode and touches child views.
     */
    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.user_home_header_view,this, true)
        // The constructor parameter shadows the property, so the explicit this is required;
        // without it the property would stay at its MINE default.
        this.pageState = pageState
        initView()
        initBackgroundImagesHeight(context)
        setListener()
    }

    private fun initView(){
        if (pageState == PageState.MINE) {
            initMineView()
        }else if (pageState == PageState.PEER){
            initPeerView()
        }
    }


    /**
     * Shows only the own-page interaction block, bolds its count and unit text, and loads the
     * friend count straight away from the database.
     */
    private fun initMineView() {
        mBinding?.mineCenterInteractInfo?.root?.visibility = View.VISIBLE
        mBinding?.peerCenterInteractInfo?.root?.visibility = View.GONE
        mBinding?.mineCenterInteractInfo?.tvMineFriendCount?.paint?.isFakeBoldText = true
        mBinding?.mineCenterInteractInfo?.tvMineFriendCountUnit?.paint?.isFakeBoldText = true
        mBinding?.mineCenterInteractInfo?.tvMineLightCount?.paint?.isFakeBoldText = true
        mBinding?.mineCenterInteractInfo?.tvMineLightCountUnit?.paint?.isFakeBoldText = true
        mBinding?.vipEntrance?.visibility = View.VISIBLE
        setFriendCount()
        // The handler does nothing until whenConfigLinksChange has stored a non-empty
        // annual-report link; the report event is posted only when a page is actually opened.
        mBinding?.annualReportCard?.root?.setOnClickListener {
            annualReport2022Url?.let {
                if (it.annualReport2022.isNotEmpty()) {
                    CommWebPageActivity.startNormalWebActivity(
                        context,
                        it.annualReport2022,
                        it.commWebPageTheme
                    )
                    SensorsUtil.postVisitAnnualReportEvent("personal_homepage_card")
                }
            }
        }
    }

    private fun initPeerView(){
        mBinding?.peerCenterInteractInfo?.root?.visibility = View.VISIBLE
        mBinding?.mineCenterInteractInfo?.root?.visibility = View.GONE

        // The A/B test flag only swaps the button captions between two string pairs; button
        // behaviour is the same in both groups.
        if (SensorsABTestConstants.isProfileButtonExperienceGroup) {
            mBinding?.tvSendApply?.text = context.resources.getString(R.string.send_add_friend_apply2)
            mBinding?.tvSendMsg?.text = context.resources.getString(R.string.send_message2)
        } else {
            mBinding?.tvSendApply?.text = context.resources.getString(R.string.send_add_friend_apply)
            mBinding?.tvSendMsg?.text = context.resources.getString(R.string.send_message)
        }
    }

    //设置好友数量
    fun setFriendCount(){
        // Whatever the count query returns is converted with toInt, then formatted with the "位"
        // unit; counts of 10000 or more switch to the ten-thousand form in setFormatInteractData.
        DBController.queryFriendCount(userId).let {
            setFormatInteractData(
                mBinding?.mineCenterInteractInfo?.tvMineFriendCount,
                mBinding?.mineCenterInteractInfo?.tvMineFriendCountUnit,
                it.toInt(),
                "位"
            )
        }
    }

    /**
     * The background frame is made as tall as the screen is wide plus the status bar. For example,
     * a 1080 px wide screen with a 72 px status bar gives a frame 1152 px tall.
     */
    private fun initBackgroundImagesHeight(context: Context) {
        //设置背景图高度为屏宽加状态栏高度
        val screenWidth = AppUtil.getScreenWidth(context)
        val statusBarHeight = AppUtil.getStatusBarHeight(context)
        val layoutParams = mBinding?.flBackGround?.layoutParams
        // The new LinearLayout params object is built from the frame's current params before the
        // height is overwritten.
        val param = LinearLayout.LayoutParams(layoutParams)
        param.height = screenWidth + statusBarHeight
        mBinding?.flBackGround?.layoutParams = param
    }

    /**
     * 显示 IP 归属地，为空时隐藏；点击弹出说明，并关闭提示标记
     */
    fun setIpInfo(ip : String?, ): UserHomeHeaderView{
        // A null or empty IP hides the whole IP row and attaches no click handler.
        if (ip.isNullOrEmpty()){
            mBinding?.llIp?.visibility = View.GONE
            return this
        }
        mBinding?.llIp?.visibility = View.VISIBLE
        mBinding?.tvShowIp?.text = "IP $ip"

        // The hint flag defaults to true, so the hint dot shows until the user has tapped the IP
        // row once; the stored false then keeps it hidden on later binds.
        val isShowIpTips = MMKVOperate.decodeBool("sp_show_ip_tips", true)
        mBinding?.ivIpHint?.visibility = if (isShowIpTips) View.VISIBLE else View.GONE
        // Each tap shows the explanation dialog, with an empty first button label and a single
        // confirm label. The same tap clears the stored flag and hides the hint dot.
        mBinding?.llIp?.setOnClickListener {
            DialogManager.showTips(
                context,getString(R.string.ip_hint_title),
                getString(R.string.ip_hint_content), "", "知道了"
            )

            if (isShowIpTips) {
                MMKVOperate.encode("sp_show_ip_tips", false)
            }

            if (mBinding?.ivIpHint?.visibility != View.GONE) {
                mBinding?.ivIpHint?.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * @param vipInfo 用户vip信息
     */
    fun setVipInfo(vipInfo :UserBean.VipInfo) : UserHomeHeaderView {
        // The VIP entrance and the nickname badge are updated together from the same VipInfo, so
        // the two cannot disagree.
        mBinding?.run {
            vipEntrance.setVipInfo(vipInfo)
            handleHeaderNickNameVipVisible(vipInfo, tvNickName, ivVipFlag)
        }

        return this
    }

    /**
     * The display flag is applied before the content refresh, so the refresh runs against the new
     * display state.
     */
    fun setVipEntrance(display : Boolean){
        mBinding?.vipEntrance?.let {
            it.setEntranceDisplay(display)
            it.setVipEntranceContent()
        }
    }


    fun refreshVipEntrance() {
        mBinding?.vipEntrance?.setVipEntranceContent()
    }
    private fun setListener(){
        mBinding?.imgBg?.setOnClickListener {
            mineListener?.backgroundImagesClick()
            peerListener?.backgroundImagesClick()
        }
        mBinding?.imgPhoto?.setOnClickListener {
            mineListener?.avatarImagesClick()
            peerListener?.avatarImagesClick()
        }
        mBinding?.mineCenterInteractInfo?.clMineLight?.setOnClickListener {
            mineListener?.clickMineLight()
        }
        mBinding?.mineCenterInteractInfo?.clFriendCount?.setOnClickListener {
            // The friend-request count is read back from the bubble's text; text that does not
            // parse as an integer, or a missing view, gives 0. updateFriendApplyCount writes "0"
            // whenever it hides the bubble, so a hidden bubble also yields 0.
            val count = mBinding?.mineCenterInteractInfo?.tvMsgBubble?.text?.toString()?.let {
                    tx -> runCatching { tx.toInt() }.getOrDefault(0)
            } ?: 0
            //判断vip拦截
            if (VipManager.checkVipIntercept(context)) return@setOnClickListener
            context.startActivity(Intent(context, FriendActivity::class.java).apply {
                putExtra("bubbleCount", count)
            })
        }
        mBinding?.btnSendMsg?.setOnClickListener {
            peerListener?.clickSendMsgButton()
        }

        mBinding?.btnConsent?.setOnClickListener {
            peerListener?.clickConsentButton()
        }
        mBinding?.btnApply?.setOnClickListener {
            peerListener?.clickApplyButton()
        }
    }

    /**
     * Each change of the loading indicator is also sent to the peer listener, so the host sees the
     * new visibility.
     */
    fun showAddFriendBtnLoading() : UserHomeHeaderView{
        mBinding?.btnAddFriendLoading?.visibility = View.VISIBLE
        peerListener?.loadingBtnVisibilityChange(View.VISIBLE)
        return this
    }

    fun dismissAddFriendBtnLoading() : UserHomeHeaderView{
        mBinding?.btnAddFriendLoading?.visibility = View.GONE
        peerListener?.loadingBtnVisibilityChange(View.GONE)
        return this
    }

    /**
     * hideAllFriendBtn also dismisses this same loading view, so it must run first; the loading
     * view is made visible afterwards.
     */
    fun showRequestLightInfoLoading() : UserHomeHeaderView{
        hideAllFriendBtn()
        mBinding?.btnRequestLightLoading?.visibility = View.VISIBLE
        return this
    }



    fun dismissRequestLightInfoLoading() : UserHomeHeaderView{
        mBinding?.btnRequestLightLoading?.visibility = View.GONE
        return this
    }

    /**
     * Hides both loading views and all four relation buttons. Each button setter notifies the peer
     * listener, so one call produces six peer callbacks: two loading changes and four button
     * changes.
     */
    private fun hideAllFriendBtn() {
        dismissAddFriendBtnLoading()
        dismissRequestLightInfoLoading()
        setBtnSendMsgVisibility(View.GONE)
        setBtnBeenSendVisibility(View.GONE)
        setBtnConsentVisibility(View.GONE)
        setBtnApplyVisibility(View.GONE)
    }

    /**
     * Only the first URL is used. A null or empty list loads the bare image base URL, and the
     * logo_bg drawable serves as placeholder.
     */
    fun setUserBackGroundImages(imagesUrl : ArrayList<String>?) : UserHomeHeaderView {
        val url =
            if (imagesUrl != null && imagesUrl.isNotEmpty()) {
                imagesUrl[0]
            } else {
                ""
            }
        ImageManager.loadImage(
            mBinding?.imgBg,
            Apis.getImageUrl() + url,
            R.drawable.logo_bg,
            false
        )
        return this
    }

    fun setUserBackGroundImages(imagesUrl : String?) : UserHomeHeaderView{
        ImageManager.loadImage(
            mBinding?.imgBg,
            Apis.getImageUrl() + imagesUrl,
            R.drawable.logo_bg,
            false
        )
        return this
    }

    fun setUserAvatarImages(url : String?) : UserHomeHeaderView{
        ImageManager.loadOverrideImage(
            mBinding?.imgPhoto,
            Apis.getImageUrl() + url,
            false,
            R.drawable.default_logo_avatar
        )
        return this
    }

    fun setUserNickName(userName : String?) : UserHomeHeaderView{
        // An empty or null name leaves the previously shown nickname in place instead of clearing
        // it.
        if (!TextUtils.isEmpty(userName)) {
            mBinding?.tvNickName?.text = userName
        }
        return this
    }

    /**
     * 设置用户性别
     */
    @SuppressLint("SetTextI18n")
    fun setUserSex(sex: String?): UserHomeHeaderView {
        // Sex "1" shows the male icon and any other non-empty value shows the female icon; empty
        // hides the icon.
        if (!TextUtils.isEmpty(sex)) {
            var sexDrawable: Drawable? = null
            sexDrawable = if ("1" == sex) {
                ContextCompat.getDrawable(context, R.drawable.user_info_ic_male)
            } else {
                ContextCompat.getDrawable(context, R.drawable.user_info_ic_female)
            }
            mBinding?.imgSex?.setImageDrawable(sexDrawable)
            mBinding?.imgSex?.visibility = View.VISIBLE
        } else {
            mBinding?.imgSex?.visibility = View.GONE
        }

        // In peer mode the two light-count hints use a neutral pronoun for empty sex, and gendered
        // ones for "1" and "0". Any other non-empty value leaves the previous hint text unchanged.
        if (pageState == PageState.PEER) {
            //显示性别控制下方文案
            if (TextUtils.isEmpty(sex)) {
                mBinding?.peerCenterInteractInfo?.tvMineLightPeerCountHint?.text = "你点亮过 Ta"
                mBinding?.peerCenterInteractInfo?.tvPeerLightMeCountHint?.text = "Ta 点亮过你"
            } else if ("1" == sex) { //男
                mBinding?.peerCenterInteractInfo?.tvMineLightPeerCountHint?.text = "你点亮过他"
                mBinding?.peerCenterInteractInfo?.tvPeerLightMeCountHint?.text = "他点亮过你"
            } else if ("0" == sex) { //女
                mBinding?.peerCenterInteractInfo?.tvMineLightPeerCountHint?.text = "你点亮过她"
                mBinding?.peerCenterInteractInfo?.tvPeerLightMeCountHint?.text = "她点亮过你"
            }
        }
        return this
    }

    /**
     * 设置用户地理信息数据
     * @param info 地理信息，显示前三项中第一个非空的值
     */
    fun setUserCityInfo(vararg info: String) : UserHomeHeaderView{
        // The first non-empty value among the first three arguments wins, for example ("",
        // "Hangzhou", "Zhejiang") shows Hangzhou. Because later indexes are read only when earlier
        // ones are empty, fewer than three arguments are safe only while an earlier one is
        // non-empty.
        mBinding?.tvCity?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(info[0])) {
            mBinding?.tvCity?.text = info[0]
        }else if (!TextUtils.isEmpty(info[1])) {
            mBinding?.tvCity?.text = info[1]
        }else if (!TextUtils.isEmpty(info[2])) {
            mBinding?.tvCity?.text = info[2]
        } else {
            mBinding?.tvCity?.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置用户星座
     */
    @SuppressLint("SetTextI18n")
    fun setUserConstellation(constellation: String?): UserHomeHeaderView{
        // When the birthday is non-empty but yields no sign, visibility is left as it was, so a
        // sign shown earlier stays visible.
        if (!TextUtils.isEmpty(constellation)) {
            val mon = getConstellation(constellation)
            if (!TextUtils.isEmpty(mon)) {
                mBinding?.tvConstellation?.text = " · $mon"
                mBinding?.tvConstellation?.visibility = View.VISIBLE
            }
        } else {
            mBinding?.tvConstellation?.visibility = View.GONE
        }
        return this
    }


    /**
     * 设置动态数量
     */
    fun setActivitiesCount(count: Int) : UserHomeHeaderView{
        // Zero or negative counts hide the label. A count of 5 shows " · 5 条".
        if (count > 0) {
            val countText = " · $count 条"
            mBinding?.tvMsgNum?.text = countText
            mBinding?.tvMsgNum?.visibility = View.VISIBLE
        } else {
            mBinding?.tvMsgNum?.visibility = View.GONE
        }
        return this
    }

    /**
     * 显示背景图修改提示
     */
    fun showBackgroundTips(bye: String?): UserHomeHeaderView {
        // Only the exact string "1" shows the tip; null or any other value hides it.
        if (TextUtils.equals("1", bye)) {
            //背景图修改提示
            mBinding?.tvUpdateBgTips?.visibility = View.VISIBLE
        } else {
            mBinding?.tvUpdateBgTips?.visibility = View.GONE
        }
        return this
    }

    fun setUserStatus(status: String): UserHomeHeaderView {
        if (!TextUtils.isEmpty(status)) {
            // Status "0" hides the cancellation tip. "2" collapses the profile info, the relation
            // buttons, the interaction area, the block tip, the sex icon and the album, and also
            // tells the peer listener to hide its relation buttons. "3" shows the
            // pending-cancellation text. Any other value changes nothing.
            when (status) {
                "0" -> {
                    mBinding?.tvCancellationTips?.visibility = View.GONE
                }
                "2" -> {
                    mBinding?.vInfo?.visibility = View.GONE
                    mBinding?.vButton?.visibility = View.GONE
                    peerListener?.hideRelationBtn()
                    mBinding?.peerCenterInteractInfo?.root?.visibility = View.GONE
                    mBinding?.tvBlockTips?.visibility = View.GONE
                    mBinding?.imgSex?.visibility = View.GONE
                    mBinding?.albumEnterView?.visibility = View.GONE
                }
                "3" -> {
                    mBinding?.tvCancellationTips?.visibility = View.VISIBLE
                    // The link's href is used only as a tag: a tap on "undo_cancellation" is
                    // routed to the own-page listener.
                    RichTextUtil.initRichText(
                        mBinding?.tvCancellationTips,
                        "账号即将注销，所有账号信息将被清除<br /><font color=\"#446C9B\"><a href=\"undo_cancellation\">撤销注销</a></font>",
                        object : RichTextUtil.RichTextClickListener {
                            override fun onTextClick(tag: String) {
                                if ("undo_cancellation" == tag) {
                                    mineListener?.cancellationLinkClick()
                                }
                            }
                        }
                    )
                }
            }
            return this
        }
        return this
    }

    /**
     * 显示审核中的个人资料(头像、昵称、背景图)
     */
    fun setUserAuditingInfo(auditingBean: UserBean.AuditingBean?) : UserHomeHeaderView{
        // A null bean changes nothing, including the audit tip, so a tip shown earlier stays
        // visible.
        if (auditingBean != null) {
            var hasAvatar = false
            var hasNickname = false
            var hasBackground = false
            if (!TextUtils.isEmpty(auditingBean.avatarName)) {
                hasAvatar = true
                setUserAvatarImages(auditingBean.avatarName)
            }
            if (!TextUtils.isEmpty(auditingBean.nickname)) {
                hasNickname = true
                setUserNickName(auditingBean.nickname)
            }
            // Pending avatar, nickname and background replace the current ones through the normal
            // setters, and each flag records which of the three is under review.
            if (auditingBean.backgroundImages != null && auditingBean.backgroundImages!!.size > 0) {
                hasBackground = true
                setUserBackGroundImages(auditingBean.backgroundImages as ArrayList<String>)
            }
            //显示提示
            mBinding?.tvAuditTips?.visibility = View.VISIBLE
            // The seven possible combinations of pending items each get their own sentence; when
            // nothing is pending, the tip is hidden even though it was just made visible.
            if (hasAvatar && hasNickname && hasBackground) {
                mBinding?.tvAuditTips?.text = "你的头像、昵称、背景图正在审核，他人暂时不可见"
            } else if (hasAvatar && hasNickname && !hasBackground) {
                mBinding?.tvAuditTips?.text = "你的头像、昵称正在审核，他人暂时不可见"
            } else if (hasAvatar && !hasNickname && hasBackground) {
                mBinding?.tvAuditTips?.text = "你的头像、背景图正在审核，他人暂时不可见"
            } else if (hasAvatar && !hasNickname && !hasBackground) {
                mBinding?.tvAuditTips?.text = "你的头像正在审核，他人暂时不可见"
            } else if (!hasAvatar && hasNickname && hasBackground) {
                mBinding?.tvAuditTips?.text = "你的昵称、背景图正在审核，他人暂时不可见"
            } else if (!hasAvatar && hasNickname && !hasBackground) {
                mBinding?.tvAuditTips?.text = "你的昵称正在审核，他人暂时不可见"
            } else if (!hasAvatar && !hasNickname && hasBackground) {
                mBinding?.tvAuditTips?.text = "你的背景图正在审核，他人暂时不可见"
            } else {
                mBinding?.tvAuditTips?.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * The returned offset is the background height plus the header's top margin. The cast requires
     * the header's params to be LinearLayout.LayoutParams. Heights are 0 until the view has been
     * laid out, and -1 means there is no binding.
     */
    fun getHeaderTopToScreenTop(): Int{
        if (mBinding != null) {
            val bgHeight = mBinding!!.flBackGround.height
            val headerMarginTop = (mBinding!!.llHeaderAndName.layoutParams as LayoutParams).topMargin
            return bgHeight + headerMarginTop
        }
        return -1
    }

    /**
     * Extends the header-top offset by the header's own height, giving the y position of the
     * bottom of the name block within this view.
     */
    fun getNameBottomToScreenTop(): Int{
        if (mBinding != null) {
            val bgHeight = mBinding!!.flBackGround.height
            val headerMarginTop = (mBinding!!.llHeaderAndName.layoutParams as LayoutParams).topMargin
            val headerHeight = mBinding!!.llHeaderAndName.height
            return bgHeight + headerMarginTop + headerHeight
        }
        return -1
    }

    /**
     * Adds the location row and the relation-button row to the name-bottom offset. Both rows still
     * count if they are GONE, since a GONE view's height is kept from its last layout.
     */
    fun getAddFriendBottomToScreenTop(): Int{
        if (mBinding != null) {
            val bgHeight = mBinding!!.flBackGround.height
            val headerMarginTop = (mBinding!!.llHeaderAndName.layoutParams as LayoutParams).topMargin
            val headerHeight = mBinding!!.llHeaderAndName.height
            val locationHeight = mBinding!!.llUserLocation.height
            val addFriendBtnHeight = mBinding!!.vButton.height
            return bgHeight + headerMarginTop + headerHeight + locationHeight + addFriendBtnHeight
        }
        return -1
    }

    fun getUserInfoHeight(): Int {
        if (mBinding != null) {
            return mBinding!!.llHeaderAndName.height
        }
        return -1
    }

    /**
     * 设置我点亮对方的次数
     */
    fun setToUserLightCount(lightCount: Int): UserHomeHeaderView{
        // The group's visibility is set before the shared-area check so that the check sees the
        // new state; a count of 0 hides the group.
        mBinding?.peerCenterInteractInfo?.clMineLightPeer?.visibility =
            if (lightCount > 0) View.VISIBLE else View.GONE
        //设置点亮 文案
        setFormatInteractData(
            mBinding?.peerCenterInteractInfo?.tvMineLightPeerCount,
            mBinding?.peerCenterInteractInfo?.tvMineLightPeerCountUnit,
            lightCount, "次"
        )
        checkPeerCenterInteractViewState()
        return this
    }

    /**
     * 设置对方点亮我的次数
     */
    fun setFromUserLightCount(lightCount: Int): UserHomeHeaderView {
        mBinding?.peerCenterInteractInfo?.clPeerLightMe?.visibility =
            if (lightCount > 0) View.VISIBLE else View.GONE
        //设置点亮 文案
        setFormatInteractData(
            mBinding?.peerCenterInteractInfo?.tvPeerLightMeCount,
            mBinding?.peerCenterInteractInfo?.tvPeerLightMeCountUnit,
            lightCount, "次"
        )
        checkPeerCenterInteractViewState()
        return this
    }

    fun setCrossCommentCount(crossCommentCount : Int): UserHomeHeaderView {
        mBinding?.peerCenterInteractInfo?.clCommentCount?.visibility =
            if (crossCommentCount > 0) View.VISIBLE else View.GONE
        //设置评论 文案
        setFormatInteractData(
            mBinding?.peerCenterInteractInfo?.tvCommentCount,
            mBinding?.peerCenterInteractInfo?.tvCommentCountHint,
            crossCommentCount, "次"
        )
        checkPeerCenterInteractViewState()
        return this
    }

    /**
     * Counts below 10000 show as is with the plain unit. From 10000 up, the count is divided by
     * 10000 and shown with two decimals, rounded HALF_DOWN, and the unit is prefixed with "万". For
     * example, 12345 gives "1.23" and 10000 gives "1.00".
     */
    private fun setFormatInteractData(textView : TextView?, unitTextView : TextView?, count : Int, secondUnitText : String){
        var showText = count.toString()
        if (count >= 10000) {
            unitTextView?.text = "万$secondUnitText"
            try {
                val ff = (count * 1.0 / 10000)
                showText = BigDecimal.valueOf(ff).setScale(2, RoundingMode.HALF_DOWN).toString()
            } catch (e: Exception) {
            }
        } else {
            unitTextView?.text = secondUnitText
        }
        textView?.text = showText
    }

    /**
     * 设置认识天数
     */
    fun setFriendsDays(dayCount: Int, seconds: Long, isFriend: String?): UserHomeHeaderView{
        // The acquaintance time shows only when isFriend is exactly "0" and seconds is positive.
        // The unit is chosen from the elapsed seconds: for instance 90000 s with dayCount 3 shows
        // "3 天", 7200 s shows "2 小时", 300 s shows "5 分钟", and anything under a minute shows "1
        // 分钟".
        if (TextUtils.equals("0", isFriend) && seconds > 0) {
            mBinding?.peerCenterInteractInfo?.clKnowDay?.visibility = View.VISIBLE
            val min = seconds / 60
            val hour = min / 60
            val day = hour / 24
            // When at least a day has elapsed but dayCount is 0, the hour branch runs instead, for
            // example "25 小时".
            if (day > 0 && dayCount > 0) {
                mBinding?.peerCenterInteractInfo?.tvKnowDayHint?.text = "天"
                mBinding?.peerCenterInteractInfo?.tvKnowDay?.text = dayCount.toString()
            } else if (hour > 0) {
                mBinding?.peerCenterInteractInfo?.tvKnowDayHint?.text = "小时"
                mBinding?.peerCenterInteractInfo?.tvKnowDay?.text = hour.toString()
            } else if (min > 0 && hour < 1) {
                mBinding?.peerCenterInteractInfo?.tvKnowDayHint?.text = "分钟"
                mBinding?.peerCenterInteractInfo?.tvKnowDay?.text = min.toString()
            } else {
                mBinding?.peerCenterInteractInfo?.tvKnowDayHint?.text = "分钟"
                mBinding?.peerCenterInteractInfo?.tvKnowDay?.text = "1"
            }
        } else {
            mBinding?.peerCenterInteractInfo?.clKnowDay?.visibility = View.GONE
        }
        checkPeerCenterInteractViewState()
        return this
    }

    fun hiddenFriendsDays(): UserHomeHeaderView {
        mBinding?.peerCenterInteractInfo?.clKnowDay?.visibility = View.GONE
        checkPeerCenterInteractViewState()
        return this
    }

    /**
     * 互动数据全部隐藏时隐藏整个互动区域；只剩一组数据时隐藏分割线
     */
    private fun checkPeerCenterInteractViewState(){
        // The four items form two pairs, the two light counts and then the comment count with the
        // acquaintance time. The divider shows only when both pairs have a visible item, and the
        // whole area is hidden when all four are hidden.
        if (mBinding?.peerCenterInteractInfo?.clPeerLightMe?.visibility == View.GONE &&
            mBinding?.peerCenterInteractInfo?.clMineLightPeer?.visibility == View.GONE &&
            mBinding?.peerCenterInteractInfo?.clCommentCount?.visibility == View.GONE &&
            mBinding?.peerCenterInteractInfo?.clKnowDay?.visibility == View.GONE) {
            mBinding?.peerCenterInteractInfo?.root?.visibility = View.GONE
        }else if (mBinding?.peerCenterInteractInfo?.clPeerLightMe?.visibility == View.GONE &&
            mBinding?.peerCenterInteractInfo?.clMineLightPeer?.visibility == View.GONE) {
            mBinding?.peerCenterInteractInfo?.root?.visibility = View.VISIBLE
            mBinding?.peerCenterInteractInfo?.vLine?.visibility = View.GONE
        }else if (mBinding?.peerCenterInteractInfo?.clCommentCount?.visibility == View.GONE &&
            mBinding?.peerCenterInteractInfo?.clKnowDay?.visibility == View.GONE) {
            mBinding?.peerCenterInteractInfo?.root?.visibility = View.VISIBLE
            mBinding?.peerCenterInteractInfo?.vLine?.visibility = View.GONE
        } else {
            mBinding?.peerCenterInteractInfo?.root?.visibility = View.VISIBLE
            mBinding?.peerCenterInteractInfo?.vLine?.visibility = View.VISIBLE
        }
    }


    fun hiddenAlbum(): UserHomeHeaderView {
        mBinding?.albumEnterView?.visibility = View.GONE
        return this
    }

    fun setBlockTipsVisibility(visibility: Int): UserHomeHeaderView {
        mBinding?.tvBlockTips?.visibility = visibility
        return this
    }

    fun setBtnSendMsgVisibility(visibility: Int): UserHomeHeaderView {
        mBinding?.btnSendMsg?.visibility = visibility
        peerListener?.sendMsgBtnVisibilityChange(visibility)
        return this
    }

    fun setBtnBeenSendVisibility(visibility: Int): UserHomeHeaderView {
        mBinding?.btnBeenSend?.visibility = visibility
        peerListener?.beenSendApplyBtnVisibilityChange(visibility)
        return this
    }

    fun setBtnConsentVisibility(visibility: Int): UserHomeHeaderView {
        mBinding?.btnConsent?.visibility = visibility
        peerListener?.consentApplyBtnVisibilityChange(visibility)
        return this
    }

    fun setBtnApplyVisibility(visibility: Int): UserHomeHeaderView {
        mBinding?.btnApply?.visibility = visibility
        peerListener?.sendApplyBtnVisibilityChange(visibility)
        return this
    }

    /**
     * Any value other than VISIBLE, such as INVISIBLE or GONE, is reported to the peer listener as
     * a hide.
     */
    fun setRelationButtonVisibility(visibility: Int) {
        mBinding?.vButton?.visibility = visibility
        if (visibility == VISIBLE) {
            peerListener?.showRelationBtn()
        } else {
            peerListener?.hideRelationBtn()
        }
    }

    fun getUserAvatarImageView(): NiceImageView? {
        return mBinding?.imgPhoto
    }

    fun getApplyButton(): RLinearLayout? {
        return mBinding?.btnApply
    }

    /**
     * 获取星座
     * @param date 格式 "yyyy-MM-dd"
     * @return 星座
     */
    private fun getConstellation(date: String?): String? {
        // The date is parsed as yyyy-MM-dd before the null check. The sign is computed only for a
        // non-null date, and null is returned otherwise.
        val djDate = DateUtil.getDateTime(date, "yyyy-MM-dd")
        var conStr: String? = null
        if (date != null) {
            val ca = Calendar.getInstance()
            ca.time = djDate
            conStr = DateUtil.date2Constellation(ca)
        }
        return conStr
    }

    fun setMineHeaderClickListener(listenerMine : OnMineCenterHeaderClickListener) : UserHomeHeaderView{
        this.mineListener = listenerMine
        return this
    }
    fun setPeerHeaderClickListener(listenerPeer : OnPeerCenterHeaderClickListener) : UserHomeHeaderView{
        this.peerListener = listenerPeer
        return this
    }

    /**
     * The album entry is hidden first, so any return below leaves it hidden. With no binding the
     * method returns at once. It shows only when both the reported image count and the actual list
     * hold at least 4 images.
     */
    fun updateAlbum(albumBean: HomepageAlbumBean?) {
        mBinding?.apply {
            albumEnterView.visibility = View.GONE
        }?:return
        albumBean ?: return
        val imagesNum = albumBean.imagesNum
        val imagesList = albumBean.imagesList

        if (imagesNum < 4 || imagesList.size < 4) {
            return
        }

        mBinding?.albumEnterView?.visibility = View.VISIBLE
        // The tap is routed by page mode, so only the listener for the current mode is called.
        mBinding?.albumEnterView?.updateAlbum(albumBean) {
            when (pageState) {
                PageState.MINE -> {
                    mineListener?.clickAlbumEnter()
                }
                PageState.PEER -> peerListener?.clickAlbumEnter()
                else -> Unit
            }
        }
    }

    /**
     * The go-home click handler is attached only when the guide is shown; hiding it leaves any
     * earlier handler in place.
     */
    fun setThreeGuideState(show: Boolean) {
        mBinding?.threeGuide?.root?.let {
            it.visibility = if (show) {
                mBinding?.threeGuide?.btnGoHome?.setOnClickListener {
                    mineListener?.clickGoHome()
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * The links are stored even in peer mode, but the card is shown only in own-page mode and only
     * with a non-empty annual-report link.
     */
    fun whenConfigLinksChange(configLinks : ConfigLinkEvent?) : UserHomeHeaderView{
        annualReport2022Url = configLinks
        if (pageState == PageState.PEER || configLinks?.annualReport2022.isNullOrEmpty()){
            setAnnualReportCardVisibility(View.GONE)
        }else {
            setAnnualReportCardVisibility(View.VISIBLE)
        }
        return this
    }

    private fun setAnnualReportCardVisibility(visibility: Int){
        mBinding?.annualReportCard?.root?.visibility = visibility
    }

    /**
     * 处理好友申请数量
     */
    fun updateFriendApplyCount(msgCount: Int) {
        // A positive count shows the bubble with the number. Otherwise the bubble is hidden and
        // set to "0", which the friend-count click handler reads back as 0.
        if (msgCount > 0) {
            mBinding?.mineCenterInteractInfo?.tvMsgBubble?.apply {
                visibility = View.VISIBLE
            }?.setText(msgCount.toString())
        } else {
            mBinding?.mineCenterInteractInfo?.tvMsgBubble?.apply {
                visibility = View.GONE
            }?.setText("0")
        }
    }

    /**
     * Callbacks for taps on the own-page header; the background and avatar taps are also delivered
     * to the peer listener if one is set.
     */
    interface OnMineCenterHeaderClickListener{
        fun backgroundImagesClick()
        fun avatarImagesClick()
        fun clickMineLight()
        fun clickAlbumEnter()
        fun clickGoHome()
        fun cancellationLinkClick()
    }

    /**
     * Callbacks for the other-user header. The VisibilityChange methods fire every time the
     * matching setter in this view runs, including the bulk hides in hideAllFriendBtn.
     */
    interface OnPeerCenterHeaderClickListener{
        fun backgroundImagesClick()
        fun avatarImagesClick()
        fun sendMsgBtnVisibilityChange(visibility : Int)
        fun beenSendApplyBtnVisibilityChange(visibility : Int)
        fun consentApplyBtnVisibilityChange(visibility : Int)
        fun sendApplyBtnVisibilityChange(visibility : Int)
        fun hideRelationBtn()
        fun showRelationBtn()
        fun clickSendMsgButton()
        fun clickConsentButton()
        fun clickApplyButton()
        fun clickAlbumEnter()
        fun loadingBtnVisibilityChange(visibility : Int)
    }

    /**
     * 设置我的点亮数量
     */
    fun setMineLightCount(mineLightCount: Int): UserHomeHeaderView {
        // The own light count uses the "条" unit and is not part of the peer interaction area, so
        // no visibility check follows.
        setFormatInteractData(
            mBinding?.mineCenterInteractInfo?.tvMineLightCount,
            mBinding?.mineCenterInteractInfo?.tvMineLightCountUnit,
            mineLightCount, "条"
        )
        return this
    }

    private fun handleHeaderNickNameVipVisible(
        info: UserBean.VipInfo,
        tvNickName: TextView,
        ivVipFlag: ImageView
    ) {
        val isMine = pageState == PageState.MINE
        // Because && binds tighter than ||, the badge shows on the own page whenever an expiration
        // time exists, including after expiry, and on another user's page only while they are VIP.
        // The icon variant depends only on the vip flag.
        if (isMine && info.expirationTime > 0L || !isMine && info.vip) {
            // vip 展示标记，支持点击
            tvNickName.setPadding(18f.toPx(), 0, 0, 0)
            ivVipFlag.visibility = View.VISIBLE
            ivVipFlag.setImageResource(
                if (info.vip) {
                    R.drawable.ic_label_vip
                } else {
                    R.drawable.ic_label_vip_expired
                }
            )
            ivVipFlag.setOnClickListener(
                VipFlagClickListener(tvNickName)
            )
        } else {
            // 隐藏标记
            tvNickName.setPadding(0, 0, 0, 0)
            ivVipFlag.visibility = View.GONE
        }

        // The badge-shown event is reported whenever the user is VIP, tagged with whether the page
        // is the viewer's own.
        if (info.vip) {
            SensorsReportUtil.reportMap(
                "VIPSignShown",
                mapOf("opponent_user_relationship" to if (isMine) "myself" else "others")
            )
        }
    }
}
