/*
 * Shows an interaction sticker as two stacked Lottie views plus a guide background, a hand image
 * and a tips label, all reached through the inflated binding. loadAssetsLottieFile picks the
 * state. In the guide state it loads the _0 asset into the main view and the _1 asset into the
 * transition view, then starts a pulse loop that restarts itself. In the click state it loads the
 * _2 asset and plays it directly. executeInteraction runs a short press animation whose middle
 * phase calls interact(), which plays the _1 transition once and then shows and plays the _2
 * asset. The fields stickerID, isInteraction and isInteractPending are shared by these paths and
 * by the window callbacks: detach cancels every animator, and attach rebuilds the guide loop or
 * finishes a pending swap.
 */
package com.app.tideswing.widget.stickerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieDrawable
import com.app.tideswing.R
import com.app.tideswing.databinding.PeerCommentInteractionStickerViewBinding
import com.app.tideswing.utils.image.ImageManager

class PeerCommentInteractionStickerView : FrameLayout {


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Kotlin runs the property initializers declared below after super() and before this body,
        // so the null initializer of mBinding cannot overwrite the binding assigned here.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.peer_comment_interaction_sticker_view,
            this,
            true
        )
        // Must follow the inflate because every view access goes through mBinding.
        initLottieView()
    }

    /**
     * All view work uses safe calls, so every method leaves the views untouched while this is
     * null.
     */
    private var mBinding: PeerCommentInteractionStickerViewBinding? = null

    /**
     * Asset paths are built as getLocalPath() + stickerID + a suffix: _0 for the guide loop, _1
     * for the transition and _2 for the clicked state. For example, stickerID "abc" gives prefix +
     * "abc_1.json" for the transition.
     */
    private val localStickerPath = StickerConstants.InteractionStickerPath.ASSETS

    /**
     * Holds the running guide loop; it is replaced on each restart and set to null by
     * cancelGuideAnim.
     */
    private var guideClickAnimatorSet: AnimatorSet? = null

    private var interactAnimatorSet: AnimatorSet? = null

    /**
     * True once the sticker is in its clicked state, either passed in or set by
     * executeInteraction. It blocks a second interaction and stops onAttachedToWindow from
     * rebuilding the guide loop.
     */
    private var isInteraction: Boolean = false

    private var stickerID: String? = null

    /**
     * When false, the guide loop never makes the hand visible or transforms it.
     */
    private var isShowHandAnim: Boolean = false

    /**
     * Set by executeInteraction and cleared only by interact(). It stays true if the press
     * animation is cancelled before its second phase ends, which lets onAttachedToWindow finish
     * the swap.
     */
    private var isInteractPending: Boolean = false

    private fun initLottieView() {
        // transitionLottieView
        mBinding?.transitionLottieView?.visibility = INVISIBLE
        // Clearing listeners here keeps stale end callbacks from firing after the view is first
        // set up.
        mBinding?.transitionLottieView?.removeAllAnimatorListeners()
        mBinding?.transitionLottieView?.progress = 0f
        // Both views loop until interact() sets the transition view to play once.
        mBinding?.transitionLottieView?.repeatCount = LottieDrawable.INFINITE
        // mLottieView
        mBinding?.mLottieView?.removeAllAnimatorListeners()
        mBinding?.mLottieView?.progress = 0f
        mBinding?.mLottieView?.repeatCount = LottieDrawable.INFINITE
    }

    /**
     * Resets all state for a new sticker, so calling it again replaces the previous one: every
     * animator is cancelled and isInteractPending is cleared. isPeerCommentIntertactSticker only
     * controls the tips label. The pair isInteraction=false with true gives VISIBLE, and any other
     * pair gives GONE.
     */
    fun loadAssetsLottieFile(
        stickerID: String?,
        isInteraction: Boolean,
        isShowHandAnim: Boolean,
        isPeerCommentIntertactSticker:Boolean
    ) {
        this.isShowHandAnim = isShowHandAnim
        mBinding?.transitionLottieView?.visibility = INVISIBLE
        mBinding?.mLottieView?.visibility = VISIBLE
        mBinding?.tvInteractionTips?.visibility =
            if (isInteraction || !isPeerCommentIntertactSticker) GONE else VISIBLE
        // 取消所有动画
        cancelAllAnim()
        this.stickerID = stickerID
        this.isInteraction = isInteraction
        isInteractPending = false
        // 如果ID不合法 则不播放动画
        if (TextUtils.isEmpty(stickerID)) {
            mBinding?.mLottieView?.visibility = INVISIBLE
            return
        }
        if (!isInteraction) {
            // 加载引导态动画_0 _1
            ImageManager.loadAssetsLottie(
                context,
                localStickerPath.getLocalPath() + stickerID + "_0.json",
                mBinding?.mLottieView
            )
            // The _1 asset is loaded now but kept invisible; interact() reuses it as the one-shot
            // transition without reloading it.
            ImageManager.loadAssetsLottie(
                context, localStickerPath.getLocalPath() + stickerID + "_1.json",
                mBinding?.transitionLottieView
            )
            executeGuideAnim()
        } else {
            // 加载点击态动画 _2
            ImageManager.loadAssetsLottie(
                context,
                localStickerPath.getLocalPath() + stickerID + "_2.json",
                mBinding?.mLottieView
            )
            mBinding?.guideInteractionBg?.visibility = INVISIBLE
            mBinding?.ivGuideInteractHand?.visibility = INVISIBLE
            mBinding?.tvInteractionTips?.visibility = GONE
            // 取消所有动画
            cancelAllAnim()
        }
        // Runs for both states; in the guide state the guide loop animates other views alongside
        // this Lottie.
        mBinding?.mLottieView?.playAnimation()
    }

    private fun cancelAllAnim() {
        cancelGuideAnim()
        cancelInteractAnim()
    }

    /**
     * Builds one 1.9 s cycle (400 + 4 × 250 + 500 ms) of six animators played in sequence after a
     * 300 ms delay. onAnimationEnd rebuilds the cycle, so it repeats until cancelGuideAnim removes
     * that listener. Each update listener reads only the y of the PointF produced by
     * InteractionStickerEvaluator between (0,0) and (1,1).
     */
    private fun executeGuideAnim() {
        // Cancelling first drops any previous set and resets transforms to 1. It also marks the
        // background invisible, which is why the next line makes it visible again.
        cancelAllAnim()
        mBinding?.guideInteractionBg?.visibility = VISIBLE
        // Alpha starts at 0 so the first phase fades in instead of flashing at full opacity before
        // the start delay ends.
        mBinding?.guideInteractionBg?.alpha = 0f
        if (isShowHandAnim) {
            mBinding?.ivGuideInteractHand?.visibility = VISIBLE
            mBinding?.ivGuideInteractHand?.alpha = 0f
        }
        val animator1 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        animator1?.duration = 400
        animator1?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.guideInteractionBg?.alpha = valueTemp.y
            if (isShowHandAnim) {
                mBinding?.ivGuideInteractHand?.alpha = valueTemp.y
                // As y goes from 0 to 1, the hand shrinks from 1.2 to 1.0 while fading in.
                mBinding?.ivGuideInteractHand?.scaleX = 1f + (1.0f - valueTemp.y) * 0.2f
                mBinding?.ivGuideInteractHand?.scaleY = 1f + (1.0f - valueTemp.y) * 0.2f
            }
        }
        // Phases 2 and 3 form one tap: the background grows from 1.0 to 1.06 while the hand
        // presses from 1.0 to 0.8, then both return to 1.0. Phases 4 and 5 repeat the tap.
        val animator2 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        animator2?.duration = 250
        animator2?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.guideInteractionBg?.scaleX = 1 + (valueTemp.y) * 0.06f
            mBinding?.guideInteractionBg?.scaleY = 1f + (valueTemp.y) * 0.06f
            if (isShowHandAnim) {
                mBinding?.ivGuideInteractHand?.scaleX = 1f - (valueTemp.y) * 0.2f
                mBinding?.ivGuideInteractHand?.scaleY = 1f - (valueTemp.y) * 0.2f
            }
        }
        val animator3 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        animator3?.duration = 250
        animator3?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.guideInteractionBg?.scaleX = 1f + (1.0f - valueTemp.y) * 0.06f
            mBinding?.guideInteractionBg?.scaleY = 1f + (1.0f - valueTemp.y) * 0.06f
            if (isShowHandAnim) {
                mBinding?.ivGuideInteractHand?.scaleX = 0.8f + (valueTemp.y) * 0.2f
                mBinding?.ivGuideInteractHand?.scaleY = 0.8f + (valueTemp.y) * 0.2f
            }
        }
        val animator4 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        animator4?.duration = 250
        animator4?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.guideInteractionBg?.scaleX = 1f + (valueTemp.y) * 0.06f
            mBinding?.guideInteractionBg?.scaleY = 1f + (valueTemp.y) * 0.06f
            if (isShowHandAnim) {
                mBinding?.ivGuideInteractHand?.scaleX = 1f - (valueTemp.y) * 0.2f
                mBinding?.ivGuideInteractHand?.scaleY = 1f - (valueTemp.y) * 0.2f
            }
        }
        val animator5 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        animator5?.duration = 250
        animator5?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.guideInteractionBg?.scaleX = 1f + (1.0f - valueTemp.y) * 0.06f
            mBinding?.guideInteractionBg?.scaleY = 1f + (1.0f - valueTemp.y) * 0.06f
            if (isShowHandAnim) {
                mBinding?.ivGuideInteractHand?.scaleX = 0.8f + (valueTemp.y) * 0.2f
                mBinding?.ivGuideInteractHand?.scaleY = 0.8f + (valueTemp.y) * 0.2f
            }
        }
        val animator6 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        // The last phase fades both views out and grows the hand from 1.0 to 1.2, the scale that
        // phase 1 starts from, so the loop joins without a jump.
        animator6?.duration = 500
        animator6?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.guideInteractionBg?.alpha = 1f - valueTemp.y
            if (isShowHandAnim) {
                mBinding?.ivGuideInteractHand?.alpha = 1f - valueTemp.y
                mBinding?.ivGuideInteractHand?.scaleX = 1f + valueTemp.y * 0.2f
                mBinding?.ivGuideInteractHand?.scaleY = 1f + valueTemp.y * 0.2f
            }
        }
        guideClickAnimatorSet = AnimatorSet().apply {
            playSequentially(animator1, animator2, animator3, animator4, animator5, animator6)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // This builds fresh animators instead of calling start() again. The
                    // cancelAllAnim inside it first strips this listener from the set that is
                    // ending.
                    executeGuideAnim()
                }
            })
        }
        guideClickAnimatorSet?.startDelay = 300
        guideClickAnimatorSet?.start()
    }

    /**
     * An 800 ms press. Phase 1 (200 ms) fades the background in, grows it to 1.06 and shrinks the
     * content to 0.9. Phase 2 (400 ms) fades the background out back to 1.0 and overshoots the
     * content to 1.1 (0.9 + 0.2). Phase 3 (200 ms) settles the content at 1.0.
     */
    private fun executeInteractAnim() {
        cancelAllAnim()
        mBinding?.guideInteractionBg?.visibility = VISIBLE
        mBinding?.ivGuideInteractHand?.visibility = INVISIBLE
        mBinding?.tvInteractionTips?.visibility = GONE
        val animatorSet1 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        animatorSet1?.duration = 200
        animatorSet1?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.guideInteractionBg?.alpha = valueTemp.y
            mBinding?.guideInteractionBg?.scaleX = 1f + (valueTemp.y) * 0.06f
            mBinding?.guideInteractionBg?.scaleY = 1f + (valueTemp.y) * 0.06f
            mBinding?.cvLottieContent?.scaleX = 1f - (valueTemp.y) * 0.1f
            mBinding?.cvLottieContent?.scaleY = 1f - (valueTemp.y) * 0.1f
        }
        val animatorSet2 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        animatorSet2?.duration = 400
        animatorSet2?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.guideInteractionBg?.alpha = 1 - valueTemp.y
            mBinding?.guideInteractionBg?.scaleX = 1.06f - (valueTemp.y) * 0.06f
            mBinding?.guideInteractionBg?.scaleY = 1.06f - (valueTemp.y) * 0.06f
            mBinding?.cvLottieContent?.scaleX = 0.9f + (valueTemp.y) * 0.2f
            mBinding?.cvLottieContent?.scaleY = 0.9f + (valueTemp.y) * 0.2f
        }
        // The swap starts when phase 2 ends, while phase 3 is settling. This listener sits on the
        // child, and cancelInteractAnim strips child listeners. A cancel before this point
        // therefore skips interact() and leaves isInteractPending true.
        animatorSet2?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                interact()
            }
        })
        val animatorSet3 =
            ValueAnimator.ofObject(
                InteractionStickerEvaluator(
                    PointF(0.25f, 0.1f), PointF(0.25f, 1.0f)
                ), PointF(0f, 0f), PointF(1.0f, 1.0f)
            )
        animatorSet3?.duration = 200
        animatorSet3?.addUpdateListener { animation ->
            val valueTemp = animation.animatedValue as PointF
            mBinding?.cvLottieContent?.scaleX = 1.1f - (valueTemp.y) * 0.1f
            mBinding?.cvLottieContent?.scaleY = 1.1f - (valueTemp.y) * 0.1f
        }
        interactAnimatorSet = AnimatorSet().apply {
            playSequentially(animatorSet1, animatorSet2, animatorSet3)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            start()
        }
    }

    /**
     * Listeners are removed before cancel() because cancelling an AnimatorSet dispatches
     * onAnimationEnd. That would call executeGuideAnim and restart the loop. The children are
     * stripped and cancelled one by one as well.
     */
    private fun cancelGuideAnim() {
        mBinding?.guideInteractionBg?.visibility = INVISIBLE
        mBinding?.ivGuideInteractHand?.visibility = INVISIBLE
        guideClickAnimatorSet?.childAnimations?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    item.removeAllListeners()
                    item.cancel()
                }
            }
        }
        guideClickAnimatorSet?.removeAllListeners()
        guideClickAnimatorSet?.cancel()
        guideClickAnimatorSet = null
        // Transforms return to neutral so a later run or the click state never starts from a
        // mid-pulse scale or alpha. The views stay invisible even though their alpha is 1.
        mBinding?.guideInteractionBg?.scaleX = 1f
        mBinding?.guideInteractionBg?.scaleY = 1f
        mBinding?.guideInteractionBg?.alpha = 1f
        mBinding?.ivGuideInteractHand?.scaleX = 1f
        mBinding?.ivGuideInteractHand?.scaleY = 1f
        mBinding?.ivGuideInteractHand?.alpha = 1f
    }

    /**
     * Follows the same order as cancelGuideAnim. Stripping the child listeners also drops the
     * phase 2 hook, so interact() does not run after this.
     */
    private fun cancelInteractAnim() {
        mBinding?.guideInteractionBg?.visibility = INVISIBLE
        mBinding?.ivGuideInteractHand?.visibility = INVISIBLE
        interactAnimatorSet?.childAnimations?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    item.removeAllListeners()
                    item.cancel()
                }
            }
        }
        interactAnimatorSet?.removeAllListeners()
        interactAnimatorSet?.cancel()
        interactAnimatorSet = null
        mBinding?.guideInteractionBg?.scaleX = 1f
        mBinding?.guideInteractionBg?.scaleY = 1f
        mBinding?.guideInteractionBg?.alpha = 1f
        mBinding?.ivGuideInteractHand?.scaleX = 1f
        mBinding?.ivGuideInteractHand?.scaleY = 1f
        mBinding?.ivGuideInteractHand?.alpha = 1f
        // The content scale is changed only by the press animation, so only this method restores
        // it.
        mBinding?.cvLottieContent?.scaleX = 1f
        mBinding?.cvLottieContent?.scaleY = 1f
        mBinding?.cvLottieContent?.alpha = 1f
    }

    /**
     * Public entry for a click. It returns for an empty ID or when the sticker is already clicked,
     * so repeated taps run the press at most once per loaded sticker. isInteraction is set before
     * the animation starts, so an attach in between will not rebuild the guide loop.
     */
    fun executeInteraction() {
        if (TextUtils.isEmpty(stickerID) || isInteraction) return
        isInteraction = true
        isInteractPending = true
        executeInteractAnim()
    }

    /**
     * Plays the _1 transition over the hidden main view. When the transition ends, it reveals the
     * main view and plays _2 in it.
     */
    private fun interact() {
        isInteractPending = false
        mBinding?.transitionLottieView?.visibility = VISIBLE
        mBinding?.transitionLottieView?.progress = 0f
        // A repeat count of 0 makes the transition play once, so onAnimationEnd fires. With the
        // INFINITE count from initLottieView, the swap would never happen.
        mBinding?.transitionLottieView?.repeatCount = 0
        mBinding?.mLottieView?.visibility = INVISIBLE
        // Loading _2 while the main view is hidden lets it be ready when the transition ends.
        ImageManager.loadAssetsLottie(
            context,
            localStickerPath.getLocalPath() + stickerID + "_2.json",
            mBinding?.mLottieView
        )
        // Clearing before adding keeps repeated calls from stacking listeners that would each
        // start the main view.
        mBinding?.transitionLottieView?.removeAllAnimatorListeners()
        mBinding?.transitionLottieView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mBinding?.mLottieView?.visibility = VISIBLE
                mBinding?.mLottieView?.playAnimation()
                mBinding?.transitionLottieView?.visibility = INVISIBLE
            }

            // A cancelled transition still reveals the main view but does not start its playback.
            override fun onAnimationCancel(animation: Animator) {
                mBinding?.mLottieView?.visibility = VISIBLE
                mBinding?.transitionLottieView?.visibility = INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        mBinding?.transitionLottieView?.playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, the guide loop keeps rebuilding itself while detached. isInteractPending
        // is left as it is, so a cut-short swap can resume on attach.
        cancelAllAnim()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guide loop is rebuilt on attach for a loaded sticker unless the click state was reached.
        if (!isInteraction && !TextUtils.isEmpty(stickerID)) {
            executeGuideAnim()
        } else if (isInteractPending && !TextUtils.isEmpty(stickerID)) {
            // Completes a swap cut short by detach, skipping the rest of the press animation.
            interact()
        }
    }

}
