/*
 * A FrameLayout that inflates a layout holding a content text view and a bottom-mark image.
 * setText picks a text size from the string's length, and setTextColor and setTextBottomMark
 * restyle the same children through the shared binding. On every draw pass, dispatchDraw shows the
 * mark when this view's measured height has reached the text view's maxHeight, and hides it
 * otherwise.
 */
package com.app.tideswing.widget.shareactivities

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.databinding.ShareActivitiesLimitTextViewBinding
import com.app.tideswing.utils.AppUtil

class ShareActivitiesLimitTextView : FrameLayout {
    private lateinit var mBinding: ShareActivitiesLimitTextViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Passing true attaches the inflated children to this FrameLayout, and mBinding is set
        // here before any setter can reach it.
        mBinding = DataBindingUtil.inflate<ShareActivitiesLimitTextViewBinding>(
            LayoutInflater.from(context),
            R.layout.share_activities_limit_text_view,
            this,
            true
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The check runs at draw time, after measurement, so measuredHeight reflects the current
     * content; visibility is set before super draws the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Show the bottom mark once the content fills the text view's max height
        if (measuredHeight >= mBinding.tvActivitiesContent.maxHeight) {
            mBinding.ivBottomMark.visibility = View.VISIBLE
        } else {
            mBinding.ivBottomMark.visibility = View.GONE
        }

        super.dispatchDraw(canvas)
    }

    fun setText(string: String?) {
        // A null string leaves the previous text, size and spacing untouched.
        if (string == null)
            return

        // Longer content gets a smaller text size
        when (string.length) {
            in 1..28 -> {
                // Example: a 40-character string falls in 29..75 and gets 20dp; a 10-character one
                // gets 22dp.
                mBinding.let {
                    it.tvActivitiesContent?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
                }

                // Every branch adds the same 6dp of extra line spacing with multiplier 1, so only
                // the text size differs between branches.
                mBinding?.let {
                    it.tvActivitiesContent?.setLineSpacing(AppUtil.dp2px(6F).toFloat(), 1f)
                }
            }

            in 29..75 -> {
                mBinding.let {
                    it.tvActivitiesContent?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
                }

                mBinding?.let {
                    it.tvActivitiesContent?.setLineSpacing(AppUtil.dp2px(6F).toFloat(), 1f)
                }
            }

            in 76..170 -> {
                mBinding.let {
                    it.tvActivitiesContent?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                }

                mBinding?.let {
                    it.tvActivitiesContent?.setLineSpacing(AppUtil.dp2px(6F).toFloat(), 1f)
                }
            }

            else -> {
                // This branch also catches an empty string, since length 0 is outside 1..28, so
                // empty text is sized at 16dp.
                mBinding.let {
                    it.tvActivitiesContent?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }

                mBinding?.let {
                    it.tvActivitiesContent?.setLineSpacing(AppUtil.dp2px(6F).toFloat(), 1f)
                }
            }
        }

        mBinding?.let { itMBinding ->
            itMBinding.tvActivitiesContent?.text = string
        }
    }

    fun setTextColor(color: Int) {
        mBinding?.let { itMBinding ->
            itMBinding.tvActivitiesContent?.setTextColor(color)
        }
    }

    /**
     * The drawable becomes the image view's background, not its source image.
     */
    fun setTextBottomMark(@DrawableRes resId: Int) {
        mBinding?.let { itMBinding ->
            itMBinding.ivBottomMark?.setBackgroundResource(resId)
        }
    }
}
