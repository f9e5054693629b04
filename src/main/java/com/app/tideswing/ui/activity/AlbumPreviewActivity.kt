/*
 * Shows a full-screen album preview as a two-page ViewPager2, with an image or video preview
 * fragment on page 0 and a detail fragment on page 1. Intent extras are read once in initView and
 * passed on as fragment arguments. The activity owns one video view and its controller, lends them
 * to the preview fragment, and pauses or resumes playback by page and lifecycle. Drag callbacks
 * from the container fade the backdrop. Both finish() and a finished drag run executeClose, which
 * either closes at once or shrinks the pager toward its source view while fading the backdrop, and
 * closes the window when those animations end.
 */
package com.app.tideswing.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseMVPActivity
import com.app.tideswing.databinding.ActivityAlbumPreviewBinding
import com.app.tideswing.log.KHLog
import com.app.tideswing.player.imp.OnVideoViewTapListener
import com.app.tideswing.player.videocontroller.PreviewVideoController
import com.app.tideswing.player.view.widget.videoview.KHVideoView
import com.app.tideswing.ui.mvp.presenter.AlbumPresenter
import com.app.tideswing.utils.KeyBoardUtil
import com.app.tideswing.widget.album.AlbumPreviewViewPagerTransformer
import com.app.tideswing.widget.album.control.AlbumControl
import com.app.tideswing.widget.album.fragment.AlbumPreviewAnimFragment
import com.app.tideswing.widget.album.fragment.AlbumPreviewDetailFragment
import com.app.tideswing.widget.album.util.OnAlbumDragChangeListener
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ypx.imagepicker.utils.PViewSizeUtils

/**
 * Acts as the click listener for both fragments and as the drag listener of previewVPContainer, so
 * clicks and drags from either page are routed back here.
 */
