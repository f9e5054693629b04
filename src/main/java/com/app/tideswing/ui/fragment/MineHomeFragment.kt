/*
 * Shows the signed-in user's own profile: a header view with account details and an album,
 * followed by a paged list of the user's posts held in activities. Data comes in through the
 * presenter's contract callbacks (sendUserInfoSuccess, sendDataList, sendNewData and others) and
 * through EventBus subscribers, registered in initView and unregistered only in onDestroy. The
 * list can hold two synthetic arrangements: a pinned post moved to index 0, whose unpinned index
 * is tracked in pinPosition, and the shared itemViewableBean marker inserted after the tenth
 * normal post when stranger visibility is "2". Adapter positions are one greater than list indices
 * while the header view is attached, which notifyAddPositionCount supplies. Scroll callbacks drive
 * the toolbar's translate progress, a snap past the header and a one-time share tip, and the
 * lifecycle callbacks send the enter and leave tracking events.
 */
package com.app.tideswing.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jpush.android.api.JPushInterface

import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.user.deletePostSuccess
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.FragmentMineHomeBinding
import com.app.tideswing.framework.Runtime
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.GotoHomeFragmentEvent
import com.app.tideswing.model.HomepageAlbumBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.ActivitiesEvent
import com.app.tideswing.model.eventbus.ActivitiesStateChangeActionEvent
import com.app.tideswing.model.eventbus.ConfigLinkEvent
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.eventbus.EnterVipProfileEvent
import com.app.tideswing.model.eventbus.PinActionEvent
import com.app.tideswing.model.eventbus.TabEvent
import com.app.tideswing.model.eventbus.TabHintPointEvent
import com.app.tideswing.model.eventbus.TabUnReadCountEvent
import com.app.tideswing.model.eventbus.TurnPageEvent
import com.app.tideswing.model.eventbus.UpdateMineActivitiesListEvent
import com.app.tideswing.ui.MainActivity
import com.app.tideswing.ui.activity.SearchActivitiesActivity
import com.app.tideswing.ui.activity.ShareActivitiesActivity
import com.app.tideswing.ui.activity.setting.SettingActivity
import com.app.tideswing.ui.adapter.MineActivitiesAdapter
import com.app.tideswing.ui.mvp.contract.MineHomeContract
import com.app.tideswing.ui.mvp.presenter.MineHomePresenter
import com.app.tideswing.ui.view.UserHomeHeaderView
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.LoadingDialog
import com.app.tideswing.widget.UserHomeToolsView
import com.app.tideswing.widget.album.util.LinearTopSmoothScroller
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.bugly.crashreport.CrashReport

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the refresh layout's pull-to-refresh and load-more listener;
 * pageSource from the arguments is 1 under the main tab and any other value when opened on its
 * own, which changes the back button, the margins and the tracked source.
 */
