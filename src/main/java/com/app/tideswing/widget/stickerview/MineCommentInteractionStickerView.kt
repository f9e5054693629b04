/*
 * Shows a sticker as a Lottie animation loaded from asset JSON files named after a sticker ID, and
 * can play a timed interaction effect around it. loadAssetsLottieFile picks the asset: the "_2"
 * file when the interaction is ready and already played, or else a looping "_0" file, with the
 * "_1" file preloaded into a hidden transition view. executeInteraction starts a delayed chain of
 * four animators that fade in a peer avatar, show a guide background, then scale the sticker up
 * and back. When the second animator ends it calls interact, which plays "_1" once and then shows
 * the looping "_2" animation. The flags isPlayInteract and isInteractPending, and the field
 * interactAnimatorSet, carry this state across calls; detaching cancels the chain, and reattaching
 * runs interact if the chain was cut off before it.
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
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.MineCommentInteractionStickerViewBinding
import com.app.tideswing.utils.InteractionStickerVibratorUtil
import com.app.tideswing.utils.image.ImageManager

/**
 * 评论互动元素
 */

class MineCommentInteractionStickerView : FrameLayout {
    private var mBinding: MineCommentInteractionStickerViewBinding? = null

    private var interactAnimatorSet: AnimatorSet? = null

    /**
     * Set from the caller on each load and set to true by executeInteraction; while it is true,
     * executeInteraction does nothing.
     */
    private var isPlayInteract = false

    private var stickerID: String? = null

    /**
     * True from executeInteraction until interact runs, and cleared by every load;
     * onAttachedToWindow reads it to resume a transition that was cut off.
     */
    private var isInteractPending = false

