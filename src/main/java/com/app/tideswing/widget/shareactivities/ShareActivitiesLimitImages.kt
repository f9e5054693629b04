/*
 * Shows a vertical list of remote images inside an inflated layout whose height is capped at
 * 1188dp. A bottom mark is revealed once the view reaches that cap. loadImageData appends one
 * rounded image view per path to llImgContent and loads Apis.getImageUrl() plus the path through
 * Glide. onMeasure clamps the height, and dispatchDraw checks the drawn height to decide whether
 * the mark appears.
 */
package com.app.tideswing.widget.shareactivities

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ShareActivitiesLimitImagesBinding
import com.app.tideswing.model.ImageInfoValue
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.image.CustomGlideKeyUrl
import com.app.tideswing.widget.NiceImageView
import com.bumptech.glide.Glide

class ShareActivitiesLimitImages @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    private val contentWidth = AppUtil.dp2px(264f)
    private val contentMaxHeight = AppUtil.dp2px(1188f)

    private val imgTopMargin = AppUtil.dp2px(8f)
    private val imgRadius = AppUtil.dp2px(2f)

    private var mBinding: ShareActivitiesLimitImagesBinding? = null

    init {
        mBinding = DataBindingUtil.inflate<ShareActivitiesLimitImagesBinding>(LayoutInflater.from(context), R.layout.share_activities_limit_images, this, true)
    }

    /**
     * A null or empty list does nothing. Each call appends images after any already added, without
     * clearing them.
     */
    fun loadImageData(imgs: List<String>?, imgInfos: List<ImageInfoValue>?) {
        if (imgs == null || imgs.isEmpty()) return

        for (img in imgs) {
            load(img)
        }
    }

    private fun load(img: String) {
        val child = NiceImageView(context)
        child.setCornerRadius(imgRadius)

        // Every image, including the first, gets an 8dp top gap and the full width of
        // llImgContent.
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = imgTopMargin
        }
        child.layoutParams = layoutParams
        mBinding?.llImgContent?.addView(child)

        // Glide.with(this) ties the request to this view. fitCenter scales the image to fit inside
        // the view's bounds.
        Glide.with(this).load(CustomGlideKeyUrl(Apis.getImageUrl() + img, false)).fitCenter().into(child)
    }

    /**
     * This only sets the mark's background; its visibility is changed solely in dispatchDraw.
     */
    fun setTextBottomMark(resId: Int) {
        mBinding?.ivBottomMark?.setBackgroundResource(resId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Unbounded specs and specs at or above the cap are replaced by AT_MOST cap, so the view never
        // measures taller than 1188dp; smaller specs pass through.
        if (heightSize >= contentMaxHeight || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentMaxHeight, MeasureSpec.AT_MOST))
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Reaching the cap means the content may be cut off, so the mark is shown. Nothing here
        // hides it again if the height later shrinks.
        if (this.height >= contentMaxHeight) {
            mBinding!!.ivBottomMark.visibility = View.VISIBLE
        }
        super.dispatchDraw(canvas)
    }
}