class AlbumPreviewActivity : BaseMVPActivity<AlbumPresenter, ActivityAlbumPreviewBinding>(),
    View.OnClickListener, OnAlbumDragChangeListener {
    /**
     * After initViewPager this list holds the preview fragment at index 0 and the detail fragment
     * at index 1, and refreshNavigationBarColor indexes it by the pager's current item.
     */
    private val fragments = ArrayList<Fragment>()
    var albumPreviewImgFrg: AlbumPreviewAnimFragment? = null
        private set
    var albumPreviewDetailFragment: AlbumPreviewDetailFragment? = null
        private set
    /**
     * Set to true in executeClose and never reset, so every later finish() call returns early and
     * the close sequence runs only once.
     */
    private var isFinishAnimIng: Boolean = false
    /**
     * Set by executeJoinBg for the length of its fade, or from outside through setJoinIng; while
     * true, onBackPressed does nothing.
     */
    private var isJoinIng: Boolean = false
    private var khVideoView: KHVideoView? = null
    private var previewVideoController: PreviewVideoController? = null

    /**
     * A value of 1 becomes fragment pageType 8 and 2 becomes 9; any other value puts no pageType
     * argument into either fragment.
     */
    private var pageType = 1
    private var currentActivitiesId: Int? = null
    private var activitiesType: String? = ""
    private var activitiesState: Int? = null
    private var peerUserId: String? = null
    private var albumID = -1L
    private var clickPosition = 0
    private var friendsState: String? = "0"
    private var isFromEncounter = false
    private var userMatchType: String? = ""
    private var botActiveFindFriendCount = 0

    fun setJoinIng(isJoinIng: Boolean) {
        this.isJoinIng = isJoinIng
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_album_preview
    }

    override fun initView() {
        // Turns off the system enter animation for this window.
        overridePendingTransition(0, 0)
        pageType = intent.getIntExtra("pageType", 1)
        // Because getIntExtra falls back to -1 here and to 0 for activitiesState, neither field is
        // null after initView, although both are declared nullable.
        currentActivitiesId = intent.getIntExtra("activitiesId", -1)
        activitiesType = intent.getStringExtra("activitiesType")
        activitiesState = intent.getIntExtra("activitiesState", 0)
        peerUserId = intent.getStringExtra("peerUserId") ?: ""

        albumID = intent.getLongExtra("albumID", -1)
        clickPosition = intent.getIntExtra("clickPosition", 0)

        friendsState = intent.getStringExtra("friendsState")
        isFromEncounter = intent.getBooleanExtra("isFromEncounter", false)
        userMatchType = intent.getStringExtra("userMatchType")
        botActiveFindFriendCount = intent.getIntExtra("botActiveFindFriendCount", 0)

        // initVideo must run before initViewPager, because the preview fragment receives
        // khVideoView and the controller at creation; initListener runs last so its callbacks find
        // both fragments already built.
        initVideo()
        initViewPager()
        initListener()
    }

    private fun initVideo() {
        khVideoView = KHVideoView(this)
        previewVideoController = PreviewVideoController(this)
        // A confirmed single tap on the video calls closeOrOpenToolsState(false) on the preview
        // fragment, the same call made when a drag starts.
        previewVideoController?.setOnVideoViewTapListener(object : OnVideoViewTapListener {
            override fun onSingleTapConfirmed() {
                albumPreviewImgFrg?.closeOrOpenToolsState(false)
            }
        })
        // Turns off double-tap play toggling on the controller.
        previewVideoController?.setDoubleTapTogglePlayEnabled(false)

        khVideoView?.setLooping(true)
        khVideoView?.setVideoController(previewVideoController)
    }

    private fun initViewPager() {
        // The first child of a ViewPager2 is its internal RecyclerView; setting OVER_SCROLL_NEVER
        // on it removes the overscroll effect at both ends.
        var rvView = binding.viewpager.getChildAt(0)
        if (rvView is RecyclerView) {
            rvView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        albumPreviewImgFrg = AlbumPreviewAnimFragment()
        albumPreviewImgFrg!!.setVideoView(khVideoView, previewVideoController)
        albumPreviewImgFrg!!.setParentClickListener(this)
        val albumPreviewImgFrgArgs = Bundle()
        albumPreviewImgFrgArgs.putLong("albumID", albumID)
        albumPreviewImgFrgArgs.putInt("clickPosition", clickPosition)
        albumPreviewImgFrgArgs.putString("peerUserId", peerUserId ?: "")
        when (pageType) {
            1 -> {
                albumPreviewImgFrgArgs.putInt("pageType", 8)
            }

            2 -> {
                albumPreviewImgFrgArgs.putString("friendsState", friendsState ?: "")
                albumPreviewImgFrgArgs.putInt("pageType", 9)
            }
        }

        albumPreviewImgFrg!!.arguments = albumPreviewImgFrgArgs
        fragments.add(albumPreviewImgFrg!!)

        albumPreviewDetailFragment = AlbumPreviewDetailFragment()
        albumPreviewDetailFragment!!.setParentClickListener(this)
        albumPreviewDetailFragment!!.setCurrentActivitiesInfo(currentActivitiesId, activitiesType)
        val detailArgs = Bundle()
        detailArgs.putLong("albumID", albumID)
        when (pageType) {
            1 -> {
                detailArgs.putInt("pageType", 8)
            }

            2 -> {
                detailArgs.putInt("pageType", 9)
                detailArgs.putBoolean("isFromEncounter", isFromEncounter)
                // userMatchType is added only when it is non-empty, so for a null or empty value
                // the fragment finds no key at all rather than an empty string.
                if (!userMatchType.isNullOrEmpty()){
                    detailArgs.putString("userMatchType", userMatchType)
                }
                detailArgs.putInt("botActiveFindFriendCount", botActiveFindFriendCount)
            }
        }
        activitiesState?.let {
            detailArgs.putInt("activitiesState", it)
        }
        detailArgs.putString("peerUserId", peerUserId ?: "")
        albumPreviewDetailFragment!!.arguments = detailArgs
        fragments.add(albumPreviewDetailFragment!!)

        // With two pages and a limit of 1, the page that is off screen is kept alive next to the
        // visible one.
        binding.viewpager.offscreenPageLimit = 1
        // The adapter is given the prebuilt fragments, so the instances configured above are the
        // ones the pager shows.
        binding.viewpager.adapter =
            AlbumPreviewAdapter(this@AlbumPreviewActivity, fragments)
        binding.viewpager.setPageTransformer(AlbumPreviewViewPagerTransformer())
    }


    private fun initListener() {
        binding.previewVPContainer.setOnDragChangeListener(this)
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                var radius = 0f
                // The detail page's corner radius is 40dp until the last stretch of the scroll,
                // where it shrinks to zero. For example, with 40dp = 120px and a 2000px pager, the
                // threshold is 0.06; at offset 0.97 the remaining 0.03 is within it, so radius =
                // 0.03 × 2000 = 60px.
                if (position == 0) {
                    val maxOffset = binding.viewpager.height.toFloat()
                    radius = PViewSizeUtils.dp(this@AlbumPreviewActivity, 40f).toFloat()
                    if (1 - positionOffset <= radius / maxOffset) {
                        radius = ((1 - positionOffset) * maxOffset).toFloat()
                    }
                }
                albumPreviewDetailFragment?.setRootViewRadius(radius)
                // The preview's shadow tracks the raw offset, from 0 on the preview page to nearly
                // 1 as the detail page takes over.
                albumPreviewImgFrg?.setShadowAlpha(positionOffset)
            }

            // Leaving the preview page pauses the video and flattens the detail corners; returning
            // to it resumes playback.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    khVideoView?.setIsBackground(false)
                    khVideoView?.resume()
                } else if (position == 1) {
                    khVideoView?.setIsBackground(true)
                    albumPreviewDetailFragment?.setRootViewRadius(0f)
                    khVideoView?.pause()
                }
                refreshNavigationBarColor()
            }
        })
    }

    /**
     * Returns early when there is no current item or when the fragment is not yet attached.
     * Otherwise the detail page gets the background color and the preview page gets black.
     */
    private fun refreshNavigationBarColor() {
        val position = binding.viewpager.currentItem
        if (position == -1) {
            return
        }
        val fragment = fragments[position]
        if (fragment.activity == null) {
            return
        }
        if (fragment is AlbumPreviewDetailFragment) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.background)
        } else {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        }
    }

    /**
     * For every click, whichever branch runs, the click is reported to the analytics helper after
     * the when.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_to_preview -> {
                onBackPressed()
            }

            R.id.albumPreviewLeftBtn -> {
                onBackPressed()
            }

            // Jumps straight to the detail page; it does nothing when that page is already
            // showing.
            R.id.iv_book -> {
                if (binding.viewpager.currentItem != 1) {
                    binding.viewpager.setCurrentItem(1)
                }
            }

            R.id.img_to_first_page -> {
                scrollFirstPage(v)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * When leaving the detail page, the soft keyboard is hidden first, using the clicked view or
     * else the pager to identify the window.
     */
    private fun scrollFirstPage(view: View?) {
        if (binding.viewpager.currentItem != 0) {
            val hideV: View = view ?: binding.viewpager
            KeyBoardUtil.hideSoftInput(this@AlbumPreviewActivity, hideV)
            binding.viewpager.currentItem=0
        }
    }

    /**
     * Fades the backdrop to opaque black over duration. isJoinIng and the container's join flag
     * are raised for the whole fade and cleared only in onAnimationEnd.
     */
    fun executeJoinBg(duration: Long) {
        isJoinIng = true
        binding.previewVPContainer.setJoinIng(true)
        animateShadow(bgColor, duration, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.previewVPContainer.setJoinIng(false)
                isJoinIng = false
            }
        })
    }


    /**
     * Opaque black is the end color of the join fade and the starting color of the drag fade in
     * onDragChange.
     */
    private var bgColor = Color.rgb(0, 0, 0)
    private var argbEvaluator = ArgbEvaluator()
    private fun animateShadow(
        endColor: Int,
        duration: Long,
        listener: Animator.AnimatorListener?
    ) {
        // The fade starts from the backdrop's current color, so an interrupted drag fade carries
        // on from where it stopped. The cast needs the background to be a ColorDrawable, or it
        // throws ClassCastException.
        val startColor = (binding!!.viewPagerPreviewBG.background as ColorDrawable).color
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            binding!!.viewPagerPreviewBG.setBackgroundColor(
                argbEvaluator.evaluate(
                    animation.getAnimatedFraction(),
                    startColor,
                    endColor
                ) as Int
            )
        }
        // Only onAnimationEnd is passed on to the caller's listener; its other callbacks are never
        // called.
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (listener != null) {
                    listener.onAnimationEnd(animation)
                }
            }
        })
        valueAnimator.setDuration(duration).setInterpolator(LinearInterpolator())
        valueAnimator.start()
    }

    /**
     * Back is handled in this order: it is ignored during a join fade, from the detail page it
     * returns to the preview, and otherwise the preview fragment's backPressed decides. A missing
     * fragment counts as true.
     */
    override fun onBackPressed() {
        if (isJoinIng) {
            return
        }
        if (binding.viewpager.currentItem != 0) {
            scrollFirstPage(null)
            return
        }
        if (albumPreviewImgFrg?.backPressed() ?: true) {
            super.onBackPressed()
        }
    }

    /**
     * Every finish() call goes to the animated close. The window really closes only through
     * forceCloseWindow, which calls super.finish().
     */
    override fun finish() {
        if (isFinishAnimIng) {
            return
        }
        executeClose()
    }

    override fun onPause() {
        super.onPause()
        khVideoView?.pause()
    }

    /**
     * Playback resumes only on the preview page, matching onPageSelected, so coming back to the
     * detail page leaves the video paused.
     */
    override fun onResume() {
        super.onResume()
        if (binding.viewpager.currentItem == 0) {
            khVideoView?.resume()
        }
        refreshNavigationBarColor()
    }

    /**
     * Calls overridePendingTransition(0, 0) right after super.finish() to suppress the system exit
     * animation.
     */
    private fun forceCloseWindow() {
        super.finish()
        System.gc();
        overridePendingTransition(0, 0)
    }

    /**
     * The default 100 × 100 rectangle at the window origin stays in use when saveSrcViewRect
     * fails, because a failed measurement leaves the previous value.
     */
    private var rect = Rect(0, 0, 100, 100)
    override fun onDragFinish() {
        executeClose()
    }

    /**
     * The video position is recorded and the player released before anything else. The source view
     * is looked up by albumID and the preview's current real position. If none is found, the
     * window closes immediately; otherwise the shrink transition and the fade both run for
     * getDuration() and both end in forceCloseWindow.
     */
    private fun executeClose() {
        startFinish()
        isFinishAnimIng = true
        var srcView: View? = null
        albumPreviewImgFrg?.let {
            it.goneAllTools()
            it.executeClose()
            srcView = AlbumControl.getInstance()
                .getSrcView(albumID, it.getCurrentRealPosition())
        }
        if (srcView == null) {
            forceCloseWindow()
        } else {
            saveSrcViewRect(srcView)
            doDismissAnim()
            // 淡出过渡
            animateShadow(Color.TRANSPARENT, getDuration(), object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    forceCloseWindow()
                }
            })
        }
    }

    /**
     * A zoomed image is first reset to its minimum scale, so the shrink starts from the fitted
     * image.
     */
    private fun doDismissAnim() {
        if (albumPreviewImgFrg != null) {
            if (!albumPreviewImgFrg!!.isOriginalSize()) {
                albumPreviewImgFrg!!.resetMinScale()
            }
        }
        var targetWidth: Int = binding.viewpager.width
        var targetHeight: Int = binding.viewpager.height
        var scale: Float
        var widthIsLong = false
        val bmp = albumPreviewImgFrg
        if (bmp != null) {
            widthIsLong = bmp.getImgWidth() > bmp.getImgHeight()
        }

        // Wide images are scaled so their shown height matches the rectangle, and others so the
        // pager width matches it. For example, on a 1080 × 1920 pager a 2000 × 1000 image shows
        // 540px tall, and a 300px-tall rectangle gives 300 / 540 ≈ 0.56. For a tall image, a
        // 270px-wide rectangle gives 270 / 1080 = 0.25.
        scale = if (widthIsLong) {
            val imgShowHeight =
                bmp!!.getImgHeight().toFloat() * (targetWidth.toFloat() / bmp.getImgWidth().toFloat()) //计算显示高度
            rect.height() / imgShowHeight
        } else {
            rect.width()
                .toFloat() / targetWidth.toFloat()
        }
        // This moves the pager's center onto the rectangle's center, assuming the default centered
        // pivot. For example, rect.left 100 and width 270 on a 1080px pager give tx = 100 − (540 −
        // 135) = −305. rect.width() / 2 uses integer division.
        val tx: Float = rect.left - (targetWidth / 2f - rect.width() / 2)
        val ty: Float = rect.top - (targetHeight / 2f - rect.height() / 2)
        val parent = binding.viewpager.parent as ViewGroup
        val transitionSet = TransitionSet()
        transitionSet.setDuration(getDuration())
        transitionSet.addTransition(ChangeBounds())
        transitionSet.addTransition(ChangeTransform())
        transitionSet.addTransition(ChangeImageTransform())
        // beginDelayedTransition must come before the scale and translation changes below, so the
        // transition records the starting state and animates to them.
        TransitionManager.beginDelayedTransition(parent, transitionSet
            .setInterpolator(FastOutSlowInInterpolator()).addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    forceCloseWindow()
                }
            })
        )
        binding.viewpager.scaleX = scale
        binding.viewpager.scaleY = scale
        binding.viewpager.translationX = tx
        // For video, ty is used as is; for images, the pager's top within its parent is also
        // subtracted.
        if (albumPreviewImgFrg != null && albumPreviewImgFrg!!.isPreviewVideo()) {
            binding.viewpager.translationY = ty
        } else {
            binding.viewpager.translationY = ty - binding.viewpager.top
        }
    }

    /**
     * As drag progress grows, the backdrop fades from black toward transparent, but only 80% of
     * the way. For example, progress 0.5 gives a fraction of 0.4.
     */
    override fun onDragChange(position: Int, offset: Float, progress: Float) {
        //渐变背景色
        binding!!.viewPagerPreviewBG.setBackgroundColor(
            argbEvaluator.evaluate(0.8f * progress, bgColor, Color.TRANSPARENT) as Int
        )
    }

    /**
     * The tools close when a drag starts and reopen when the drag settles, but only if the image
     * is back at its original size.
     */
    override fun onViewDragStateChanged(state: Int) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            albumPreviewImgFrg?.closeOrOpenToolsState(false)
        } else if (state == ViewDragHelper.STATE_IDLE) {
            albumPreviewImgFrg?.let { fg ->
                if (fg.isOriginalSize()) {
                    fg.closeOrOpenToolsState(true)
                }
            }
        }
    }

    fun showCurrentImgActivitiesId(id: Int, state: Int, currentText: String?) {
        albumPreviewDetailFragment?.switchActivities(id, state, currentText)
    }

    /**
     * The rectangle is in window coordinates. In RTL layouts, left is set to minus the gap between
     * the view's right edge and the app width; for example, an app width of 1080, x of 100 and
     * width of 200 give left = −780. Any exception is logged and the previous rect is kept.
     */
    private fun saveSrcViewRect(view: View?) {
        try {
            var rect: Rect
            if (view != null) {
                val location = IntArray(2)
                view.getLocationInWindow(location)
                rect = if (XPopupUtils.isLayoutRtl(this)) {
                    val left = -(XPopupUtils.getAppWidth(this) - location[0] - view.width)
                    Rect(
                        left,
                        location[1],
                        left + view.width,
                        location[1] + view.height
                    )
                } else {
                    Rect(
                        location[0],
                        location[1],
                        location[0] + view.width,
                        location[1] + view.height
                    )
                }
                this.rect = rect
            }
        } catch (e: Exception) {
            KHLog.printStackTrace(e)
        }
    }


    private fun releaseVideoView() {
        khVideoView?.release()
        previewVideoController?.removeAllControlComponent()
    }

    /**
     * The adapter copies the given list and always reports two items, so the list must hold at
     * least two fragments. createFragment returns the prebuilt instances rather than making new
     * ones.
     */
    class AlbumPreviewAdapter(
        fragmentActivity: FragmentActivity,
        fragments: ArrayList<Fragment>,
    ) : FragmentStateAdapter(fragmentActivity) {

        private val fragments = ArrayList<Fragment>()

        init {
            this.fragments.addAll(fragments)
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    /**
     * The play position is recorded first, while the player still exists, and then the player is
     * released.
     */
    private fun startFinish() {
        albumPreviewImgFrg?.recordVideoPlayPosition()
        releaseVideoView()
    }

    // 这里主要处理外部重建的释放
    override fun performRecreate() {
        // The player is released and the activity finished without the animated close, and then
        // the recreate proceeds.
        startFinish()
        super.finish()
        super.performRecreate()
    }

    /**
     * The transition and the fade both use this 240 ms duration, so they end together.
     */
    private fun getDuration(): Long {
        return 240
    }
}
