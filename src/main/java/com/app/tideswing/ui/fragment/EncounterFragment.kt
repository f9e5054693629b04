/*
 * Shows one page of the encounter flow: one of three guide or rule screens, or, for ENCOUNTER, a
 * list of another user's posts under a profile header. The companion factories set currentPage and
 * either the state bean or the feed bean before the fragment is shown. initView then picks which
 * layout block is visible. For ENCOUNTER it registers result launchers, builds the RecyclerView
 * and asks StoryPresenter for the post details, which come back through sendStoryDetailSuccess
 * into setStoryData. Light-ups, sent comments and EventBus events change the
 * StoryActivitiesDetailBean items in storyDetail2ItemBean and then redraw the matching row, while
 * checkEncounterVipLimits decides whether the list can scroll and whether a cover blocks taps.
 */
package com.app.tideswing.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.http.error.ErrorModel
import com.app.tideswing.R
import com.app.tideswing.anim.SendMessageAnimController
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.databinding.FragmentEncounterBinding
import com.app.tideswing.env.EncounterFeedManager
import com.app.tideswing.env.WsReceiveMsgManager
import com.app.tideswing.model.ActivitiesDetailLightBean
import com.app.tideswing.model.CommentBean
import com.app.tideswing.model.EncounterFeedBean
import com.app.tideswing.model.LightUpBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.model.eventbus.ActivitiesIsDeletedEvent
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.eventbus.LoadStoryDetailData
import com.app.tideswing.model.eventbus.SendResultEvent
import com.app.tideswing.model.eventbus.UpdatePeerHomeListEvent
import com.app.tideswing.ui.activity.ChatDetailActivity
import com.app.tideswing.ui.activity.EncounterActivity
import com.app.tideswing.ui.activity.EncounterDetailListActivity
import com.app.tideswing.ui.activity.PeerHomeActivity
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity
import com.app.tideswing.ui.activity.checkEncounterVipLimits
import com.app.tideswing.ui.activity.handleEncounterHeaderBlur
import com.app.tideswing.ui.adapter.EncounterItemAdapter
import com.app.tideswing.ui.mvp.contract.StoryContract
import com.app.tideswing.ui.mvp.presenter.StoryPresenter
import com.app.tideswing.ui.pop.story2inputpop.Story2InputPop
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.app.tideswing.utils.VibratorUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask
import com.app.tideswing.utils.toPx
import com.app.tideswing.widget.NiceImageView
import com.app.tideswing.widget.encounter.EncounterEmptyView
import com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.XPopup
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One instance plays three roles: the presenter's view callback, the list's child-click handler
 * and the click handler for the header avatar and name. Most list work here only runs on ENCOUNTER
 * pages, where feedBean is set.
 */
