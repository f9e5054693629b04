/*
 * Shows a sticker preview in a styled bubble popup that plays up to three Lottie files for one
 * sticker in an endless sequence. onCreate styles the bubble and, when a sticker path is given,
 * initLottieData builds the file paths into existFileList and loads each into its matching view.
 * Each executeLottieAnimN method plays one view once and, in its end listener, starts the next
 * view and hides its own, so control loops 0 → 1 → 2 → 0 and wraps earlier when fewer files exist.
 * existFileList is the shared state that decides how far the chain goes, and onDismiss stops all
 * three views.
 */
package com.app.tideswing.widget.popupview

import android.animation.Animator
import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.stickerview.StickerConstants.InteractionStickerPath
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * Description: 贴纸库预览view
 */
class InteractionStickerPreviewDialog(
    context: Context,
    private val stickerFilePath: InteractionStickerPath?,
    private val stickerId: String,
) : BubbleAttachPopupView(context) {

    /**
     * The three views are played one at a time, and only the currently playing view is left
     * visible.
     */
    private var mLottieView0: LottieAnimationView? = null
    private var mLottieView1: LottieAnimationView? = null
    private var mLottieView2: LottieAnimationView? = null

    /**
     * Holds the ordered paths that were found for this sticker; its size decides which views are
     * loaded and where the play chain wraps.
     */
    private val existFileList = ArrayList<String>()

    override fun getImplLayoutId(): Int {
        return R.layout.lay_interaction_sticker_preview
    }

    override fun onCreate() {
        mLottieView0 = findViewById(R.id.lottiev0)
        mLottieView1 = findViewById(R.id.lottiev1)
        mLottieView2 = findViewById(R.id.lottiev2)

        // The bubble styling is applied even when there is no sticker path, so an empty popup
        // still has its shape.
        setBubbleShadowSize(XPopupUtils.dp2px(context, 2f))
        setBubbleShadowColor(resources.getColor(R.color.color_333333_10p))
        setBubbleBgColor(resources.getColor(R.color.colorFFFFFF))
        setArrowWidth(AppUtil.dp2px(context, 14f))
        setArrowHeight(AppUtil.dp2px(context, 6f))
        setBubbleRadius(AppUtil.dp2px(context, 12f))
        // initLottieData relies on this check for its non-null assertion on stickerFilePath.
        if (stickerFilePath == null) return

        initLottieData()
    }

    private fun initLottieData() {
        existFileList.clear()
        // Each path is the location prefix followed by the id and an index suffix; for example, id
        // "12" gives the prefix followed by "12_0.json", "12_1.json" and "12_2.json".
        val path0 = stickerFilePath!!.localPath + stickerId + "_0.json"
        val path1 = stickerFilePath.localPath + stickerId + "_1.json"
        val path2 = stickerFilePath.localPath + stickerId + "_2.json"

        // Only ASSETS adds entries; any other location leaves the list empty, so the return below
        // is taken and nothing is loaded or played.
        when (stickerFilePath) {
            InteractionStickerPath.ASSETS -> {
                existFileList.add(path0)
                existFileList.add(path1)
                existFileList.add(path2)
            }
            else -> {}
        }
        if (existFileList.size <= 0) return

        if (existFileList.size > 0) {
            // Old listeners are removed before loading so a previous chain's end callback cannot
            // start another view, and progress is reset to the first frame.
            mLottieView0?.removeAllAnimatorListeners()
            mLottieView0?.cancelAnimation()
            mLottieView0?.setProgress(0f)

            // Playing once makes onAnimationEnd fire, and that callback is what moves playback to
            // the next view.
            mLottieView0?.repeatCount = 0
            ImageManager.loadAssetsLottie(context, existFileList[0], mLottieView0)
        }
        if (existFileList.size > 1) {
            mLottieView1?.removeAllAnimatorListeners()
            mLottieView1?.cancelAnimation()
            mLottieView1?.setProgress(0f)

            mLottieView1?.repeatCount = 0
            ImageManager.loadAssetsLottie(context, existFileList[1], mLottieView1)
        }
        if (existFileList.size > 2) {
            mLottieView2?.removeAllAnimatorListeners()
            mLottieView2?.cancelAnimation()
            mLottieView2?.setProgress(0f)

            mLottieView2?.repeatCount = 0
            ImageManager.loadAssetsLottie(context, existFileList[2], mLottieView2)
        }

        // Only the first view is started here; the others are started from the end listeners.
        executeLottieAnim0()
    }

    private fun executeLottieAnim0() {
        mLottieView0?.visibility = View.VISIBLE
        mLottieView0?.removeAllAnimatorListeners()
        mLottieView0?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            // With two or more files, playback hands off to view 1 and view 0 is rewound and
            // hidden; with a single file, view 0 restarts itself, which makes it loop.
            override fun onAnimationEnd(animation: Animator) {
                if (existFileList.size > 1) {
                    executeLottieAnim1()
                    mLottieView0?.setProgress(0f)
                    mLottieView0?.visibility = View.INVISIBLE
                } else {
                    executeLottieAnim0()
                }
            }
        })
        mLottieView0?.playAnimation()
    }

    private fun executeLottieAnim1() {
        mLottieView1?.visibility = View.VISIBLE
        mLottieView1?.removeAllAnimatorListeners()
        mLottieView1?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // This goes on to view 2 only when a third file exists; otherwise it wraps back to
                // view 0. View 1 is rewound and hidden in both cases.
                if (existFileList.size > 2) {
                    executeLottieAnim2()
                } else {
                    executeLottieAnim0()
                }
                mLottieView1?.setProgress(0f)
                mLottieView1?.visibility = View.INVISIBLE
            }
        })
        mLottieView1?.playAnimation()
    }

    private fun executeLottieAnim2() {
        mLottieView2?.visibility = View.VISIBLE
        mLottieView2?.removeAllAnimatorListeners()
        mLottieView2?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The last view always wraps back to view 0, which closes the 0 → 1 → 2 cycle.
                executeLottieAnim0()
                mLottieView2?.setProgress(0f)
                mLottieView2?.visibility = View.INVISIBLE
            }
        })
        mLottieView2?.playAnimation()
    }

    /**
     * Cancelling all three views stops the chain from continuing to play after the popup is gone.
     */
    override fun onDismiss() {
        super.onDismiss()
        mLottieView0?.cancelAnimation()
        mLottieView1?.cancelAnimation()
        mLottieView2?.cancelAnimation()
    }
}
