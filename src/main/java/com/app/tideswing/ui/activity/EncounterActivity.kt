/*
 * Shows the encounter feed as a full-screen pager, opened by a circle that grows from the tapped
 * view and closed by the reverse shrink. initView registers EventBus, starts the join animation
 * and builds pages from the locally cached feed bean. Pages live in two index-aligned lists:
 * encounterFragmentList feeds the adapter and useFeedList drives the tabs, VIP checks and the pay
 * bar. Tabs are built only after the join animation ends, or on a refresh. finish is intercepted
 * to show an optional exit popup and the close animation, and forceFinish ends the activity. While
 * any animation flag is set, back and finish are ignored.
 */
package com.app.tideswing.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.anim.FutureDialogAnimController
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.vip.openVipBottomDialogBuilder
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.business.vip.VipManager.isAppVipSyncSucceed
import com.app.tideswing.business.vip.VipManager.isVip
import com.app.tideswing.business.vip.widget.VipComeAcrossFilterDialog
import com.app.tideswing.business.vip.widget.VipEncounterFilterDialog
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityEncounterBinding
import com.app.tideswing.env.EncounterFeedManager
import com.app.tideswing.extends_.dp2px
import com.app.tideswing.extends_.setMargin
import com.app.tideswing.model.EncounterFeedBean
import com.app.tideswing.model.EncounterFilterHobby
import com.app.tideswing.model.eventbus.GotoMineFragmentEvent
import com.app.tideswing.model.eventbus.LoadStoryDetailData
import com.app.tideswing.model.eventbus.UpdateEncounterEvent
import com.app.tideswing.model.eventbus.VipPurchaseSuccessfulEvent
import com.app.tideswing.ui.activity.setting.SettingActivity
import com.app.tideswing.ui.fragment.EncounterFragment
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.utils.safeRegisterEventBus
import com.app.tideswing.utils.safeUnregisterEventBus
import com.app.tideswing.widget.popupview.EncounterExitConfirmPop
import com.app.tideswing.widget.popupview.EncounterMoreSettingPop
import com.app.tideswing.widget.storytablayout.StoryTabLayout
import com.app.tideswing.widget.storytablayout.abs.STLInitFinishListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.widget.BubbleLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.pow
import kotlin.math.sqrt
import android.graphics.Bitmap
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.model.StoryBaseBean
import com.bumptech.glide.load.Transformation
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Encounter 模块专用的 Blur 转换处理工具
 * 不需要模糊时返回 null
 */
fun handleEncounterHeaderBlur(bean: StoryBaseBean, blurRadius: Int = 10): Transformation<Bitmap>? {
    // Only a FeedBean that fails the VIP check is blurred, which means a non-VIP viewer with
    // viewableState 1. Example: with a non-VIP user and viewableState 1 the check returns false,
    // so a BlurTransformation with radius 10 and sampling 1 is returned. Other StoryBaseBean types
    // are never blurred.
    if (bean is EncounterFeedBean.FeedBean &&
        !checkEncounterVipLimits(bean)) {

        return BlurTransformation(blurRadius, 1)
    }
    return null
}

/**
 * 判断当前的Encounter-Detail/Encounter-Feed数据是否可以支持对应状态的Vip显示
 */
fun checkEncounterVipLimits(bean: EncounterFeedBean.FeedBean): Boolean {
    // Returns true when the entry may be shown fully: the viewer is VIP, or the entry is not in
    // the locked state 1.
    return VipManager.isVip()
            || bean.viewableState != 1
}

/**
 * Implements View.OnClickListener so initListener can pass this to four buttons. onClick then
 * dispatches on the view id.
 */
class EncounterActivity : BaseActivity<ActivityEncounterBinding>(), View.OnClickListener {

    /**
     * Set to 1 when the user is VIP and has a non-empty filter, otherwise 0. Only
     * refreshVipFilterIconStatus writes it.
     */
    var hasFilterHobby = 0
        private set
    /**
     * The filter dialog last shown. onClick dismisses a showing one before opening a new one.
     */
    private var filterPopupView: BasePopupView? = null

    /**
     * Makes initTabLayout run once unless it is called with isTabRefreshOnly.
     */
    private var isInitTabLayout = false
    /**
     * Appended to SharedPreferences keys so tip flags are kept per user.
     */
    private var userId: String? = SPUtil.getString("sp_user_id")

    /**
     * Top-left screen position of the tapped view, read from the intent in initTransitionView.
     */
    private var transitionViewX: Int = 0
    private var transitionViewY: Int = 0

