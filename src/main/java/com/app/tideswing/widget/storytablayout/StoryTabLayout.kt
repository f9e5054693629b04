package com.app.tideswing.widget.storytablayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.StoryDetail2TabBinding
import com.app.tideswing.databinding.StoryDetail2TablayoutBinding
import com.app.tideswing.model.StoryBaseBean
import com.app.tideswing.model.StorysBean
import com.app.tideswing.model.eventbus.UpdateStoryTabParamsEvent
import com.app.tideswing.ui.activity.handleEncounterHeaderBlur
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.srorytab.OnStoryTLScaleListener
import com.app.tideswing.widget.storytablayout.abs.STLInitFinishListener
import com.app.tideswing.widget.storytablayout.abs.STLIPagerTitleView

import org.greenrobot.eventbus.EventBus

/**
 * The avatar tab strip under the story and encounter pagers: one avatar per page, the page shown
 * follows the pager and a tapped avatar is reported. The strip rests small and grows while it is
 * dragged or right after it slides in. Each selected avatar's place on screen is posted as an
 * UpdateStoryTabParamsEvent, so the closing circle can shrink into it.
 */
class StoryTabLayout @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, set, defStyleAttr) {

    interface OnSTLTabClickListener {
        fun tabClick(position: Int)
    }

    private val mBinding: StoryDetail2TablayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.story_detail_2_tablayout, this, true)

    private var viewPager: ViewPager2? = null

    private val tabViews = ArrayList<TabTitleView>()

    /**
     * The selected tab. Setting it marks that tab without moving the pager.
     */
    var position: Int = 0
        set(value) {
            field = value
            mBinding.sTLMagicIndicator.onPageSelected(value)
            postTabParams(value)
        }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            mBinding.sTLMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@StoryTabLayout.position = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            mBinding.sTLMagicIndicator.onPageScrollStateChanged(state)
        }
    }

    /**
     * The indicator decides when to grow and shrink; this does the scaling.
     */
    private val onStoryTLScaleListener = object : OnStoryTLScaleListener {
        override fun executeEnlarge() {
            mBinding.sTLMagicIndicator.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION).start()
        }

        override fun executeNarrow() {
            mBinding.sTLMagicIndicator.animate().scaleX(NARROW_SCALE).scaleY(NARROW_SCALE).setDuration(SCALE_DURATION).start()
        }
    }

    init {
        mBinding.sTLMagicIndicator.setOnStoryTLScaleListener(onStoryTLScaleListener)
        mBinding.sTLMagicIndicator.scaleX = NARROW_SCALE
        mBinding.sTLMagicIndicator.scaleY = NARROW_SCALE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The strip grows and shrinks from its bottom middle.
        mBinding.sTLMagicIndicator.pivotX = w / 2f
        mBinding.sTLMagicIndicator.pivotY = h.toFloat()
    }

    /**
     * Builds one tab per item (StoryBaseBean or StorysBean.StoryBean), selects position and follows
     * viewPager from then on. Calling it again rebuilds the tabs.
     */
    fun initTabLayoutData(
        viewPager: ViewPager2,
        dataList: List<*>?,
        position: Int,
        initFinishListener: STLInitFinishListener?,
        tabClickListener: OnSTLTabClickListener?
    ) {
        this.viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        this.viewPager = viewPager
        val items = dataList ?: emptyList<Any>()
        tabViews.clear()
        val navigator = mBinding.sTLMagicIndicator.getSTLCommonNavigator()
        navigator?.adapter = object : STLCommonNavigator.Adapter() {
            override fun getCount(): Int = items.size

            override fun getTitleView(context: Context, index: Int): STLIPagerTitleView {
                val tab = TabTitleView(context, items[index])
                tab.setOnClickListener { tabClickListener?.tabClick(index) }
                tabViews.add(tab)
                return tab
            }
        }
        mBinding.sTLMagicIndicator.onAttachToMagicIndicator()
        this.position = position
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        post { initFinishListener?.onInitFinish() }
    }

    /**
     * Grows the strip; it shrinks again by itself a second later.
     */
    fun executeEnlarge() {
        mBinding.sTLMagicIndicator.executeEnlarge()
    }

    /**
     * Shrinks the strip at once and drops a pending shrink.
     */
    fun resetTabLayoutState() {
        mBinding.sTLMagicIndicator.cancelTimer()
        mBinding.sTLMagicIndicator.executeNarrow()
    }

    private fun postTabParams(position: Int) {
        val tab = tabViews.getOrNull(position) ?: return
        // Positions are known only after layout, hence post.
        tab.post {
            val avatar = tab.binding.imgStoryAvatarName
            val location = IntArray(2)
            avatar.getLocationOnScreen(location)
            val scale = mBinding.sTLMagicIndicator.scaleX
            EventBus.getDefault().post(
                UpdateStoryTabParamsEvent(
                    location[0], location[1],
                    (avatar.width * scale).toInt(), (avatar.height * scale).toInt()
                )
            )
        }
    }

    /**
     * One avatar; the selected one is opaque and the others half transparent, fading with the
     * pager's scroll.
     */
    private class TabTitleView(context: Context, item: Any?) : FrameLayout(context), STLIPagerTitleView {

        val binding: StoryDetail2TabBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.story_detail_2_tab, this, true)

        init {
            alpha = UNSELECTED_ALPHA
            val avatar = binding.imgStoryAvatarName
            when (item) {
                is StoryBaseBean -> {
                    val resIcon = item.resIcon
                    if (resIcon != null) {
                        avatar.setImageResource(resIcon)
                    } else {
                        // Encounter avatars the user may not see yet stay blurred.
                        val url = Apis.getImageUrl() + (item.avatarName ?: "")
                        val blur = handleEncounterHeaderBlur(item)
                        if (blur != null) {
                            ImageManager.loadImage(avatar, url, R.mipmap.defaul_gray, true, blur)
                        } else {
                            ImageManager.loadImage(avatar, url, R.mipmap.defaul_gray, true)
                        }
                    }
                }
                is StorysBean.StoryBean -> ImageManager.loadImage(
                    avatar,
                    Apis.getImageUrl() + item.avatarName + HttpCommon.getUCloudThumbnail(),
                    R.mipmap.defaul_gray,
                    true
                )
            }
        }

        override fun onSelected(index: Int, totalCount: Int) {
            alpha = 1f
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            alpha = UNSELECTED_ALPHA
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            alpha = 1f - (1f - UNSELECTED_ALPHA) * leavePercent
        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            alpha = UNSELECTED_ALPHA + (1f - UNSELECTED_ALPHA) * enterPercent
        }
    }

    companion object {
        private const val NARROW_SCALE = 0.75f
        private const val SCALE_DURATION = 200L
        private const val UNSELECTED_ALPHA = 0.5f
    }
}