class MineHomeFragment : BaseMVPFragment<MineHomePresenter, FragmentMineHomeBinding>(),
    MineHomeContract.View, OnRefreshLoadMoreListener {

    // 来源：1：主页底部Tab，2：我的动态页
    private var pageSource = 1

    // 刷新时请求的页码
    private val requestPageRefresh = 1

    // 表示可向陌生人可见
    private val viewableByStrangerAll = "1"

    // 表示只对前十条动态可见
    private var viewableByStrangerTen = "2"

    // 动态列表数据
    internal val activities = ArrayList<ActivitiesListBean>()

    // 置顶动态
    internal var pin: ActivitiesListBean? = null

    // 是否是最后一页的标志
    private var isLastPage = false

    // 页码
    internal var page = requestPageRefresh

    // 动态列表适配器
    internal var mAdapter: MineActivitiesAdapter? = null

    // 加载弹窗
    internal var loadingDialog: LoadingDialog? = null

    // 页面详细信息
    private var countsOfActivities = 0
    /**
     * Taken from each user-info response and pushed to the header again on every loading callback.
     */
    private var ipLocation: String? = null

    // 用户ID
    internal var userId: String? = null

    // 头像名称
    internal var avatarName: String? = null

    //注销时间
    internal var cancellationTime: Long = 0

    //动态可见设置值：向所有可见：1，向前十条可见：2
    internal var viewableByStranger: String? = null
    /**
     * Image count from the last album response; 4 or more is reported as the album card being
     * shown in the enter event.
     */
    internal var albumImagesNum = 0
    /**
     * Keeps EnterProfilePage from being sent twice while the page stays visible; onPause clears
     * it.
     */
    private var isReportedEnter = false
    /**
     * Never reset once set, so after the first album response later resumes report the enter event
     * at once.
     */
    private var requestCompleteAlbumData = false //标识发送相册信息后才允许上报
    /**
     * A single marker instance, built with 1, that is inserted into and removed from activities;
     * it is located with indexOf and contains, so every step refers to this same object.
     */
    internal val itemViewableBean = ActivitiesListBean(1)
    private var tvActivitiesViewable: View? = null
    /**
     * Inflated once and added as the adapter footer; its content row and end text are switched as
     * paging reaches the last page.
     */
    private val msgFootView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.view_foot_layout, null)
    }
    private val llFooterContent: View by lazy { msgFootView.findViewById(R.id.ll_footer_content) }
    private val msgFootText: TextView by lazy { msgFootView.findViewById(R.id.msg_foot_text) }
    /**
     * Last sticky config-link event, stored so that every later user-info response can reapply it
     * to the header.
     */
    private var annualReport2022Url: ConfigLinkEvent? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mSmoothScroller: LinearTopSmoothScroller? = null
    private var homeHeaderView: UserHomeHeaderView? = null
    /**
     * Running sum of the vertical scroll deltas. It is reset to 0 when the list reaches its top or
     * a refresh starts, and it is compared with the two header thresholds below.
     */
    private var contentScrollY = 0
    /**
     * Header image top minus toolbar height, measured lazily; any value of 0 or less counts as not
     * yet measured and is measured again on the next scroll callback, as are the two fields below.
     */
    private var headerImgTopToToolsBottom = -1
    private var userNameBottomToToolsBottom = -1
    private var userInfoHeight = -1
    /**
     * Set when a tab tap must first scroll to the top. The idle scroll handler then starts the
     * refresh, and any user drag cancels it.
     */
    private var isExecuteAutoRefresh = false // 是否执行点击底部Tab活动刷新
    /**
     * Length of the snap animation passed to smoothScrollBy, in milliseconds.
     */
    private val autoScrollDuration = 250
    /**
     * onResume reads this together with isStop: the share tip is cleared only after the page was
     * stopped while the app stayed in the foreground.
     */
    private var isBackground = false //是否处于后台运行
    private var isStop = false // 生命周期是否走到onStop

    /**
     * Persisted flag. Once the tip has started on one post it is stored as false, so the tip is
     * shown at most once.
     */
    private var showListBgShareTips =
        SPUtil.getBoolean("show_mine_post_list_bg_share_tips", true)
    /**
     * Post whose share-tip animation is running; onPageStopHandleShareTips resets it and clears
     * this field.
     */
    internal var showingTipsItem: ActivitiesListBean? = null
    /**
     * Index the pinned post would hold if it were not pinned, or -1 when that post was not found
     * in the loaded pages; setPinPosition keeps VipFeatureManager's copy equal to it.
     */
    internal var pinPosition = VipFeatureManager.pinPosition
        private set

    /**
     * Registers for events here and unregisters only in onDestroy, so subscribers can run while no
     * view exists. The cached database user is rendered before requestUserInfo answers, which
     * fills the header straight away.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        arguments?.let { pageSource = it.getInt("pageSource", 1) }
        initBottomMargin()
        initToolsBtn()
        // Must run before sendUserInfoSuccess below, because that method writes into the header
        // view created here.
        initRecyclerView() // 初始化列表区域
        userId = SPUtil.getString("sp_user_id")
        if (!TextUtils.isEmpty(SPUtil.getString("sp_user_id"))) {
            val userBean = DBController.queryUser()
            if (userBean != null) sendUserInfoSuccess(userBean)
        }
        // 请求用户信息
        mPresenter.requestUserInfo()
        setListener()
        updateFriendApplyCount()
    }

    /**
     * The back button shows only when the page is not the main-tab instance.
     */
    private fun initToolsBtn() = binding.userHomeToolsView.apply {
        setBtnSearchVisibility(true)
        setBtnSettingVisibility(true)
        if (pageSource != 1) setBtnBackVisibility(true) else setBtnBackVisibility(false)
    }

    /**
     * Outside the main tab the refresh layout gets new match-parent params with all margins at 0,
     * replacing whatever margins the layout file set.
     */
    private fun initBottomMargin() {
        if (pageSource != 1) {
            val margin = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            margin.setMargins(0, 0, 0, 0)
            binding.refreshLayout.layoutParams = margin
        }
    }

    /**
     * Runs both for the cached database user and for the presenter's response. Identity is saved
     * to SPUtil and given to crash reporting, push and analytics before any view work, so those
     * steps happen even when there is no binding.
     */
    override fun sendUserInfoSuccess(bean: UserBean) {
        userId = bean.userId
        SPUtil.putString("sp_user_id", userId)
        SPUtil.putString("sp_current_user_name", bean.nickname)
        SPUtil.putString("sp_current_user_Sex", bean.sex)
        ipLocation = bean.ipLocation
        if (!TextUtils.isEmpty(userId)) CrashReport.setUserId(userId)

        // 获取极光别名
        JPushInterface.getAlias(BaseApp.getContext(), 0)
        // 上报用户属性
        SensorsUtil.trackUser(
            bean.userId, bean.sex, bean.birthday, bean.testGroup, bean.viewableByStranger,
            bean.countsOfActivities
        )

        SPUtil.putString("sp_test_group", bean.testGroup)
        // An empty user id is logged in to analytics as "empty".
        SensorsDataAPI.sharedInstance().login(
            if (!TextUtils.isEmpty(bean.userId)) bean.userId else "empty"
        )
        SensorsDataAPI.sharedInstance().profilePushId(
            "jpush_push_id", JPushInterface.getRegistrationID(BaseApp.getContext())
        )

        viewableByStranger = bean.viewableByStranger
        cancellationTime = bean.cancellationTime

        // Everything above needs no view; the header and toolbar updates below do.
        if (binding == null) return

        homeHeaderView?.let {
            it.setUserBackGroundImages(bean.backgroundImages as ArrayList<String>)
            avatarName = bean.avatarName
            it.setUserAvatarImages(avatarName)
            it.setUserNickName(bean.nickname)
            it.setUserSex(bean.sex)
            it.setUserCityInfo(bean.city, bean.province, bean.country)
            it.setUserConstellation(bean.birthday)
            // The post count is only taken over while the header exists, and
            // updateActivitiesCountEvent later adds to or subtracts from this value.
            countsOfActivities = bean.countsOfActivities
            it.setActivitiesCount(countsOfActivities)
            it.showBackgroundTips(bean.defaultBackground)
            it.setUserStatus(bean.status)
            it.setUserAuditingInfo(bean.auditing)
            it.setIpInfo(ipLocation)
            bean.vipInfo?.let { vipInfo -> it.setVipInfo(vipInfo) }
            // Reapplies the stored sticky config event, because the header may be rebuilt after
            // that event arrived.
            it.whenConfigLinksChange(annualReport2022Url)
            it.setMineLightCount(bean.lightCount)
            it.setMineHeaderClickListener(MineHomeHeaderClickListener(this@MineHomeFragment))
        }

        binding?.userHomeToolsView?.let {
            it.setUserName(bean.nickname)
            it.setUserHeaderImg(Apis.getImageUrl() + bean.avatarName)
            it.setToolsNickNameVipVisible(true, bean.vipInfo)
        }

        // An empty risk state is not written, so the previously stored value stays.
        if (!TextUtils.isEmpty(bean.riskState)) MMKVOperate.encode(
            "sp_user_risk_state", bean.riskState
        )
    }

    private fun setListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.materialHeader.setColorSchemeColors(-54942)
        scrollingTranslateTools()
        binding.userHomeToolsView.setOnToolsClickListener(object :
            UserHomeToolsView.OnToolsClickListener {
            override fun onBackClick() {
                activity?.finish()
            }

            override fun onConsentApply() {}
            override fun onSendApply() {}
            override fun onMoreClick() {}
            override fun onSendMsg() {}
            override fun onSearchClick() {
                // Search opens only when the VIP check does not intercept the tap.
                if (VipManager.checkVipIntercept(requireContext())) return
                startActivity(
                    Intent(
                        requireContext(),
                        SearchActivitiesActivity::class.java
                    )
                )
            }

            override fun onSettingClick() {
                startActivity(Intent(activity, SettingActivity::class.java))
            }
        })
    }

    /**
     * Pairs an idle-state handler (measure, snap, pending refresh, share tip) with a per-scroll
     * handler that accumulates contentScrollY and updates the toolbar.
     */
    private fun scrollingTranslateTools() {
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The header offsets are measured here as well as in onScrolled, because they
                    // are only valid once the header has been laid out.
                    if (headerImgTopToToolsBottom <= 0) {
                        headerImgTopToToolsBottom =
                            (homeHeaderView?.getHeaderTopToScreenTop() ?: -1) -
                                    binding.userHomeToolsView.toolsBarHeight
                    }
                    if (userNameBottomToToolsBottom <= 0) {
                        userNameBottomToToolsBottom =
                            (homeHeaderView?.getNameBottomToScreenTop() ?: -1) -
                                    binding.userHomeToolsView.toolsBarHeight
                    }
                    // At the very top the running sum is reset so drift cannot build up, and a
                    // refresh queued by a tab tap starts now.
                    if (!binding.rvContent.canScrollVertically(-1)) {
                        contentScrollY = 0
                        if (isExecuteAutoRefresh) binding.refreshLayout.autoRefresh()
                    }
                    translateToolsState()
                    // When scrolling stops with the content between the two thresholds, it
                    // finishes the scroll so the user name's bottom meets the toolbar. For
                    // example, with thresholds 200 and 320 and contentScrollY 250, it scrolls 70
                    // pixels over 250 ms.
                    if (headerImgTopToToolsBottom > 0 &&
                        userNameBottomToToolsBottom > 0 &&
                        contentScrollY >= headerImgTopToToolsBottom &&
                        contentScrollY < userNameBottomToToolsBottom
                    ) {
                        val scrollDistance = userNameBottomToToolsBottom - contentScrollY
                        if (recyclerView.canScrollVertically(scrollDistance)) {
                            recyclerView.smoothScrollBy(
                                0, scrollDistance, AnimationController.getDefaultPathInterpolator(),
                                autoScrollDuration
                            )
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isExecuteAutoRefresh = false
                }
                // The share-tip check runs on every idle state, after the snap has been started.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handleFirstBgCompletelyVisible()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll position is tracked by adding deltas, not by reading the layout, so it
                // relies on the resets to 0 at the top and on refresh.
                contentScrollY += dy
                if (headerImgTopToToolsBottom <= 0) {
                    headerImgTopToToolsBottom = (homeHeaderView?.getHeaderTopToScreenTop()
                        ?: -1) - binding.userHomeToolsView.toolsBarHeight
                }
                if (userNameBottomToToolsBottom <= 0) {
                    userNameBottomToToolsBottom = (homeHeaderView?.getNameBottomToScreenTop()
                        ?: -1) - binding.userHomeToolsView.toolsBarHeight
                }
                if (userInfoHeight <= 0) userInfoHeight = homeHeaderView?.getUserInfoHeight() ?: -1
                translateToolsState()
            }
        })
    }

    /**
     * Posted to the list so that it reads positions after the current layout pass. It scans the
     * fully visible rows for the first qualifying post and starts its share tip once; the
     * persisted flag then stops all later runs.
     */
    fun handleFirstBgCompletelyVisible() {
        if (binding?.rvContent == null) return
        binding.rvContent.post(object : Runnable {
            override fun run() {
                if (!showListBgShareTips) return
                if (mAdapter?.data.isNullOrEmpty()) return
                val firstVisibleItemPosition = mLinearLayoutManager?.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition = mLinearLayoutManager?.findLastCompletelyVisibleItemPosition()
                if (firstVisibleItemPosition == null || firstVisibleItemPosition == -1
                    || lastVisibleItemPosition == null || lastVisibleItemPosition == -1
                ) return
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    // Only rows of view type 0 are considered.
                    if (mAdapter?.getItemViewType(i) == 0) {
                        // Adapter position i maps to list index i - 1 because of the header at
                        // position 0.
                        val indexItem = i - 1
                        if (indexItem < activities.size
                            && !TextUtils.isEmpty(activities[indexItem].bgdImageUrl)
                            && !activities[indexItem].isUnderReview
                            && !activities[indexItem].isVisibleToOneself
                        ) {
                            val v: View? = mAdapter?.getViewByPosition(i, R.id.parent)
                            val location = IntArray(2)
                            v?.getLocationOnScreen(location)
                            // The row's top on screen, minus the toolbar height, must not be
                            // negative, so a row partly hidden under the toolbar is skipped.
                            if (v != null && (location[1] - binding.userHomeToolsView.toolsBarHeight) >= 0) {
                                // 这里只获取第一条的View,开始显示分享提示动画
                                activities[indexItem].setShareTipsProgress(0F)
                                mAdapter?.notifyItemChanged(i)
                                // 不再显示分享提示
                                SPUtil.putBoolean("show_mine_post_list_bg_share_tips", false)
                                showListBgShareTips = false
                                showingTipsItem = activities[indexItem]
                                break
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the tip progress to -1 and rebinds that post's row, which is its list index plus 1 for
     * the header.
     */
    private fun onPageStopHandleShareTips() {
        showingTipsItem?.let {
            it.setShareTipsProgress(-1F)
            val index = activities.indexOf(it)
            mAdapter?.notifyItemChanged(index + 1)
            showingTipsItem = null
        }
    }

    /**
     * Maps scroll distance past the header image onto 0..1. For example, contentScrollY 300,
     * threshold 200 and userInfoHeight 400 give 0.25; values below the threshold give 0, and
     * values more than one info height past it give 1.
     */
    private fun translateToolsState() {
        if (headerImgTopToToolsBottom > 0 && userInfoHeight > 0) {
            // A negative running sum leaves the toolbar progress unchanged.
            if (contentScrollY < 0) return
            var alpha =
                (contentScrollY - headerImgTopToToolsBottom) / userInfoHeight.toFloat()
            if (alpha < 0) {
                alpha = 0f
            } else if (alpha > 1) {
                alpha = 1f
            }
            binding.userHomeToolsView.setTranslateProgress(alpha)
        }
    }

    private fun initRecyclerView() {
        // The footer content stays hidden until a last page arrives.
        llFooterContent.visibility = View.GONE
        tvActivitiesViewable = msgFootView.findViewById(R.id.layout_viewable)
        // The footer's visibility link tracks the click and opens the privacy settings with
        // argument 1.
        tvActivitiesViewable?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                SensorsUtil.track_viewable(2)
                SettingActivity.openPrivacySetting(
                    requireContext(),
                    1
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        mSmoothScroller = LinearTopSmoothScroller(requireContext(), true)
        // The adapter is built over the activities list, and the rest of the class changes that
        // list either directly or through adapter calls.
        mAdapter = MineActivitiesAdapter(activities)
        binding.rvContent.adapter = mAdapter
        mLinearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvContent.layoutManager = mLinearLayoutManager
        // With no item animator, inserts, moves and changes rebind without animation.
        binding.rvContent.itemAnimator = null
        homeHeaderView =
            UserHomeHeaderView(requireContext(), UserHomeHeaderView.PageState.MINE)
        // The header occupies adapter position 0, which is why list indices are shifted by 1
        // throughout.
        mAdapter?.addHeaderView(homeHeaderView!!)
        mAdapter?.addFooterView(msgFootView)
        // Taps on these child ids are handled by MineHomeItemChildClickListener.
        mAdapter?.addChildClickViewIds(
            R.id.parent,
            R.id.ll_like,
            R.id.top_we_chat,
            R.id.iv_more,
            R.id.ll_comment,
            R.id.tvCover,
            R.id.v_share_tips,
            R.id.llShareGuide
        )
        mAdapter?.setOnItemChildClickListener(MineHomeItemChildClickListener(this@MineHomeFragment))
    }

    /**
     * A non-empty URL shows the new background at once, hides the background tips with "0" and
     * requests fresh user info; the loading dialog is dismissed on both outcomes.
     */
    override fun sendPhotoSuccess(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            ToastUtil.show("上传成功")
            homeHeaderView?.setUserBackGroundImages(url)
            homeHeaderView?.showBackgroundTips("0")
            mPresenter.requestUserInfo()
        } else {
            ToastUtil.show("上传失败")
        }
        if (loadingDialog != null) loadingDialog?.dismiss()
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one was active.
     */
    override fun onAfter() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    /**
     * Builds or extends the list from one page. Page 1, whether from the network or from the
     * database, replaces the whole list and places the pinned post at index 0. Later pages are
     * appended with the pinned post taken out of them. The paging state and the footer are updated
     * last.
     */
    override fun sendDataList(
        list: MutableList<ActivitiesListBean>?,
        pinList: List<ActivitiesListBean>?,
        isLastPage: Boolean,
        isFirstPage: Boolean,
        totalRow: Int, isLocal: Boolean
    ) {
        // A first page always restarts paging, so the next load-more asks for page 2.
        if (isFirstPage) page = requestPageRefresh
        binding?.rvContent?.itemAnimator = null

        if (page == 1) {
            activities.clear()
            llFooterContent.visibility = View.GONE
            // An empty first page leaves a cleared list and the empty view, and returns before
            // paging state or load-more are touched.
            if (list.isNullOrEmpty()) {
                mAdapter?.notifyDataSetChanged()
                showDefaultEmptyView()
                return
            }

            val newPinPosition: Int
            if (!pinList.isNullOrEmpty()) {
                // If the pinned post is in this page at index k, pinPosition becomes k and the
                // post is moved to 0; otherwise pinPosition is -1 and the pinned post is still
                // inserted at 0.
                newPinPosition = list.indexOfFirst { it.id == pinList[0].id }
                setPinPosition(newPinPosition)
                if (newPinPosition != -1) list.removeAt(newPinPosition)
                list.add(0, pinList[0])
                VipFeatureManager.pinActivities = pinList[0]
                pin = pinList[0]
            } else {
                VipFeatureManager.pinActivities = null
                pin = null
            }

            // Lists from the database neither send tracking nor use up firstGetPostList.
            if (!isLocal) {
                // PinPostShown is sent at most once per fragment, for the first network list that
                // has a pinned post.
                if (pin != null && firstGetPostList) {
                    val track = SensorsUtil.buildTrack("PinPostShown")
                    track.addParams("opponent_user_relationship", "myself")
                    track.track()
                }
                firstGetPostList = false
            }
        } else {
            // While the pinned post's slot is unknown, each later page is searched for it. Its
            // position is the count of loaded items with itemSate 0 plus its index in the page;
            // for example, 19 such items and index 3 give 22. It is then removed from the page so
            // it does not appear twice.
            if (pin != null && pinPosition == -1 && list != null) {
                val newPinPosition = list.indexOfFirst { it.id == pin?.id }
                val otherActivities = activities.filter { it.itemSate == 0 }
                if (newPinPosition != -1) setPinPosition(otherActivities.size + newPinPosition)
                if (newPinPosition != -1) list.removeAt(newPinPosition)
            }
        }

        if (mAdapter != null && list != null) {
            // The insert range starts at the old size, plus 1 when the header is present.
            val positionStart = activities.size
            activities.addAll(list)
            if (page == 1) {
                mAdapter?.notifyDataSetChanged()
            } else if (mAdapter?.hasHeaderLayout() == true) {
                mAdapter?.notifyItemRangeInserted(positionStart + 1, list.size)
            } else {
                mAdapter?.notifyItemRangeInserted(positionStart, list.size)
            }
            // Reapplies the current visibility setting so the marker after the tenth post is
            // placed or removed for the new list.
            updateViewableNumEvent(ActivitiesEvent.UpdateViewableNumEvent(viewableByStranger))
        }
        // The page number only advances while more pages remain, so onLoadMore asks for the next
        // page.
        if (!isLastPage) page += 1
        this.isLastPage = isLastPage
        // Before the last page the footer's visibility link ends up hidden.
        if (!isLastPage) {
            if (TextUtils.isEmpty(msgFootText.text.toString().trim { it <= ' ' })) {
                tvActivitiesViewable!!.visibility = View.GONE
            } else {
                tvActivitiesViewable!!.visibility = View.VISIBLE
            }
            tvActivitiesViewable!!.visibility = View.GONE
        } else {
            // On the last page the footer shows the end text. The link shows for setting "1" with
            // at least one item, is hidden for "2", and is left as it was for any other value.
            llFooterContent.visibility = View.VISIBLE
            msgFootText.text = "没有更多故事了"
            if (TextUtils.equals(viewableByStranger, viewableByStrangerAll)
                && activities.size > 0
            ) {
                tvActivitiesViewable!!.visibility = View.VISIBLE
            } else if (TextUtils.equals(viewableByStranger, viewableByStrangerTen)) {
                tvActivitiesViewable!!.visibility = View.GONE
            }
        }
        binding?.refreshLayout?.setEnableLoadMore(!isLastPage)
        // Sends the new page to the pager view through TurnPageEvent so that it can show the same
        // posts.
        if (!list.isNullOrEmpty()) EventBus.getDefault().post(
            TurnPageEvent.NotifyVpTurnPageEvent(
                TurnPageEvent.MINE_ACTIVITIES, list
            )
        )
        checkThreeGuideState()
    }

    /**
     * The empty view's share button leads to the home tab: inside MainActivity it switches
     * directly; elsewhere it starts MainActivity, posts GotoHomeFragmentEvent and finishes this
     * activity.
     */
    private fun showDefaultEmptyView() {
        ViewUtil.bindMineMaskView(mAdapter)?.findViewById<View>(R.id.tv_share_activities)
            ?.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(view: View) {
                    activity?.let {
                        if (it is MainActivity) {
                            it.goToHomeFragment()
                        } else {
                            startActivity(Intent(activity, MainActivity::class.java))
                            EventBus.getDefault().post(GotoHomeFragmentEvent())
                            it.finish()
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
    }

    override fun sendHomepageAlbumSuccess(bean: HomepageAlbumBean?) {
        // Marked complete even for a null bean, so a failed album response still lets the enter
        // event go out.
        requestCompleteAlbumData = true //标识已经获取了相册信息
        bean?.let {
            albumImagesNum = it.imagesNum
            homeHeaderView?.updateAlbum(it)
        }
        reportEnter()
    }

    internal fun selectBg() {
        ViewUtil.performUserPhotoPick().crop(activity, MineHomeBgPickListener(this))
    }

    /**
     * Pull-to-refresh resets the scroll sum and reloads both the album and page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        contentScrollY = 0
        requestHomepageAlbum()
        mPresenter.requestActivitiesDatas(requestPageRefresh)
    }

    /**
     * Once the last page is reached, load-more only stops its indicator and disables itself.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (isLastPage) {
            onAfter()
            binding?.refreshLayout?.setEnableLoadMore(false)
        } else {
            mPresenter.requestActivitiesDatas(page)
        }
    }

    private fun requestHomepageAlbum() {
        mPresenter.requestHomepageAlbum()
    }

    /**
     * Reacts only to tab position 2, and ignores repeat taps within 1000 ms. At the top it
     * refreshes at once; otherwise it scrolls to the top first and lets the idle scroll handler
     * start the refresh.
     */
    @Subscribe
    fun clickTabEvent(event: TabEvent) {
        if (event.position == 2) {
            if (AppUtil.isFastDoubleClick(1000)) return
            if (!binding.rvContent.canScrollVertically(-1)) {
                contentScrollY = 0
                binding.refreshLayout.autoRefresh()
            } else {
                isExecuteAutoRefresh = true
                scrollTop()
            }
        }
    }

    /**
     * The coroutine scope follows the fragment's own lifecycle, not the view's.
     */
    override val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    /**
     * Sticky, so the last posted config event is delivered as soon as registration happens in
     * initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun whenConfigLinksChange(event: ConfigLinkEvent) {
        annualReport2022Url = event
        homeHeaderView?.whenConfigLinksChange(event)
    }

    /**
     * Smoothly scrolls to adapter position 0, the header.
     */
    private fun scrollTop() {
        mSmoothScroller?.let {
            it.targetPosition = 0
            mLinearLayoutManager?.startSmoothScroll(it)
        }
    }

    override fun onEveryLoadingData() {
        homeHeaderView?.setIpInfo(ipLocation)
        checkThreeGuideState()
        homeHeaderView?.setFriendCount()
        updateFriendApplyCount()
    }

    /**
     * The guide shows only when the list holds 1 or 2 items; 0 or 3 and more hide it. The count
     * includes the pinned post and the marker when present.
     */
    private fun checkThreeGuideState() {
        val size = activities.size
        if (1 > size || 2 < size) {
            homeHeaderView?.setThreeGuideState(false)
        } else {
            homeHeaderView?.setThreeGuideState(true)
        }
    }

    override fun onNotFirstLoadingData() {
        updateReviewState()
        mPresenter.requestUserInfo()
        requestHomepageAlbum()
    }

    /**
     * Sends the first 20 items whose reviewState is "1" back to the presenter for a status check.
     * With 35 items only indices 0 to 19 are scanned, and nothing is sent when none match.
     */
    override fun updateReviewState() {
        if (activities.size > 0) {
            val list = mutableListOf<ActivitiesListBean>()
            val length = activities.size.coerceAtMost(20)
            for (i in 0 until length) {
                if (i < activities.size) {
                    val model = activities[i]
                    if ("1" == model.reviewState) list.add(model)
                }
            }
            if (list.size > 0) mPresenter.requestReviewActivities(list)
        }
    }

    /**
     * First visible load: cached posts for this user are shown as a local first page, together
     * with the cached pinned post, and then the network is asked for user info, page 1 and the
     * album.
     */
    override fun onLazyLoadingData() {
        if (!userId.isNullOrEmpty()) {
            val localActivities = DBController.queryActivities(userId, 0)
            if (localActivities != null && localActivities.size > 0) {
                val dataList = localActivities as ArrayList<ActivitiesListBean>
                val pin = VipFeatureManager.pinActivities?.let { listOf(it) }
                sendDataList(
                    dataList,
                    pin,
                    false,
                    true,
                    dataList[0].totalRow,
                    true
                )
            }
        }

        mPresenter.requestUserInfo()
        mPresenter.requestActivitiesDatas(requestPageRefresh)
        requestHomepageAlbum()
        homeHeaderView?.setIpInfo(ipLocation)

        // On the first run only, the flag is stored and tab 2's hint point is turned off.
        val isClickAnnualReport = MMKVOperate.decodeBool(
            "is_enter_annual_report_page", false
        )
        if (!isClickAnnualReport) {
            MMKVOperate.encode("is_enter_annual_report_page", true)
            EventBus.getDefault().post(TabHintPointEvent(2, false))
        }
    }

    /**
     * Rebinds every post row; with the header, rows 1 to size are exactly the list items.
     */
    override fun sendNotify() {
        mAdapter?.apply {
            binding?.rvContent?.itemAnimator = null
            if (hasHeaderLayout()) notifyItemRangeChanged(1, activities.size) else notifyDataSetChanged()
        }
    }

    //************************************************************************************************************
    //针对帖子详情的变化
    ////**********************************************************************************************************

    // 新加发送了新帖子的修改，这里简单的添加到第一个位置
    @Subscribe
    fun addActivitiesEvent(event: ActivitiesEvent.AddActivitiesEvent?) {
        // Asks the presenter for the newest post, passing whether the page is currently resumed.
        if (event != null) mPresenter.requestNewActivitiesData(isResumed, true)
    }

    /**
     * Adds a freshly published post unless its id is already listed. It goes to index 0, or to
     * index 1 behind a pinned post, and then the footer, the marker and the header count are
     * updated.
     */
    override fun sendNewData(
        activities: ActivitiesListBean?, newPinPosition: Int, isNetworkNull: Boolean
    ) {
        if (activities == null) return
        if (this.activities.isNotEmpty()) {
            for (activity in this.activities) if (activity.id == activities.id) return
        }

        if (pin == null) {
            mAdapter?.addData(0, activities)
        } else {
            mAdapter?.addData(1, activities)
            // With a pinned post, a pinPosition of 1 or more moves down one place because a newer
            // post now comes before it; 0 and -1 are left unchanged.
            if (pinPosition >= 1) setPinPosition(pinPosition + 1)
        }

        // When newPinPosition is positive and equals the list size after the insert, the footer
        // switches to its end state with the same rules as the last page in sendDataList.
        if (newPinPosition > 0 && newPinPosition == this.activities.size) {
            llFooterContent.visibility = View.VISIBLE
            msgFootText.text = "没有更多故事了"
            if (TextUtils.equals(viewableByStranger, viewableByStrangerAll)
                && this.activities.size > 0
            ) {
                tvActivitiesViewable?.visibility = View.VISIBLE
            } else if (TextUtils.equals(viewableByStranger, viewableByStrangerTen)) {
                tvActivitiesViewable?.visibility = View.GONE
            }
        } else {
            if (TextUtils.isEmpty(msgFootText.text.toString().trim { it <= ' ' })) {
                tvActivitiesViewable?.visibility = View.GONE
            } else {
                tvActivitiesViewable?.visibility = View.VISIBLE
            }
            tvActivitiesViewable?.visibility = View.GONE
        }

        // The tenth visible post may have changed, so the marker is placed again before the count
        // goes up by one.
        addViewableItem()
        updateActivitiesCountEvent(true)
    }

    override fun onResume() {
        super.onResume()
        // Starts the timer that onPause ends with LeaveProfilePage.
        SensorsUtil.buildTrack("LeaveProfilePage").trackTimerStart() //进入个人主页，开始计时
        reportEnter()
        // A running tip is cleared only when the page was stopped while the app stayed in the
        // foreground; with no tip running, the visible rows are checked for one.
        if (showingTipsItem != null) {
            if (!isBackground && isStop) {
                onPageStopHandleShareTips()
            }
        } else {
            handleFirstBgCompletelyVisible()
        }
        isBackground = false
        isStop = false
    }

    override fun onStop() {
        super.onStop()
        // Records whether the stop came from the app going to the background, for the check in
        // onResume.
        isBackground = Runtime.isAppInBackground()
        isStop = true
    }

    //删除动态
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun deleteActivitiesEvent(event: ActivitiesEvent.DeleteActivitiesEvent?) {
        // Only positive ids are handled. The work is switched to the main thread before it touches
        // the list and adapter. Deleting the pinned post clears pin and pinPosition, and then the
        // marker and the header count are updated.
        if (event != null && event.activitiesId > 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    val index = activities.indexOfFirst { it.id == event.activitiesId }
                    if (index != -1) {
                        mAdapter?.removeAt(index)
                        if (pin?.id == event.activitiesId) {
                            pin = null
                            setPinPosition(-1)
                        }
                        addViewableItem()
                        updateActivitiesCountEvent(false)
                    }
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun updateMineActivitiesListEvent(event: UpdateMineActivitiesListEvent?) {
        // A negative comment or light-up count in the event leaves that field unchanged, and the
        // row is rebound with the header offset applied.
        if (event == null) return
        if (event.activitiesId < 0) return
        val removeBean = activities.find { it.id == event.activitiesId } ?: return
        val commentNum = event.commentNum
        if (commentNum > -1) removeBean.commentCount = commentNum
        val lightUpNum = event.lightUpNum
        if (lightUpNum > -1) removeBean.thumbsUpCount = lightUpNum
        val index = activities.indexOf(removeBean)
        if (mAdapter?.hasHeaderLayout() == true) mAdapter?.notifyItemChanged(index + 1) else mAdapter?.notifyItemChanged(
            index
        )
    }

    @org.greenrobot.eventbus.Subscribe
    fun notifyRvTurnPageEvent(event: TurnPageEvent.NotifyRvTurnPageEvent) {
        // Maps the pager's position to the list. With setting "2", positions from 10 on skip the
        // marker by adding 1; the result is clamped to the last index, plus 1 for the header. For
        // example, pager 12 gives list 13 and adapter row 14.
        if (event.pageType == TurnPageEvent.MINE_ACTIVITIES) {
            try {
                var position = event.position
                if (TextUtils.equals(viewableByStranger, viewableByStrangerTen)
                    && event.position >= 10) position += 1
                if (position >= activities.size) position = activities.size - 1
                if (mAdapter?.hasHeaderLayout() == true) {
                    binding.rvContent.scrollToPosition(position + 1)
                } else {
                    binding.rvContent.scrollToPosition(position)
                }
            } catch (e: Exception) {
            }
            // When the pager reaches the second-to-last item and more pages exist, the next page
            // is requested ahead of time.
            if (event.position == activities.size - 2 && !isLastPage) {
                mPresenter.requestActivitiesDatas(page)
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun updateViewableNumEvent(event: ActivitiesEvent.UpdateViewableNumEvent?) {
        // Ignored for an empty setting or an empty list. Setting "1" removes the marker and shows
        // the footer link on the last page; setting "2" inserts the marker once an 11th visible
        // post exists.
        if (event != null
            && !TextUtils.isEmpty(event.viewableByStranger)
            && !activities.isEmpty()
        ) {
            viewableByStranger = event.viewableByStranger
            if (TextUtils.equals(
                    viewableByStranger, viewableByStrangerAll
                ) && activities.contains(itemViewableBean)
            ) {
                val position = activities.indexOf(itemViewableBean)
                if (position != -1) {
                    mAdapter?.removeAt(position)
                    // Removing the marker at or before pinPosition moves the pinned post's slot up
                    // by one.
                    if (pinPosition >= position) setPinPosition(pinPosition - 1)
                }
                if (isLastPage && activities.size > 0) {
                    llFooterContent.visibility = View.VISIBLE
                    tvActivitiesViewable?.visibility = View.VISIBLE
                }
            } else if (TextUtils.equals(viewableByStranger, viewableByStrangerTen)
                && getActivitiesVisibleItemPosition() != -1
            ) {
                addViewableItem()
                tvActivitiesViewable?.visibility = View.GONE
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun receiveNewFriendEvent(event: ConnectEvent.FriendEvent) {
        homeHeaderView?.setFriendCount()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun receiveFriendApplyEvent(event: ConnectEvent.NewFriendEvent) {
        // Only the count is refreshed, and only while a view exists.
        if (binding == null) return
        updateFriendApplyCount()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun updateFriendApplyReadEvent(event: ConnectEvent.UpdateFriendApplyReadEvent) {
        if (binding == null) return
        updateFriendApplyCount()
    }

    /**
     * The unread friend-apply count from the database goes to both the header and tab 2's badge.
     */
    private fun updateFriendApplyCount() {
        val unReadApplyCount = DBController.queryUnReadFriendApplyCount(userId).toInt()
        homeHeaderView?.updateFriendApplyCount(unReadApplyCount)
        val tabUnReadCountEvent = TabUnReadCountEvent(2, unReadApplyCount)
        EventBus.getDefault().post(tabUnReadCountEvent)
    }

    /**
     * Changes the count by one, but only while the header exists, so it stays in step with what
     * the header shows.
     */
    internal fun updateActivitiesCountEvent(isAdd: Boolean) {
        homeHeaderView?.run {
            countsOfActivities = if (isAdd) countsOfActivities + 1 else countsOfActivities - 1
            setActivitiesCount(countsOfActivities)
        }
    }

    /**
     * Removes the marker if present and inserts it again before the 11th item whose
     * activitiesState is 0, when setting "2" applies. addPos collects the net shift of
     * pinPosition: for example, marker at 10 and pinPosition 15 give -1, reinsertion at 11 gives
     * +1, and the net result is no change.
     */
    internal fun addViewableItem() {
        val viewablePosition = activities.indexOf(itemViewableBean)
        var addPos = 0
        if (viewablePosition != -1 && mAdapter != null) {
            if (pinPosition >= viewablePosition) addPos = -1
            mAdapter?.remove(itemViewableBean)
        }
        val decidePosition = getActivitiesVisibleItemPosition()
        if (decidePosition != -1 && activities.size > decidePosition
            && TextUtils.equals(
                viewableByStranger, viewableByStrangerTen
            ) && mAdapter != null
        ) {
            if (pinPosition >= decidePosition) addPos += 1
            mAdapter?.addData(decidePosition, itemViewableBean)
        }
        if (addPos != 0) setPinPosition(pinPosition + addPos)
    }

    override fun onPause() {
        super.onPause()
        // Lets the next resume send the enter event again.
        isReportedEnter = false

        //上报离开个人主页事件
        val track = SensorsUtil.buildTrack("LeaveProfilePage")
        track.addParams("opponent_user_id", userId)
        track.addParams("opponent_public_user_id", userId)
        track.addParams("opponent_user_relationship", "myself")
        track.addParams("source", source)
        // Ends the LeaveProfilePage timer started in onResume.
        track.trackTimerEnd()

        // The VIP entrance is refreshed 150 ms later rather than straight away.
        homeHeaderView?.postDelayed({
            homeHeaderView?.refreshVipEntrance()
        }, 150L)
    }

    //进入个人主页事件
    private fun reportEnter() {
        //确保顺序先上报发送相册完成的事件，再上传进入个人主页的事件
        if (requestCompleteAlbumData && !isReportedEnter) {
            isReportedEnter = true
            val track = SensorsUtil.buildTrack("EnterProfilePage")
            track.addParams("opponent_user_id", userId)
            track.addParams("opponent_public_user_id", userId)
            track.addParams("opponent_user_relationship", "myself")
            // The album card counts as shown for 4 or more images.
            track.addParams(
                "is_album_card_shown", if (albumImagesNum >= 4) "true" else "false"
            )
            track.addParams("source", source)
            track.track()
        }
    }

    /**
     * Tracking value for pageSource 1 and 2, with "default" for anything else.
     */
    private val source: String
        get() = when (pageSource) {
            1 -> "main_tab_bar"
            2 -> "my_post_page"
            else -> "default"
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The only unregistration, which is why events still arrive between onDestroyView and this
        // point.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Lets a caller mark the page as stopped without onStop, so the next onResume treats the
     * running tip as stale unless the app was last seen in the background.
     */
    fun stop() {
        isStop = true
    }

    @Subscribe
    fun hintShareTips(event: ShareActivitiesActivity.ShareActivitiesOpenEvent) {
        onPageStopHandleShareTips()
    }

    @Subscribe
    fun enterVipProfileEvent(event: EnterVipProfileEvent) {
        homeHeaderView?.setVipEntrance(event.isFirst)
    }

    /**
     * Stays false for the fragment's lifetime once the first network list has been handled.
     */
    private var firstGetPostList = true

    @Subscribe
    fun pinActionEvent(event: PinActionEvent) {
        // Pin changes wait 1 second before being applied to the list, and are skipped when there
        // is no view.
        if (binding?.rvContent == null) return
        lifecycleScope.launch {
            kotlinx.coroutines.delay(1000)
            if (event.isPin) {
                pinActivities(event.bean)
            } else {
                cancelActivities(event.bean)
            }
        }
    }

    @Subscribe
    fun activitiesStateChangeEvent(event: ActivitiesStateChangeActionEvent) {
        if (binding?.rvContent == null) return
        // Waits 250 ms, copies the new state onto the listed post and rebinds its row with the
        // header offset.
        lifecycleScope.launch {
            kotlinx.coroutines.delay(250)
            val index = activities.indexOfFirst { it.id == event.bean.id }
            if (index != -1) {
                activities[index].activitiesState = event.bean.activitiesState
                val position = index + notifyAddPositionCount()
                if (position >= 0) binding.rvContent.adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Unpins only when the id matches the current pin; the return inside run leaves the whole
     * method. With pinPosition -1 the post was not in the loaded pages, so row 0 is removed. With
     * 0 it is replaced in place. Otherwise it moves back: pinPosition 5 moves adapter row 1 to row
     * 6 when the header is present.
     */
    internal fun cancelActivities(activities: ActivitiesListBean) {
        pin?.run {
            if (id != activities.id) return
            val headerOffset = notifyAddPositionCount()
            if (pinPosition == -1) {
                mAdapter?.removeAt(0)
            } else if (pinPosition == 0) {
                this@MineHomeFragment.activities[0] = activities
                mAdapter?.notifyItemChanged(0 + headerOffset)
            } else {
                this@MineHomeFragment.activities.removeAt(0)
                this@MineHomeFragment.activities.add(pinPosition, activities)
                mAdapter?.notifyItemMoved(0 + headerOffset, pinPosition + headerOffset)
                mAdapter?.notifyItemChanged(pinPosition + headerOffset)
            }
            pin = null
            setPinPosition(-1)
        }
    }

    /**
     * An already listed post moves from its index to 0 and that index becomes pinPosition; for
     * example, index 7 gives pinPosition 7 and a move from adapter row 8 to row 1. A post that is
     * not listed is added at 0 with pinPosition -1.
     */
    internal fun pinActivities(pin: ActivitiesListBean) {
        val index = activities.indexOfFirst { it.id == pin.id }
        val headerOffset = notifyAddPositionCount()
        if (index != -1) {
            activities.removeAt(index)
            activities.add(0, pin)
            mAdapter?.notifyItemMoved(index + headerOffset, 0 + headerOffset)
            mAdapter?.notifyItemChanged(0 + headerOffset)
        } else {
            mAdapter?.addData(0, pin)
        }
        setPinPosition(index)
        this@MineHomeFragment.pin = pin
    }

    /**
     * Adapter position offset for list indices: 1 while the header is attached, otherwise 0.
     */
    internal fun notifyAddPositionCount(): Int = if (mAdapter?.hasHeaderLayout() == true) 1 else 0

    override fun deleteActivitiesSuccess(activitiesId: Int) = deletePostSuccess(activitiesId)

    /**
     * The presenter deletes the post only after the user confirms in the dialog.
     */
    internal fun deleteActivities(activitiesId: Int) {
        DialogManager.showTips(
            activity, "要删除这条动态吗？", "", "取消", "确定", object : OnConfirmListener {
                override fun onConfirm() {
                    mPresenter.deleteActivities(activitiesId)
                }
            }
        )
    }


    /**
     * Keeps the fragment's value and VipFeatureManager's value the same; every pinPosition change
     * goes through here.
     */
    internal fun setPinPosition(pinPosition: Int) {
        this.pinPosition = pinPosition
        VipFeatureManager.pinPosition = pinPosition
    }

    /**
     * Returns the index of the 11th item whose activitiesState is 0, meaning the slot right after
     * the tenth such post, or -1 when fewer than 11 exist. For example, if the first 12 items all
     * have state 0, the result is 10.
     */
    private fun getActivitiesVisibleItemPosition(): Int {
        var otherNumber = 0
        var position = -1
        if (activities.isNotEmpty()) {
            for (i in activities.indices) {
                val item = activities[i]
                if (item.activitiesState == 0) {
                    if (otherNumber == 10) {
                        position = i
                        break
                    }
                    otherNumber++
                }
            }
        }
        return position
    }

    override fun setLayoutId(): Int = R.layout.fragment_mine_home

    companion object {
        /**
         * The page source travels in the arguments so that initView can read it after the fragment
         * is recreated.
         */
        fun createInstance(pageSource: Int): MineHomeFragment {
            val fragment = MineHomeFragment()
            val bundle = Bundle()
            bundle.putInt("pageSource", pageSource)
            fragment.arguments = bundle
            return fragment
        }
    }
}
