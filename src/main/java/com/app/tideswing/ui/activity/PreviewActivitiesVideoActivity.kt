/*
 * Shows a full-screen, looping preview of one video that seems to grow out of the tapped view and
 * shrinks back into it on exit. openPreview puts the tapped view's window rectangle and the
 * video's sources into the Intent. initView reads them, starts the enter animation, builds the
 * player and controller, and hands them to a preview fragment through a listener. A drag container
 * dims the background while dragging and, on release, starts the same exit animation that finish()
 * runs. isExitIng lets that exit animation start at most once, and only forceCloseWindow actually
 * closes the activity.
 */
package com.app.tideswing.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityPreviewActivitiesVideoBinding
import com.app.tideswing.player.imp.OnPreviewVideoListener
import com.app.tideswing.player.videocontroller.PreviewVideoController
import com.app.tideswing.player.view.widget.videoview.KHVideoView
import com.app.tideswing.ui.activity.register.RegisterGuideItemView
import com.app.tideswing.ui.fragment.KHPreviewVideoFragment
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.VideoDragContainer
import java.io.File

class PreviewActivitiesVideoActivity : BaseActivity<ActivityPreviewActivitiesVideoBinding>() {
    /**
     * 源View数据
     */
    var srcViewLeft: Int = 0
    /**
     * Together with srcViewLeft, these hold the tapped view's rectangle in window pixels, read
     * from the Intent in initView. Both animations use it as their start or end frame, and the
     * scale math divides by the width and height.
     */
    var srcViewTop: Int = 0
    var srcViewWidth: Int = 0
    var srcViewHeight: Int = 0

    /**
     * 是否关闭中
     */
    private var isExitIng = false


    /**
     * Drag container from the layout; its listener, set in initView, reports drag scale for
     * dimming and the final offset for the exit animation.
     */
    private var flContent: VideoDragContainer? = null


    /**
     * Player, controller and fragment are created in initView; the exit animation and onDestroy
     * release the player and clear the controller's views.
     */
    var previewVideoController: PreviewVideoController? = null
    var khVideoView: KHVideoView? = null
    var khPreviewFragment: KHPreviewVideoFragment? = null
    /**
     * Shared by the enter, drag and exit colour updates to blend between an opaque colour and
     * fully transparent (0).
     */
    var argbEvaluator: ArgbEvaluator = ArgbEvaluator()
    /**
     * Opaque black; the enter animation fades the root background from transparent up to this
     * colour.
     */
    var bgColor: Int = Color.rgb(0, 0, 0)
    /**
     * Milliseconds for both the enter and the exit transform animation.
     */
    val animDuration: Long = 240L
    /**
     * Empty when no cover was passed; an "http" prefix picks network loading, otherwise it is
     * treated as a local file path.
     */
    private var videoCoverPath: String = ""