    companion object {

        /**
         * Returns early when Util.isFastDoubleClick500 reports a repeated tap. The tapped view's
         * size and position are passed so the transition circle starts over it.
         */
        fun start(
            mContext: Context,
            transitionViewWidth: Int,
            transitionViewHeight: Int,
            transitionViewX: Int,
            transitionViewY: Int
        ) {
            if (Util.isFastDoubleClick500(mContext)) {
                return
            }
            val bundle = Intent(mContext, EncounterActivity::class.java)
            bundle.putExtra("transitionViewWidth", transitionViewWidth)
            bundle.putExtra("transitionViewHeight", transitionViewHeight)
            bundle.putExtra("transitionViewX", transitionViewX)
            bundle.putExtra("transitionViewY", transitionViewY)
            mContext.startActivity(bundle)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_encounter
    }


    /**
     * Durations in ms of the join and close scale animations and of the tab slide-in.
     */
    private val animJoinDuration = 400L
    private val animTabJoinDuration = 400L

    /**
     * Scale that grows the circle until its width equals the screen diagonal. It is computed in
     * initTransitionView.
     */
    private var transitionScale = 1.0
    private var transitionViewWidth = 56
    private var transitionViewHeight = 56


    /**
     * Offset from the circle's starting centre to the screen centre. It is the translation reached
     * at the end of the join animation.
     */
    private var translateToX = 0
    private var translateToY = 0

    /**
     * Starts as true, so back and finish are ignored and initEncounterData leaves tab building to
     * the join animation's end callback.
     */
    var isJoinAnimIng = true
    private var isJoinTabLayoutAnimIng = false

    /**
     * Set when the rule exposure is done but the exit exposure is not. finish shows the exit popup
     * once, then clears this flag.
     */
    var isShowExitPop = false

    /**
     * Number of pages kept alive on each side of the current page.
     */
    private val offscreenPageLimit = 2

    /**
     * One bean per pager page, in the same order as encounterFragmentList. Guide and rule pages
     * get placeholder beans that carry only a default avatar icon.
     */
    private var useFeedList = ArrayList<EncounterFeedBean.FeedBean>()

    private val encounterFragmentList = ArrayList<EncounterFragment>()


    /**
     * Page to open. It is 0 at first and keeps its value across refreshes unless a later unread
     * page is found.
     */
    private var mViewPagerPosition: Int = 0
    /**
     * Set when the intro guide page is prepended. It triggers the peek scroll and holds back
     * showTabLayout until page 1 is selected.
     */
    private var simulationScrollAnim: Boolean = false

    /**
     * Maps an opponent user id to the post ids already reported, so ReadEncounterPost goes out
     * once per pair for the life of the activity.
     */
    private val reportedSensorActivitiesMap = HashMap<String, ArrayList<String>>()

    /**
     * Gap added below the status bar when placing the top tool bar.
     */
    private var backButtonTopMargin = 8f.dp2px()

    /**
     * Each value is sent as encounter_entrance_state. THREE_ACTIVITIES_PROGRESS is a format string
     * whose %s is filled with the post count.
     */
    enum class SensorReportEnterState(val enterState: String) {
        FIND_ING("寻找中"),
        THREE_ACTIVITIES_PROGRESS("三稿进度：%s/3"),
        UN_HAS_MESSAGE("已读"),
        HAS_NEW_MESSAGE("未读"),
    }

    /**
     * EventBus is registered first so refresh events are not missed. overridePendingTransition(0,
     * 0) drops the system animation in favour of the circle transition. initTransitionView runs
     * before the data load, so isJoinAnimIng is true while the pages are built.
     */
    override fun initView() {
        safeRegisterEventBus()
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveEncounter")
        overridePendingTransition(0, 0)
        binding.flTool.setMargin(
            top = AppUtil.getStatusBarHeight(this) + backButtonTopMargin
        )
        initTransitionView()
        initEncounterData()
        initListener()
    }

    private fun initEncounterData(isTabRefreshOnly: Boolean = false) {
        initEncounterDataWithNewPath(isTabRefreshOnly)
    }

    /**
     * Does nothing when there is no cached bean or userState. With two posts or fewer, only the
     * progress page is shown and the pager stays unset. Otherwise each feed entry becomes a page:
     * only unread ones once the rule exposure is done, all of them before it. An intro guide page
     * may be prepended and a rule page appended. The start page is then chosen and the pager is
     * built.
     */
    private fun initEncounterDataWithNewPath(isTabRefreshOnly: Boolean) {
        // Both lists are cleared together so they stay index-aligned on a refresh.
        encounterFragmentList.clear()
        useFeedList.clear()
        val feedBean = EncounterFeedManager.getLocalEncounterFeedBean()
        feedBean?.userState?.let { localUserState ->
            val postCount = localUserState.postCount
            val isRuleExp = localUserState.isRuleExp
            val isExitExp = localUserState.isExitExp
            val feed = feedBean.feed

            var curViewPagerPosition = -1

            // Used only to mark the placeholder bean of the progress guide page as read.
            val value =
                SPUtil.getBoolean("three_activities_guide_exp", false)

            // Example: postCount 1 sends THREE_ACTIVITIES_PROGRESS with its %s slot filled by 1,
            // plus a ReadEncounterGuide event.
            if (postCount <= 2) {
                reportSensorEnter(SensorReportEnterState.THREE_ACTIVITIES_PROGRESS, postCount)
                val properties = HashMap<String, Any>()
                properties["encounter_guide_type"] = "3 稿引导"
                SensorsReportUtil.reportMap(
                    "ReadEncounterGuide",
                    properties
                )
            } else {
                if (!feed.isNullOrEmpty()) {
                    // HAS_NEW_MESSAGE is reported when any entry has read == 0, or while the rule
                    // exposure is not yet done.
                    val unCheckout = feed.any {
                        it.read == 0
                    }
                    if (unCheckout || !isRuleExp) {
                        reportSensorEnter(SensorReportEnterState.HAS_NEW_MESSAGE)
                    } else {
                        reportSensorEnter(SensorReportEnterState.UN_HAS_MESSAGE)
                    }
                } else {
                    if (!isRuleExp) {
                        reportSensorEnter(SensorReportEnterState.FIND_ING)
                    } else {
                        reportSensorEnter(SensorReportEnterState.UN_HAS_MESSAGE)
                    }
                }
                // The filter button is set up only when the user has more than two posts.
                initFilterHobby()
            }

            // In the branches that reach showEmpty, this reduces to an empty feed with the rule
            // exposure not done. Example: if every entry is already read and isRuleExp is true,
            // nothing is added, isEmpty is false, and the setting button stays visible.
            val isEmpty = postCount < 3 || (feed.isNullOrEmpty() && !isRuleExp)

            if (postCount <= 2) {
                showThreeActivitiesProgressPage(postCount)
            } else {
                if (!feed.isNullOrEmpty()) {
                    feed.forEach {
                        // Once the rule exposure is done, entries already read are skipped.
                        if (isRuleExp) {
                            if (!it.isRead) {
                                encounterFragmentList.add(
                                    EncounterFragment.createEncounterInstance(it)
                                )
                                useFeedList.add(it)
                            }
                        } else {
                            encounterFragmentList.add(
                                EncounterFragment.createEncounterInstance(it)
                            )
                            useFeedList.add(it)
                        }
                    }
                    if (useFeedList.isNotEmpty()) {
                        checkAndShowVipDoubleEncounterTips()
                        inVisibleEmptyView()
                        // The intro guide page goes to index 0 of both lists, which shifts every
                        // later page by one.
                        if (!localUserState.isIntroExp) {
                            encounterFragmentList.add(
                                0,
                                EncounterFragment.createGuideInstance(localUserState)
                            )
                            val feedBean = EncounterFeedBean.FeedBean()
                            feedBean.resIcon = R.drawable.inter_default_avatar_nar
                            useFeedList.add(0, feedBean)
                            simulationScrollAnim = true
                        }
                        // Picks the first index whose isRead is false. The placeholder at index 0
                        // is included in the scan.
                        useFeedList.forEachIndexed { index, feedBean ->
                            if (feedBean.isRead == false && curViewPagerPosition == -1) {
                                curViewPagerPosition = index
                            }
                        }
                        if (postCount <= 2) {
                            encounterFragmentList.add(
                                EncounterFragment.createThreeActivitiesGuideInstance(
                                    localUserState
                                )
                            )
                            val feedBean = EncounterFeedBean.FeedBean()
                            feedBean.resIcon = R.drawable.inter_default_avatar_nar
                            if (value) {
                                feedBean.finishRead()
                            }
                            useFeedList.add(feedBean)

                            if (curViewPagerPosition < 0) {
                                curViewPagerPosition = useFeedList.lastIndex
                            }
                        } else {
                            // When the rule exposure is done, the exit popup is armed unless the
                            // exit exposure is done too. Otherwise a rule page is appended, and it
                            // becomes the start page when nothing was found unread.
                            if (isRuleExp) {
                                if (!isExitExp) {
                                    isShowExitPop = true
                                }
                            } else {
                                encounterFragmentList.add(
                                    EncounterFragment.createThreeActivitiesRuleInstance(
                                        localUserState
                                    )
                                )
                                val feedBean = EncounterFeedBean.FeedBean()
                                feedBean.resIcon = R.drawable.inter_default_avatar_nar
                                useFeedList.add(feedBean)
                                if (curViewPagerPosition < 0) {
                                    curViewPagerPosition = useFeedList.lastIndex
                                }
                            }
                        }
                        // A first-unread index of 0, or no unread page (−1), leaves
                        // mViewPagerPosition unchanged. That is 0 on first load, or the previous
                        // position on a refresh, kept within the new list.
                        if (curViewPagerPosition > 0) {
                            mViewPagerPosition = curViewPagerPosition
                        }
                        mViewPagerPosition = mViewPagerPosition.coerceAtMost(useFeedList.lastIndex)
                        // During the join animation the tabs are built by its end callback. Here
                        // they are built only on a refresh after the animation.
                        if (!isJoinAnimIng) {
                            initTabLayout(isTabRefreshOnly)
                        }
                        initViewPager()
                    } else {
                        showEmpty(isEmpty)
                    }
                } else {
                    showEmpty(isEmpty)
                }
                // Peek hint: 500 ms after posting, plus a 250 ms start delay, the pager view
                // scrolls from 0 to 200 px and back. AnimatorSet.duration gives each leg 500 ms.
                if (simulationScrollAnim) {
                    binding.encounteryViewPager.postDelayed({
                        val ofInt1 = ValueAnimator.ofInt(0, 200)
                        ofInt1.addUpdateListener {
                            binding.encounteryViewPager.scrollTo(
                                (ofInt1.animatedValue as Int),
                                0
                            )
                        }
                        val ofInt2 = ValueAnimator.ofInt(200, 0)
                        ofInt2.addUpdateListener {
                            binding.encounteryViewPager.scrollTo(
                                (ofInt2.animatedValue as Int),
                                0
                            )
                        }
                        val set = AnimatorSet()
                        set.playSequentially(ofInt1, ofInt2)
                        set.duration = 500
                        set.startDelay = 250
                        set.start()
                    }, 500)
                }
            }
        }
    }

    /**
     * Only the progress state uses value, through String.format. The other states send their fixed
     * text and ignore value.
     */
    private fun reportSensorEnter(state: SensorReportEnterState, value: Int = 0) {
        val properties = HashMap<String, Any>()
        var enterState = state.enterState
        if (state == SensorReportEnterState.THREE_ACTIVITIES_PROGRESS) {
            enterState = String.format(enterState, value)
            properties["encounter_entrance_state"] =
                enterState
        } else {
            properties["encounter_entrance_state"] =
                enterState
        }
        SensorsReportUtil.reportMap(
            "EnterEncounter",
            properties
        )
    }

    /**
     * 初始化 More/Filter
     */
    private var filterHobby: EncounterFilterHobby? = VipFeatureManager.encounterFilterHobby

    /**
     * Replaces the filter with an empty one when none exists, or when the VIP sync succeeded and
     * the user is not VIP. It then updates the icon and the tip bubble.
     */
    private fun initFilterHobby() {
        binding.btnVipFilter.visibility = View.VISIBLE
        if (filterHobby == null || (isAppVipSyncSucceed && !isVip())) {
            filterHobby = EncounterFilterHobby()
        }
        refreshVipFilterIconStatus()
        handleFilterToolTips()
    }

    /**
     * The local copy lets the nullable field be smart-cast. Only a VIP user with a non-empty
     * filter gets the selected icon and the value 1.
     */
    private fun refreshVipFilterIconStatus() {
        val filterHobby = filterHobby
        val hasFilterHobby = if (isVip() && filterHobby != null && !filterHobby.isEmpty()) {
            binding.btnVipFilter.setImageResource(R.drawable.vip_end_filter_selected)
            1
        } else {
            binding.btnVipFilter.setImageResource(R.drawable.vip_end_filter_normal)
            0
        }
        this.hasFilterHobby = hasFilterHobby
    }

    /**
     * The empty view is always shown. When isShow is true the setting button is hidden and
     * showEmptyContent receives true.
     */
    private fun showEmpty(isShow: Boolean) {
        val showSetting = isShow
        binding.tvSetting.visibility =
            if (showSetting) View.INVISIBLE else View.VISIBLE
        binding.encounterEmptyView.visibility = View.VISIBLE
        binding.encounterEmptyView.showEmptyContent(showSetting)
    }

    /**
     * Hides the empty view and the setting button once there are pages to show.
     */
    private fun inVisibleEmptyView() {
        binding.encounterEmptyView.visibility = View.GONE
        binding.tvSetting.visibility = View.INVISIBLE
    }

    /**
     * Shows the progress page and starts its animation for the given post count.
     */
    private fun showThreeActivitiesProgressPage(progress: Int) {
        binding.encounterThreeActivitiesProgressPage.visibility = View.VISIBLE
        binding.encounterThreeActivitiesProgressPage.showAndAnim(progress)
    }


    /**
     * ViewPager2's first child is its inner RecyclerView, and turning off its over-scroll removes
     * the edge glow. Pages get a 32 dp gap. The callback is unregistered before it is registered
     * so a refresh does not add it twice. setCurrentItem runs before registration, so no
     * onPageSelected arrives for the first page; the posted block reports a locked page instead.
     */
    private fun initViewPager() {
        if (useFeedList.isEmpty()) {
            return
        }

        val childAt = binding.encounteryViewPager.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        val marginPageTransformer = MarginPageTransformer(AppUtil.dp2px(32f))
        binding.encounteryViewPager.setPageTransformer(marginPageTransformer)
        binding.encounteryViewPager.offscreenPageLimit = offscreenPageLimit
        binding.encounteryViewPager.adapter = EncounterFragmentAdapter(this, encounterFragmentList)
        binding.encounteryViewPager.setCurrentItem(mViewPagerPosition, false)

        binding.encounteryViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.encounteryViewPager.registerOnPageChangeCallback(onPageChangeCallback)
        binding.encounteryViewPager.post {
            val feedBean = useFeedList[mViewPagerPosition]
            if (feedBean.viewableState == 1 && !isVip()) {
                SensorsReportUtil.report("ReadLockedEncounteredUser")
            }
        }
    }

    /**
     * Defaults when extras are missing: a 56 dp circle, horizontally centred, with top y equal to
     * its height. Margins place the view over the tapped spot. A radius of half the width rounds
     * it when width equals height.
     */
    private fun initTransitionView() {
        transitionViewWidth =
            intent.getIntExtra("transitionViewWidth", AppUtil.dp2px(56f))
        transitionViewHeight =
            intent.getIntExtra("transitionViewHeight", AppUtil.dp2px(56f))
        transitionViewX =
            intent.getIntExtra(
                "transitionViewX",
                AppUtil.getScreenWidth(this@EncounterActivity) / 2
            )
        transitionViewY =
            intent.getIntExtra("transitionViewY", transitionViewHeight)

        binding.transitionContentView.visibility = View.VISIBLE

        val layoutParams =
            binding.transitionContentView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = transitionViewX
        layoutParams.topMargin = transitionViewY
        layoutParams.rightMargin = -transitionViewX
        layoutParams.width = transitionViewWidth
        layoutParams.height = transitionViewHeight
        binding.transitionContentView.setRadius((transitionViewWidth / 2).toFloat())

        // Example: on a 1080×1920 screen the diagonal is about 2203 px, so a 168 px circle gets a
        // scale of about 13.1. Once centred, it covers all four corners.
        transitionScale =
            (sqrt(
                AppUtil.getScreenWidth()
                    .toDouble().pow(2.0) + AppUtil.getScreenHeight()
                    .toDouble().pow(2.0)
            )) / transitionViewWidth

        // Example: screen width 1080, x 900 and width 168 give 540 − 900 − 84 = −444. That moves
        // the circle's centre to the screen centre.
        translateToX =
            (AppUtil.getScreenWidth() / 2) - transitionViewX - transitionViewWidth / 2
        translateToY =
            (AppUtil.getScreenHeight() / 2) - transitionViewY - transitionViewHeight / 2

        executeJoinTransitionAnim()
    }

    /**
     * Over 400 ms with acceleration, value goes from 0 to 1, scaling the circle from 1 to
     * transitionScale and translating it from 0 to translateTo. The icon fades out in 200 ms, and
     * fillAfter keeps it hidden. At the end the circle is hidden, the flag is cleared,
     * LoadStoryDetailData is posted, the content fades in and the tabs are built.
     */
    private fun executeJoinTransitionAnim() {
        isJoinAnimIng = true
        val ofScaleValue = ValueAnimator.ofFloat(0f, 1.0f)
        ofScaleValue.duration = animJoinDuration
        ofScaleValue.interpolator = AccelerateInterpolator()
        ofScaleValue.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float

            binding.transitionContentView.scaleX = (1 + (transitionScale - 1.0) * value).toFloat()
            binding.transitionContentView.scaleY = (1 + (transitionScale - 1.0) * value).toFloat()

            binding.transitionContentView.translationX = translateToX * value
            binding.transitionContentView.translationY = translateToY * value
        }
        ofScaleValue.start()

        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.interpolator = AccelerateInterpolator()
        alphaAnimation.fillAfter = true
        alphaAnimation.duration = 200
        binding.transitionImgView.startAnimation(alphaAnimation)

        if (isVip()) {
            binding.transitionImgView.setImageResource(R.drawable.tb_vip)
        } else {
            binding.transitionImgView.setImageResource(R.drawable.tb_user)
        }

        ofScaleValue.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                window.navigationBarColor =
                    ContextCompat.getColor(this@EncounterActivity, R.color.bgColor)
                binding.transitionContentView.visibility = View.GONE
                isJoinAnimIng = false
                EventBus.getDefault().post(LoadStoryDetailData())
                binding.rlContent.visibility = View.VISIBLE
                AnimationController.fadeIn(
                    binding.encounterViewPagerContent,
                    animJoinDuration,
                    0
                )
                initTabLayout()
            }
        })
    }

    /**
     * @param isTabRefreshOnly : true = 已初始化过也重新初始化Tab数据
     *                         false = 仅在未初始化时初始化Tab数据
     */
    fun initTabLayout(isTabRefreshOnly: Boolean = false) {
        // Without pages there are no tabs.
        if (useFeedList.isEmpty()) return

        if (isInitTabLayout && !isTabRefreshOnly) return
        isInitTabLayout = true

        // The tabs appear once their data is initialised, unless the peek hint is pending; then
        // onPageSelected shows them when page 1 is reached. Tab clicks with a negative position
        // are ignored.
        binding.encounterTabLayout.initTabLayoutData(
            binding.encounteryViewPager,
            useFeedList,
            mViewPagerPosition,
            object : STLInitFinishListener {
                override fun onInitFinish() {
                    if (!simulationScrollAnim) {
                        showTabLayout()
                    }
                }
            },
            object : StoryTabLayout.OnSTLTabClickListener {
                override fun tabClick(position: Int) {
                    if (position >= 0) {
                        binding.encounteryViewPager.currentItem = position
                    }
                }
            }
        )
    }


    /**
     * Reverses the join animation: the circle shrinks from transitionScale to 1 and slides back to
     * translation 0 over 400 ms with deceleration. The icon fades in from 200 ms on. The end
     * callback clears isCloseAnimIng and calls forceFinish, so finish is not intercepted a second
     * time.
     */
    private fun executeCloseTransitionAnim() {
        binding.transitionContentView.visibility = View.VISIBLE
        binding.transitionImgView.visibility = View.VISIBLE

        if (isVip()) {
            binding.transitionImgView.setImageResource(R.drawable.tb_vip)
        } else {
            binding.transitionImgView.setImageResource(R.drawable.tb_user)
        }

        binding.rlContent.visibility = View.INVISIBLE
        binding.transitionImgView.alpha = 0f
        val ofScaleValue = ValueAnimator.ofFloat(0f, 1.0f)
        ofScaleValue.duration = animJoinDuration
        ofScaleValue.interpolator = DecelerateInterpolator()
        ofScaleValue.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float

            binding.transitionContentView.scaleX =
                (transitionScale - (transitionScale - 1.0) * value).toFloat()
            binding.transitionContentView.scaleY =
                (transitionScale - (transitionScale - 1.0) * value).toFloat()

            binding.transitionContentView.translationX =
                translateToX.toFloat() * (1 - value)
            binding.transitionContentView.translationY =
                translateToY.toFloat() * (1 - value)
        }
        ofScaleValue.start()

        val alphaValue = ValueAnimator.ofFloat(0f, 1.0f)
        alphaValue.duration = 200
        alphaValue.interpolator = DecelerateInterpolator()
        alphaValue.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float

            binding.transitionImgView.alpha = value
        }
        alphaValue.startDelay = 200
        alphaValue.start()

        ofScaleValue.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isCloseAnimIng = false
                forceFinish()
            }
        })
    }

    /**
     * Slides the tabs up from one own-height below into place over 400 ms. isJoinTabLayoutAnimIng
     * blocks back and finish until the slide ends and executeEnlarge runs.
     */
    private fun showTabLayout() {
        isJoinTabLayoutAnimIng = true
        binding.encounterTabLayout.visibility = View.VISIBLE
        val animation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
        animation.interpolator = AccelerateInterpolator()
        animation.fillAfter = true
        animation.duration = animTabJoinDuration
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                isJoinTabLayoutAnimIng = false
                binding.encounterTabLayout.executeEnlarge()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        binding.encounterTabLayout.startAnimation(animation)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // This local holds the new dialog only until its show() result is stored in the field.
        var filterPopupView: BasePopupView? = null
        when (v.id) {
            // Goes through the overridden finish, so the exit popup and close animation still
            // apply.
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_setting -> {
                val morePopupView = XPopup.Builder(this)
                    .asCustom(
                        EncounterMoreSettingPop(
                            this,
                            {
                                openPrivacySetting()
                            },
                        )
                    )
                morePopupView.show()
            }

            // The filter tip bubble is hidden and marked as shown for good. A fresh filter copies
            // only gender and nearbyPriority, so edits in the dialog leave the current filter
            // untouched until saving passes the copy to saveAndRefreshEncounterData.
            R.id.btn_vip_filter -> {
                //隐藏引导
                binding.let { binding ->
                    if (binding.bubbleVipFilterTips.visibility == View.VISIBLE) {
                        binding.bubbleVipFilterTips.visibility = View.GONE
                        SPUtil.putBoolean("vip_feature_encounter_filter_tips_show".plus(userId), true)
                    }
                }
                this.filterPopupView?.let { popupView ->
                    if (popupView.isShow) {
                        this.filterPopupView?.smartDismiss()
                        this.filterPopupView = null
                    }
                }
                val filterHobby = EncounterFilterHobby()
                this.filterHobby?.let {
                    filterHobby.gender = it.gender
                    filterHobby.nearbyPriority = it.nearbyPriority
                }
                filterPopupView = openVipBottomDialogBuilder(false)
                    .asCustom(VipEncounterFilterDialog(this, filterHobby) {
                        //保存Vip筛选设置
                        saveAndRefreshEncounterData(filterHobby)
                    })
                this.filterPopupView = filterPopupView.show()
            }
            R.id.tv_payment_vip -> {
                VipFeatureManager.guideVipOption(this, 2, "encounter_max")
            }
        }
    }

    /**
     * Calls super.finish directly, which skips the exit popup and the close animation. It posts
     * GotoMineFragmentEvent and then opens the privacy settings with argument 2.
     */
    private fun openPrivacySetting() {
        super.finish()
        EventBus.getDefault().post(GotoMineFragmentEvent())
        SettingActivity.openPrivacySetting(
            this,
            2
        )
    }


    /**
     * 保存并刷新Feed流数据
     */
    private fun saveAndRefreshEncounterData(filterHobby: EncounterFilterHobby) {
        // start and end cross-fade between the content and a progress view. A non-null end value
        // picks the success or failure toast. After a successful upload, gender and nearbyPriority
        // are copied into the current filter and the icon is refreshed. The trailing lambda
        // returns true for codes it shows a dialog for; any other code or a null error gives
        // false.
        EncounterFeedManager.requestEncounterFilterByVip(
            lifecycleScope,
            filterHobby,
            startListener = {
                //loading数据展示
                showVipFilterLoadingStatus(binding.rlInternalContent, binding.flProgress)
            },
            endListener = { value ->
                //loading数据隐藏
                showVipFilterLoadingStatus(binding.flProgress, binding.rlInternalContent)
                value?.let {
                    if (it) {
                        ToastUtil.show(R.string.dialog_vip_filter_comeacross_current_post_succeed)
                    } else {
                        ToastUtil.show(R.string.dialog_vip_filter_comeacross_current_post_failed)
                    }
                }
            },
            uploadFilterSuccessListener = {
                //保存成功后刷新vipFilter ui
                this.filterHobby?.apply {
                    this.gender = filterHobby.gender
                    this.nearbyPriority = filterHobby.nearbyPriority
                }
                refreshVipFilterIconStatus()
            }) {
            when (it?.error) {
                2033, 2035, 2036 -> {
                    showSingleMessageDialog(it?.message.orEmpty())
                    true
                }
                2029 -> {
                    showVipFilterTimeoutDialog()
                    true
                }
                2034 -> {
                    DialogManager.showTips(
                        this,
                        it?.message.orEmpty(),
                        "",
                        getString(R.string.f_cancel), getString(R.string.dialog_vip_filter_retrieve_item),
                        object :
                            OnConfirmListener {
                            override fun onConfirm() {
                                openPrivacySetting()
                            }
                        }
                    )
                    true
                }
                else -> false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEncounterEvent(updateEncounterEvent: UpdateEncounterEvent) {
        // A refresh rebuilds every page and forces the tabs to rebuild with isTabRefreshOnly true.
        if (updateEncounterEvent.refreshEncounterFeed) {
            initEncounterData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipPurchaseSuccessfulEvent(event: VipPurchaseSuccessfulEvent) {
        // After a purchase the pay bar is hidden, every fragment updates its VIP content, the tabs
        // are rebuilt and the tab position is restored from currentPosition.
        binding.layoutPaymentVip.visibility = View.GONE
        //刷新所有已加载DetailFragment
        encounterFragmentList.forEach { fragment ->
            fragment.setVipContentVisibility()
        }
        checkAndShowVipDoubleEncounterTips()
        initTabLayout(true)
        binding.encounterTabLayout.position = currentPosition
    }

    /**
     * Needs VIP status, this user's upgrade flag, a tips flag that defaults to true, and a visible
     * unread entry. The tips flag is cleared before showing, so the tip appears once per user:
     * after 2 s, hidden 3 s after its enter animation ends.
     */
    private fun checkAndShowVipDoubleEncounterTips() {
        if (isVip() && SPUtil.getBoolean("user_upgrade_to_vip"+userId)
            && SPUtil.getBoolean("vip_feature_double_encounter_tips"+userId, true) && hasUnRead()
        ) {
            //关闭
            SPUtil.putBoolean("vip_feature_double_encounter_tips"+userId, false)
            binding.llEncounterDoubleTips.postDelayed({
                binding.llEncounterDoubleTips.visibility = View.VISIBLE
                setVipDoubleTipsHeader()
                val futureDialogAnimController =
                    FutureDialogAnimController(binding.llEncounterDoubleTips)
                futureDialogAnimController.enterAnimator() {
                    binding.llEncounterDoubleTips.postDelayed({
                        futureDialogAnimController.exitAnimator {
                            binding.llEncounterDoubleTips.visibility = View.GONE
                        }
                    }, 3000L)
                }
            }, 2000L)
        }
    }

    /**
     * return@forEach only ends the current iteration. Later entries are still checked, which
     * leaves the result unchanged.
     */
    private fun hasUnRead(): Boolean {
        var hasUnRead = false
        useFeedList.forEach {
            if (it.read == 0 && (isVip() || it.viewableState != 1)) {
                //会员或未锁定的未读内容才提示
                hasUnRead = true
                return@forEach
            }
        }
        return hasUnRead
    }

    /**
     * Avatars of locked entries fill the heads from ivHead3 backwards. One locked entry uses
     * ivHead3; two use ivHead2 and ivHead3; three or more fill all three from the first three.
     */
    private fun setVipDoubleTipsHeader() {
        val headList = useFeedList.filter { it.viewableState == 1 }
        if (headList.size >= 3) {
            loadImageAndSetVisible(binding.ivHead1, headList[0].avatarName)
            loadImageAndSetVisible(binding.ivHead2, headList[1].avatarName)
            loadImageAndSetVisible(binding.ivHead3, headList[2].avatarName)
        } else if (headList.size >= 2) {
            loadImageAndSetVisible(binding.ivHead2, headList[0].avatarName)
            loadImageAndSetVisible(binding.ivHead3, headList[1].avatarName)
        } else if (headList.size >= 1) {
            loadImageAndSetVisible(binding.ivHead3, headList[0].avatarName)
        }
    }

    /**
     * A null name loads just the base image URL. default_avatar_big is used as the placeholder.
     */
    private fun loadImageAndSetVisible(iv: ImageView, resUrl: String?) {
        iv.visibility = View.VISIBLE
        ImageManager.loadImage(
            iv,
            Apis.getImageUrl() + (resUrl ?: ""),
            R.drawable.default_avatar_big,
            false
        )
    }

    /**
     * VIP筛选网络超时提示弹窗
     */
    private fun showVipFilterTimeoutDialog() {
        // Confirming calls responseNotVipOption with 0 and "encounter_filter".
        DialogManager.showTips(
            this,
            this.getString(R.string.dialog_network_error_text),
            "",
            this.getString(R.string.f_cancel), this.getString(R.string.sync_comeacross_current_post_item),
            object :
                OnConfirmListener {
                override fun onConfirm() {
                    VipFeatureManager.responseNotVipOption(this@EncounterActivity, 0, "encounter_filter")
                }
            }
        )
    }

    /**
     * 单按钮消息提示弹窗
     */
    private fun showSingleMessageDialog(content: String) {
        // Only the confirm button gets text. It has no listener, and the last argument is true.
        DialogManager.showTips(
            this,
            content,
            "",
            "",
            this.getString(R.string.txt_ok),
            null,
            true
        )
    }

    /**
     * 300 ms cross-fade. hideView becomes INVISIBLE after its fade, so it keeps its layout space.
     */
    private fun showVipFilterLoadingStatus(hideView: View, showView: View) {
        AnimationController.fadeOut(hideView, 300, 0,
            object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    hideView.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        showView.visibility = View.VISIBLE
        AnimationController.fadeIn(showView, 300, 0)
    }

    private var isCloseAnimIng = false

    /**
     * Scrolling fades the pay bar and idle fixes its final state. Selecting a page records
     * currentPosition and reports locked pages for non-VIP users. The first arrival on page 1
     * while the peek hint is pending shows the tabs.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            handlePayViewVisibilityWhenScrolled(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            if (position == 1 && simulationScrollAnim) {
                simulationScrollAnim = false
                showTabLayout()
            }
            currentPosition = position
            val feedBean = useFeedList[position]
            if (feedBean.viewableState == 1 && !isVip()) {
                SensorsReportUtil.report("ReadLockedEncounteredUser")
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                handlePayViewVisibilityWhenIdle()
            }
        }
    }

    /**
     * Written only by onPageSelected; it starts at 0.
     */
    private var currentPosition = 0

    /**
     * For non-VIP users the bar shows only on a locked page, and its alpha is reset to 1 after any
     * fade during scrolling.
     */
    private fun handlePayViewVisibilityWhenIdle() {
        if (!isVip()) {
            val feedBean = useFeedList[currentPosition]
            if (feedBean.viewableState == 1) {
                binding.layoutPaymentVip.visibility = View.VISIBLE
            } else {
                binding.layoutPaymentVip.visibility = View.GONE
            }
            binding.layoutPaymentVip.alpha = 1f
        }
    }

    /**
     * While dragging from position toward position + 1: unlocked to locked fades the bar in with
     * alpha equal to the offset (half-way gives 0.5). Both unlocked hides it and both locked shows
     * it. Locked to unlocked is left for the idle handler. The last page has no next page and is
     * skipped.
     */
    private fun handlePayViewVisibilityWhenScrolled(position: Int, positionOffset: Float) {
        if (!isVip()) {
            if (position < useFeedList.size - 1) {
                val currentFeedBean = useFeedList[position]
                val nextFeedBean = useFeedList[position + 1]
                if (currentFeedBean.viewableState == 0 && nextFeedBean.viewableState == 1) {
                    binding.layoutPaymentVip.visibility = View.VISIBLE
                    binding.layoutPaymentVip.alpha = positionOffset
                } else if (currentFeedBean.viewableState == 0 && nextFeedBean.viewableState == 0) {
                    binding.layoutPaymentVip.visibility = View.GONE
                } else if (currentFeedBean.viewableState == 1 && nextFeedBean.viewableState == 1) {
                    binding.layoutPaymentVip.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initListener() {
        // A touch-down on the pager content resets the tab layout's state.
        binding.encounterViewPagerContent.setTouchListener {
            if (it?.action == MotionEvent.ACTION_DOWN) {
                binding.encounterTabLayout.resetTabLayoutState()
            }
        }
        binding.ivBack.setOnClickListener(this)
        binding.tvSetting.setOnClickListener(this)

        binding.btnVipFilter.setOnClickListener(this)

        binding.tvPaymentVip.setOnClickListener(this)
    }

    /**
     * Returns the prebuilt fragments by position, so each position always gets the same instance.
     */
    class EncounterFragmentAdapter(
        fragmentActivity: FragmentActivity,
        private val encounterFragmentList: ArrayList<EncounterFragment>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return encounterFragmentList.size
        }

        override fun createFragment(position: Int): EncounterFragment {
            return encounterFragmentList[position]
        }
    }

    /**
     * Ends through BaseActivity's finish with no exit animation.
     */
    private fun forceFinish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back is ignored during any join, tab or close animation.
        if (isJoinAnimIng || isJoinTabLayoutAnimIng || isCloseAnimIng) {
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        // A finish call during an animation is dropped. The exit popup shows once and reports
        // EXIT_EXP, and its confirm calls finish again, now without the popup. Otherwise the
        // content fades out in 150 ms and then the close transition runs.
        if (isJoinAnimIng || isJoinTabLayoutAnimIng || isCloseAnimIng) {
            return
        }
        if (isShowExitPop) {
            isShowExitPop = false
            EncounterFeedManager.reportExposed(EncounterFeedManager.ReportExposedType.EXIT_EXP)
            val confirmPopupView = XPopup.Builder(this)
                .asCustom(
                    EncounterExitConfirmPop(
                        this,
                        {
                            finish()
                        },
                    )
                )
            confirmPopupView.show()
            return
        }
        isCloseAnimIng = true
        AnimationController.fadeOut(
            binding.rlCloseAnimContent,
            150,
            0,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    executeCloseTransitionAnim()
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the user info in a filter dialog that is still showing when the activity
        // resumes.
        filterPopupView?.let {
            if (it.isShow) {
                (filterPopupView as VipComeAcrossFilterDialog).refreshUserInfo()
            }
        }
    }

    /**
     * 过滤重复上报的曝光数据
     */
    fun reportSensorActivities(opponentUserId: String?, postUserId: String?) {
        // Null ids are ignored. Example: (A, p1) is reported, a second (A, p1) is skipped, and (A,
        // p2) is reported. The MD5 of the opponent id is sent as the public id.
        if (opponentUserId == null || postUserId == null) return
        var ret = false
        if (reportedSensorActivitiesMap.containsKey(opponentUserId)) {
            val postIdList = reportedSensorActivitiesMap[opponentUserId]
            if (postIdList != null && !postIdList.contains(postUserId)) {
                postIdList.add(postUserId)
                ret = true
            }
        } else {
            reportedSensorActivitiesMap[opponentUserId] = ArrayList<String>().also {
                it.add(postUserId)
            }
            ret = true
        }
        if (ret) {
            val properties = HashMap<String, Any>()
            properties["opponent_user_id"] = opponentUserId

            val encryptionUserId: String = StringUtil.MD5String(opponentUserId)

            properties["opponent_public_user_id"] =
                encryptionUserId
            properties["post_id"] = postUserId
            SensorsReportUtil.reportMap(
                "ReadEncounterPost",
                properties
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters EventBus and ends the LeaveEncounter timer started in initView.
        safeUnregisterEventBus()
        SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveEncounter")
    }

    private fun handleFilterToolTips() {
        val toolTipsShowed = SPUtil.getBoolean(
            "vip_feature_encounter_filter_tips_show".plus(userId),
            false
        )
        val toolTipsInAb =
            SPUtil.getBoolean("vip_feature_encounter_filter_tips".plus(userId), false)
        // The bubble appears only when the per-user vip_feature_encounter_filter_tips flag is on
        // and no shown flag is stored. Tapping the bubble or the filter button stores that flag.
        // ShowMatchFilterTip is reported each time the bubble appears.
        if (toolTipsInAb && !toolTipsShowed) {
            binding.bubbleVipFilterTips.setLook(BubbleLayout.Look.TOP)
            // Posted so both views are laid out before screen positions are read. Example: bubble
            // at x 600, button at x 900 with width 96, and arrow width 24 give 900 − 600 + 48 − 12
            // = 336.
            binding.bubbleVipFilterTips.post {
                // 气泡箭头对准筛选按钮的水平中心
                binding.bubbleVipFilterTips.setLookPosition(
                    (binding.btnVipFilter.let {
                        val tempLocation = IntArray(2)
                        binding.bubbleVipFilterTips.getLocationOnScreen(tempLocation)
                        val bubbleViewX = tempLocation[0].toFloat()
                        it.getLocationOnScreen(tempLocation)
                        val imgLook = tempLocation[0]

                        (imgLook - bubbleViewX + it.width / 2 - binding.bubbleVipFilterTips.lookWidth / 2).toInt()
                    })
                )
                binding.bubbleVipFilterTips.invalidate()
            }
            binding.bubbleVipFilterTips.visibility = View.VISIBLE
            binding.bubbleVipFilterTips.setOnClickListener {
                binding.bubbleVipFilterTips.visibility = View.GONE
                SPUtil.putBoolean("vip_feature_encounter_filter_tips_show".plus(userId), true)
            }
            SensorsReportUtil.reportMap(
                "ShowMatchFilterTip",
                mapOf("match_filter_scenario" to "encounter")
            )
        } else {
            binding.bubbleVipFilterTips.visibility = View.GONE
        }
    }
}
