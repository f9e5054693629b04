/*
 * A FrameLayout that inflates its comment layout into itself and caps its own height at 200dp.
 * When the content reaches the cap, a top shadow view is shown. Children of the comment container
 * that are taller than the capped view are laid out bottom-aligned, so their lower part stays
 * visible. onMeasure must run before onLayout, because the layout step compares against the capped
 * measuredHeight.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.databinding.Story2MessageCommentViewBinding
import com.app.tideswing.utils.AppUtil

class Story2MessageCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var mBinding: Story2MessageCommentViewBinding?=null
    /**
     * This 500 is replaced in init by 200dp, because property initializers run before the init
     * block.
     */
    private var maxHeight: Int=500
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount > 0) {
            // Loops over the comment container's children, not this view's; the container exists
            // once init has inflated the binding.
            for (i in 0 until mBinding?.flCommentContent?.childCount!!) {
                val childView  = mBinding?.flCommentContent?.getChildAt(i)
                val  childHeight = childView?.measuredHeight?:0
                // Children taller than this view are bottom-aligned
                if (childView != null && childView.visibility != View.GONE && childHeight>measuredHeight) {
                    // An overflowing child is bottom-aligned, so its lower part stays visible.
                    // right - left is this view's width.
                    childView.layout(
                        0,
                        measuredHeight - childHeight,
                        right-left,
                        measuredHeight,

                        )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val totalHeight = measuredHeight
        // Reaching the cap, equality included, shows the shadow; content measuring 300dp is
        // clipped to 200dp with the shadow visible.
        if(totalHeight>=maxHeight){
            mBinding?.viewTopShadow?.visibility = View.VISIBLE
        }else{
            mBinding?.viewTopShadow?.visibility = View.GONE
        }
        setMeasuredDimension(measuredWidth,  totalHeight.coerceAtMost(maxHeight))
    }

    init {
        maxHeight=AppUtil.dp2px(200f)
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ),
            R.layout.story_2_message_comment_view,
            this,
            true
        )
    }
}