    companion object {
        @JvmStatic
        fun openPreview(
            mContext: Activity,
            translateView: View,
            videoLocalPath: String?,
            videoCDN: String?,
            videoPath: String?,
            videoToken: String?,
            videoWidth: Int,
            videoHeight: Int,
            videoCoverPath: String?,
            videoDuration: Long?,
            isTranslateAnimation: Boolean,
            pageSource: Int?,
            peerUserID: String?,
            postID: Int?
        ) {
            if (AppUtil.isFastDoubleClick(300)) { // 防止快速重复点击
                return
            }
            // Window coordinates, so the receiving activity can place its overlay at the same spot
            // as long as its root also fills the window.
            val location = IntArray(2)
            translateView.getLocationInWindow(location)
            val i = Intent(mContext, PreviewActivitiesVideoActivity::class.java)
            // String extras are added only when non-empty; initView turns any missing one into "".
            if (!TextUtils.isEmpty(videoLocalPath)) {
                i.putExtra("video_local_path", videoLocalPath)
            }
            if (!TextUtils.isEmpty(videoCDN)) {
                i.putExtra("video_cdn", videoCDN)
            }
            if (!TextUtils.isEmpty(videoPath)) {
                i.putExtra("video_path", videoPath)
            }
            if (!TextUtils.isEmpty(videoToken)) {
                i.putExtra("VIDEO_TOKEN", videoToken)
            }
            // A null duration is sent as 0L.
            i.putExtra("video_duration", videoDuration?.toLong() ?: 0L)
            i.putExtra("video_width", videoWidth)
            i.putExtra("video_height", videoHeight)
            i.putExtra("video_cover_path", videoCoverPath ?: "")
            i.putExtra("is_translate_animation", isTranslateAnimation)
            i.putExtra("src_view_left", location[0])
            i.putExtra("src_view_top", location[1])
            i.putExtra("src_view_width", translateView.width)
            i.putExtra("src_view_height", translateView.height)
            i.putExtra("pageSource", pageSource ?: 0)
            i.putExtra("peerUserID", peerUserID ?: "")
            // postID is omitted when null; initView then reads the default -1.
            postID?.let { i.putExtra("postID", it) }
            mContext.startActivity(i)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preview_activities_video
    }

    private var peerUserID: String? = null

    override fun initView() {
        // Turns off the system transition so the custom enter animation is the only visible one.
        overridePendingTransition(0, 0)
        flContent = findViewById<VideoDragContainer>(R.id.fl_content)
        val videoLocalPath: String
        val videoCDN: String
        val videoPath: String
        val videoToken: String
        var videoDuration: Long = 0
        val videoWidth: Int
        val videoHeight: Int
        val pageSource: Int
        val postID: Int?
        if (intent != null) {
            videoLocalPath = intent.getStringExtra("video_local_path") ?: ""
            videoCDN = intent.getStringExtra("video_cdn") ?: ""
            videoPath = intent.getStringExtra("video_path") ?: ""
            videoToken = intent.getStringExtra("VIDEO_TOKEN") ?: ""
            videoWidth = intent.getIntExtra("video_width", 0)
            videoHeight = intent.getIntExtra("video_height", 0)
            videoCoverPath = intent.getStringExtra("video_cover_path") ?: ""
            videoDuration = intent.getLongExtra("video_duration", 0)
            srcViewLeft = intent.getIntExtra("src_view_left", 0)
            srcViewTop = intent.getIntExtra("src_view_top", 0)
            srcViewWidth = intent.getIntExtra("src_view_width", 0)
            srcViewHeight = intent.getIntExtra("src_view_height", 0)
            pageSource = intent.getIntExtra("pageSource", 0)
            peerUserID = intent.getStringExtra("peerUserID") ?: ""
            // With an Intent, a missing postID arrives as -1, not null; null only happens in the
            // branch without an Intent.
            postID = intent.getIntExtra("postID", -1)
        } else {
            postID = null
            videoLocalPath = ""
            videoCDN = ""
            videoPath = ""
            videoToken = ""

            videoWidth = 0
            videoHeight = 0
            pageSource = 0
        }


        //执行进场动画
        executeTranslateJoinAnim()

        khPreviewFragment = KHPreviewVideoFragment.getPreviewVideoInstance(
            videoLocalPath,
            videoCDN,
            videoPath,
            videoToken,
            videoWidth,
            videoHeight,
            videoCoverPath,
            videoDuration,
            true,
            false,
            pageSource,
            peerUserID?:"",
            postID
        )
        // The player loops and double-tap play toggling is turned off; both are configured before
        // the fragment asks for them through the listener.
        khVideoView = KHVideoView(this)
        previewVideoController = PreviewVideoController(this)
        previewVideoController?.setDoubleTapTogglePlayEnabled(false)
        khVideoView?.setLooping(true)
        khVideoView?.setVideoController(previewVideoController)
        // The listener is set before the fragment is added, so the fragment can already call back
        // when it attaches.
        khPreviewFragment?.setOnPreviewVideoListener(object : OnPreviewVideoListener {
            // Non-null because khVideoView and previewVideoController are assigned just above and
            // are not cleared anywhere here.
            override fun getVideoView(): KHVideoView = khVideoView!!

            override fun getPreviewVideoController(): PreviewVideoController =
                this@PreviewActivitiesVideoActivity.previewVideoController!!

            override fun onBack(v: View) {
                onBackPressed()
            }

            override fun startAbort() {
                ToastUtil.show(resources.getString(R.string.kh_video_format_abort))
            }

            override fun onPause(): Boolean {
                return false
            }

            override fun loadCover(coverView: ImageView?, coverPath: String?) {
                // Nothing is loaded for a null view or empty path; a local path loads only if it
                // exists and is a regular file.
                if (coverView == null || TextUtils.isEmpty(coverPath)) {
                    return
                }

                if (coverPath!!.startsWith("http")) {
                    ImageManager.loadImageUnPlaceholder(coverView, coverPath, false)
                } else {
                    val coverFile = File(coverPath)
                    if (coverFile.exists() && coverFile.isFile) {
                        ImageManager.loadImageFileUnPlaceholder(coverView, coverFile)
                    }
                }
            }
        })

        // commit() schedules the add asynchronously, so the fragment attaches after initView
        // returns.
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_content, khPreviewFragment!!)
        beginTransaction.commit()

        flContent?.setOnDragChangeListener(object : VideoDragContainer.OnDragChangeListener {
            // The blend fraction is 0.8 × the container's scale; for example scale 0.5 gives
            // fraction 0.4, i.e. 40% of the way from bgColor toward transparent.
            override fun onDragChange(dx: Int, dy: Float, scale: Float) {
                val flRootContent = binding.flRootContent
                if (flRootContent != null) {
                    flRootContent.setBackgroundColor(
                        argbEvaluator.evaluate(
                            0.8f * scale,
                            bgColor,
                            0
                        ) as Int
                    )
                }
            }

            override fun onViewDragStateChanged(state: Int) {
            }

            // The drag's final offset starts the exit animation from where the content was
            // released.
            override fun onDragFinish(dx: Int, dy: Int) {
                doFinish(dx, dy)
            }
        })
    }

