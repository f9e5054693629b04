/*
 * Plays a circular zoom from a tapped avatar into a paged story view, then slides in an avatar tab
 * strip, and plays the zoom in reverse when leaving. The launching intent supplies the avatar's
 * position and size, the story list as JSON and a start index. The parsed list feeds both the
 * ViewPager2 and the StoryTabLayout. Flags for the join, tab and close animations block back
 * presses and finish(). The tab layout is built once, by whichever comes last: the end of the join
 * animation or the parse result. EventBus carries page changes out and new close-target geometry
 * in.
 */
package com.app.tideswing.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityStory2Binding
import com.app.tideswing.extends_.dp2px
import com.app.tideswing.extends_.setMargin
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.StorysBean
import com.app.tideswing.model.eventbus.LoadStoryDetailData
import com.app.tideswing.model.eventbus.UpdateStoryEvent
import com.app.tideswing.model.eventbus.UpdateStoryTabParamsEvent
import com.app.tideswing.ui.adapter.StoryDetail2Adapter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask
import com.app.tideswing.widget.srorytab.RelativeLayoutTouchListener
import com.app.tideswing.widget.storytablayout.StoryTabLayout
import com.app.tideswing.widget.storytablayout.abs.STLInitFinishListener
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryDetail2Activity : BaseActivity<ActivityStory2Binding?>(), View.OnClickListener {
    /**
     * User id of the story on the current page; it starts from the intent and follows page
     * selections.
     */
    private var mCurrentPeerUserId: String? = null
    /**
     * Index of the current page; the intent's position at start, then updated in onPageSelected.
     */
    private var mCurrentUserToPosition = 0
    /**
     * Null until the parse result arrives; initTabLayout treats only null as not ready, so an
     * empty list still passes its first guard.
     */
    private var storyListBeans: List<StorysBean.StoryBean>? = null
    /**
     * Set by the first initTabLayout that gets past the null check, so every later call returns
     * early.
     */
    private var isInitTabLayout = false
    /**
     * True from the start of the tab strip slide-in until it ends; while set, back and finish are
     * ignored.
     */
    private var isJoinTabLayoutAnimIng = false
    private var tabLayoutJoinAnim: TranslateAnimation? = null
    /**
     * Public flag set in onStop; nothing in this class sets it back to false.
     */
    var isJoinOtherPage = false

    /**
     * 跳转参数
     */
    private var transitionViewX = 0
    /**
     * The source avatar's top-left position and size in pixels, read from the intent or from
     * UpdateStoryTabParamsEvent; they place transitionContentView over the avatar and give the end
     * point of the closing zoom.
     */
    private var transitionViewY = 0
    private var translateToX = 0
    private var translateToY = 0
    private val animJoinDuration: Long = 400
    private val animTabJoinDuration: Long = 400
    /**
     * Scale at which the circle covers the whole screen; the join grows to it and the close
     * shrinks from it.
     */
    private var transitionScale = 1.0
    private var transitionViewWidth = 56
    private var transitionViewHeight = 56

    /**
     * 是否在动画中
     */
    var isJoinAnimIng = true
    /**
     * Set by finish and cleared when the reverse zoom ends, so a second finish cannot restart it.
     */
    private var isCloseAnimIng = false
    /**
     * 8 dp in pixels; initView adds the status bar height so the back icon sits below the bar.
     */
    private var backButtonTopMargin = 8f.dp2px()

    //页面来源字段
    var browse_type = "enter_story_post_list_page"

    override fun getLayoutId(): Int {
        return R.layout.activity_story_2
    }

    override fun initView() {
        // Registration comes first so UpdateStoryTabParamsEvent can be received. The transition is
        // set up before the data load, and whichever of the two finishes last builds the tab
        // layout.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        SensorsUtil.report("EnterStoryPostListPage")
        // Turns off the window enter animation; the zoom below takes its place.
        overridePendingTransition(0, 0)
        initTransitionView()
        initStoryData()
        initListener()
        binding!!.ivBack.setMargin(backButtonTopMargin + AppUtil.getStatusBarHeight(this))
    }

    override fun onResume() {
        super.onResume()
        // Started on each resume and ended in onPause, so each visible span is timed for the
        // LeaveStoryPostListPage event.
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveStoryPostListPage")
    }


    override fun onPause() {
        super.onPause()
        SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveStoryPostListPage")
    }

    override fun onStop() {
        super.onStop()
        isJoinOtherPage = true
    }

    /**
     * 初始化转场view
     */
    private fun initTransitionView() {
        val peerUserImgUrl = intent.getStringExtra("transitionViewUrl")
        if (TextUtils.isEmpty(peerUserImgUrl)) {
            // Without a URL no join animation runs, so the content is shown at once.
            showContent()
            return
        }
        // Intent defaults: a 56 dp square with its left edge at mid-screen and its top one height
        // down.
        transitionViewWidth = intent.getIntExtra("transitionViewWidth", AppUtil.dp2px(56f))
        transitionViewHeight = intent.getIntExtra("transitionViewHeight", AppUtil.dp2px(56f))
        transitionViewX = intent.getIntExtra("transitionViewX", AppUtil.getScreenWidth(this) / 2)
        transitionViewY = intent.getIntExtra("transitionViewY", transitionViewHeight)
        binding!!.transitionContentView.visibility = View.VISIBLE
        val storyImgParams = binding!!.transitionContentView.layoutParams as RelativeLayout.LayoutParams
        storyImgParams.leftMargin = transitionViewX
        storyImgParams.topMargin = transitionViewY
        // A right margin equal to minus the left margin keeps RelativeLayout from narrowing the
        // view when the avatar sits near the right edge.
        storyImgParams.rightMargin = -transitionViewX
        storyImgParams.width = transitionViewWidth
        storyImgParams.height = transitionViewHeight
        // A corner radius of half the width turns an equal-sided view into a circle.
        binding!!.transitionContentView.radius = (transitionViewWidth / 2).toFloat()
        ImageManager.loadImage(binding!!.transitionImgView, Apis.getImageUrl() + peerUserImgUrl + HttpCommon.getUCloudThumbnail(), R.mipmap.defaul_gray, true)

        //动画缩放倍数
        transitionScale = Math.sqrt(Math.pow(AppUtil.getScreenWidth().toDouble(), 2.0) + Math.pow(AppUtil.getScreenHeight().toDouble(), 2.0)) / transitionViewWidth
        // The scale above is the screen diagonal over the avatar width, so the grown circle's
        // diameter equals the diagonal and covers every corner. For example, 1080x1920 with width
        // 168 gives 2202.9 / 168 ≈ 13.1. The offsets move the avatar's center to the screen
        // center; for x = 100 that is 540 - 100 - 84 = 356.
        translateToX = AppUtil.getScreenWidth() / 2 - transitionViewX - transitionViewWidth / 2
        translateToY = AppUtil.getScreenHeight() / 2 - transitionViewY - transitionViewHeight / 2
        executeJoinTransitionAnim()
    }

    /**
     * 执行动画
     */
    private fun executeJoinTransitionAnim() {
        // Stays true until showContent clears it, so back and finish are ignored during the zoom.
        isJoinAnimIng = true
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = animJoinDuration
        valueAnimator.interpolator = AccelerateInterpolator()
        // At value v the scale is 1 + v(S - 1) and the translation is v times the offset. At 0 the
        // circle sits on the avatar; at 1 it is centered at full scale S.
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            binding!!.transitionContentView.scaleX = (1 + value * (transitionScale - 1)).toFloat()
            binding!!.transitionContentView.scaleY = (1 + value * (transitionScale - 1)).toFloat()
            binding!!.transitionContentView.translationX = value * translateToX
            binding!!.transitionContentView.translationY = value * translateToY
        }
        valueAnimator.start()

        //头像加载动画
        val alphaAnimation = AlphaAnimation(1f, 0f)
        // The avatar image fades out over the first 200 ms of the 400 ms zoom, and fillAfter keeps
        // it hidden, so only the growing container stays visible.
        alphaAnimation.interpolator = AccelerateInterpolator()
        alphaAnimation.fillAfter = true
        alphaAnimation.duration = 200
        binding!!.transitionImgView.startAnimation(alphaAnimation)
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // At the end the navigation bar turns white, the circle is hidden, and the real
                // content takes over.
                window.navigationBarColor = ContextCompat.getColor(this@StoryDetail2Activity, R.color.C_FFFFFF)
                binding!!.transitionContentView.visibility = View.GONE
                showContent()
            }
        })
    }

    private fun showContent() {
        // Cleared first, so a parse result that arrives later builds the tab layout itself.
        isJoinAnimIng = false
        // Posted for other subscribers; this class has no handler for it.
        EventBus.getDefault().post(LoadStoryDetailData())
        binding!!.rlContent.visibility = View.VISIBLE
        AnimationController.fadeIn(binding!!.storyViewPagerContent, animJoinDuration, 0)
        //显示头像列表
        initTabLayout()
    }


    /**
     * 执行关闭动画
     */
    private fun executeCloseTransitionAnim() {
        //设置退出动画的view信息
        binding!!.transitionContentView.visibility = View.VISIBLE
        binding!!.transitionImgView.visibility = View.VISIBLE
        // The content becomes invisible rather than gone. The image starts transparent so it can
        // fade back in as the circle shrinks.
        binding!!.rlContent.visibility = View.INVISIBLE
        binding!!.transitionImgView.alpha = 0f
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = animJoinDuration
        valueAnimator.interpolator = DecelerateInterpolator()
        // Mirror of the join: scale runs from S down to 1 and translation from the full offset to
        // 0. At v = 1 the circle is back on the source avatar's spot, which updateActivitiesTopic
        // may have moved.
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            binding!!.transitionContentView.scaleX = (transitionScale - value * (transitionScale - 1)).toFloat()
            binding!!.transitionContentView.scaleY = (transitionScale - value * (transitionScale - 1)).toFloat()
            binding!!.transitionContentView.translationX = translateToX * (1 - value)
            binding!!.transitionContentView.translationY = translateToY * (1 - value)
        }
        valueAnimator.start()
        //头像加载动画
        val valueAnimatorImg = ValueAnimator.ofFloat(0f, 1f)
        valueAnimatorImg.duration = 200
        valueAnimatorImg.interpolator = DecelerateInterpolator()
        valueAnimatorImg.addUpdateListener { animation: ValueAnimator -> binding!!.transitionImgView.alpha = animation.animatedValue as Float }
        // With the 200 ms delay the image fades in during the second half of the 400 ms shrink.
        valueAnimatorImg.startDelay = 200
        valueAnimatorImg.start()
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // forceFinish calls super.finish directly and so skips the guarded override;
                // clearing the flag first leaves no animation flag set.
                isCloseAnimIng = false
                forceFinish()
            }
        })
    }


    /**
     * 初始化Story数据
     */
    private fun initStoryData() {
        mCurrentPeerUserId = intent.getStringExtra("peerUserId")
        mCurrentUserToPosition = intent.getIntExtra("position", 0)
        val stories = intent.getStringExtra("stories")
        initData(stories)
    }

    private fun initData(storiesJson: String?) {
        // Parsing runs in doInIOThread, and the list it returns is what doInUIThread receives. A
        // null or empty JSON string, a null parse result and a thrown exception each give an empty
        // list.
        val task: RxAsyncTask<String, List<StorysBean.StoryBean>> = object : RxAsyncTask<String, List<StorysBean.StoryBean>>(storiesJson) {
            override fun doInIOThread(json: String): List<StorysBean.StoryBean> {
                if (TextUtils.isEmpty(json)) {
                    return ArrayList()
                }
                try {
                    val type: Type = object : TypeToken<List<StorysBean.StoryBean>>() {}.type
                    val list = JsonUtil.toObject<List<StorysBean.StoryBean>>(storiesJson, type)
                    return if (list != null) {
                        list
                    } else ArrayList()
                } catch (e: Exception) {
                    KHLog.printStackTrace(e)
                }
                return ArrayList()
            }

            override fun doInUIThread(storyBeans: List<StorysBean.StoryBean>) {
                storyListBeans = storyBeans
                // An empty list leaves the pager without an adapter and skips the tab layout here.
                if (storyBeans.isNotEmpty()) {
                    // During the join animation the tab layout waits for showContent, which calls
                    // initTabLayout once the zoom ends.
                    if (!isJoinAnimIng) {
                        initTabLayout()
                    }
                    // The start index must be above 0 and inside the list. For example, position 3
                    // of 5 marks story 3 bright and posts UpdateStoryEvent(3, userId), while 0 or
                    // 5 posts nothing. This matches what onPageSelected does, because that
                    // callback is only registered after the initial setCurrentItem.
                    if (mCurrentUserToPosition > 0 && storyListBeans != null && mCurrentUserToPosition < storyListBeans!!.size) {
                        val storyBean = storyBeans[mCurrentUserToPosition]
                        storyBean?.isBright = true
                        storyBean?.isAnimation = false
                        mCurrentPeerUserId = storyBean?.userId
                        EventBus.getDefault().post(UpdateStoryEvent(mCurrentUserToPosition,mCurrentPeerUserId))
                    }
                    initViewPager(storyBeans)
                }
            }
        }
        RxJavaUtils.executeAsyncTask(task)
    }

    private fun initListener() {
        // Any touch-down on the pager area resets the tab strip; other actions and a null event
        // are ignored.
        binding!!.storyViewPagerContent.setTouchListener(object : RelativeLayoutTouchListener {
            override fun onTouch(event: MotionEvent?) {
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        binding!!.storyTabLayout.resetTabLayoutState()
                    }
                }
            }
        })
        binding!!.ivBack.setOnClickListener(this)
    }

    /**
     * 初始化TabLayout
     */
    fun initTabLayout() {
        // Two guards: the data must be parsed, and the layout is built only once. Both showContent
        // and the parse result call this, so only the later of the two gets through.
        if (storyListBeans == null) {
            return
        }
        if (isInitTabLayout) {
            return
        }
        isInitTabLayout = true
        binding!!.storyTabLayout.initTabLayoutData(
            binding!!.storyViewPager,
            storyListBeans,
            mCurrentUserToPosition,
            object : STLInitFinishListener {
                // The strip slides in only after StoryTabLayout reports that it has finished
                // initializing.
                override fun onInitFinish() {
                    showTabLayout()
                }
            },
            object : StoryTabLayout.OnSTLTabClickListener {
                override fun tabClick(position: Int) {
                    browse_type = "story_avatar_tab_list"
                    // Negative positions are ignored. A click also sets browse_type, which this
                    // class does not read.
                    if (position >= 0) {
                        binding?.storyViewPager?.setCurrentItem(position)
                    }
                }
            }
        )
    }


    /**
     * 初始化ViewPager
     */
    private fun initViewPager(data: List<StorysBean.StoryBean>?) {

        if (data == null) {
            return
        }
        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its overscroll removes
        // the edge glow.
        val firstChild = binding!!.storyViewPager.getChildAt(0)
        if (firstChild is RecyclerView) {
            firstChild.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Keeps one page on each side of the current one built.
        binding!!.storyViewPager.offscreenPageLimit = 1
        // Adds a 32 dp gap between adjacent pages while swiping.
        val pageTransformer: ViewPager2.PageTransformer = MarginPageTransformer(AppUtil.dp2px(32f))
        binding?.storyViewPager?.setPageTransformer(pageTransformer)
        binding!!.storyViewPager.adapter = StoryDetail2Adapter(this, data)
        // Jumps straight to the start page without a scroll animation.
        binding!!.storyViewPager.setCurrentItem(mCurrentUserToPosition, false)
        binding!!.storyViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position >= 0 && storyListBeans != null && position < storyListBeans!!.size) {
                    mCurrentUserToPosition = position
                    val storyBean = storyListBeans!![position]
                    mCurrentPeerUserId = storyBean?.userId
                    storyBean?.isBright = true
                    storyBean?.isAnimation = false
                    if (!TextUtils.isEmpty(storyBean?.avatarName)) {
                        // Loads this page's avatar into the transition image, so the closing zoom
                        // shows the current user rather than the one tapped on entry. An empty
                        // avatar name keeps the previous image.
                        ImageManager.loadImage(binding!!.transitionImgView, Apis.getImageUrl() + storyBean?.avatarName + HttpCommon.getUCloudThumbnail(), R.mipmap.defaul_gray, true)
                    }
                    EventBus.getDefault().post(UpdateStoryEvent(position,mCurrentPeerUserId))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun showTabLayout() {
        isJoinTabLayoutAnimIng = true
        binding!!.storyTabLayout.visibility = View.VISIBLE
        // Y runs from 1 to 0 of the strip's own height, so it slides up from one full height below
        // into place.
        tabLayoutJoinAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f)
        tabLayoutJoinAnim!!.interpolator = AccelerateInterpolator()
        tabLayoutJoinAnim!!.fillAfter = true
        tabLayoutJoinAnim!!.duration = animTabJoinDuration
        tabLayoutJoinAnim!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Only after the slide ends are back and finish allowed again, and the strip is then
            // asked to enlarge.
            override fun onAnimationEnd(animation: Animation) {
                isJoinTabLayoutAnimIng = false
                binding!!.storyTabLayout.executeEnlarge()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding!!.storyTabLayout.startAnimation(tabLayoutJoinAnim)
    }

    /**
     * Replaces the close target with new geometry and resets the view to scale 1 with no offset,
     * ready for the reverse zoom. The scale here divides the diagonal by half the width: width 168
     * on 1080x1920 gives 2202.9 / 84 ≈ 26.2, twice what initTransitionView computes for the same
     * width. Radius and image are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateActivitiesTopic(updateStoryTabParamsEvent: UpdateStoryTabParamsEvent) {
        transitionViewX = updateStoryTabParamsEvent.transitionViewX
        transitionViewY = updateStoryTabParamsEvent.transitionViewY
        transitionViewWidth = updateStoryTabParamsEvent.transitionViewWidth
        transitionViewHeight = updateStoryTabParamsEvent.transitionViewHeight
        transitionScale = Math.sqrt(Math.pow(AppUtil.getScreenWidth()
                .toDouble(), 2.0) + Math.pow(AppUtil.getScreenHeight().toDouble(), 2.0)) / (transitionViewWidth / 2)
        val storyImgParams = binding!!.transitionContentView.layoutParams as RelativeLayout.LayoutParams
        storyImgParams.leftMargin = transitionViewX
        storyImgParams.topMargin = transitionViewY
        storyImgParams.rightMargin = -transitionViewX
        storyImgParams.width = transitionViewWidth
        storyImgParams.height = transitionViewHeight

        translateToX = AppUtil.getScreenWidth() / 2 - transitionViewX - transitionViewWidth / 2
        translateToY = AppUtil.getScreenHeight() / 2 - transitionViewY - transitionViewHeight / 2
        binding!!.transitionContentView.scaleX = 1f
        binding!!.transitionContentView.scaleY = 1f
        binding!!.transitionContentView.translationX = 0f
        binding!!.transitionContentView.translationY = 0f
    }

    override fun onClick(v: View) {
        // This calls the overridden finish, so the back icon plays the close animation and is
        // ignored mid-animation.
        if (v.id == R.id.iv_back) {
            finish()
        }
    }

    override fun onBackPressed() {
        // While any animation flag is set, the press is dropped, not queued.
        if (isJoinAnimIng || isJoinTabLayoutAnimIng || isCloseAnimIng) {
            //如果动画中不让返回
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        if (isJoinAnimIng || isJoinTabLayoutAnimIng || isCloseAnimIng) {
            //如果动画中不让返回
            return
        }
        // Set before the fade so a repeated call returns at once. The 150 ms fade of
        // rlCloseAnimContent then starts the reverse zoom.
        isCloseAnimIng = true
        AnimationController.fadeOut(binding!!.rlCloseAnimContent, 150, 0, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                executeCloseTransitionAnim()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun forceFinish() {
        super.finish()
        // Turns off the window exit animation, since the zoom has already played.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Unregisters only if registered, matching the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
