/*
 * Shows a background-creation card that cross-fades between four state groups on top of a cover
 * image: create prompt, creating spinner, finished with try-again, and image load error.
 * switchCurrentState maps the item's createResult.state to a group and its texts.
 * findLastHideShowCurrent does the switch: it fades the previous group out before the new one
 * fades in, and tracks the shown group in lastSwitchView. loadImageAndShowLoading fetches the
 * cover with Glide, shows the error group on failure and, after the first image, cross-fades each
 * new image and re-runs switchCurrentState. Taps pass through throttled click streams to an
 * ItemClickListener and count only when the item's state or the group's full opacity allows them.
 */
package com.app.tideswing.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.databinding.ViewBackgroundCreateBinding
import com.app.tideswing.env.ActivitiesBgViewModel
import com.app.tideswing.extends_.alphaAnimator
import com.app.tideswing.extends_.getString
import com.app.tideswing.extends_.gone
import com.app.tideswing.extends_.isGone
import com.app.tideswing.extends_.setAlphaHide
import com.app.tideswing.extends_.visible
import com.app.tideswing.framework.info.PackageInfo
import com.app.tideswing.model.ActivitiesBgStyleBean
import com.app.tideswing.repository.AIBgConstants
import com.app.tideswing.utils.image.ImageManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class BackgroundCreateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Hint strings are resolved lazily, so resources are read only when a state first needs them.
     */
    private val postCreateBgHint by lazy { getString(R.string.post_create_bg_hint) }
    private val aiCreateBgHint by lazy { getString(R.string.ai_create_bg_hint) }
    private val aiCreateBgMoreTimeHint by lazy { getString(R.string.ai_create_bg_more_time_hint) }
    private val createRandomBgHint by lazy { getString(R.string.create_random_bg_hint) }
    val coverLoadHint by lazy { getString(R.string.cover_load_hint) }
    private val doNotHaveCreateTimes by lazy { getString(R.string.do_not_have_create_times) }
    private val aiCreateDefaultHint by lazy { getString(R.string.ai_create_default_hint) }
    private val changeOneText by lazy { getString(R.string.change_one_text) }
    private val oneMoreCreate by lazy { getString(R.string.one_more_create) }
    private val randomBgCreateHint by lazy { getString(R.string.random_bg_create_hint) }
    private val aiCreateNoStartButtonHInt by lazy { getString(R.string.ai_create_no_start_button_hInt) }
    private val randomCreateNoStartButtonHInt by lazy { getString(R.string.random_create_no_start_button_hInt) }
    private val interpolator = AnimationController.getDefaultPathInterpolator()
    /**
     * Timings in milliseconds: 300 for regular fades and text swaps, and 500 for the try-again
     * group, whole-view fades and click throttling. The 250 value delays the whole-view fade-in.
     */
    private val animationDuration = 300L
    private val animationLongDuration = 500L
    private val startDelayValue = 250L
    /**
     * Makes the first show of the view jump straight to full opacity, while later shows fade in.
     */
    private var firstVisible = true

    private val bind =
        ViewBackgroundCreateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the four state groups in create, creating, try-again, load-error order.
     */
    private val stateItemList = ArrayList<View>()

    /**
     * Receives whether the state is 1 and whether the item is a no-style item. It is called at the
     * end of switchCurrentState and from the callback of each group fade-in.
     */
    var createFinishListener: ((isSuccess: Boolean, isNoStyle: Boolean) -> Unit)? = null
    /**
     * The group currently shown. It is null until the first switch, which then fades in without a
     * preceding fade-out.
     */
    var lastSwitchView: View? = null
    /**
     * The item whose state is displayed. The tap handlers read it, and switchCurrentState
     * dereferences it with !!.
     */
    var currentItemData: ActivitiesBgStyleBean? = null
    /**
     * Told about visibility changes of the whole view, always with a null target view.
     */
    var viewChildVisibilityListener: ((isShow: Boolean, targetView: View?) -> Unit)? = null
    //上一次界面状态相应view的退出动画
    var lastViewAni: ObjectAnimator? = null
    /**
     * Fade-in of the new group. It is built up front but only started from the end callback of
     * lastViewAni, so the new group appears after the old one has faded out.
     */
    var currentViewAni: ObjectAnimator? = null

    /**
     * True until the first successful cover load, which sets the image directly. Later loads dim
     * the image, swap it and re-run switchCurrentState.
     */
    var firstLoadImage = true

    /**
     * The pending cover request, cancelled before each new load.
     */
    private var bgImageTarget: FutureTarget<Drawable>? = null

    init {
        stateItemList.apply {
            add(bind.backgroundCreateGp)
            add(bind.backgroundCreatingGp)
            add(bind.bgdTryAgainGp)
            add(bind.backgroundLoadErrorGp)
        }
        // Starts fully transparent. The first setVisibility(VISIBLE) then sets alpha to 1.
        setAlphaHide()

        // On this channel both style labels show the task tab title instead of their layout text.
        if (PackageInfo.isHwChannel()) {
            bind.bgdStyleLabel.text = getString(R.string.title_tab_task)
            bind.backgroundTitleLabel.text = getString(R.string.title_tab_task)
        }
    }

    /**
     * Starts the looping loader only when it is not already running, so repeated state updates do
     * not restart it from progress 0.
     */
    private fun playAnimation() {
        if (!bind.backgroundLoading.isAnimating) {
            bind.backgroundLoading.setAnimation(R.raw.loader_animation)
            bind.backgroundLoading.progress = 0f
            bind.backgroundLoading.loop(true)
            bind.backgroundLoading.playAnimation()
        }
    }


    /**
     * Resets the view to transparent, makes it visible and fades it to full opacity in 300 ms, so
     * the same hint replays its fade on every state update.
     */
    private fun View.itemShowAnimate() {
        setAlphaHide()
        visible()
        animate().alpha(1f).setInterpolator(interpolator).setDuration(animationDuration).start()

    }

    /**
     * The try-again group fades over 500 ms and every other group over 300 ms. The value is picked
     * per view, so the fade-out and fade-in of one switch can differ.
     */
    private fun getViewAnimationDuration(targetId: Int): Long {
        return if (targetId == bind.bgdTryAgainGp.id) {
            animationLongDuration
        } else {
            animationDuration
        }
    }

    /**
     * On the first call the target just fades in, and the background mask fades out for the
     * try-again group or in for any other. Later calls return at once if the target is already
     * shown. Otherwise they cancel any running switch, fade the last group out and start the
     * target's fade-in from that fade's end. Example: going from creating to try-again takes 300
     * ms out, then 500 ms in.
     */
    private fun findLastHideShowCurrent(currentTargetView: View) {
        if (lastSwitchView == null) {
            //第一次显示
            val viewAni: Long = getViewAnimationDuration(currentTargetView.id)

            currentTargetView.alphaAnimator(
                0f,
                1f,
                interpolator,
                {
                    // Reports the flags of currentItemData as they are when the callback runs, not
                    // when the switch began.
                    createFinishListener?.invoke(
                        currentItemData?.createResult?.state == 1,
                        currentItemData?.isNoStyleItem() ?: false
                    )
                    if (currentTargetView.id == bind.bgdTryAgainGp.id) {
                        //成功状态,隐藏背景遮罩
                        bind.backgroundDefaultMask.alphaAnimator(
                            1f, 0f, interpolator
                        ).setDuration(viewAni).start()
                    } else {
                        bind.backgroundDefaultMask.alphaAnimator(
                            0f, 1f, interpolator
                        ).setDuration(viewAni).start()
                    }
                }).setDuration(viewAni).start()
        } else {
            // Same group: no animation and no listener call, so repeated updates of one state
            // leave the current fade alone.
            if (lastSwitchView!!.id == currentTargetView.id) {
                return
            }
            // Stops a switch still in progress before the new one starts, so a quick second switch
            // does not leave an older fade running.
            lastViewAni?.cancel()
            currentViewAni?.cancel()
            lastSwitchView?.alpha = 0f
            val viewAni: Long = getViewAnimationDuration(currentTargetView.id)
            currentViewAni = currentTargetView.alphaAnimator(
                0f,
                1f,
                interpolator,
                {
                    createFinishListener?.invoke(
                        currentItemData?.createResult?.state == 1,
                        currentItemData?.isNoStyleItem() ?: false
                    )
                    // Entering try-again: here the mask is only forced to 0 without animation if
                    // it is not already hidden.
                    if (currentTargetView.id == bind.bgdTryAgainGp.id) {
                        if (bind.backgroundDefaultMask.alpha != 0f) {
                            //成功状态,隐藏背景遮罩
                            bind.backgroundDefaultMask.alpha = 0f
                        }
                    } else {
                        // Other groups need the mask shown, so it fades in only when not already
                        // fully opaque instead of restarting from 0 on every switch.
                        if (bind.backgroundDefaultMask.alpha != 1f) {
                            bind.backgroundDefaultMask.alphaAnimator(
                                0f, 1f, interpolator
                            ).setDuration(viewAni).start()
                        }
                    }
                }).setDuration(viewAni)

            // Captured as a local because lastSwitchView is reassigned to the target before this
            // animation's callbacks run.
            val lastView = lastSwitchView!!
            var lastAniTime = getViewAnimationDuration(lastView.id)
            lastViewAni = lastView.alphaAnimator(
                1f,
                0f,
                interpolator,
                {
                    if (currentTargetView.id == bind.bgdTryAgainGp.id) {
                        if (bind.backgroundDefaultMask.alpha != 0f) {
                            //成功状态,隐藏背景遮罩
                            bind.backgroundDefaultMask.alphaAnimator(
                                1f, 0f, interpolator
                            ).setDuration(lastAniTime).start()
                        }
                    }
                },
                {
                    lastView.alpha = 0f
                    if (lastView.id == bind.backgroundCreatingGp.id) {
                        //退出状态为创建中,提前隐藏停止创建按钮
                        bind.bgStopCreate.alpha = 0f
                        bind.bgStopCreate.gone()
                    }
                    // The new group's fade-in starts only here, after the old group is fully
                    // hidden.
                    currentViewAni?.start()
                }
            ).setDuration(lastAniTime)
            lastViewAni?.start()
        }
        lastSwitchView = currentTargetView
    }

    /**
     * Non-AI items always show the create button selected. AI items are selected only when usage
     * remains and enableCreate is true; for example, 0 remaining with enableCreate true still
     * gives false. Does nothing while currentItemData is null.
     */
    fun setCreateButtonState(enableCreate: Boolean) {
        currentItemData?.apply {
            if (!isAiStyle()) {
                bind.backgroundCreate.isSelected = true
                return
            }
            if (AIBgConstants.getRemainingAIBgUsage() <= 0) {
                bind.backgroundCreate.isSelected = false
            } else {
                bind.backgroundCreate.isSelected = enableCreate
            }
        }
    }

    private fun isAiStyleBg(): Boolean {
        return currentItemData?.isAiStyle() == true
    }

    private fun setCreateHint(hintText: String) {
        bind.backgroundHint.text = hintText
    }

    /**
     * An empty url returns without touching the view. Glide's listener results are posted to the
     * view's message queue before any view is changed.
     */
    fun loadImageAndShowLoading(url: String) {
        if (url.isEmpty()) {
            return
        }
        // A view holds one click listener, so this listener and the bgReload subscription in
        // setItemClickListener replace each other, and whichever was set last handles taps. This
        // one reloads only while the load error group is fully shown.
        bind.bgReload.setOnClickListener {
            if (bind.backgroundLoadErrorGp.isViewCanClick()) {
                loadImageAndShowLoading(url)
            }
        }

        // A new url for a random item that has not started creating shows the creating group with
        // its spinner and hint, with the stop button hidden.
        if (url != this.currentItemData?.coverImage) {
            //随机背景未开始创建时,显示创建中状态
            if (currentItemData?.isAiStyle() != true && currentItemData?.createResult?.isRandomBgNoStart() == true) {
                findLastHideShowCurrent(bind.backgroundCreatingGp)
                bind.bgStopCreate.setAlphaHide()
                playAnimation()
                textChangeAnima(bind.backgroundCreatingHint, createRandomBgHint)
            }
        }
        // The request on the image view and the previous future request are both dropped before
        // submitting, so an earlier load is stopped first.
        ImageManager.clearRequest(bind.background)
        bgImageTarget?.cancel(true)
        // submit() returns a FutureTarget, so Glide does not place the image itself. The drawable
        // is set in onResourceReady, and returning false in both callbacks keeps Glide's default
        // handling.
        bgImageTarget = Glide.with(context).load(url).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                post {
                    findLastHideShowCurrent(bind.backgroundLoadErrorGp)
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                post {
                    // The first image appears immediately. Later ones dim to half opacity, swap,
                    // and return to full opacity, each step taking 300 ms.
                    if (firstLoadImage) {
                        setBgImage(resource)
                        firstLoadImage = false
                    } else {
                        bind.background.alphaAnimator(1f, 0.5f, interpolator, null, {
                            setBgImage(resource)
                            bind.background.alphaAnimator(0.5f, 1f, interpolator)
                                .setDuration(animationDuration).start()
                        }).setDuration(animationDuration).start()

                        // 如果不是最开始加载完成的背景, 需要执行回调, 即此背景为随机背景
                        if (currentItemData != null && currentItemData?.isAiStyle() != true) {
                            // Random items always re-run the state switch. AI items re-run it only
                            // while isAiBgImageLoadingFinish() is false, and
                            // createResult.isBgImageLoadingFinish is set to true before the
                            // switch.
                            switchCurrentState(currentItemData!!)
                        } else if (currentItemData != null
                            && !currentItemData!!.isAiBgImageLoadingFinish()
                        ) {
                            currentItemData!!.createResult.isBgImageLoadingFinish = true
                            switchCurrentState(currentItemData!!)
                        }
                    }
                }
                return false
            }
        }).submit()
    }

    /**
     * A null drawable leaves the current image in place.
     */
    private fun setBgImage(drawable: Drawable?) {
        drawable?.let {
            bind.background.setImageDrawable(it)
        }
    }

    /**
     * Fades the text out over 300 ms, replaces it, then fades back in over 300 ms, so a text
     * change takes 600 ms in total.
     */
    private fun textChangeAnima(view: TextView, text: String) {
        view.animate().alpha(0f).setDuration(animationDuration).setInterpolator(interpolator)
            .withEndAction {
                view.text = text
                view.animate().alpha(1f).setDuration(animationDuration).setInterpolator(interpolator)
                    .start()

            }

    }

    /**
     * Returns an empty string when no task config is available.
     */
    private fun getRemainingUsageHint(remainingAIBgUsage: Int): String {
        return ActivitiesBgViewModel.getTaskConfig()?.getAiDescriptionHint(remainingAIBgUsage) ?: ""
    }

    /**
     * Shows the item name in both title views. The two style labels are visible only for AI items.
     */
    private fun setCurrentData(item: ActivitiesBgStyleBean) {
        bind.apply {
            backgroundTitle.text = item.name
            bgdStyle.text = item.name
            if (item.isAiStyle()) {
                backgroundTitleLabel.visible()
                bgdStyleLabel.visible()
            } else {
                backgroundTitleLabel.gone()
                bgdStyleLabel.gone()
            }
        }
    }

    /**
     * Callbacks for the five buttons. Each one receives currentItemData as it is at tap time.
     */
    interface ItemClickListener {
        fun clickCreate(item: ActivitiesBgStyleBean)
        fun clickOneMoreCreate(item: ActivitiesBgStyleBean)
        fun clickDelete(item: ActivitiesBgStyleBean)
        fun clickReloadImage(item: ActivitiesBgStyleBean)
        fun clickStop(item: ActivitiesBgStyleBean)
    }

    /**
     * Each button keeps only the first tap in every 500 ms window. A tap is forwarded only in a
     * matching state: create while not started, try-again and delete once finished, and reload and
     * stop only while their group is at full opacity.
     */
    fun setItemClickListener(listener: ItemClickListener) {
        bind.backgroundCreate.clicks().throttleFirst(animationLongDuration, TimeUnit.MILLISECONDS)
            .subscribe {
                if (currentItemData != null) {
                    if (currentItemData?.createResult?.isCreateNoStart() == true) {
                        listener.clickCreate(currentItemData!!)
                    }
                }
            }
        bind.bgdTryAgain.clicks()
            .throttleFirst(animationLongDuration, TimeUnit.MILLISECONDS)
            .subscribe {
                if (currentItemData != null) {
                    if (currentItemData?.createResult?.isCreateFinish() == true) {
                        listener.clickOneMoreCreate(currentItemData!!)
                    }
                }
            }
        bind.bgdDelete.clicks().throttleFirst(animationLongDuration, TimeUnit.MILLISECONDS)
            .subscribe {
                if (currentItemData != null) {
                    if (currentItemData?.createResult?.isCreateFinish() == true) {
                        listener.clickDelete(currentItemData!!)
                    }
                }
            }
        bind.bgReload.clicks().throttleFirst(animationLongDuration, TimeUnit.MILLISECONDS)
            .subscribe {
                if (currentItemData != null && bind.backgroundLoadErrorGp.isViewCanClick())
                    listener.clickReloadImage(currentItemData!!)
            }
        bind.bgStopCreate.clicks().throttleFirst(animationLongDuration, TimeUnit.MILLISECONDS)
            .subscribe {
                if (currentItemData != null && bind.backgroundCreatingGp.isViewCanClick())
                    listener.clickStop(currentItemData!!)
            }
    }

    /**
     * A group counts as clickable only at full opacity, so taps during a fade or while it is
     * hidden are ignored.
     */
    private fun View.isViewCanClick() =
        alpha == 1f

    /**
     * Last requested visibility, starting as GONE. A first setVisibility(GONE) is therefore
     * ignored, and repeated calls with the same value do nothing.
     */
    var lastViewVisibility = GONE
    /**
     * Fades the whole view instead of switching at once. Showing informs the listener, makes the
     * view visible and fades it in over 500 ms after a 250 ms delay; the first show instead jumps
     * to alpha 1. Hiding fades out over 500 ms before applying the new visibility.
     */
    override fun setVisibility(visibility: Int) {
        if (lastViewVisibility == visibility) {
            return
        }
        lastViewVisibility = visibility
        val isShow = visibility == VISIBLE
        viewChildVisibilityListener?.invoke(isShow, null)
        if (isShow) {
            super.setVisibility(visibility)
            if (firstVisible) {
                alpha = 1f
                firstVisible = false
                return
            }
            val ofFloat: ObjectAnimator = alphaAnimator(0f, 1f, interpolator).setDuration(animationLongDuration)
            ofFloat.startDelay = startDelayValue
            ofFloat.start()
        } else {
            //之前显示后置为gone
            alphaAnimator(1f, 0f, interpolator, null, {
                // Applies the hide only if no other visibility was requested during the fade. For
                // example, GONE then VISIBLE within 500 ms leaves the view visible.
                if (lastViewVisibility == visibility) {
                    super.setVisibility(visibility)
                }
            }).setDuration(animationLongDuration).start()
        }
    }

    /**
     * True when no item is set or the item is a no-style item.
     */
    fun currentDataIsNoStyle() = currentItemData == null || currentItemData!!.isNoStyleItem()

    /**
     * Maps data.createResult.state to a group and its texts, then reports the finished and
     * no-style flags. The title comes from currentItemData, which must be non-null, while the
     * state comes from data. Codes other than the five handled only update the title and call the
     * listener.
     */
    fun switchCurrentState(data: ActivitiesBgStyleBean) {
        setCurrentData(currentItemData!!)
        when (data.createResult.state) {
            -1004 -> {
                //加载背景图中
                findLastHideShowCurrent(bind.backgroundCreatingGp)
                bind.backgroundCreatingHint.setText(postCreateBgHint)
                bind.backgroundCreatingHint.itemShowAnimate()
            }

            -1001 -> {
                //开始创建
                playAnimation()
                findLastHideShowCurrent(bind.backgroundCreatingGp)
                if (data.isAiStyle()) {
                    bind.backgroundCreatingHint.setText(postCreateBgHint)
                } else {
                    bind.backgroundCreatingHint.setText(createRandomBgHint)
                }
                bind.backgroundCreatingHint.itemShowAnimate()
            }

            1 -> {
                //创建完成
                findLastHideShowCurrent(bind.bgdTryAgainGp)
                // Finished AI items show the remaining-usage text, or the no-times message when
                // usage is 0 or below.
                if (isAiStyleBg()) {
                    bind.bgdTryAgain.text = oneMoreCreate
                    if (AIBgConstants.getRemainingAIBgUsage() <= 0) {
                        bind.bgdRemainingTimes.text = doNotHaveCreateTimes
                    } else {
                        bind.bgdRemainingTimes.text =
                            getRemainingUsageHint(AIBgConstants.getRemainingAIBgUsage())
                    }
                } else {
                    bind.bgdTryAgain.text = changeOneText
                    bind.bgdRemainingTimes.text = randomBgCreateHint
                }
            }

            -1000 -> {
                //未开始创建
                bind.bgStopCreate.gone()
                // Returning here leaves the whole method, so createFinishListener is not called
                // for a random item that has not started.
                if (currentItemData!!.createResult.isRandomBgNoStart()) {
                    //随机背景未创建之前不显示状态
                    return
                }
                findLastHideShowCurrent(bind.backgroundCreateGp)
                if (data.isAiStyle()) {
                    bind.backgroundCreate.text = aiCreateNoStartButtonHInt
                    if (AIBgConstants.getRemainingAIBgUsage() <= 0) {
                        setCreateHint(doNotHaveCreateTimes)
                    } else {
                        setCreateHint(aiCreateDefaultHint)
                    }
                } else {
                    bind.backgroundCreate.text = randomCreateNoStartButtonHInt
                    setCreateHint(randomBgCreateHint)
                }
            }

            -1002 -> {
                //创建中
                playAnimation()
                findLastHideShowCurrent(bind.backgroundCreatingGp)
                // A state that can neither stop nor show the long-time hint gets the regular hint.
                // A stoppable state without the long-time hint fades the stop button in from 0 on
                // each update. A stoppable state with the long-time hint fades the button in only
                // if it is gone, then swaps to the longer-wait hint. The long-time hint without
                // stop changes nothing here.
                if (!data.createResult.isShowLongTimeHint() && !data.createResult.isCanStop()) {
                    textChangeAnima(bind.backgroundCreatingHint, aiCreateBgHint)
                } else if (data.createResult.isCanStop() && !data.createResult.isShowLongTimeHint()) {
                    bind.bgStopCreate.setAlphaHide()
                    bind.bgStopCreate.visible()
                    bind.bgStopCreate.alphaAnimator(0f, 1f, interpolator).setDuration(animationLongDuration).start()
                } else if (data.createResult.isCanStop() && data.createResult.isShowLongTimeHint()) {
                    if (bind.bgStopCreate.isGone) {
                        bind.bgStopCreate.setAlphaHide()
                        bind.bgStopCreate.visible()
                        bind.bgStopCreate.alphaAnimator(0f, 1f, interpolator).setDuration(animationLongDuration).start()
                    }
                    textChangeAnima(bind.backgroundCreatingHint, aiCreateBgMoreTimeHint)
                }
            }
        }
        // Called on every handled update, so a group change can report the same flags again from
        // the fade-in callback.
        createFinishListener?.invoke(
            data.createResult.state == 1,
            data.isNoStyleItem()
        )

    }


    /**
     * With no usage left the message goes to the create hint. Otherwise the remaining-count text
     * on the try-again group is refreshed.
     */
    fun refreshRemainingUsage() {
        val remainingAIBgUsage = AIBgConstants.getRemainingAIBgUsage()
        if (remainingAIBgUsage <= 0) {
            setCreateHint(doNotHaveCreateTimes)
        } else {
            bind.bgdRemainingTimes.text = getRemainingUsageHint(remainingAIBgUsage)
        }
    }

    /**
     * Random items always get the white text and the active background. AI items get them only
     * when createContinue is true, and otherwise a dimmed text colour with a different background.
     * Nothing changes while currentItemData is null.
     */
    fun setTryAgainBtnState(createContinue: Boolean) {
        if (currentItemData != null) {
            if (!currentItemData!!.isAiStyle()) {
                //随机背景,重新创建按钮
                bind.bgdTryAgain.setTextColor(context.resources.getColor(R.color.white))
                bind.bgdTryAgain.background =
                    context.resources.getDrawable(R.drawable.shape_b3d1e52a8c_c24)
                return
            }
            //ai背景,不可创建状态按钮字体颜色为灰色
            if (createContinue) {
                bind.bgdTryAgain.setTextColor(context.resources.getColor(R.color.white))
                bind.bgdTryAgain.background =
                    context.resources.getDrawable(R.drawable.shape_b3d1e52a8c_c24)
            } else {
                bind.bgdTryAgain.setTextColor(context.resources.getColor(R.color.white50))
                bind.bgdTryAgain.background =
                    context.resources.getDrawable(R.drawable.shape_b333_c24)
            }
        }
    }
}