class EncounterFragment : BaseMVPFragment<StoryPresenter, FragmentEncounterBinding>(),
    StoryContract.View, OnItemChildClickListener, View.OnClickListener {
    private var ivHeadHeader: NiceImageView? = null
    private var ivGender: ImageView? = null
    private var tvPeerUserName: TextView? = null
    private var tvCrossCommentCount: TextView? = null
    private var ivVipFlag: ImageView? = null
    /**
     * Set by setPageType from the factories before the view exists. initView reads it once to
     * choose the layout, while onResume and reportSensorActivities read it again each time they
     * run.
     */
    private var currentPage: PageType = PageType.ENCOUNTER
    /**
     * Only the three guide factories set this. ENCOUNTER instances leave it null, so the exposure
     * branches in onResume do nothing for them.
     */
    private var encounterStateInfo: EncounterFeedBean.UserStateBean? = null
    /**
     * The peer's feed entry, set only by createEncounterInstance. When it is null, nearly every
     * list action, launch and report here returns early.
     */
    private var feedBean: EncounterFeedBean.FeedBean? = null
    @JvmField
    var storyDetail2ItemBean: StoryDetail2ItemBean? = null
    private var storyDetail2ItemAdapter: EncounterItemAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Read once from SPUtil when the fragment object is created, and used as the sender id for
     * messages, light-ups and friend lookups.
     */
    private var mineUserID = SPUtil.getString("sp_user_id")
    /**
     * The three launchers are registered only in showEncounter. On guide pages they stay null, so
     * the ?.launch calls do nothing.
     */
    private var registerDetailList: ActivityResultLauncher<Intent>? = null
    private var registerPeerHome: ActivityResultLauncher<Intent>? = null
    private var registerCommLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The comment input popup that is currently open, if any. onPause dismisses it, and the
     * light-up animation hides its light button.
     */
    internal var story2InputPop: Story2InputPop? = null

    /**
     * Copied from the state bean, or 0 when there is none. The three-post guide shows 3 -
     * postCount posts still to go: with postCount 1, the text gets 2 and the progress view gets 1.
     */
    private var postCount: Int = 0
    /**
     * True while the list is dragging or settling. reportSensorActivities skips while it is true,
     * so visible posts are reported only once the list comes to rest.
     */
    private var isScrollIng = false

    /**
     * 联系人没？
     */
    private var isFriend: Boolean = false

    /**
     * Returns the host's hasFilterHobby only when the host is EncounterActivity. A null result
     * leaves is_filter_active out of the tracking map, the filterHobby extra out of the
     * detail-list intent, and passes null to the presenter.
     */
    private fun getHasFilter(): Int? {
        return if (context is EncounterActivity) {
            (context as EncounterActivity).hasFilterHobby
        } else null
    }

    /**
     * Caches postCount with the bean, so the guide layout can compute the remaining count without
     * null checks.
     */
    private fun setEncounterStateInfo(encounterStateInfo: EncounterFeedBean.UserStateBean?) {
        this.encounterStateInfo = encounterStateInfo
        postCount = encounterStateInfo?.postCount ?: 0
    }

    override fun initView() {
        // The isRegistered check keeps a repeated initView from registering twice. The
        // registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Picks the one visible block for the page type. Only ENCOUNTER goes on to build the list
        // and load data.
        when (currentPage) {
            PageType.FIRST_JOIN_GUIDE -> {
                initFirstJoinGuide()
            }
            PageType.THREE_ACTIVITIES_GUIDE -> {
                initThreeActivitiesGuide()
            }
            PageType.THREE_ACTIVITIES_RULE -> {
                initThreeActivitiesRule()
            }
            PageType.ENCOUNTER -> {
                showEncounter()
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Looked up again from the local DB on every resume, so the relationship sent with
        // messages and light-ups is the current one, not the one from creation.
        isFriend = DBController.queryFriend(mineUserID, feedBean?.userId) != null
        when (currentPage) {
            PageType.FIRST_JOIN_GUIDE -> {
                // Skipped for ENCOUNTER-created instances, whose state bean is null.
                encounterStateInfo?.let {
                    //未曝光或需补报时上报
                    if (!it.isIntroExp || it.isIntroExpIsNeedReport) {
                        val params = HashMap<String, Any?>()
                        params["encounter_guide_type"] = "功能介绍"
                        SensorsReportUtil.reportMap("ReadEncounterGuide", params)

                        // The bean is marked exposed and its need-report flag is set before the
                        // hand-off to EncounterFeedManager. This method never clears the flag, so
                        // the same condition is checked again on the next resume.
                        it.introExposed()
                        it.isIntroExpIsNeedReport = true
                        EncounterFeedManager.reportExposed(EncounterFeedManager.ReportExposedType.INTRO_EXP)
                    }
                }
            }
            PageType.THREE_ACTIVITIES_GUIDE -> {
                // Unlike the other two guides, this one keeps its flag in SPUtil instead of on the
                // state bean. The sensor event is therefore sent once for all fragment instances,
                // until the stored flag changes.
                if (!SPUtil.getBoolean("three_activities_guide_exp", false)) {
                    val params = HashMap<String, Any?>()
                    params["encounter_guide_type"] = "3 稿引导"
                    SensorsReportUtil.reportMap("ReadEncounterGuide", params)
                    SPUtil.putBoolean("three_activities_guide_exp", true)
                }
            }
            PageType.THREE_ACTIVITIES_RULE -> {
                encounterStateInfo?.let {
                    // Setting isShowExitPop on the host happens only when the state bean is
                    // present, because it sits inside the let block.
                    if (activity is EncounterActivity) {
                        (activity as EncounterActivity).isShowExitPop = true
                    }
                    //未曝光或需补报时上报
                    if (!it.isRuleExp || it.isRuleExpIsNeedReport) {
                        val params = HashMap<String, Any?>()
                        params["encounter_guide_type"] = "规则介绍"
                        SensorsReportUtil.reportMap("ReadEncounterGuide", params)

                        it.ruleExposed()
                        it.isRuleExpIsNeedReport = true
                        EncounterFeedManager.reportExposed(EncounterFeedManager.ReportExposedType.RULE_EXP)
                    }
                }
            }
            PageType.ENCOUNTER -> {
                // Both calls return early until storyDetail2ItemBean has loaded. For that reason
                // sendStoryDetailSuccess and setStoryData call them again once the data arrives.
                reportEncounter()
                reportSensorActivities()
            }
            else -> {

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes an open input popup when the page loses focus, so it does not stay over a page
        // that is no longer in front.
        if (story2InputPop != null && story2InputPop!!.isShow) {
            story2InputPop!!.dismiss()
        }
    }

    /**
     * Needs both a resumed fragment and loaded details. These two can arrive in either order, so
     * onResume, sendStoryDetailSuccess and setVipContentVisibility each call this. Nothing is
     * counted while checkEncounterVipLimits rejects the feed item.
     */
    private fun reportEncounter() {
        if (!isResumed) {
            return
        }
        if (storyDetail2ItemBean == null) {
            return
        }
        feedBean?.let {
            if (checkEncounterVipLimits(it)) {
                storyDetail2ItemBean?.vipInfo?.let { vipInfo ->
                    if (vipInfo.vip) {
                        val builder = SensorsUtil.buildTrack("VIPSignShown")
                        builder.addParams("opponent_user_relationship", "others")
                        builder.track()
                    }
                }

                // The sensor event fires only on the first read. The backend read report below
                // also runs again while the item's need-report flag is set.
                if (!it.isRead) {
                    val params = HashMap<String, Any?>()
                    params["opponent_user_id"] = it.userId
                    // Sends the raw user id together with its MD5 hash from StringUtil as the
                    // public id.
                    params["opponent_public_user_id"] = StringUtil.MD5String(it.userId)
                    SensorsReportUtil.reportMap("ReadEncounteredUser", params)
                }
                if (!it.isRead || it.isNeedReport) {
                    // The item is marked read and flagged before reportEncounterRead is called,
                    // matching the ordering used for the guide exposures.
                    it.finishRead()
                    it.setNeedReport(true)
                    EncounterFeedManager.reportEncounterRead(it.userId)
                }
            }
        }
    }

    private fun initFirstJoinGuide() {
        // Each guide initializer shows its own block and hides the loading view, the other blocks
        // and the list, so exactly one block is visible.
        binding.firstJoinGuideView.visibility = View.VISIBLE
        binding.llLoading.visibility = View.GONE
        binding.activitiesGuideView.flRootView.visibility = View.GONE
        binding.activitiesRuleView.flRootView.visibility = View.GONE
        binding.rvContent.visibility = View.GONE
    }

    private fun initThreeActivitiesGuide() {
        binding.activitiesGuideView.flRootView.visibility = View.VISIBLE
        // Fills the guide text with the number of posts still needed. For example, postCount 2
        // gives 3 - 2 = 1.
        binding.activitiesGuideView.tvActivitiesGuideContent.text =
            requireContext().resources.getString(R.string.encounter_activities_guild, 3 - postCount)
        binding.activitiesGuideView.encounterTaskProgressView.setProgress(postCount)
        binding.activitiesGuideView.tvEncounterTaskProgress.text =
            requireContext().resources.getString(R.string.encounter_task_progress, postCount)
        binding.llLoading.visibility = View.GONE
        binding.firstJoinGuideView.visibility = View.GONE
        binding.activitiesRuleView.flRootView.visibility = View.GONE
        binding.rvContent.visibility = View.GONE
    }

    private fun initThreeActivitiesRule() {
        binding.activitiesRuleView.flRootView.visibility = View.VISIBLE
        // The rule list comes from the fixed rule entries in AppConstants.Encounter, shown with
        // the same content adapter the empty view uses.
        binding.activitiesRuleView.rcContent.adapter =
            EncounterEmptyView.MyContentAdapter(R.layout.item_encounter_empty_content, AppConstants.Encounter.encounterRuleGuide)
        binding.llLoading.visibility = View.GONE
        binding.firstJoinGuideView.visibility = View.GONE
        binding.activitiesGuideView.flRootView.visibility = View.GONE
        binding.rvContent.visibility = View.GONE
    }

    private fun showEncounter() {
        // Loading stays visible until the presenter calls dismissLoading.
        binding.llLoading.visibility = View.VISIBLE
        binding.rvContent.visibility = View.VISIBLE
        binding.activitiesRuleView.flRootView.visibility = View.GONE
        binding.firstJoinGuideView.visibility = View.GONE
        binding.activitiesGuideView.root.visibility = View.GONE

        AppUtil.getScreenHeight()

        // registerForActivityResult is only allowed before the fragment is started. These
        // registrations therefore depend on initView running while the fragment is being created.
        registerDetailList = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val peerUserId = data.getStringExtra("peerUserId")
                val currentPosition = data.getIntExtra("currentPosition", -1)
                // The result is used only when it is for the same peer as this page.
                // currentPosition is a post index, so one is added to skip the header row.
                if (feedBean?.userId == peerUserId) {
                    if (currentPosition >= 0) {
                        binding?.rvContent?.scrollToPosition(currentPosition + 1)
                    }
                    // Reloads the chat record for each post. The fresh bean comes back through
                    // sendAChatRecordSuccess and replaces the rows in setStoryData.
                    mPresenter.getAChatRecordOnIoThread(storyDetail2ItemBean, feedBean?.userId, true)
                }
            }
        }
        // Reloads after any return from the peer home page, whatever the result code, because the
        // callback ignores the result.
        registerPeerHome = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { mPresenter.getAChatRecordOnIoThread(storyDetail2ItemBean, feedBean?.userId, true) }
        // Used only to open the VIP detail page. Its result is ignored; it lets that launch use
        // makeCustomAnimation like the others.
        registerCommLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
        // Order matters: initRecyclerView creates storyDetail2ItemAdapter, and initListener
        // attaches to it through ?., which would skip silently if the adapter did not exist yet.
        initRecyclerView()
        initListener()
        getStoryDetailData()
    }

    private fun initListener() {
        storyDetail2ItemAdapter?.setOnItemChildClickListener(this)
        // Only taps on these view ids reach onItemChildClick. Any listed id without its own branch
        // there opens the detail list.
        storyDetail2ItemAdapter?.addChildClickViewIds(
            R.id.llActivitiesParent, R.id.ilContent, R.id.videoCoverView,
            R.id.imgPhoto, R.id.tvNickName, R.id.iv_vip_flag,
            R.id.tvPeerTextMsg, R.id.imgPeerMsg, R.id.imgPeerStickerMsg,
            R.id.lPeerVoiceParent, R.id.tvTextMsg, R.id.fImageMsg,
            R.id.imgMineStickerMsg, R.id.lMineVoice, R.id.imgPeerPhoto,
            R.id.imgMore, R.id.tvMsgContent, R.id.msgError, R.id.btnLightUp
        )
        // Opens the chat with the peer, using empty strings for missing feed fields. The numeric
        // arguments are passed through unchanged.
        storyDetail2ItemAdapter?.sendMsgAnimClickListener = {
            ChatDetailActivity.start(
                requireContext(),
                feedBean?.userId ?: "",
                feedBean?.nickname ?: "",
                feedBean?.avatarName ?: "",
                feedBean?.vipInfo,
                12, "", 0
            )
        }
        storyDetail2ItemAdapter?.setOnItemClickListener { _, _, position ->
            joinEncounterDetailList(position)
        }
        //遮罩拦截点击
        binding.viewCover.setOnClickListener { }
    }

    @SuppressLint("InflateParams")
    private fun initRecyclerView() {
        val mInflater = LayoutInflater.from(context)
        // Inflated with a null parent because the adapter attaches it as its header. The lint
        // suppression above is for this call.
        val header = mInflater.inflate(R.layout.story_2_fragment_header_view, null)
        //userInfo
        ivHeadHeader = header.findViewById<NiceImageView>(R.id.ivHeadHeader)
        ivGender = header.findViewById<ImageView>(R.id.ivGender)
        tvPeerUserName = header.findViewById<TextView>(R.id.tvPeerUserName)
        ivVipFlag = header.findViewById(R.id.iv_vip_flag)
        tvCrossCommentCount = header.findViewById<TextView>(R.id.tvCrossCommentCount)
        // Loads the feed's avatar right away. setStoryData later replaces it with the detail's
        // avatarName.
        setHeaderView()
        var nickname = feedBean?.nickname
        if (!TextUtils.isEmpty(nickname)) {
            tvPeerUserName?.text = nickname
        }
        ivHeadHeader?.setOnClickListener(this)
        tvPeerUserName?.setOnClickListener(this)
        //adapter
        storyDetail2ItemAdapter = EncounterItemAdapter(R.layout.item_encounter, null, feedBean?.userId)
        // The blur applied to rows depends on the feed item. It is null when there is no feed
        // item, and setVipContentVisibility recomputes it.
        storyDetail2ItemAdapter?.blurTrans = feedBean?.let{ item ->  handleEncounterHeaderBlur(item) }

        // The footer is added before the header; each goes to its own slot in the adapter.
        initFooterView()
        storyDetail2ItemAdapter?.addHeaderView(header)

        linearLayoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                // Vertical scrolling is allowed only when the VIP limit check passes. With no feed
                // item it returns false, so the list is locked.
                return feedBean?.let { checkEncounterVipLimits(it) } ?: false
            }
        }
        binding.rvContent.layoutManager = linearLayoutManager
        binding.rvContent.adapter = storyDetail2ItemAdapter
        binding.rvContent.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adds up dy with every scroll callback and is never reset here. It is internal so
                // other code in the module can read it.
                totalScrollY += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reaching idle clears isScrollIng and reports the posts that are now fully
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollIng = false
                    reportSensorActivities()
                } else {
                    isScrollIng = true
                }
            }
        })
        // Sets the cover to match the current VIP state, as soon as the list exists.
        setCoverViewVisible()
    }

    internal var totalScrollY = 0
    internal val scrollDuration = 100L

    private fun setCoverViewVisible() {
        // The cover is shown exactly when checkEncounterVipLimits returns false, the same
        // condition that locks scrolling.
        feedBean?.let { item ->
            if (binding != null) {
                val coverView = binding.viewCover
                coverView.visibility = when (checkEncounterVipLimits(item)) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
            }
        }
    }

    /**
     * Public entry point for refreshing after the VIP state changes. It returns when there is no
     * feed item or viewableState is 0. Otherwise it redoes the header blur, the cover and the row
     * blur, redraws every row, and retries the read report that was skipped while locked.
     */
    fun setVipContentVisibility() {
        if (feedBean == null || feedBean?.viewableState == 0) {
            return
        }

        setHeaderView()
        setCoverViewVisible()

        storyDetail2ItemAdapter?.let { adapt ->
            adapt.blurTrans = feedBean?.let{item ->  handleEncounterHeaderBlur(item) }
            adapt.notifyDataSetChanged()
        }

        reportEncounter()
    }

    /**
     * Defaults to the feed's avatar. The blur radius 22.5f.toInt() truncates to 22. Nothing loads
     * when the view is missing or the name is empty.
     */
    private fun setHeaderView(avatarName: String? = feedBean?.avatarName) {
        if (ivHeadHeader != null && !TextUtils.isEmpty(avatarName)) {
            ImageManager.loadImage(
                ivHeadHeader, Apis.getImageUrl() + avatarName,
                R.mipmap.ic_placeholder_default, false, feedBean?.let{item ->
                    handleEncounterHeaderBlur(item, 22.5f.toInt())
                }
            )
        }
    }

    /**
     * Builds the footer link: the three-character link text is found with indexOf and given two
     * spans. One opens the peer home page with no underline; the other colours it as a link.
     */
    private fun initFooterView() {
        val mInflater = LayoutInflater.from(context)
        val footer = mInflater.inflate(R.layout.story_2_fragment_footer_view, null)
        val tvLoading = footer.findViewById<TextView>(R.id.tv_loading_text)
        tvLoading.text = requireContext().resources.getString(R.string.encounter_footer_go_peer_home)
        val footText = tvLoading.text.toString()
        val ss1 = SpannableString(footText)
        ss1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                joinPeerHome()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, footText.indexOf("去看看"), footText.indexOf("去看看") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.general_text_link)),
            footText.indexOf("去看看"), footText.indexOf("去看看") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvLoading.text = ss1
        // A transparent highlight hides the press colour. LinkMovementMethod is needed for a
        // ClickableSpan to receive taps at all.
        tvLoading.highlightColor = resources.getColor(android.R.color.transparent)
        tvLoading.movementMethod = LinkMovementMethod.getInstance()
        storyDetail2ItemAdapter?.addFooterView(footer)
    }

    /**
     * 初始化数据
     */
    private fun getStoryDetailData() {
        // A detail request is made only when the feed has activities and a non-empty user id. The
        // activities are sent as JSON together with that id.
        feedBean?.let { item ->
            val storyBaseBeans = item.activities
            if (storyBaseBeans != null && storyBaseBeans.size > 0) {
                if (TextUtils.isEmpty(item.userId)) {
                    return
                }
                val storyJson = JsonUtil.toJson(item.activities)
                mPresenter.requestStoryDetail(storyJson, item.userId ?: "")
            }
        }
    }

    /**
     * Sets the feed and works out the friend flag at once, so tracking has it before the first
     * resume.
     */
    private fun setFeedData(feedBean: EncounterFeedBean.FeedBean?) {
        this.feedBean = feedBean
        isFriend = DBController.queryFriend(mineUserID, feedBean?.userId) != null
    }

    /**
     * 页面切换
     */
    fun setPageType(type: PageType) {
        currentPage = type
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_encounter
    }

    /**
     * Both loading toggles use safe calls, so they do nothing when the binding is gone.
     */
    override fun showLoading() {
        binding?.llLoading?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        binding?.llLoading?.visibility = View.GONE
    }

    /**
     * The guard drops responses that arrive after the view or fragment is gone. The bean is stored
     * and reported even when rendering waits for the host's join animation.
     */
    override fun sendStoryDetailSuccess(storyDetail2ItemBean: StoryDetail2ItemBean?) {
        if (binding == null || !isAdded) {
            return
        }
        this.storyDetail2ItemBean = storyDetail2ItemBean
        reportEncounter()

        if (activity != null && activity is EncounterActivity) {
            val encounterActivity = activity as EncounterActivity
            // While EncounterActivity is still running its join animation, the rows are not drawn.
            // The stored bean can still be drawn later, when updateActivitiesTopic calls
            // setStoryData.
            if (!(encounterActivity.isJoinAnimIng)) {
                setStoryData(storyDetail2ItemBean)
            }
        } else {
            setStoryData(storyDetail2ItemBean)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setStoryData(storyDetail2ItemBean: StoryDetail2ItemBean?) {
        if (binding == null || !isAdded) {
            return
        }
        storyDetail2ItemBean?.let { item ->
            setHeaderView(item.avatarName)
            var nickname: String? = item.nickname
            if (!TextUtils.isEmpty(nickname)) {
                tvPeerUserName?.text = nickname
            }
            val crossText = mutableListOf<String>()
            val city = item.city
            val province = item.province
            val country = item.country
            val birthday = item.birthday
            // Only the first non-empty place is used, checked in the order city, province,
            // country. At most one place entry is added.
            when {
                !TextUtils.isEmpty(city) -> {//城市
                    crossText.add(city)
                }
                !TextUtils.isEmpty(province) -> {//省
                    crossText.add(province)
                }
                !TextUtils.isEmpty(country) -> {//国家
                    crossText.add(country)
                }
            }
            if (!TextUtils.isEmpty(birthday)) {
                //星座
                var xingZuo: String? = null
                // The birthday must parse as yyyy-MM-dd. If it does not, no star sign is added.
                val parse = DateUtil.getDateTime(birthday, "yyyy-MM-dd")
                if (parse != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = parse
                    xingZuo = DateUtil.date2Constellation(calendar)
                }
                if (!TextUtils.isEmpty(xingZuo)) {
                    crossText.add(xingZuo!!)
                }
            }
            if (crossText.isNotEmpty()) {
                tvCrossCommentCount?.visibility = View.VISIBLE
                var center = ""
                // Joins the entries with " · ". For ["Hangzhou", "Leo"], index 0 gives "Hangzhou ·
                // " and the last index appends "Leo", giving "Hangzhou · Leo". A single entry is
                // shown as it is.
                crossText.forEachIndexed { index, s ->
                    center = when(index) {
                        crossText.size - 1 -> {
                            center + s
                        }
                        else -> {
                            s + " · " + center
                        }
                    }
                }
                tvCrossCommentCount?.text = center
            } else {
                // INVISIBLE rather than GONE, so the header keeps its layout when there is nothing
                // to show.
                tvCrossCommentCount?.visibility = View.INVISIBLE
            }

            var sex = item.sex
            // The gender icon depends on the nickname being present. A sex value of "0" picks the
            // female icon; any other value picks the male one.
            if (!TextUtils.isEmpty(nickname)) {
                ivGender?.visibility = View.VISIBLE
                if ("0" == sex) {
                    ivGender?.setImageResource(R.mipmap.ic_female_color)
                } else {
                    ivGender?.setImageResource(R.mipmap.ic_male_color)
                }
            } else {
                ivGender?.visibility = View.GONE
            }
            if (tvPeerUserName != null && ivVipFlag != null) {
                handleHeaderNickNameVipVisible(item.vipInfo?.vip ?: false, tvPeerUserName!!, ivVipFlag!!)
            }
            storyDetail2ItemAdapter?.storyDetail2ItemBean = item
            // Clears the existing rows first, so a reload replaces the list instead of adding to
            // it.
            if (storyDetail2ItemAdapter?.data != null) {
                val size = storyDetail2ItemAdapter!!.data!!.size
                if (size > 0) {
                    storyDetail2ItemAdapter?.data!!.clear()
                    storyDetail2ItemAdapter?.notifyDataSetChanged()
                }
            }
            val activitiesListInfo = item.activitiesListInfo
            // A null or empty activity list shows the empty text and adds no rows.
            if (activitiesListInfo == null || activitiesListInfo.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                binding.tvEmpty.visibility = View.GONE
                storyDetail2ItemAdapter?.addData(activitiesListInfo)
            }
        }
        // Waits 500 ms so the new rows are laid out before the fully visible positions are read.
        binding.rvContent.postDelayed({ reportSensorActivities() }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 列表点亮数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateListEvent(event: UpdatePeerHomeListEvent) {
        // Looks for the lit post off the main thread and returns its index, or -1. The count
        // starts at 1 or goes up by one, isLight is set, and only that row is redrawn on the UI
        // thread.
        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<Int, Int>(event.activitiesId) {
            override fun doInIOThread(t: Int): Int {
                val activitiesId = t
                // A non-positive id, or no loaded detail or feed, means nothing to update, and
                // nothing is redrawn.
                if (activitiesId <= 0 || storyDetail2ItemBean == null || feedBean == null) {
                    return -1
                }
                val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
                if (activitiesListInfo == null || activitiesListInfo.isEmpty()) {
                    return -1
                }
                var index = -1
                for (i in 0 until activitiesListInfo.size) {
                    val item = activitiesListInfo[i]
                    if (activitiesId != item.id) {
                        continue
                    }
                    if (item.lightBean == null) {
                        item.lightBean = ActivitiesDetailLightBean()
                        item.lightBean!!.lightNumber = 1
                    } else {
                        item.lightBean?.let { lightBean ->
                            lightBean.lightNumber = (lightBean.lightNumber) + 1
                        }
                    }
                    item.isLight.set(true)
                    index = i
                    break
                }
                return index
            }

            override fun doInUIThread(t: Int) {
                if (t >= 0) {
                    notifyItem(t)
                }
            }
        })
    }

    /**
     * 列表删除数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun iesIsDeleted(event: ActivitiesIsDeletedEvent) {
        // Uses the same search as updateListEvent, but only sets isDelete on the matching post.
        // How a deleted post looks is up to the adapter.
        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<Int, Int>(event.activitiesId) {
            override fun doInIOThread(t: Int): Int {
                val activitiesId = t
                if (activitiesId <= 0 || storyDetail2ItemBean == null || feedBean == null) {
                    return -1
                }
                val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
                if (activitiesListInfo == null || activitiesListInfo.isEmpty()) {
                    return -1
                }
                var index = -1
                for (i in activitiesListInfo.indices) {
                    val item = activitiesListInfo[i]
                    if (activitiesId != item.id) {
                        continue
                    }
                    item.isDelete = true
                    index = i
                    break
                }
                return index
            }

            override fun doInUIThread(t: Int) {
                if (t >= 0) {
                    notifyItem(t)
                }
            }
        })
    }

    /**
     * 重试失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ackRetryFailureEvent(event: ConnectEvent.SendMsgTimeout) {
        // A send timeout is handled as a failed send of the queued comment.
        val sendMessageQueue = event.messageQueue
        val sendComment = sendMessageQueue.sendComment
        handleSendMsgResult(sendComment, status = false)
    }

    /**
     * 发送消息结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCommentResultEvent(event: ConnectEvent.CommentResultEvent) {
        // A status of 1 counts as success; any other value marks the comment failed.
        val result = event.result
        if (result != null) {
            val commentBean = result.commentBean
            handleSendMsgResult(commentBean, result.status == 1)
        }
    }

    /**
     * A post matches when both its md5CommentTag and activitiesCommentTag equal the comment's.
     * Inside it, the comment with the same msgTag gets sendState 1 on success or 2 on failure.
     * Both tags must be non-null first.
     */
    private fun handleSendMsgResult(sendComment: CommentBean, status: Boolean) {
        if (storyDetail2ItemBean == null || feedBean == null) {
            return
        }
        val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
        if (activitiesListInfo == null || activitiesListInfo.isEmpty()) {
            return
        }
        if (sendComment.md5CommentTag == null || sendComment.commentTag == null) {
            return
        }
        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<CommentBean, Int>(sendComment) {
            override fun doInIOThread(sendComment: CommentBean): Int {
                for (i in activitiesListInfo.indices) {
                    val item = activitiesListInfo[i]
                    if (sendComment.md5CommentTag != item.md5CommentTag ||
                        sendComment.commentTag != item.activitiesCommentTag
                    ) {
                        continue
                    }
                    var isSave: Boolean = false
                    item.commentList?.let { commentList ->
                        synchronized(commentList) {
                            for (comment in commentList) {
                                if (sendComment.msgTag == comment.msgTag) {
                                    comment.sendState = if (status) 1 else 2
                                    isSave = true
                                    break
                                }
                            }
                        }
                    }
                    // Returns on the first post whose tags match. If that post has no comment with
                    // the msgTag, the result is -1 and nothing is redrawn.
                    return if (isSave) {
                        i
                    } else {
                        -1
                    }
                }
                return -1
            }

            override fun doInUIThread(t: Int) {
                // Checks the index against both the bean's list and the adapter data before
                // redrawing, since either may have changed while the search ran.
                if (t >= 0 && storyDetail2ItemBean != null && storyDetail2ItemBean?.activitiesListInfo != null &&
                    t < storyDetail2ItemBean!!.activitiesListInfo!!.size
                ) {
                    if (storyDetail2ItemAdapter != null && storyDetail2ItemAdapter?.data != null &&
                        t < storyDetail2ItemAdapter?.data!!.size
                    ) {
                        notifyItem(t)
                    }
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateActivitiesTopic(loadStoryDetailData: LoadStoryDetailData) {
        storyDetail2ItemBean?.let { setStoryData(it) }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position is used directly as an index into activitiesListInfo. The header offset is
        // added only when a row view or scroll target is needed.
        when (view.id) {
            R.id.btnLightUp -> lightActivities(position)
            R.id.imgMore -> { //举报被点击
                val activity = storyDetail2ItemBean?.activitiesListInfo?.get(position)
                if (activity == null || feedBean == null) {
                    return
                }
                // Opens the report page for this post's id and the peer's user id.
                ViewUtil.intentReport(context, activity.id, feedBean?.userId)
            }
            R.id.imgPeerPhoto -> joinPeerHome()
            R.id.imgPhoto, R.id.tvNickName -> joinPeerHome()
            R.id.iv_vip_flag -> {
                registerCommLauncher?.launch(
                    VipManager.startVipDetailPage(requireContext(), false, null, false), makeCustomAnimation
                )
            }
            R.id.msgError -> {
            }
            R.id.tvMsgContent -> {
                // Returns early when Util.isFastDoubleClick500 reports a repeated tap, so one tap
                // cannot open two popups.
                if (Util.isFastDoubleClick500(requireContext())) {
                    return
                }
                //评论被点击
                showInputPop(view, position)
            }
            R.id.videoCoverView -> {//播放视频
                val bean = storyDetail2ItemBean?.activitiesListInfo?.get(position) ?: return
                if (feedBean == null) {
                    return
                }
                val videoBean = bean.video
                // A preview opens only when the CDN, path and token are all non-empty. The cover
                // address is imageCdn followed by imagePath.
                if (videoBean != null && !TextUtils.isEmpty(videoBean.getCdn()) &&
                    !TextUtils.isEmpty(videoBean.getPath()) && !TextUtils.isEmpty(videoBean.getToken())) {
                    PreviewActivitiesVideoActivity.openPreview(
                        requireActivity(), view, null, videoBean.getCdn(),
                        videoBean.getPath(), videoBean.getToken(), videoBean.getWidth(), videoBean.getHeight(),
                        videoBean.imageCdn + videoBean.imagePath,
                        videoBean.getDuration(), true, 25, feedBean?.userId ?: "",
                        bean.id
                    )
                }
            }
            else -> joinEncounterDetailList(position)
        }
    }

    /**
     * 显示输入框
     */
    private fun showInputPop(view: View, position: Int) {
        // Creates a new popup for the post at position, bound to its input text and light state.
        // Sending and lighting go back through this fragment with the same position.
        if (context == null) {
            return
        }
        storyDetail2ItemBean?.let { item ->
            val activitiesListInfo = item.activitiesListInfo
            if (activitiesListInfo != null) {
                val details = activitiesListInfo[position]
                if (details != null) {
                    val context = context
                    if (context != null) {
                        story2InputPop = Story2InputPop(
                            context, details.strInputContent, details.isLight,
                            details.isLightIng, "回应 " + item.nickname + "：",
                            details.isShowSendBtn, position
                        )
                        // The XPopup is set to open the keyboard, be destroyed when dismissed, and
                        // let touches pass through, so a new popup is built on every open.
                        XPopup.Builder(context)
                            .autoOpenSoftInput(true).isViewMode(true).isDestroyOnDismiss(true).hasShadowBg(false)
                            .enableDrag(false).isTouchThrough(true)
                            .asCustom(story2InputPop)
                        story2InputPop?.setOnStory2InputPopListener(object : Story2InputPop.OnStory2InputPopListener {
                            override fun openChatWindow() {
                                joinPeerHome()
                            }

                            override fun sendMessage(details: StoryDetail2ItemBean.StoryActivitiesDetailBean?,
                                                     currentPosition: Int) {
                                this@EncounterFragment.sendMessage(currentPosition)
                            }

                            override fun lightActivities(details: StoryDetail2ItemBean.StoryActivitiesDetailBean?,
                                                         currentPosition: Int) {
                                this@EncounterFragment.lightActivities(currentPosition)
                            }

                            override fun onTextChanged(details: StoryDetail2ItemBean.StoryActivitiesDetailBean?,
                                                       position: Int, pair: Pair<Int?, Int>) {
                            }

                            override fun onInputPopDismiss(details: StoryDetail2ItemBean.StoryActivitiesDetailBean?,
                                                           currentPosition: Int, sendSuccess: Boolean) {
                                // After a successful send, the list scrolls back to the header.
                                if (sendSuccess) {//发送成功，滚动到顶部
                                    linearLayoutManager?.scrollToPositionWithOffset(0, 0)
                                }
                            }
                        })
                        story2InputPop!!.show()
                    }
                }
            }
        }
    }

    /**
     * Sends the post's typed text to the peer, with the post attached as a reference. The new
     * comment is added at the top of the post's comment list. The row's send animation plays first
     * when the row view is on screen.
     */
    fun sendMessage(currentPosition: Int) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        storyDetail2ItemBean?.let { item ->
            val activitiesListInfo = item.activitiesListInfo
            if (activitiesListInfo != null) {
                val details = activitiesListInfo[currentPosition]
                if (details != null) {
                    var itemPosition = currentPosition
                    // Turns the post index into an adapter position by adding one when there is a
                    // header, for example post 2 becomes row 3.
                    if (storyDetail2ItemAdapter != null && storyDetail2ItemAdapter!!.hasHeaderLayout()) {
                        itemPosition++
                    }
                    // Returns null when the row is not laid out. All the views below are then
                    // null, and the no-animation path adds the comment right away.
                    val currentView = linearLayoutManager?.findViewByPosition(itemPosition)
                    val animStubView = currentView?.findViewById<View>(R.id.lInputBg)
                    val btnActivitiesComment = currentView?.findViewById<TextView>(R.id.tvMsgContent)
                    val ivAvatar = currentView?.findViewById<View>(R.id.imgPeerPhoto)
                    val sendTipView = currentView?.findViewById<View>(R.id.tvSendButton)
                    val inputContent = details.strInputContent.get().toString()
                    val builder = SendManager.buildMsgSender(
                        "encounter_post_list_page", mineUserID, feedBean?.userId ?: "",
                        Message.CHAT_SEND_TEXT, null, inputContent, null, null, null, null, null
                    )
                    builder.bindActivity(createReferenceActivity(mineUserID, details))
                    builder.addTrackParams(createSendMsgTrackInfo(details.isLight.get()))
                    // The reference and tracking data are added before send.
                    // createReferenceActivity may return null when the post id is not positive.
                    builder.send(object : SendManager.SendMessageHandleCallback {
                        override fun onSuccess(bean: CommentBean, isSendReferenceActivity: Boolean) {
                            btnActivitiesComment?.text = bean.commentContent
                            if (animStubView != null && ivAvatar != null && sendTipView != null) {
                                SendMessageAnimController.runAnim(requireActivity(), animStubView, ivAvatar,
                                    AppUtil.dp2px(16f), R.color.post_send_msg_process_light_up_bgd) { msg ->
                                    if (msg == 3) {
                                        if (storyDetail2ItemBean?.activitiesListInfo != null) {
                                            if (details.commentList == null) {
                                                details.commentList = arrayListOf()
                                            }
                                            // Added at index 0 under the list's lock, so the
                                            // newest comment comes first and the IO-thread result
                                            // search does not run over it at the same moment.
                                            synchronized(details.commentList) { details.commentList.add(0, bean) }
                                            notifyItem(currentPosition)
                                            linearLayoutManager?.scrollToPositionWithOffset(
                                                if (storyDetail2ItemAdapter?.hasHeaderLayout() == true) {
                                                    currentPosition + 1
                                                } else currentPosition, 0
                                            )
                                        }
                                    }
                                }
                            } else {
                                if (details.commentList == null) {
                                    details.commentList = arrayListOf()
                                }
                                synchronized(details.commentList) { details.commentList.add(0, bean) }
                                notifyItem(currentPosition)
                                linearLayoutManager?.scrollToPositionWithOffset(
                                    if (storyDetail2ItemAdapter?.hasHeaderLayout() == true) {
                                        currentPosition + 1
                                    } else currentPosition, 0
                                )
                            }
                        }

                        override fun onFailure(commentBean: CommentBean, errorModel: ErrorModel) {
                            // Shows the server's IM error text when there is one; otherwise it
                            // shows a built retry string.
                            var retryString = errorModel.imErrMsg
                            if (TextUtils.isEmpty(retryString)) {
                                retryString = Util.fromHtml("<font color=\"#211F1F\">点击重试</font>" +
                                        resources.getString(R.string.em_send_msg_failure_retry)
                                ).toString()
                            }
                            btnActivitiesComment?.text = retryString
                        }
                    })
                }
            }
        }
    }

    /**
     * relationship is friend or stranger from isFriend, and the light state is sent as the string
     * "true" or "false". is_filter_active is added only when the host gives a filter value, and is
     * true for any non-zero value.
     */
    private fun createSendMsgTrackInfo(isLight: Boolean): HashMap<String, Any> {
        var map = HashMap<String, Any>()
        map["opponent_user_relationship"] = if (isFriend) "friend" else "stranger"
        map["is_post_lightup"] = if (isLight) "true" else "false"
        getHasFilter()?.let {
            map["is_filter_active"] = !(it == 0)
        }
        return map
    }

    /**
     * Returns null when there is no user id, no post, or a post id of 0 or less. Callers pass that
     * null on as it is.
     */
    private fun createReferenceActivity(mineUserID: String?, activityDetail: StoryDetail2ItemBean.StoryActivitiesDetailBean?):
            MessageReferenceActivity? {
        mineUserID ?: return null
        activityDetail ?: return null
        if (activityDetail.id <= 0) {
            return null
        }
        return MessageReferenceActivity().apply {
            loginUserId = mineUserID
            activitiesId = activityDetail.id
            activityTag = HandleChatMessage.createActivityTag(mineUserID, activityDetail.id)
            createTime = activityDetail.createTime
            activitiesType = activityDetail.activitiesType
            bgdImageId = activityDetail.bgdImage?.bgdImageId ?: 0L
            bgdImage = activityDetail.bgdImage
            activitiesText = activityDetail.activitiesText
            activitiesImages = activityDetail.activitiesImages
            activitiesImageInfo = activityDetail.activitiesImageInfo
            video = activityDetail.video
            // The post's author is the peer from feedBean, while nickname and avatar come from the
            // loaded detail.
            activitiesUser = feedBean?.userId ?: ""
            nickname = storyDetail2ItemBean?.nickname
            avatarName = storyDetail2ItemBean?.avatarName
            toUserLight = activityDetail.toUserLight
        }
    }

    /**
     * isLightIng blocks a second request while one is in progress. It is cleared by
     * updateLightItem on success or by the failure callback.
     */
    fun lightActivities(activitiesPosition: Int) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        storyDetail2ItemBean?.let {
            val activityDetails = it.activitiesListInfo
            if (activityDetails != null) {
                val activitiesDetail = activityDetails[activitiesPosition]
                if (activitiesDetail != null) {
                    if (activitiesDetail.isLightIng.get()) {
                        return
                    }
                    activitiesDetail.isLightIng.set(true)
                    VibratorUtil.vibrate(30)
                    // The request goes through the presenter, which answers with
                    // sendLightUpActivitiesSuccess or sendLightUpActivitiesFailure and passes back
                    // the same post object.
                    mPresenter.onLightUpActivitiesClick(
                        mineUserID, feedBean?.userId ?: "", isFriend, 2, activitiesDetail.id,
                        activitiesDetail, "encounter_post_list_page", createReferenceActivity(mineUserID, activitiesDetail), getHasFilter()
                    )
                }
            }
        }
    }

    /**
     * Adds a local "light" comment to the post and finds the post's row by object identity. It
     * then updates the count at once when the row is off screen, or at animation step 3 when it is
     * visible.
     */
    override fun sendLightUpActivitiesSuccess(lightUpBean: LightUpBean?, activityDetail: StoryDetail2ItemBean.StoryActivitiesDetailBean?) {
        if (binding == null || !isAdded) {
            return
        }
        storyDetail2ItemBean?.let { itemBean ->
            activityDetail?.let {
                val activityDetails = itemBean.activitiesListInfo
                if (activityDetails != null) {
                    // Builds the comment with type "4" and content "点亮", tied to the post's
                    // comment tags. The content is then overwritten with the display text below.
                    val commentBean = WsReceiveMsgManager.performSendCommentData(
                        lightUpBean?.msgId,
                        "4", activityDetail.id, activityDetail.activitiesCommentTag,
                        activityDetail.md5CommentTag, "点亮", 0L, null, 0, 0, 0
                    )
                    if (activityDetail.commentList == null) {
                        activityDetail.commentList = arrayListOf()
                    }
                    commentBean.commentContent = "你点亮了 " + itemBean.nickname
                    synchronized(activityDetail.commentList) { activityDetail.commentList.add(0, commentBean) }
                    val position = itemBean.activitiesListInfo?.indexOf(activityDetail) ?: -1
                    // If the post is no longer in the list, it returns before updateLightItem
                    // runs.
                    if(position == -1){
                        return
                    }
                    val currentPositionView = if(storyDetail2ItemAdapter?.hasHeaderLayout() == true){
                        position + 1
                    } else position
                    val currentView = linearLayoutManager?.findViewByPosition(currentPositionView)
                    val btnLightUp = currentView?.findViewById<View>(R.id.btnLightUp)
                    val ivAvatar = currentView?.findViewById<View>(R.id.imgPeerPhoto)
                    val flSendMsgWrapper = currentView?.findViewById<SendMsgResultAnimViewGroup>(R.id.sendMsgResultAnimViewGroup)
                    if (btnLightUp == null || ivAvatar == null) {
                        updateLightItem(activityDetail, position)
                        return
                    }
                    SendMessageAnimController.runAnim(requireActivity(), btnLightUp, ivAvatar, AppUtil.dp2px(16f), R.color.post_send_msg_process_light_up_bgd) { msg ->
                        when (msg) {
                            1 -> {
                                // Step 1 of the animation hides the light button in the open
                                // popup, so it cannot be pressed again during the animation.
                                if (story2InputPop != null && story2InputPop!!.isShow) {
                                    story2InputPop!!.dismissLightBtn()
                                }
                            }
                            3 -> {
                                updateLightItem(activityDetail, position)
                                flSendMsgWrapper?.addSendMessageResult(true, Message.CHAT_SEND_LIGHT)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the light-up (starting at 1, or adding one), clears the in-progress flag and marks
     * the post lit. It does not redraw the row itself.
     */
    private fun updateLightItem(activityDetail: StoryDetail2ItemBean.StoryActivitiesDetailBean?, position: Int) {
        if(position < 0){
            return
        }
        if (activityDetail!!.lightBean == null) {
            val lightBean = ActivitiesDetailLightBean()
            lightBean.lightNumber = 1
            activityDetail.lightBean = lightBean
        } else {
            activityDetail.lightBean!!.lightNumber = activityDetail.lightBean!!.lightNumber + 1
        }
        activityDetail.isLightIng.set(false)
        activityDetail.isLight.set(true)
    }

    /**
     * Error 5002 marks the post deleted. Error 4006 marks it lit and makes the count at least 1,
     * so 0 becomes 1 and 5 stays 5. Both redraw the row. Any other error only clears the
     * in-progress flag and shows the message.
     */
    override fun sendLightUpActivitiesFailure(errorModel: ErrorModel, activityDetail: StoryDetail2ItemBean.StoryActivitiesDetailBean?) {
        if (binding == null || !isAdded) {
            return
        }
        if (errorModel.error == 5002 || errorModel.error == 4006) {
            storyDetail2ItemBean?.let { itemBean ->
                activityDetail?.let {
                    val activityDetails = itemBean.activitiesListInfo
                    if (activityDetails != null) {
                        val position = activityDetails.indexOf(activityDetail)
                        if (position < 0) {
                            return
                        }
                        activityDetail.isLightIng.set(false)
                        if (errorModel.error == 5002) {//移除
                            activityDetail.isDelete = true
                        } else if (errorModel.error == 4006) {//标记为已点亮
                            activityDetail.isLight.set(true)
                            if (activityDetail.lightBean == null) {
                                val lightBean = ActivitiesDetailLightBean()
                                lightBean.lightNumber = 1
                                activityDetail.lightBean = lightBean
                            } else if (activityDetail.lightBean!!.lightNumber <= 0) {
                                activityDetail.lightBean!!.lightNumber = 1
                            }
                        }
                        notifyItem(position)
                    }
                }
            }
        } else {
            if (activityDetail != null) {
                activityDetail.isLightIng?.set(false)
            }
            ToastUtil.show(errorModel.getMessage())
        }
    }

    /**
     * Does nothing when the adapter is missing or empty, or when position is negative. For
     * example, post index 2 redraws adapter row 3.
     */
    private fun notifyItem(position: Int) {
        if (storyDetail2ItemAdapter == null || storyDetail2ItemAdapter?.data == null || storyDetail2ItemAdapter?.data?.isEmpty() == true) {
            return
        }
        if (position < 0) {
            return
        }
        //列表带header，位置后移一位
        storyDetail2ItemAdapter?.notifyItemChanged(position + 1)
    }

    /**
     * Reloads from the detail list or peer home page are drawn through the same path as the first
     * load.
     */
    override fun sendAChatRecordSuccess(storyDetail2ItemBean: StoryDetail2ItemBean?) {
        setStoryData(storyDetail2ItemBean)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Avatar and name taps in the header both open the peer's home page.
            R.id.ivHeadHeader, R.id.tvPeerUserName -> joinPeerHome()
        }
    }

    /**
     * 明细页
     */
    private fun joinEncounterDetailList(currentPosition: Int) {
        // Sends the whole detail bean as JSON along with the tapped index and the peer id. The
        // returned position is handled by the registerDetailList callback.
        if (storyDetail2ItemBean == null || activity == null ) {
            return
        }
        val storyJson = JsonUtil.toJson(storyDetail2ItemBean!!)
        val intent = Intent(activity, EncounterDetailListActivity::class.java)
        intent.putExtra("mCurrentUserToPosition", currentPosition)
        intent.putExtra("storyJson", storyJson)
        intent.putExtra("peerUserId", feedBean?.userId ?: "")
        getHasFilter()?.let {
            intent.putExtra("filterHobby", it)
        }
        registerDetailList?.launch(intent, makeCustomAnimation)
    }

    /**
     * 他人的个人中心
     */
    private fun joinPeerHome() {
        // Needs the feed item for the peer's id, nickname and avatar. The page's result reloads
        // the chat record through registerPeerHome.
        if (feedBean == null) {
            return
        }
        val intent = Intent(context, PeerHomeActivity::class.java)
        intent.putExtra("peerUserId", feedBean?.userId ?: "")

        intent.putExtra("peerNickName", feedBean?.nickname ?: "")
        intent.putExtra("peerAvatarName", feedBean?.avatarName ?: "")
        intent.putExtra("type", 14)
        registerPeerHome?.launch(intent, makeCustomAnimation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 页面类型
     */
    enum class PageType {
        FIRST_JOIN_GUIDE, //首次加入指引页
        THREE_ACTIVITIES_GUIDE, //完成3稿-3稿引导页
        THREE_ACTIVITIES_RULE, //完成3稿-规则介绍页
        ENCOUNTER //遇见详情列表
    }

    /**
     * Reports every post that is fully visible, by id, to the host EncounterActivity. It runs only
     * while resumed, on the ENCOUNTER page, with data loaded and the list at rest.
     */
    private fun reportSensorActivities() {
        if (!isResumed) {
            return
        }
        if(currentPage != PageType.ENCOUNTER){
            return
        }
        storyDetail2ItemBean?.let {
            if (isScrollIng) {
                return
            }
            if(linearLayoutManager == null){
                return
            }
            val activityList = it.activitiesListInfo
            if (activityList == null){
                return
            }
            val itemCount = storyDetail2ItemAdapter?.itemCount ?: 0
            if(itemCount <= 0){
                return
            }
            try {
                linearLayoutManager?.let { manager ->
                    var startPosition = manager.findFirstCompletelyVisibleItemPosition()
                    var endPosition = manager.findLastCompletelyVisibleItemPosition()
                    // When nothing is fully visible, both positions are NO_POSITION (-1). The loop
                    // then gets index -2 and stops.
                    if (startPosition > endPosition) {
                        return@let
                    }
                    // Adapter position 0 is the header and is skipped. For example, with five
                    // posts and rows 0 to 3 fully visible, posts 0, 1 and 2 are reported. An index
                    // past the end of the list, such as the footer, stops the loop.
                    for (pos in startPosition..endPosition) {
                        val position = pos
                        if(position == 0){//0 第一个headerView位置,不上报
                            continue
                        }
                        //负掉header规则
                        val index = position - 1
                        if (index >= activityList.size || index < 0) {
                            break
                        }
                        val id = activityList[index].id
                        if (activity != null && activity is EncounterActivity) {
                            (activity as EncounterActivity).reportSensorActivities(feedBean?.userId, id.toString())
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 发送结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendResultEvent(event: SendResultEvent) {
        // Shows a send result on the row of the post a chat message referred to. It acts only
        // while resumed, only for messages with a valid resonance activity, and only when the
        // message's peer is this page's user.
        if (event.chatMessage == null) {
            return
        }
        if(!isResumed){
            return
        }
        if(event.chatMessage.resonanceActivity == null || event.chatMessage.resonanceActivityID <= 0){
            return
        }
        if(feedBean?.userId.isNullOrEmpty()){
            return
        }
        if(event.chatMessage.peerUserID.isNullOrEmpty()){
            return
        }
        if(event.chatMessage.peerUserID != feedBean?.userId){
            return
        }
        val activityList = storyDetail2ItemAdapter?.data
        if(activityList.isNullOrEmpty()){
            return
        }
        var targetPosition = -1
        for(i in activityList.indices){
            val item = activityList[i]
            // Searches the adapter's data, not the bean's list, because the header offset below is
            // applied to adapter rows.
            if(item.id == event.chatMessage.resonanceActivityID){
                targetPosition = i
                break
            }
        }
        if(targetPosition < 0){
            return
        }
        val position = if(storyDetail2ItemAdapter?.hasHeaderLayout() == true){
            targetPosition + 1
        } else targetPosition
        // The view is null when the row is off screen, and then no result is shown.
        val groupSendResultView = linearLayoutManager?.findViewByPosition(position)?.findViewById<SendMsgResultAnimViewGroup>(R.id.sendMsgResultAnimViewGroup)
        // Message text is passed only for text messages. Other types pass null and show their type
        // alone.
        val msg = if(event.chatMessage.type == Message.CHAT_SEND_TEXT) event.chatMessage.content else null
        groupSendResultView?.addSendMessageResult(event.chatMessage.sendState==1, event.chatMessage.type, msg)
    }

    /**
     * For VIP users it sets a left padding of 18f.toPx() on the name for the icon, shows the icon
     * and makes it open the VIP detail page. For everyone else it removes the padding and hides
     * the icon.
     */
    private fun handleHeaderNickNameVipVisible(isVip: Boolean, tvName: TextView, ivVipIcon: ImageView) {
        if(isVip){
            tvName.setPadding(18f.toPx(), 0,0,0)
            ivVipIcon.visibility = View.VISIBLE
            ivVipIcon.setOnClickListener {
                registerCommLauncher?.launch(
                    VipManager.startVipDetailPage(requireContext(), false, null, false), makeCustomAnimation
                )
            }
        } else {
            tvName.setPadding(0, 0,0,0)
            ivVipIcon.visibility = View.GONE
        }
    }

    /**
     * Created on first use with requireActivity(), so the first launch must happen while the
     * fragment is attached. The same options are used for every launch in this class.
     */
    private val makeCustomAnimation: ActivityOptionsCompat by lazy {
        ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.encounter_page_enter, R.anim.encounter_page_exit)
    }

    /**
     * Each factory sets the page type and its data directly on the new instance, which initView
     * and onResume read later.
     */
    companion object {

        /**
         * 首次加入引导
         */
        fun createGuideInstance(encounterStateInfo: EncounterFeedBean.UserStateBean?) = EncounterFragment().apply {
            setPageType(PageType.FIRST_JOIN_GUIDE)
            setEncounterStateInfo(encounterStateInfo)
        }

        /**
         * 遇见详情列表
         */
        fun createEncounterInstance(feedBean: EncounterFeedBean.FeedBean) = EncounterFragment().apply {
            setPageType(PageType.ENCOUNTER)
            setFeedData(feedBean)
        }

        /**
         * 完成3稿加入引导
         */
        fun createThreeActivitiesGuideInstance(encounterStateInfo: EncounterFeedBean.UserStateBean?) = EncounterFragment().apply {
            setPageType(PageType.THREE_ACTIVITIES_GUIDE)
            setEncounterStateInfo(encounterStateInfo)
        }

        /**
         * 完成3稿规则介绍
         */
        fun createThreeActivitiesRuleInstance(encounterStateInfo: EncounterFeedBean.UserStateBean?) = EncounterFragment().apply {
            setPageType(PageType.THREE_ACTIVITIES_RULE)
            setEncounterStateInfo(encounterStateInfo)
        }
    }
}
