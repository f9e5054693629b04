/*
 * Provides a collapsing top toolbar for a user's home page. It fades in its background and centred
 * title as a scroll progress rises, and sends every button click to one listener. The constructor
 * inflates the layout and sizes the bar to 50dp plus the status bar height. It also starts the
 * background, the title and the relation-button group fully transparent. Callers drive
 * setTranslateProgress with values from 0 to 1, fade the relation group with
 * setRelationBtnVisibility, and choose one relation button at a time through the VisibilityChange
 * methods. The visibility setters return the view so calls can be chained.
 */
package com.app.tideswing.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.databinding.UserHomeToolsViewBinding
import com.app.tideswing.model.UserBean
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.utils.toPx

class UserHomeToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout in init; every other member reads its child views from
     * it.
     */
    private val mBinding: UserHomeToolsViewBinding

    /**
     * Last progress applied; it starts at 0 to match the initial alpha of 0, so a first call with
     * 0 changes nothing.
     */
    private var currentProgress = 0f

    /**
     * The default is replaced in init by the computed height, so outside readers only ever see the
     * computed value.
     */
    var toolsBarHeight = DEFAULT_TOOLS_BAR_HEIGHT

    /**
     * Whether the relation group was last asked to fade in; repeated calls with the same value
     * start no new animation.
     */
    private var relationBtnVisible = false

    /**
     * Nullable; each click handler uses a safe call, so clicks made before a listener is set are
     * dropped.
     */
    private var onToolsClickListener: OnToolsClickListener? = null

    interface OnToolsClickListener {

        fun onSendApply()

        fun onConsentApply()

        fun onSendMsg()

        fun onMoreClick()

        fun onSearchClick()

        fun onSettingClick()

        fun onBackClick()
    }


    companion object {
        private const val DEFAULT_TOOLS_BAR_HEIGHT = 150
    }

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.user_home_tools_view,
            this,
            true
        )
        // For example, with 150 px for the first term and 72 px for the status bar, the bar is 222
        // px high.
        toolsBarHeight = AppUtil.dp2px(context, 50f) + AppUtil.getStatusBarHeight(context)
        // Copies the existing params so the constraints are kept and only the height changes.
        LayoutParams(mBinding.rvToolContent.layoutParams).also {
            it.height = toolsBarHeight
            mBinding.rvToolContent.layoutParams = it
        }
        // Stays hidden until a progress or relation-visibility call raises it.
        mBinding.vToolsBg.alpha = 0f
        mBinding.centerTitle.alpha = 0f
        mBinding.relationBtn.root.alpha = 0f
        initListener()
    }

    private fun initListener() {
        mBinding.btnBack.setOnClickListener {
            onToolsClickListener?.onBackClick()
        }
        mBinding.btnSearch.setOnClickListener {
            onToolsClickListener?.onSearchClick()
        }
        mBinding.btnSetting.setOnClickListener {
            onToolsClickListener?.onSettingClick()
        }
        mBinding.btnMore.setOnClickListener {
            onToolsClickListener?.onMoreClick()
        }
        // Relation buttons ignore clicks while they are faded out
        mBinding.relationBtn.btnRelationSendApply.setOnClickListener {
            if (mBinding.relationBtn.root.alpha > 0) {
                onToolsClickListener?.onSendApply()
            }
        }
        mBinding.relationBtn.btnRelationConsentApply.setOnClickListener {
            if (mBinding.relationBtn.root.alpha > 0) {
                onToolsClickListener?.onConsentApply()
            }
        }
        mBinding.relationBtn.btnRelationSendMsg.setOnClickListener {
            if (mBinding.relationBtn.root.alpha > 0) {
                onToolsClickListener?.onSendMsg()
            }
        }
    }

    fun getMoreBtnGuideView(): View {
        // Throws when btnMore returns no guide view, so call this only once a guide view exists.
        return mBinding.btnMore.getGuideView()!!
    }

    fun showMoreBtnGuide() {
        mBinding.btnMore.showGuideView()
    }

    fun dismissMoreBtnGuide() {
        mBinding.btnMore.dismissGuideView()
    }

    fun setOnToolsClickListener(onToolsClickListener: OnToolsClickListener?) {
        this.onToolsClickListener = onToolsClickListener
    }

    fun setBtnMoreVisibility(visible: Boolean): UserHomeToolsView {
        mBinding.btnMore.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setBtnBackVisibility(visible: Boolean): UserHomeToolsView {
        mBinding.btnBack.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setBtnRelationVisibility(visible: Boolean): UserHomeToolsView {
        mBinding.relationBtn?.root?.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setBtnSearchVisibility(visible: Boolean): UserHomeToolsView {
        mBinding.btnSearch.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setBtnSettingVisibility(visible: Boolean): UserHomeToolsView {
        mBinding.btnSetting.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setUserName(name: String?) {
        // A null name keeps the previous text rather than clearing it; the same holds for a null
        // url below.
        if (null == name) {
            return
        }
        mBinding.tvUserName.text = name
    }

    fun setUserHeaderImg(url: String?) {
        if (null == url) {
            return
        }
        ImageManager.loadImage(mBinding.imgUserHeader, url, R.mipmap.ic_user_default_header, false)
    }

    /**
     * Showing any relation button first hides all five, so these methods keep at most one visible.
     * Hiding only touches the target. For example, sendApply set VISIBLE then sendMsg set VISIBLE
     * leaves sendApply GONE.
     */
    fun loadingBtnVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            hideAllRelationBtn()
        }
        mBinding.relationBtn?.btnRelationLoading?.visibility = visibility
    }


    fun sendMsgBtnVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            hideAllRelationBtn()
        }
        mBinding.relationBtn?.btnRelationSendMsg?.visibility = visibility
    }

    fun beenSendApplyBtnVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            hideAllRelationBtn()
        }
        mBinding.relationBtn?.btnRelationBeenSendApply?.visibility = visibility
    }

    fun consentApplyBtnVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            hideAllRelationBtn()
        }
        mBinding.relationBtn?.btnRelationConsentApply?.visibility = visibility
    }

    fun sendApplyBtnVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            hideAllRelationBtn()
        }
        mBinding.relationBtn?.btnRelationSendApply?.visibility = visibility
    }

    /**
     * Covers the loading and already-sent indicators too, not only the clickable buttons.
     */
    private fun hideAllRelationBtn() {
        mBinding.relationBtn?.btnRelationSendApply?.visibility = View.GONE
        mBinding.relationBtn?.btnRelationConsentApply?.visibility = View.GONE
        mBinding.relationBtn?.btnRelationBeenSendApply?.visibility = View.GONE
        mBinding.relationBtn?.btnRelationSendMsg?.visibility = View.GONE
        mBinding.relationBtn?.btnRelationLoading?.visibility = View.GONE
    }

    fun setTranslateProgress(progress: Float) {
        // Exact float comparison; an unchanged value skips all alpha and button updates.
        if (progress == currentProgress) {
            return
        }
        currentProgress = progress
        mBinding.vToolsBg.alpha = progress
        mBinding.centerTitle.alpha = progress
        // Only visible buttons receive the progress. A button shown while hidden at 0.4 keeps its
        // old state until the next call, say 0.6, reaches it.
        if (mBinding.btnBack.visibility == View.VISIBLE) {
            mBinding.btnBack.setTranslateProgress(progress)
        }
        if (mBinding.btnSearch.visibility == View.VISIBLE) {
            mBinding.btnSearch.setTranslateProgress(progress)
        }
        if (mBinding.btnSetting.visibility == View.VISIBLE) {
            mBinding.btnSetting.setTranslateProgress(progress)
        }
        if (mBinding.btnMore.visibility == View.VISIBLE) {
            mBinding.btnMore.setTranslateProgress(progress)
        }
    }

    fun setRelationBtnVisibility(visible: Boolean) {
        // Does nothing while the group is not VISIBLE, and relationBtnVisible is left as it was.
        if (mBinding.relationBtn.root.visibility != View.VISIBLE) {
            return
        }
        if (visible == relationBtnVisible) {
            return
        }
        relationBtnVisible = visible
        // Each call runs a fresh 150 ms animation from one end to the other, regardless of the
        // current alpha. Fading out writes 1 minus the value, so alpha goes 1 to 0.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 150
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            if (visible) {
                mBinding.relationBtn.root.alpha = value
            } else {
                mBinding.relationBtn.root.alpha = 1f - value
            }
        }
        animator.start()
    }

    fun setToolsNickNameVipVisible(visible: Boolean, info: UserBean.VipInfo?) {
        // A null info leaves the flag and padding as they were.
        if (info != null) {
            handleToolsNickNameVipVisible(visible, info, mBinding.centerTitle, mBinding.ivVipFlag)
        }
    }

    private fun handleToolsNickNameVipVisible(
        visible: Boolean,
        info: UserBean.VipInfo,
        group: View,
        vipFlag: ImageView
    ) {
        // The flag shows when visible with expirationTime above 0, or when not visible with
        // info.vip. For example, visible false and vip true shows bt_top_vip; visible true, vip
        // false and expirationTime 5 shows bt_top_svip; visible true and expirationTime 0 hides
        // it.
        if ((visible && info.expirationTime > 0) || (!visible && info.vip)) {
            // Left padding makes room in the title group for the flag; the else branch removes it
            // again.
            group.setPadding(8f.toPx(), 0, 0, 0)
            vipFlag.visibility = View.VISIBLE
            vipFlag.setImageResource(
                if (info.vip) R.mipmap.bt_top_vip else R.mipmap.bt_top_svip
            )
            vipFlag.setOnClickListener {
                VipManager.startVipDetailPage(group.context)
            }
        } else {
            group.setPadding(0, 0, 0, 0)
            vipFlag.visibility = View.GONE
        }
    }

}