    /**
     * Each asset path is this prefix plus the sticker ID plus "_0.json", "_1.json" or "_2.json".
     */
    private val localStickerPath = StickerConstants.InteractionStickerPath.ASSETS


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        // Passing attachToParent as true makes the inflated views children of this FrameLayout.
        mBinding = MineCommentInteractionStickerViewBinding.inflate(LayoutInflater.from(context),this, true)
        initLottieView()
    }

    /**
     * Both Lottie views loop forever by default; interact later sets the transition view to play
     * only once.
     */
    private fun initLottieView(){
        mBinding?.transitionLottieView?.visibility = View.INVISIBLE
        mBinding?.transitionLottieView?.removeAllAnimatorListeners()
        mBinding?.transitionLottieView?.progress = 0f
        mBinding?.transitionLottieView?.repeatCount = ValueAnimator.INFINITE

        mBinding?.mLottieView?.removeAllAnimatorListeners()
        mBinding?.mLottieView?.progress = 0f
        mBinding?.mLottieView?.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * 显示贴纸资源
     */
    public fun loadAssetsLottieFile(stickerID: String?, isInteractReady: Boolean, isPlayInteract: Boolean,headerUrl: String?) {
        mBinding?.transitionLottieView?.visibility = View.INVISIBLE
        mBinding?.cvHeaderContent?.visibility = View.INVISIBLE
        mBinding?.mLottieView?.visibility = View.VISIBLE
        // Cleared so that a reattach after a reload does not replay the transition of the previous
        // sticker.
        isInteractPending = false
        // For a null or empty ID the sticker is hidden and the method returns; isPlayInteract
        // keeps its old value, and executeInteraction stays idle because stickerID is empty.
        if (TextUtils.isEmpty(stickerID)) {
            this.stickerID = stickerID
            mBinding?.mLottieView?.cancelAnimation()
            mBinding?.mLottieView?.visibility = View.INVISIBLE
            return
        }
        // The avatar URL is the image base URL, then headerUrl, then the thumbnail suffix; when
        // headerUrl is empty the image is not reloaded.
        if (!TextUtils.isEmpty(headerUrl)) {
            ImageManager.loadImage(
                mBinding!!.ivPeerHeader,
                Apis.getImageUrl().toString() + headerUrl + HttpCommon.getUCloudThumbnail(),
                R.mipmap.ic_set_default_header,
                true
            )
        }
        this.stickerID = stickerID
        this.isPlayInteract = isPlayInteract
        // For example, with ID "abc", ready true and played true, only "abc_2.json" is loaded. Any
        // other pair loads "abc_0.json" into the main view and "abc_1.json" into the hidden
        // transition view. If played is true but ready is false, "_0" shows and executeInteraction
        // stays idle.
        if (isInteractReady && isPlayInteract) {
            //本地路径拼接
            ImageManager.loadAssetsLottie(context, localStickerPath.getLocalPath() + stickerID + "_2.json", mBinding?.mLottieView)
            mBinding?.guideInteractionBg?.visibility = View.INVISIBLE
        } else {
            ImageManager.loadAssetsLottie(
                context,
                localStickerPath.getLocalPath() + stickerID + "_0.json",
                mBinding?.mLottieView
            )
            // 加载过渡贴纸
            ImageManager.loadAssetsLottie(context, localStickerPath.getLocalPath() + stickerID + "_1.json", mBinding?.transitionLottieView)
        }
        mBinding?.mLottieView?.playAnimation()
    }

    /**
     * 执行互动
     */
    public fun executeInteraction() {
        // This guard lets the interaction start at most once per load, and never without a
        // sticker.
        if (!TextUtils.isEmpty(stickerID) && !isPlayInteract) {
            isPlayInteract = true
            isInteractPending = true
            executeInteractAnim()
        }
    }

    private fun executeInteractAnim() {
        // Cancels any earlier chain first so two sets never drive the same views; this call also
        // resets the view properties.
        cancelInteractAnim()
        mBinding?.cvHeaderContent?.visibility = View.VISIBLE
        // Starts at alpha 0 so that v1 fades the avatar in.
        mBinding?.cvHeaderContent?.alpha = 0f
        //头像收缩移至动画
        val v1 = ValueAnimator.ofObject(
            InteractionStickerEvaluator(
                PointF(0.25f, 0.1f),
                PointF(0.25f, 1f)
            ),
            PointF(0f, 0f),
            PointF(1f, 1f)
        )
        // Every animator runs from PointF(0,0) to PointF(1,1) through InteractionStickerEvaluator,
        // and its listener reads only pointF.y as progress.
        v1.setDuration(300)
        // Over 300 ms the avatar fades from 0 to 1 and shrinks from 1.2 to 1.0; at y = 0.5 the
        // scale is 1.1.
        v1.addUpdateListener { valueAnimator ->
            val pointF = valueAnimator.animatedValue as PointF
            mBinding?.cvHeaderContent?.alpha = pointF.y
            mBinding?.cvHeaderContent?.scaleX = 1.2f - 0.2f * pointF.y
            mBinding?.cvHeaderContent?.scaleY = 1.2f - 0.2f * pointF.y
        }
        v1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The vibration fires when v1 starts, which is after the set's 500 ms start delay.
                InteractionStickerVibratorUtil.vibrate(receiveInteractVibrateSeconds)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //显示互动引导背景
                mBinding?.guideInteractionBg?.visibility = View.VISIBLE
            }
        })
        //引导背景渐显动画
        val v2 = ValueAnimator.ofObject(
            InteractionStickerEvaluator(
                PointF(0.25f, 0.1f),
                PointF(0.25f, 1f)
            ),
            PointF(0f, 0f),
            PointF(1f, 1f)
        )
        v2.setDuration(200)
        // Each step starts from the values where the one before it ended. Over 200 ms the avatar
        // goes from 1.0 to 0.8, the guide background fades in and grows from 1.0 to 1.06, and the
        // sticker container shrinks from 1.0 to 0.9.
        v2.addUpdateListener { valueAnimator ->
            val pointF = valueAnimator.animatedValue as PointF
            mBinding?.cvHeaderContent?.scaleX = 1f - 0.2f * pointF.y
            mBinding?.cvHeaderContent?.scaleY = 1f - 0.2f * pointF.y
            mBinding?.guideInteractionBg?.alpha = pointF.y
            mBinding?.guideInteractionBg?.scaleX = 1f + 0.06f * pointF.y
            mBinding?.guideInteractionBg?.scaleY = 1f + 0.06f * pointF.y
            mBinding?.cvLottieContent?.scaleX = 1f - 0.1f * pointF.y
            mBinding?.cvLottieContent?.scaleY = 1f - 0.1f * pointF.y
        }
        // Triggering interact here lets the transition Lottie play while v3 enlarges the sticker.
        v2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //开始互动
                interact()
            }
        })
        //主贴纸放大
        val v3 = ValueAnimator.ofObject(
            InteractionStickerEvaluator(
                PointF(0.25f, 0.1f),
                PointF(0.25f, 1f)
            ),
            PointF(0f, 0f),
            PointF(1f, 1f)
        )
        v3.setDuration(400)
        // Over 400 ms the avatar fades out while growing from 0.8 to 1.2, the background fades out
        // back to scale 1.0, and the sticker container grows from 0.9 to 1.1.
        v3.addUpdateListener { valueAnimator ->
            val pointF = valueAnimator.animatedValue as PointF
            mBinding?.cvHeaderContent?.alpha = 1f - pointF.y
            mBinding?.cvHeaderContent?.scaleX = 0.8f + 0.4f * pointF.y
            mBinding?.cvHeaderContent?.scaleY = 0.8f + 0.4f * pointF.y

            mBinding?.guideInteractionBg?.alpha = 1 - pointF.y
            mBinding?.guideInteractionBg?.scaleX = 1.06f - 0.06f * pointF.y
            mBinding?.guideInteractionBg?.scaleY = 1.06f - 0.06f * pointF.y

            mBinding?.cvLottieContent?.scaleX = 0.9f + 0.2f * pointF.y
            mBinding?.cvLottieContent?.scaleY = 0.9f + 0.2f * pointF.y
        }

        //主贴纸回弹
        val v5 = ValueAnimator.ofObject(
            InteractionStickerEvaluator(
                PointF(0.25f, 0.1f),
                PointF(0.25f, 1f)
            ),
            PointF(0f, 0f),
            PointF(1f, 1f)
        )
        v5.setDuration(200)
        // Over 200 ms the sticker container settles from 1.1 back to 1.0.
        v5.addUpdateListener { valueAnimator ->
            val pointF = valueAnimator.animatedValue as PointF
            mBinding?.cvLottieContent?.scaleX = 1.1f - 0.1f * pointF.y
            mBinding?.cvLottieContent?.scaleY = 1.1f - 0.1f * pointF.y
        }
        interactAnimatorSet = AnimatorSet()
        // The steps run one after another for 300 + 200 + 400 + 200 = 1100 ms. With the 500 ms
        // delay, interact fires about 1000 ms after start and the chain ends at about 1600 ms.
        interactAnimatorSet?.playSequentially(v1, v2, v3, v5)
        interactAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resetViewState()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                resetViewState()
            }
        })
        interactAnimatorSet?.setStartDelay(500)
        interactAnimatorSet?.start()
    }

    private fun interact() {
        // Cleared first so that onAttachedToWindow cannot start the transition a second time.
        isInteractPending = false
        mBinding?.transitionLottieView?.visibility = View.VISIBLE
        mBinding?.transitionLottieView?.progress = 0f
        // A repeat count of 0 lets the transition end and fire onAnimationEnd; with the INFINITE
        // count set in initLottieView it would never end.
        mBinding?.transitionLottieView?.repeatCount = 0
        mBinding?.mLottieView?.visibility = View.INVISIBLE
        // Loads "_2" into the main view while it is hidden behind the playing transition.
        ImageManager.loadAssetsLottie(context, localStickerPath.getLocalPath() + stickerID + "_2.json", mBinding?.mLottieView)
        // Removing old listeners keeps repeated interact calls from stacking end callbacks.
        mBinding?.transitionLottieView?.removeAllAnimatorListeners()
        mBinding?.transitionLottieView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mBinding?.mLottieView?.visibility = View.VISIBLE
                mBinding?.mLottieView?.playAnimation()
                mBinding?.transitionLottieView?.visibility = View.INVISIBLE
            }

            // On cancel the main view is shown again but is not started.
            override fun onAnimationCancel(animation: Animator) {
                mBinding?.mLottieView?.visibility = View.VISIBLE
                mBinding?.transitionLottieView?.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        mBinding?.transitionLottieView?.playAnimation()
    }

    private fun cancelInteractAnim() {
        // Child listeners are removed before cancelling, so v2's end callback cannot call interact
        // during the cancel and isInteractPending stays as it is.
        val animators = interactAnimatorSet?.childAnimations
        if (animators != null && !animators.isEmpty()) {
            for (animator in animators) {
                animator.removeAllListeners()
                animator.cancel()
            }
        }
        interactAnimatorSet?.removeAllListeners()
        interactAnimatorSet?.cancel()
        // Set to null so that the next interaction builds a new set.
        interactAnimatorSet = null
        // Needed because the set's own listeners, which would reset the views, were removed before
        // the cancel.
        resetViewState()
    }

    /**
     * Hides the avatar and the guide background and returns every animated scale and alpha to 1.
     */
    private fun resetViewState() {
        mBinding?.guideInteractionBg?.visibility = View.INVISIBLE
        mBinding?.cvHeaderContent?.visibility = View.INVISIBLE
        mBinding?.guideInteractionBg?.scaleX = 1f
        mBinding?.guideInteractionBg?.scaleY = 1f
        mBinding?.guideInteractionBg?.alpha = 1f
        mBinding?.cvHeaderContent?.scaleX = 1f
        mBinding?.cvHeaderContent?.scaleY = 1f
        mBinding?.cvHeaderContent?.alpha = 1f
        mBinding?.cvLottieContent?.scaleX = 1f
        mBinding?.cvLottieContent?.scaleY = 1f
        mBinding?.cvLottieContent?.alpha = 1f
    }

    private val receiveInteractVibrateSeconds = 30L


    /**
     * If the chain is cancelled before v2 ends, isInteractPending stays true and
     * onAttachedToWindow picks up from there.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelInteractAnim()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An interaction cut off by a detach before the transition started goes on to it now.
        if (isInteractPending && !TextUtils.isEmpty(stickerID)) {
            interact()
        }
    }
}
