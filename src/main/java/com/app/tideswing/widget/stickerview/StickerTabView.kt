/*
 * A pager tab for the MagicIndicator common navigator that shows an image and an optional badge.
 * It passes selection and scroll-progress callbacks on to an optional OnPagerTitleChangeListener.
 * It reports its content bounds from an optional ContentPositionDataProvider, or otherwise from
 * its own edges. Selecting the tab hides the badge unless auto-cancel has been turned off.
 */
package com.app.tideswing.widget.stickerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.databinding.StickerTabViewBinding

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class StickerTabView : FrameLayout, IMeasurablePagerTitleView {

    private var mOnPagerTitleChangeListener: CommonPagerTitleView.OnPagerTitleChangeListener? = null
    private var mContentPositionDataProvider: CommonPagerTitleView.ContentPositionDataProvider? =
        null
    /**
     * When true, onSelected hides the badge. When false, only dismissBadge hides it.
     */
    private var mAutoCancelBadge = true
    private var mBinding: StickerTabViewBinding?

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs,defStyleAttr){
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.sticker_tab_view, this, true
        )
        // The badge starts hidden and appears only after showBadge.
        mBinding?.ivBadge?.visibility= GONE
    }

    fun setAutoCancelBadge(autoCancelBadge:Boolean){
        mAutoCancelBadge=autoCancelBadge
    }

    fun showBadge(){
        mBinding?.ivBadge?.visibility=VISIBLE
    }

    fun dismissBadge(){
        mBinding?.ivBadge?.visibility=GONE
    }

    /**
     * A null resource leaves the current image unchanged.
     */
    fun setTabImg(drawableRes:Int?){
        if (drawableRes != null) {
            mBinding?.ivTabImg?.setImageResource(drawableRes)
        }
    }


    /**
     * The listener runs first and the badge is hidden after it. onDeselected never changes the
     * badge.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener!!.onSelected(index, totalCount)
        }
        if(mAutoCancelBadge){
            mBinding?.ivBadge?.visibility=GONE
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener!!.onDeselected(index, totalCount)
        }
    }

    /**
     * leavePercent and enterPercent are passed on unchanged, and nothing happens when no listener
     * is set.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener!!.onLeave(index, totalCount, leavePercent, leftToRight)
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener!!.onEnter(index, totalCount, enterPercent, leftToRight)
        }
    }

    /**
     * Without a provider, the content is taken as the whole view, using its left edge in the
     * parent. The other three getters work the same way.
     */
    override fun getContentLeft(): Int {
        return if (mContentPositionDataProvider != null) mContentPositionDataProvider!!.contentLeft else super.getLeft()
    }

    override fun getContentTop(): Int {
        return if (mContentPositionDataProvider != null) mContentPositionDataProvider!!.contentTop else super.getTop()
    }

    override fun getContentRight(): Int {
        return if (mContentPositionDataProvider != null) mContentPositionDataProvider!!.contentRight else super.getRight()
    }

    override fun getContentBottom(): Int {
        return if (mContentPositionDataProvider != null) mContentPositionDataProvider!!.contentBottom else super.getBottom()
    }

    fun getOnPagerTitleChangeListener(): CommonPagerTitleView.OnPagerTitleChangeListener? {
        return mOnPagerTitleChangeListener
    }

    /**
     * Both setters take only non-null values, and each field stays null until it is set.
     */
    fun setOnPagerTitleChangeListener(onPagerTitleChangeListener: CommonPagerTitleView.OnPagerTitleChangeListener) {
        mOnPagerTitleChangeListener = onPagerTitleChangeListener
    }

    fun getContentPositionDataProvider(): CommonPagerTitleView.ContentPositionDataProvider? {
        return mContentPositionDataProvider
    }

    fun setContentPositionDataProvider(contentPositionDataProvider: CommonPagerTitleView.ContentPositionDataProvider) {
        mContentPositionDataProvider = contentPositionDataProvider
    }
}