    /**
     * 执行进场动画
     */
    private fun executeTranslateJoinAnim() {
        // Posted because the root's width and height are still 0 before the first layout pass.
        binding.flRootContent.post {
            val flRootContent = binding.flRootContent

            val flParentWidth = flRootContent.width
            val flParentHeight = flRootContent.height

            var scaleResult = 1f

            val flImageViewParamImageView =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The placeholder is laid out exactly over the source view using margins, so at
            // animation value 0 it covers the tapped view.
            flImageViewParamImageView.width = srcViewWidth
            flImageViewParamImageView.height = srcViewHeight
            flImageViewParamImageView.marginStart = srcViewLeft
            flImageViewParamImageView.topMargin = srcViewTop

            val ivPreview = ImageView(this)
            ivPreview.scaleType = ImageView.ScaleType.CENTER
            ivPreview.layoutParams = flImageViewParamImageView
            binding.flRootContent.addView(ivPreview)

            // For network covers both loaders run on the same view; local covers load only if the
            // file exists.
            if (!TextUtils.isEmpty(videoCoverPath)) {
                if (videoCoverPath.startsWith("http")) {
                    ImageManager.loadImage(ivPreview, videoCoverPath)
                    ImageManager.loadImageUnPlaceholder(ivPreview, videoCoverPath, false)
                } else {
                    val coverFile: File = File(videoCoverPath)
                    if (coverFile.exists() && coverFile.isFile()) {
                        ImageManager.loadImageFileUnPlaceholder(ivPreview, coverFile)
                    }
                }
            }

            // Uniform scale that fits the source into the root: root 1080×1920 with source 270×480
            // gives 4 and 4, so the result is 4.
            val animWScale = flParentWidth / srcViewWidth.toFloat() //1.xx
            val animHScale = flParentHeight / srcViewHeight.toFloat() //1.xx
            scaleResult = animWScale.coerceAtMost(animHScale)

            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = animDuration
            animator.interpolator = DecelerateInterpolator()
            val finalScaleResult = scaleResult
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val animatedValue: Float = animation.getAnimatedValue() as Float
                    flRootContent.setBackgroundColor(
                        argbEvaluator.evaluate(
                            1 - animatedValue,
                            bgColor,
                            0
                        ) as Int
                    )
                    // Scale runs linearly from 1 at value 0 to finalScaleResult at value 1 (e.g. 1
                    // → 4), pivoting on the view's centre.
                    var scale: Float = 1 + (finalScaleResult - 1) * animatedValue
                    ivPreview.setScaleX(scale)
                    ivPreview.setScaleY(1 + (finalScaleResult - 1) * animatedValue)

                    // Offset that moves the source's centre to the root's centre: root width 1080,
                    // source width 270 at left 100 gives (1080−270)/2−100 = 305 px; for Y with
                    // height 1920, 480 and top 300 it gives 420.
                    var translationX: Float = (flParentWidth - srcViewWidth) / 2f - srcViewLeft
                    ivPreview.setTranslationX(translationX * animatedValue)
                    ivPreview.setTranslationY(((flParentHeight - srcViewHeight) / 2f - srcViewTop) * animatedValue)
                }
            })
            // When the grow finishes, the real content is shown and playback starts, then the
            // placeholder fades to half alpha over 200 ms and is removed.
            animator.addListener(object : RegisterGuideItemView.AnimatorAdapter() { //动画执行完成，清除view
                override fun onAnimationEnd(animation: Animator?) {
                    val flContent: FrameLayout = binding.flContent
                    flContent.visibility = View.VISIBLE
                    khPreviewFragment?.playVideo()
                    ivPreview.animate().alpha(0.5f).setDuration(200)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding.flRootContent.removeView(ivPreview)
                            }
                        }).start()
                }
            })
            animator.start()
        }
    }

    /**
     * 执行退出动画
     */
    private fun executeTranslateExitAnim(scrollX: Int, scrollY: Int) {
        // Once set, the flag is never cleared here, so repeated finish() calls or drag releases
        // after the first are ignored.
        if (isExitIng) {
            return
        }

        isExitIng = true

        val mActivity = this
        // Posted, like the enter animation, so the root's size is measured before it is used.
        binding.flRootContent.post {
            val flRootContent = binding.flRootContent

            val flParentWidth = flRootContent.width
            val flParentHeight = flRootContent.height

            val flContent = binding.flContent
            val flImageViewParamImageView =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            var resultWidth = flParentWidth
            var resultHeight = flParentHeight

            var resultMarginStart = 0
            var resultMarginTop = 0

            // The source's aspect ratio is fitted into the root: source 300×300 in 1080×1920 gives
            // widthRatio 3.6 and heightRatio 6.4.
            val widthRatio = flParentWidth.toFloat() / srcViewWidth.toFloat()
            val heightRatio = flParentHeight.toFloat() / srcViewHeight.toFloat()

            // The smaller ratio decides the fitted size. In the example the else-if branch gives
            // height 300×3.6 = 1080 and top margin (1920−1080)/2 = 420. Equal ratios keep the full
            // root size with zero margins.
            if (widthRatio > heightRatio) {
                resultWidth = (srcViewWidth * heightRatio).toInt()
                resultMarginStart = (flParentWidth - resultWidth) / 2
                resultHeight = flParentHeight
            } else if (widthRatio < heightRatio) {
                resultHeight = (srcViewHeight * widthRatio).toInt()
                resultMarginTop = (flParentHeight - resultHeight) / 2
                resultWidth = flParentWidth
            }
            flImageViewParamImageView.width = resultWidth
            flImageViewParamImageView.height = resultHeight
            flImageViewParamImageView.marginStart = resultMarginStart
            flImageViewParamImageView.topMargin = resultMarginTop

            // 模拟新的播放器
            val transitionView = ImageView(this)
            transitionView.scaleType = ImageView.ScaleType.CENTER
            transitionView.layoutParams = flImageViewParamImageView

            // Kept invisible while its image, scale and offset are set, then swapped in for the
            // real content in one step.
            transitionView.visibility = View.INVISIBLE
            binding.flRootContent.addView(transitionView)

            if (!TextUtils.isEmpty(videoCoverPath)) {
                if (videoCoverPath.startsWith("http")) {
                    ImageManager.loadImage(transitionView, videoCoverPath)
                    ImageManager.loadImageUnPlaceholder(transitionView, videoCoverPath, false)
                } else {
                    val coverFile: File = File(videoCoverPath)
                    if (coverFile.exists() && coverFile.isFile()) {
                        ImageManager.loadImageFileUnPlaceholder(transitionView, coverFile)
                    }
                }
            }

            // Starts at the container's current drag scale, so the swap from live video to cover
            // does not visibly jump.
            transitionView.setScaleX(flContent.currentScale)
            transitionView.setScaleY(flContent.currentScale)
            // The offsets come from the arguments; finish() passes zeros, so a back-close starts
            // from the centred position.
            transitionView.setTranslationX(scrollY.toFloat())
            transitionView.setTranslationY(scrollX.toFloat())

            val translationX: Float = transitionView.getTranslationX()
            val translationY: Float = transitionView.getTranslationY()

            transitionView.setVisibility(View.VISIBLE)
            flContent.visibility = View.INVISIBLE
            // Called while the player still exists, before it is released just below.
            khPreviewFragment?.recordPlayPosition()
            //释放播放器
            khVideoView?.release()
            //释放控制器
            previewVideoController?.removeAllViews()

            // 无子view，关闭页面
            if (flContent.childCount < 0) {
                this@PreviewActivitiesVideoActivity.forceCloseWindow()
                return@post
            }

            // 通过宽高比算出缩放比例
            val animWScale: Float = srcViewWidth.toFloat() / resultWidth.toFloat()
            val animHScale: Float = srcViewHeight.toFloat() / resultHeight.toFloat()
            val resultScale: Float = Math.min(animWScale, animHScale)
            // Scale range covered by the animation, from the container's current scale down to
            // resultScale.
            val disScale: Float = flContent.currentScale - resultScale

            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.duration = animDuration
            animator.interpolator = DecelerateInterpolator()
            // Starts from the root's current colour, which may already be dimmed by a drag, and
            // fades it to transparent as the value goes from 1 to 0.
            val bgColor = (flRootContent.background as ColorDrawable).color
            val finalResultScale = resultScale
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val animatedValue: Float = animation.animatedValue as Float
                    flRootContent.setBackgroundColor(
                        argbEvaluator.evaluate(
                            1 - animatedValue,
                            bgColor,
                            0
                        ) as Int
                    )
                    // At value 1 this equals currentScale; at value 0 it equals resultScale.
                    transitionView.setScaleX(finalResultScale + disScale * animatedValue)
                    transitionView.setScaleY(finalResultScale + disScale * animatedValue)
                    // x轴移动与有右边和左边，x轴移动有缩放比例
                    val hide: Int = (flParentWidth - srcViewWidth) / 2 - srcViewLeft
                    transitionView.setTranslationX((translationX) * (animatedValue) - (hide) * (1 - animatedValue))
                    val hideY: Int = (flParentHeight - srcViewHeight) / 2 - srcViewTop
                    transitionView.setTranslationY(translationY * animatedValue - (hideY) * (1f - animatedValue))
                }
            })
            // After shrinking, the cover fades to half alpha over 100 ms and only then is the
            // activity really closed.
            animator.addListener(object : RegisterGuideItemView.AnimatorAdapter() { //动画执行完成，关闭页面
                override fun onAnimationEnd(animation: Animator?) {
                    transitionView.animate().alpha(0.5f).setDuration(100)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                mActivity.forceCloseWindow()
                            }
                        }).start()
                }
            })
            animator.start()
        }
    }

    /**
     * Public entry point that forwards the drag's final offset to the guarded exit animation.
     */
    fun doFinish(top: Int, left: Int) {
        this.executeTranslateExitAnim(top, left)
    }

    /**
     * Overridden so every finish() call plays the exit animation instead of closing immediately;
     * the real close happens in forceCloseWindow.
     */
    override fun finish() {
        executeTranslateExitAnim(0, 0)
    }

    /**
     * The only path to Activity.finish(); the zero transition stops a system animation from
     * playing after the custom one.
     */
    fun forceCloseWindow() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Pauses playback whenever the activity leaves the foreground; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        khVideoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        khVideoView?.resume()
    }

    /**
     * Releases the player and clears the controller again here, covering closes that did not go
     * through the exit animation.
     */
    override fun onDestroy() {
        //释放播放器
        khVideoView?.release()
        //释放控制器
        previewVideoController?.removeAllViews()
        super.onDestroy()
    }

}
